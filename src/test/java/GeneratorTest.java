import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class GeneratorTest {
  @BeforeClass
  public static void startServer() throws Exception {
    TestServer.start();
  }

  @Test
  public void mainSends512SamplesOfA500HzSine() {
    // Sends to the server that TestServer started; getSignal reads the signal back from it.
    Generator.main(new String[0]);
    short[] sig = SocketComm.getSignal();
    assertEquals(512, sig.length);
    // 16 samples a period: 0 at the start, the peaks at 4 and 12, back to 0 at 8 and 16.
    assertEquals(0, sig[0]);
    assertEquals(2048, sig[4], 1);
    assertEquals(0, sig[8], 1);
    assertEquals(-2048, sig[12], 1);
    assertEquals(0, sig[16], 1);
  }
}
