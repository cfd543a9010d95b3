/**
 * Stand-in for the logic runtime's Code: the base of every class compiled from the logic language.
 * exec runs the one step that ldlp.PSreg names; init defines once what the code uses.
 */
abstract class Code {
  public boolean exec(DLP ldlp) {
    return false;
  }

  public boolean init(DLP ldlp) {
    return true;
  }
}
