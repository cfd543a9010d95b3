/**
 * Implements lights_a/1, the second phase of each lights_1 round: it sleeps for the given value,
 * prints its case 2 message, then calls external slot 7 (setSFColor/5) on tl twice, setting ALight
 * to (1.0, 0.9, 0.0) and returning GLight, which lights_g set, to (1.0, 1.0, 1.0).
 */
final class pxcase_lights_a_1 extends Code
{
  private static SymbolDescriptor amberMessage;
  private static SymbolDescriptor tl;
  private static SymbolDescriptor aLight;
  private static SymbolDescriptor gLight;

  public boolean exec(DLP ldlp)
  {
    switch (ldlp.PSreg)
      {
      case 0:
        ldlp.allocate(0);
        // The argument feeds only sleep/1, before any other call, so a temporary register suffices
        // and allocate(0) reserves no permanent slot.
        ldlp.get_x_varia(8,1);
        ldlp.end_head();
        break;

      case 1:
        {
          ldlp.put_x_value(8,1);
          ldlp.call(dlplib.sleep_1);

          break;
        }
      case 2:
        ldlp.put_atom(amberMessage,1);
        ldlp.call(dlplib.format_1);
        break;
      case 3:
        {
          ldlp.put_atom(tl,1);
          ldlp.put_atom(aLight,2);
          ldlp.put_float(1.0f,3);
          ldlp.put_float(0.9f,4);
          ldlp.put_float(0.0f,5);
          ldlp.call(7);
          break;
        }
      case 4:
        {
          ldlp.put_atom(tl,1);
          ldlp.put_atom(gLight,2);
          ldlp.put_float(1.0f,3);
          ldlp.put_float(1.0f,4);
          ldlp.put_float(1.0f,5);
          // Releasing the frame before the last setSFColor call lets it run as a tail call; the
          // phase succeeds exactly when that call does.
          ldlp.deallocate();
          ldlp.exec(7);
          break;
        }
      case 5:
        ldlp.end_rule();
        break;
      }
    return ldlp.success;
  }
  public boolean init(DLP ldlp)
  {
    amberMessage =
      ldlp.define_symbol("~ttraffic lights, case 2~n".intern(),0);
    tl = ldlp.define_symbol("tl".intern(),0);
    aLight = ldlp.define_symbol("ALight".intern(),0);
    gLight = ldlp.define_symbol("GLight".intern(),0);
    return true;
  }
}
