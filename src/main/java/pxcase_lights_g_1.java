/**
 * Implements lights_g/1, the first phase of each lights_1 round: after sleeping for the given
 * value and printing its case 1 message, it calls external slot 7 (setSFColor/5) on tl to set
 * RLight to (1.0, 1.0, 1.0), clearing the (1.0, 0.0, 0.0) lights_r gave it in the previous round,
 * and then GLight to (0.0, 1.0, 0.0).
 */
final class pxcase_lights_g_1 extends Code
{
  private static SymbolDescriptor greenMessage;
  private static SymbolDescriptor tl;
  private static SymbolDescriptor rLight;
  private static SymbolDescriptor gLight;

  public boolean exec(DLP ldlp)
  {
    switch (ldlp.PSreg)
      {
      case 0:
        ldlp.allocate(0);
        // The argument is used only by sleep/1 before any other call, so it lives in temporary
        // register 8 with no frame slot.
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
        ldlp.put_atom(greenMessage,1);
        ldlp.call(dlplib.format_1);
        break;

      case 3:
        {
          ldlp.put_atom(tl,1);
          ldlp.put_atom(rLight,2);
          ldlp.put_float(1.0f,3);
          ldlp.put_float(1.0f,4);
          ldlp.put_float(1.0f,5);
          ldlp.call(7);

          break;
        }
      case 4:
        {
          ldlp.put_atom(tl,1);
          ldlp.put_atom(gLight,2);
          ldlp.put_float(0.0f,3);
          ldlp.put_float(1.0f,4);
          ldlp.put_float(0.0f,5);
          // The frame is released before the final setSFColor call so that call runs as a tail
          // call.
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
    greenMessage =
      ldlp.define_symbol("~ttraffic lights, case 1~n".intern(),0);
    tl = ldlp.define_symbol("tl".intern(),0);
    rLight = ldlp.define_symbol("RLight".intern(),0);
    gLight = ldlp.define_symbol("GLight".intern(),0);
    return true;
  }
}
