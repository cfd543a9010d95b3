import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the 3D (VRML) browser interface that pxcase extends: it renders nothing; it loads
 * a world's DEF nodes with their three-number fields, sets the SFColor fields that pxcase lights,
 * keeps each colour and writes every change on standard output.
 */
class bcilib {
  private static final Pattern NODE = Pattern.compile("DEF\\s+(\\S+)\\s+\\S+\\s*\\{([^{}]*)\\}");
  private static final String NUMBER = "\\s+([-+.\\deE]+)";
  private static final Pattern FIELD = Pattern.compile("(\\w+)" + NUMBER + NUMBER + NUMBER);

  /** The loaded world's colours by node.field, e.g. tl.GLight; empty while no world is loaded. */
  final Map<String, float[]> colours = new ConcurrentHashMap<>();

  /** Loads the world at url, relative to the classpath; fails when there is no such world. */
  public boolean loadURL(String url) throws IOException {
    InputStream in = bcilib.class.getClassLoader().getResourceAsStream(url);
    if (in == null) return false;
    String world;
    try (in) {
      world = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    colours.clear();
    for (Matcher node = NODE.matcher(world); node.find(); )
      for (Matcher field = FIELD.matcher(node.group(2)); field.find(); )
        colours.put(node.group(1) + "." + field.group(1), new float[] {
          Float.parseFloat(field.group(2)), Float.parseFloat(field.group(3)),
          Float.parseFloat(field.group(4))});
    return true;
  }

  /** Sets field of the loaded world's node to r g b; fails when there is no such node or field. */
  public boolean setSFColor(String node, String field, float r, float g, float b) {
    String name = node + "." + field;
    if (colours.replace(name, new float[] {r, g, b}) == null) return false;
    System.out.println(name + " = " + r + " " + g + " " + b);
    return true;
  }
}
