import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Drives a real JGenerator window with the mouse and the keyboard; needs a display. */
public class JGeneratorTest {
  private JGenerator window;
  private Robot robot;

  @BeforeClass
  public static void startServer() throws Exception {
    TestServer.start();
  }

  @Before
  public void openWindow() throws Exception {
    robot = new Robot();
    // Each robot event is handled before the next one is sent, with 10 ms between them.
    robot.setAutoWaitForIdle(true);
    robot.setAutoDelay(10);
    // Swing components are built and shown on the event thread; invokeAndWait returns only once
    // the window exists.
    SwingUtilities.invokeAndWait(() -> {
      window = new JGenerator();
      window.setVisible(true);
    });
    // Waits until the window is on screen, since click needs getLocationOnScreen.
    robot.waitForIdle();
  }

  @After
  public void closeWindow() throws Exception {
    // Without dispose the windows of earlier tests stay open and can cover the one being clicked.
    SwingUtilities.invokeAndWait(window::dispose);
  }

  @Test
  public void generateSendsTheTypedTriangle() {
    typeCountFrequencyAmplitude("20", "1000", "100");
    short[] sig = generate("Tri");
    // At 1000 Hz sampled at 16000 Hz the ramp climbs from -1 by 0.125 a sample and wraps after 1.
    assertEquals(20, sig.length);
    assertEquals(-100, sig[0]);
    assertEquals(0, sig[8]);
    assertEquals(100, sig[16]);
    // After 1 the ramp restarts at -1 + 0.125 = -0.875, and -87.5 is expected as -87.
    assertEquals(-87, sig[17]);
  }

  @Test
  public void eachOtherWaveHasItsShape() {
    typeCountFrequencyAmplitude("20", "1000", "100");
    // 16 samples a period, and the phase advances before the first sample.
    short[] sin = generate("Sin");
    // The phase has already advanced one step: sin(2π/16) × 100 ≈ 38.3, expected as 38.
    assertEquals(38, sin[0]);
    assertEquals(100, sin[3], 1);
    assertEquals(-100, sin[11], 1);
    short[] rect = generate("Rect");
    assertEquals(100, rect[0]);
    assertEquals(100, rect[6]);
    assertEquals(-100, rect[8]);
    assertEquals(-100, rect[14]);
    short[] impulse = generate("Impulse");
    assertEquals(0, impulse[0]);
    assertEquals(0, impulse[16]);
    assertEquals(100, impulse[17]);
    assertEquals(0, impulse[18]);
  }

  @Test
  public void aFieldThatIsNotANumberSendsNothing() {
    // A known signal goes first, so a bad frequency can be seen to leave it unchanged.
    short[] before = {1, 2, 3};
    SocketComm.sendSignal(before);
    type(field(1), "abc");
    click(button("generate"));
    assertArrayEquals(before, SocketComm.getSignal());
  }

  private void typeCountFrequencyAmplitude(String count, String frequency, String amplitude) {
    type(field(0), count);
    type(field(1), frequency);
    type(field(2), amplitude);
  }

  /** Picks the wave with its radio button, presses "generate" and fetches what it sent. */
  private short[] generate(String wave) {
    click(button(wave));
    click(button("generate"));
    return SocketComm.getSignal();
  }

  /** The form's text fields in the order it adds them: count, frequency, amplitude. */
  private JTextField field(int index) {
    Vector fields = new Vector();
    for (Component c : window.getContentPane().getComponents()) {
      if (c instanceof JTextField) fields.add(c);
    }
    // An index past the number of fields throws instead of returning null.
    return (JTextField) fields.get(index);
  }

  private AbstractButton button(String text) {
    for (Component c : window.getContentPane().getComponents()) {
      // Labels must match exactly, case included; the first match wins.
      if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals(text)) {
        return (AbstractButton) c;
      }
    }
    throw new AssertionError("no button " + text);
  }

  private void click(Component c) {
    Point p = c.getLocationOnScreen();
    // Clicks the centre; the component must be showing, or getLocationOnScreen throws.
    robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
  }

  /** Clicks into the field, selects its text and types over it. */
  private void type(JTextField field, String text) {
    click(field);
    // Ctrl+A selects the old text, so the typed text replaces it.
    robot.keyPress(KeyEvent.VK_CONTROL);
    robot.keyPress(KeyEvent.VK_A);
    robot.keyRelease(KeyEvent.VK_A);
    robot.keyRelease(KeyEvent.VK_CONTROL);
    for (char ch : text.toCharArray()) {
      // Shift is never pressed, so only characters typed without it, such as digits and lowercase
      // letters, come out as given.
      int key = KeyEvent.getExtendedKeyCodeForChar(ch);
      robot.keyPress(key);
      robot.keyRelease(key);
    }
  }
}
