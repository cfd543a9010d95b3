/** Stand-in for the logic runtime's symbol: an atom or functor name with its arity. */
record SymbolDescriptor(String name, int arity) {
  public String toString() {
    return name;
  }
}
