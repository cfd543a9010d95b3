import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Stand-in for the logic runtime's builtin library: the numbers that call and exec take for the
 * builtins, below the method indices, and the builtins themselves.
 */
final class dlplib {
  public static final int repeat_0 = -1, fail_0 = -2, nl_0 = -3, sleep_1 = -4, delay_1 = -5,
      format_1 = -6, format_2 = -7, text_area_1 = -8, set_output_1 = -9, assign_nlv_term_4 = -10;

  /** Runs builtin n on ldlp's argument registers; answers whether it succeeded. */
  static boolean run(int n, DLP ldlp) {
    Object a1 = ldlp.deref(ldlp.A[1]);
    switch (n) {
      case repeat_0:
        ldlp.choice();
        return true;
      case fail_0:
        return false;
      case nl_0:
        ldlp.write("\n");
        return true;
      case sleep_1:
      case delay_1:
        try {
          Thread.sleep(((Number) a1).longValue());
        } catch (InterruptedException e) {
          throw new IllegalStateException("interrupted: the call ends", e);
        }
        return true;
      case format_1:
      case format_2:
        format(ldlp, a1.toString(), n == format_2 ? ldlp.A[2] : null);
        return true;
      case text_area_1:
        JTextArea area = new JTextArea(20, 50);
        JFrame frame = new JFrame(ldlp.object.name);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new JScrollPane(area));
        frame.pack();
        frame.setVisible(true);
        return ldlp.unify(a1, area);
      case set_output_1:
        ldlp.output = a1;
        return true;
      case assign_nlv_term_4:
        Object[] nreg = (Object[]) ldlp.deref(ldlp.A[2]);
        nreg[(Integer) ldlp.deref(ldlp.A[3])] = ldlp.deref(ldlp.A[4]);
        return true;
      default:
        throw new IllegalArgumentException("no builtin " + n);
    }
  }

  /** Writes f to the current output: ~w the next element of list, ~n a newline, ~t a tab. */
  private static void format(DLP ldlp, String f, Object list) {
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < f.length(); i++) {
      char c = f.charAt(i);
      if (c == '~' && i + 1 < f.length()) {
        c = f.charAt(++i);
        if (c == 'w') {
          Object[] cell = (Object[]) ldlp.deref(list);
          out.append(ldlp.deref(cell[0]));
          list = cell[1];
          continue;
        }
        c = c == 'n' ? '\n' : c == 't' ? '\t' : c;
      }
      out.append(c);
    }
    ldlp.write(out.toString());
  }
}
