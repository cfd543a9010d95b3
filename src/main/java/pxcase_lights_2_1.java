/**
 * Implements lights_2/1 as a failure-driven loop like lights_1: the argument is kept in Y0, and on
 * each pass after repeat/0 it sleeps for that value, prints the current choice value with
 * format/2, then fails back into repeat.
 */
final class pxcase_lights_2_1 extends Code
{
  private static SymbolDescriptor choiceFormat;
  private static SymbolDescriptor dotSymbol;
  private static SymbolDescriptor emptyList;

  public boolean exec(DLP ldlp)
  {
    switch (ldlp.PSreg)
      {
      case 0:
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
          ldlp.call(dlplib.sleep_1);

          break;
        }
      case 3:
        {
          ldlp.put_atom(choiceFormat,1);
          // The format arguments are a one-element list holding z value 1, the slot pxcase defines
          // as choice, closed by nil.
          ldlp.put_list(2);
          ldlp.set_z_value(1);
          ldlp.set_nil();

          ldlp.call(dlplib.format_2);

          break;
        }
      case 4:
        ldlp.deallocate();
        ldlp.exec(dlplib.fail_0);
        break;
      case 5:
        ldlp.end_rule();
        break;
      }
    return ldlp.success;
  }
  public boolean init(DLP ldlp)
  {
    choiceFormat =
      ldlp.define_symbol("choice = ~w~n".intern(),0);
    dotSymbol = ldlp.define_symbol(".".intern(),2);
    emptyList = ldlp.define_symbol("[]".intern(),0);
    return true;
  }
}
