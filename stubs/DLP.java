import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.JTextArea;

/**
 * Stand-in for the logic language's runtime that the compiled classes step through: it makes the
 * object, keeps the registers, frames, continuation and choice points, and runs the step of a
 * method's code that PSreg names until the call returns or fails.
 */
public class DLP {
  /** The same name and arity give the same symbol. */
  private static final Map<String, SymbolDescriptor> symbols = new ConcurrentHashMap<>();

  /** A logic variable: unbound while ref is null. */
  static final class Var {
    Object ref;
  }

  /** A step of a method's code to go on at; code null ends the call. */
  private record Cont(Code code, int step) {}

  /** Permanent variables Y0..Yn-1 and the continuation of the method that allocated them. */
  private record Frame(Object[] y, Cont cont, Frame prev) {}

  /** What failing restores: the step to resume, the frame and the continuation. */
  private record Choice(Cont resume, Frame frame, Cont cont) {}

  public int PSreg;
  public boolean success = true;
  ObjectDescriptor object;
  /** The current output: a text area, or standard output while null. */
  Object output;
  /** The argument and X registers, one register file. */
  final Object[] A = new Object[256];
  private Code P;
  private Cont K;
  private Frame E;
  private final Deque<Choice> B = new ArrayDeque<>();
  /** The list cell that set_z_value and set_nil fill, head then tail. */
  private Object[] list;
  private int filled;

  /**
   * Makes the object the first time, running its init_vars, then calls its method name with
   * args; answers whether the call succeeded.
   */
  public boolean run(String name, String method, Object... args) {
    if (object == null) {
      load(name);
      solve(load(name + "_init_vars_0"));
    }
    System.arraycopy(args, 0, A, 1, args.length);
    for (MethodDescriptor m : object.methods)
      if (m.name().equals(method) && m.arity() == args.length)
        return m.code() == null ? m.invoke(this) : solve(m.code());
    throw new IllegalArgumentException("no method " + method + "/" + args.length);
  }

  private boolean solve(Code code) {
    P = code;
    PSreg = 0;
    K = new Cont(null, 0);
    E = null;
    B.clear();
    success = true;
    while (P != null)
      if (!P.exec(this) && !backtrack()) return false;
    return true;
  }

  private boolean backtrack() {
    Choice c = B.peek();
    if (c == null) return false;
    P = c.resume().code();
    PSreg = c.resume().step();
    E = c.frame();
    K = c.cont();
    return success = true;
  }

  /** Pushes a choice point that resumes at the step after this one. */
  void choice() {
    B.push(new Choice(new Cont(P, PSreg + 1), E, K));
  }

  private static Object make(String cls) {
    try {
      return Class.forName(cls).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private Code load(String cls) {
    Code code = (Code) make(cls);
    code.init(this);
    return code;
  }

  public ObjectDescriptor define_object(String name, int methods, int nonlogs) {
    return object = new ObjectDescriptor(name, methods, nonlogs);
  }

  public ObjectDescriptor header_object(ObjectDescriptor o, String name) {
    o.header = new ObjectDescriptor(name, 0, 0);
    o.header.instance = make(name);
    return o.header;
  }

  public MethodDescriptor define_method(ObjectDescriptor o, int index, String name, int arity) {
    Code code = load(o.name + "_" + name + "_" + arity);
    return o.methods[index] = new MethodDescriptor(name, arity, code, null, null);
  }

  public MethodDescriptor extern_method(ObjectDescriptor o, int index, String name, int arity) {
    Object target = o.header.instance;
    for (Method m : target.getClass().getMethods())
      if (m.getName().equals(name) && m.getParameterCount() == arity)
        return o.methods[index] = new MethodDescriptor(name, arity, null, target, m);
    throw new NoSuchMethodError(o.header.name + "." + name + "/" + arity);
  }

  public void define_nonlog(ObjectDescriptor o, String name, int slot) {
    o.nreg[slot] = new Var();
  }

  public SymbolDescriptor define_symbol(String name, int arity) {
    return symbols.computeIfAbsent(name + "/" + arity, k -> new SymbolDescriptor(name, arity));
  }

  public void allocate(int n) {
    Object[] y = new Object[n];
    for (int i = 0; i < n; i++) y[i] = new Var();
    E = new Frame(y, K, E);
  }

  public void deallocate() {
    K = E.cont();
    E = E.prev();
  }

  public void end_head() {
    PSreg = 1;
  }

  public void end_rule() {
    P = K.code();
    PSreg = K.step();
  }

  public void call(int n) {
    go(n, new Cont(P, PSreg + 1));
  }

  public void exec(int n) {
    go(n, K);
  }

  /**
   * A local method starts at its step 0 and returns to k; an extern method or a builtin runs at
   * once, and this method goes on at its next step.
   */
  private void go(int n, Cont k) {
    MethodDescriptor m = n >= 0 ? object.methods[n] : null;
    if (m != null && m.code() != null) {
      K = k;
      P = m.code();
      PSreg = 0;
    } else {
      success = m != null ? m.invoke(this) : dlplib.run(n, this);
      PSreg++;
    }
  }

  public void get_y_value(int y, int a) {
    success = unify(E.y()[y], A[a]);
  }

  public void put_y_value(int y, int a) {
    A[a] = E.y()[y];
  }

  public void get_x_varia(int x, int a) {
    A[x] = A[a];
  }

  public void put_x_value(int x, int a) {
    A[a] = A[x];
  }

  public void put_z_value(int z, int a) {
    A[a] = object.nreg[z];
  }

  public void put_int(int i, int a) {
    A[a] = i;
  }

  public void put_float(float f, int a) {
    A[a] = f;
  }

  public void put_atom(SymbolDescriptor s, int a) {
    A[a] = s;
  }

  public void put_this(int a) {
    A[a] = object;
  }

  public void put_nreg(int a) {
    A[a] = object.nreg;
  }

  public void put_list(int a) {
    A[a] = list = new Object[2];
    filled = 0;
  }

  public void set_z_value(int z) {
    list[filled++] = object.nreg[z];
  }

  public void set_nil() {
    list[filled++] = define_symbol("[]", 0);
  }

  Object deref(Object t) {
    while (t instanceof Var v && v.ref != null) t = v.ref;
    return t;
  }

  boolean unify(Object a, Object b) {
    a = deref(a);
    b = deref(b);
    if (a == b) return true;
    if (a instanceof Var v) v.ref = b;
    else if (b instanceof Var v) v.ref = a;
    else return a.equals(b);
    return true;
  }

  /** Writes s to the current output. */
  void write(String s) {
    if (output instanceof JTextArea area) area.append(s);
    else System.out.print(s);
  }
}
