/*
 * Static helpers that exchange 16-bit sample arrays with a text signal server on localhost port
 * 1958: sendSignal writes a "NEW " line, one sample per line and a ";" line, and getSignal sends
 * "GET " and collects the numbers the server replies with. main fetches a signal, replaces it with
 * differences of neighbouring samples, sends it back and then sends a fixed six-sample test
 * signal.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.net.Socket;
import java.util.Vector;

public class SocketComm {
  static int verbose = 0;

  public static void sendSignal(short [] sig){
    String hostname = "localhost";
    try {
      Socket signalServer = new Socket(hostname, 1958);
      PrintWriter myoutput = 
    new PrintWriter(signalServer.getOutputStream(), true);
      myoutput.println("NEW ");
      for (int i=0; i < sig.length; i++){
    myoutput.println(sig[i] + " ");
    if(verbose > 0) System.out.println(sig[i] + " ");
      }
      myoutput.println(";");
      myoutput.close();
      signalServer.close();
    }
    catch (IOException e) { System.err.println(e); };
  }

  /**
   * Retrieves the current signal from the signal server. On I/O errors
   * the samples read so far are returned.
   */
  public static short [] getSignal(){
    String hostname = "localhost";
    Socket signalServer = null;
    Vector vec = new Vector(); 
    InputStreamReader inr;
    StreamTokenizer st;        
    BufferedReader is;
    try {
      signalServer = new Socket(hostname, 1958);
      PrintWriter myoutput = new PrintWriter(signalServer.getOutputStream(), true);
      inr = new InputStreamReader(signalServer.getInputStream());
      is = new BufferedReader(inr);
      st = new StreamTokenizer(is);
      // Reading stops at the first token that is not a number, such as ";" or the end of the
      // stream; each number is truncated toward zero into a short, so 12.7 becomes 12.
      myoutput.println("GET "); 
      while(true){   
        st.nextToken();
        if(st.ttype == StreamTokenizer.TT_NUMBER){
           vec.add( new Short ( (short) st.nval));
        }
        else break;
      }
      inr.close();
      myoutput.close();
      signalServer.close();
    }
     catch (IOException e) {System.err.println(e);}
     // Closing the socket also closes its reader, so a failed read leaves neither open.
     finally { try { if (signalServer != null) signalServer.close(); } catch (IOException e) {}; }
    short sig[] = new short[vec.size()];
    for(int i=0; i < sig.length; i++){
      sig[i] = ((Short)(vec.get(i))).shortValue();
    }
    System.out.println("New signal from Vector of size " + sig.length);
    return sig;
  }

  public static void main(String [] args){
  short sig[] = getSignal();
    // Differentiates sig
    for(int i=0; i < sig.length-1; i++){    
      // Runs left to right, so sig[i+1] still holds its original value when used; {1, 4, 9}
      // becomes {-3, -5, 9}, with the last sample unchanged.
      sig[i] = (short)(sig[i] - sig[i+1]);
    }
    sendSignal(sig);
    short smp[] = {2, 4, 55, -33, 44, -22 };
    sendSignal(smp);
  }
}
