/*
 * Builds 512 samples of a sine wave scaled to ±2048 and sends them once to a signal server on
 * localhost port 1958 as text: a "NEW " line, one sample per line, then ";".
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

public class Generator {
  float amplitude = 2048.0f; 
  float freq = 500.0f; 
  float freq1 = 500.0f;  
  float freq2 = 500.0f; 
  float sampling = 8000.0f; 
  float t;
  int nsample = 512;
  int nconst = 0;
  int nzero = 0; 
  int verbose = 0, sweep = 0;

   short[] generate(){
    double f;
    short [] sig = new short[nsample];
    t = 0.0f;
    for (int i=0; i < nsample; i++){ 
      f = Math.sin(t);  
    // The phase step is 2π·500/8000 = π/8, so one period spans 16 samples and the first sample is
    // sin(0) = 0.
    t = (float)(t + freq / sampling * 2.0 * Math.PI);
      f *= amplitude;
    sig[i] = (short) f;
    }
    return sig;
  }

  public static void main(String [] args){
    Generator f = new Generator();
    short [] ss = f.generate();
    String hostname = "localhost";
    try {
      Socket signalServer = new Socket(hostname, 1958);
      PrintWriter myoutput = new PrintWriter(signalServer.getOutputStream(), true);
      myoutput.println("NEW ");
      for (int i=0; i < ss.length; i++){
    myoutput.println(ss[i] + " ");
      }
      myoutput.println(";");
      myoutput.close();
      signalServer.close();
    }
    catch (IOException e) {
      System.err.println(e);
    };
  }
}
