import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Predicate;
import javax.swing.JTextArea;
import org.junit.jupiter.api.Test;

/** pxcase's jobs, through its own methods on the runtime stand-in. */
class pxcaseTest {
  /**
   * Calls method on a daemon thread until its standard output satisfies done (10 s at most), then
   * interrupts it, which ends the call at its next sleep; answers that output.
   */
  private static String run(DLP dlp, String method, Predicate<String> done, Object... args)
      throws InterruptedException {
    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    Thread call = new Thread(() -> dlp.run("pxcase", method, args));
    call.setDaemon(true);
    // Swallows the IllegalStateException that the interrupted sleep or delay builtin throws, so
    // the forced end is not reported as a failure.
    call.setUncaughtExceptionHandler((thread, interrupted) -> {});
    call.start();
    try {
      // 200 polls of 50 ms give the 10 s ceiling.
      for (int i = 0; i < 200 && !done.test(out.toString()); i++) Thread.sleep(50);
    } finally {
      call.interrupt();
      call.join();
      // Restored only after join, so every write of the call lands in out.
      System.setOut(stdout);
    }
    return out.toString();
  }

  @Test
  void mainLoadsTheWorldAndLightsGreenFirst() throws InterruptedException {
    DLP dlp = new DLP();
    run(dlp, "main", out -> out.contains("tl.GLight"));
    assertEquals("Loading traffic lights from pxcase.wrl\nPlease wait ...\n\ttraffic lights, case 1\n",
        ((JTextArea) dlp.output).getText());
    // header_object made this bcilib as the header's instance, so it holds the world's colours.
    bcilib browser = (bcilib) dlp.object.header.instance;
    assertArrayEquals(new float[] {0, 1, 0}, browser.colours.get("tl.GLight"));
    assertArrayEquals(new float[] {1, 1, 1}, browser.colours.get("tl.RLight"));
  }

  @Test
  void lightsGoGreenAmberRedAndComeRound() throws InterruptedException {
    DLP dlp = new DLP();
    assertTrue(dlp.run("pxcase", "loadURL", "pxcase.wrl"));
    String round = "\ttraffic lights, case 1\ntl.RLight = 1.0 1.0 1.0\ntl.GLight = 0.0 1.0 0.0\n"
        + "\ttraffic lights, case 2\ntl.ALight = 1.0 0.9 0.0\ntl.GLight = 1.0 1.0 1.0\n"
        + "\ttraffic lights, case 3\ntl.RLight = 1.0 0.0 0.0\ntl.ALight = 1.0 1.0 1.0\n\n";
    // Waiting for more than two rounds' length ensures the first two rounds are complete.
    String out = run(dlp, "lights_1", o -> o.length() > 2 * round.length(), 10);
    assertTrue(out.startsWith(round + round), out);
  }

  @Test
  void lights2WritesChoiceEveryPeriod() throws InterruptedException {
    long start = System.nanoTime();
    // Each "choice = 0" line with its newline is 11 characters, so this waits for three lines.
    String out = run(new DLP(), "lights_2", o -> o.length() >= 3 * 11, 100);
    assertTrue(System.nanoTime() - start >= 300_000_000L);
    assertTrue(out.startsWith("choice = 0\nchoice = 0\nchoice = 0\n"), out);
  }
}
