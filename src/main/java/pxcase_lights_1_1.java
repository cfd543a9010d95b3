/**
 * Implements lights_1/1 as an endless failure-driven loop: repeat/0 leaves a choice point, slots
 * 2, 3 and 4 (lights_g, lights_a, lights_r) each get the argument, nl/0 ends the round, and fail/0
 * backtracks into repeat, so the clause never succeeds.
 */
final class pxcase_lights_1_1 extends Code
{
  public boolean exec(DLP ldlp)
  {
    switch (ldlp.PSreg)
      {
      case 0:
        // One permanent slot keeps the argument alive across repeat and the three phase calls.
        ldlp.allocate(1);
        ldlp.get_y_value(0,1);
        ldlp.end_head();
        break;
      case 1:
        ldlp.call(dlplib.repeat_0);
        break;

      case 2:
        {
          ldlp.put_y_value(0,1);
          ldlp.call(2);

          break;
        }
      case 3:
        {
          ldlp.put_y_value(0,1);
          ldlp.call(3);

          break;
        }
      case 4:
        {
          ldlp.put_y_value(0,1);
          ldlp.call(4);

          break;
        }
      case 5:
        ldlp.call(dlplib.nl_0);
        break;
      case 6:
        ldlp.deallocate();
        ldlp.exec(dlplib.fail_0);
        break;
      case 7:
        ldlp.end_rule();
        break;
      }
    return ldlp.success;
  }
  public boolean init(DLP ldlp)
  {
    return true;
  }
}
