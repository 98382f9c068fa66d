// Stand-in for the signal server that Generator, JGenerator and SocketComm talk to; the real one is
// not part of this project. It keeps one signal on port 1958 of this machine:
// "NEW ", one sample per line, ";" replaces the current signal;
// "GET " is answered with the current signal, one sample per line, then ";".
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class SignalServer {
  static Vector<String> signal = new Vector<String>();

  public static void main(String [] args) throws IOException {
    ServerSocket server = new ServerSocket(1958, 50, InetAddress.getLoopbackAddress());
    System.out.println("Signal server on port 1958");
    while (true) {
      serve(server.accept());
    }
  }

  /** Serves one connection and closes it. */
  static void serve(Socket client) {
    try {
      BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
      String command = String.valueOf(in.readLine()).trim();
      if (command.equals("NEW")) {
        Vector<String> samples = new Vector<String>();
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals(";")) {
          samples.add(line.trim());
        }
        signal = samples;
        System.out.println("Took a signal of " + signal.size() + " samples");
      }
      else if (command.equals("GET")) {
        PrintWriter out = new PrintWriter(client.getOutputStream());
        for (int i = 0; i < signal.size(); i++) {
          out.println(signal.elementAt(i));
        }
        out.println(";");
        out.flush();
        System.out.println("Handed out a signal of " + signal.size() + " samples");
      }
      client.close();
    }
    catch (IOException e) { System.err.println(e); }
  }
}
