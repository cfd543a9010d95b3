/**
 * Registers the pxcase object with the DLP runtime: its header object bcilib, eight method slots
 * and two non-logical variables, plus the Java entry point. Other classes call these slots by
 * number: 1 is lights_1, 2 to 4 are lights_g, lights_a and lights_r, 6 is the external loadURL and
 * 7 the external setSFColor.
 */
class pxcase extends Code{
  public static ObjectDescriptor object;
  public static ObjectDescriptor _bcilib;
  public static MethodDescriptor main_0;
  public static MethodDescriptor lights_1_1;
  public static MethodDescriptor lights_g_1;
  public static MethodDescriptor lights_a_1;
  public static MethodDescriptor lights_r_1;
  public static MethodDescriptor lights_2_1;
  public static MethodDescriptor loadURL_1;
  public static MethodDescriptor setSFColor_5;

  public boolean init(DLP ldlp) {

    // The counts 8 and 2 match the method slots 0 to 7 and the non-logical slots 0 and 1 defined
    // below.
    object = ldlp.define_object("pxcase".intern(),8,2);
    _bcilib = ldlp.header_object(object, "bcilib".intern());

    main_0 =
      ldlp.define_method(object,0,"main".intern(),0);
    lights_1_1 =
      ldlp.define_method(object,1,"lights_1".intern(),1);
    lights_g_1 =
      ldlp.define_method(object,2,"lights_g".intern(),1);
    lights_a_1 =
      ldlp.define_method(object,3,"lights_a".intern(),1);
    lights_r_1 =
      ldlp.define_method(object,4,"lights_r".intern(),1);
    lights_2_1 =
      ldlp.define_method(object,5,"lights_2".intern(),1);
    loadURL_1 =
      ldlp.extern_method(object,6,"loadURL".intern(),1);
    setSFColor_5 =
      ldlp.extern_method(object,7,"setSFColor".intern(),5);

    ldlp.define_nonlog(object,"url".intern(),0);
    ldlp.define_nonlog(object,"choice".intern(),1);

    return true;
  }

  // The start: the runtime makes the object, running init_vars, and calls main/0, which never
  // returns; the program ends with status 1 if main fails.
  public static void main(String[] args) {
    System.exit(new DLP().run("pxcase", "main") ? 0 : 1);
  }
}
