import java.lang.reflect.Method;

/**
 * Stand-in for the logic runtime's method descriptor: a method's name and arity with the code
 * that runs it or, for an extern method, the header object's Java method and its target.
 */
record MethodDescriptor(String name, int arity, Code code, Object target, Method method) {
  /** Calls the extern method with the argument registers A1..An, atoms as their names. */
  boolean invoke(DLP ldlp) {
    Object[] args = new Object[arity];
    for (int i = 0; i < arity; i++) {
      Object arg = ldlp.deref(ldlp.A[i + 1]);
      args[i] = arg instanceof SymbolDescriptor ? arg.toString() : arg;
    }
    try {
      return (Boolean) method.invoke(target, args);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(name + "/" + arity, e);
    }
  }
}
