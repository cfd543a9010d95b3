/**
 * Implements main/0: it redirects output, reports and loads the scene, waits, then hands over to
 * the light loop. Y0 goes to text_area/1 and then to set_output/1, so later format output goes to
 * that stream, including the phase messages. The url value is printed, passed to external slot 6
 * (loadURL/1), and after delay(3000) main tail-calls slot 1, lights_1.
 */
final class pxcase_main_0 extends Code
{
  private static SymbolDescriptor loadingMessage;
  private static SymbolDescriptor dotSymbol;
  private static SymbolDescriptor emptyList;
  private static SymbolDescriptor waitMessage;

  public boolean exec(DLP ldlp)
  {
    switch (ldlp.PSreg)
      {
      case 0:
        ldlp.allocate(1);
        ldlp.end_head();
        break;
      case 1:
        {
          // main :-
          ldlp.put_y_value(0,1);
          ldlp.call(dlplib.text_area_1);
          break;
        }

      case 2:
        {
          ldlp.put_y_value(0,1);
          ldlp.call(dlplib.set_output_1);
          break;
        }

      case 3:
        ldlp.put_atom(loadingMessage,1);
        ldlp.put_list(2);
        // Z value 0 reads non-logical slot 0, url, which init_vars set to pxcase.wrl.
        ldlp.set_z_value(0);
        ldlp.set_nil();

        ldlp.call(dlplib.format_2);

        break;
      case 4:
        ldlp.put_atom(waitMessage,1);
        ldlp.call(dlplib.format_1);
        break;

      case 5:
        {
          ldlp.put_z_value(0,1);
          ldlp.call(6);
          break;
        }
      case 6:
        {
          ldlp.put_int(3000,1);
          ldlp.call(dlplib.delay_1);

          break;
        }

      case 7:
        {
          ldlp.put_int(2000,1);
          ldlp.deallocate();
          // The 2000 travels from lights_1's Y0 into register 8 of each phase and on to sleep/1,
          // so each round is three sleeps of 2000 followed by a newline.
          ldlp.exec(1);

          break;
        }
      case 8:
        ldlp.end_rule();
        break;
      }
    return ldlp.success;
  }
  public boolean init(DLP ldlp)
  {
    loadingMessage =
      ldlp.define_symbol("Loading traffic lights from ~w~n".intern(),0);
    dotSymbol = ldlp.define_symbol(".".intern(),2);
    emptyList = ldlp.define_symbol("[]".intern(),0);
    waitMessage =
      ldlp.define_symbol("Please wait ...~n".intern(),0);
    return true;
  }
}
