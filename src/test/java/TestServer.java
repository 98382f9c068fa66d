/*
 * Starts, at most once per run, a daemon thread that hands each loopback connection on port 1958
 * to SignalServer.serve and queues every newly stored signal into taken.
 */
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

/** Runs the stand-in signal server once for all tests, and keeps each signal that it takes. */
class TestServer {
  static final LinkedBlockingQueue<Vector<String>> taken = new LinkedBlockingQueue<>();
  private static boolean started;

  static synchronized void start() throws IOException {
    if (started) return;
    ServerSocket server = new ServerSocket(1958, 50, InetAddress.getLoopbackAddress());
    Thread thread = new Thread(() -> {
      while (true) {
        Vector<String> before = SignalServer.signal;
        // If accept fails, the thread ends and the server stops serving.
        try { SignalServer.serve(server.accept()); }
        catch (IOException e) { return; }
        // The comparison is by reference: a NEW command stores a new vector, while a GET keeps the
        // old one and queues nothing.
        if (SignalServer.signal != before) taken.add(SignalServer.signal);
      }
    });
    thread.setDaemon(true);
    thread.start();
    started = true;
  }
}
