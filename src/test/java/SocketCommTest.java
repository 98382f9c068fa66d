import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class SocketCommTest {
  @BeforeClass
  public static void startServer() throws Exception {
    TestServer.start();
  }

  @Test
  public void aSentSignalComesBack() {
    short[] sig = {5, -7, 32767, -32768, 0};
    SocketComm.sendSignal(sig);
    assertArrayEquals(sig, SocketComm.getSignal());
  }

  @Test
  public void mainSendsTheDifferenceThenSixSamples() throws Exception {
    SocketComm.sendSignal(new short[] {10, 3, 7});
    // Fetching here makes sure the server has stored that signal before main reads it.
    SocketComm.getSignal(); // returns once the server holds that signal
    // Drops earlier signals so the two polls see only what main sends.
    TestServer.taken.clear();
    SocketComm.main(new String[0]);
    // Each poll waits up to 60 seconds for the next signal the server takes.
    assertEquals(Arrays.asList("7", "-4", "7"), TestServer.taken.poll(60, TimeUnit.SECONDS));
    assertEquals(Arrays.asList("2", "4", "55", "-33", "44", "-22"),
        TestServer.taken.poll(60, TimeUnit.SECONDS));
  }
}
