/**
 * Runs init_vars as steps chosen by PSreg, with no permanent variables: it calls assign_nlv_term/4
 * twice with this object, the non-logical register, a slot index and a value, storing the atom
 * pxcase.wrl in slot 0 (url) and the integer 0 in slot 1 (choice).
 */
final class pxcase_init_vars_0 extends Code
{
  private static SymbolDescriptor wrlSymbol;

  public boolean exec(DLP ldlp)
  {
    switch (ldlp.PSreg)
      {
      case 0:
        ldlp.allocate(0);
        ldlp.end_head();
        break;
      case 1:
        {
          // init_vars :-
          ldlp.put_this(1);
          ldlp.put_nreg(2);
          ldlp.put_int(0,3);
          ldlp.put_atom(wrlSymbol,4);
          ldlp.call(dlplib.assign_nlv_term_4);
          break;
        }
      case 2:
        {
          ldlp.put_this(1);
          ldlp.put_nreg(2);
          ldlp.put_int(1,3);
          ldlp.put_int(0,4);
          // Releasing the frame before the last assignment makes that goal a tail call that ends
          // init_vars.
          ldlp.deallocate();
          ldlp.exec(dlplib.assign_nlv_term_4);

          break;
        }
      case 3:
        ldlp.end_rule();
        break;
      }
    return ldlp.success;
  }
  public boolean init(DLP ldlp)
  {
    wrlSymbol =
      ldlp.define_symbol("pxcase.wrl".intern(),0);
    return true;
  }
}
