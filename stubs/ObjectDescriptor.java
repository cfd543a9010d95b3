/**
 * Stand-in for the logic runtime's object descriptor: an object's name, method table (by index)
 * and non-logical variables (by slot), the object it extends and, for such a header object, the
 * Java object whose methods its extern methods call.
 */
final class ObjectDescriptor {
  final String name;
  final MethodDescriptor[] methods;
  final Object[] nreg;
  ObjectDescriptor header;
  Object instance;

  ObjectDescriptor(String name, int methods, int nonlogs) {
    this.name = name;
    this.methods = new MethodDescriptor[methods];
    this.nreg = new Object[nonlogs];
  }
}
