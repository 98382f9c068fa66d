/*
 * Swing window where the user picks the Sin, Rect, Tri or Impulse waveform and enters a sample
 * count, a frequency and an amplitude, then computes the samples and sends them to a signal server
 * on localhost port 1958. The radio buttons set the shared sigType field through buttonAction.
 * Pressing the generate button reads the three text fields, builds the samples at a fixed 16000 Hz
 * sampling rate and writes them as text lines framed by "NEW " and ";". Each press opens and
 * closes its own connection, and a connection failure is only printed to standard error.
 */
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;

public class JGenerator extends JFrame {
   int nsample = 512;

   /**
    * Waveform codes stored in sigType and matched in the switch of generateWaveForm; buttonAction
    * maps only the commands Sin, Rect, Impulse, Tri and Const to them.
    */
   final static int SIN = 1;
   final static int RECT = 2;
   final static int TRI = 3;
   final static int IMPULSE = 4;
   final static int CONST = 6;      
   final static int SWEEP = 5;     
   /**
    * Written by buttonAction and read on each generate press; it starts as SIN and is set to SIN
    * again by the constructor's doClick.
    */
   int sigType = SIN;
   float freq = 500.0f;
   float amplitude = 2048.0f;
   float freq1 = 500.0f;
   float freq2 = 500.0f;
   /**
    * No field on the form changes this rate, so the entered frequency is always taken relative to
    * 16000 Hz.
    */
   float sampling = 16000.0f;
   /**
    * When above zero, each sent sample is also echoed to standard output.
    */
   int verbose = 0;

   private javax.swing.JButton generate;
   private javax.swing.JLabel jLabelN;
   private javax.swing.JLabel jLabelFreq;
   private javax.swing.JLabel jLabelAmp;
   private javax.swing.JTextField jTextNsample;
   private javax.swing.JTextField jTextFreq;
   private javax.swing.JRadioButton jRadioButton1;
   private javax.swing.JRadioButton jRadioButton2;
   private javax.swing.JRadioButton jRadioButton3;
   private javax.swing.JRadioButton jRadioButton4;
   private javax.swing.JTextField jTextAmp;

   /**
    * Groups the four radio buttons so that selecting one deselects the others, leaving one
    * waveform choice shown.
    */
   ButtonGroup bgroup = new ButtonGroup();

   public JGenerator() {
      // initComponents must run first because it creates the buttons that are added to the group
      // below.
      initComponents();
      bgroup.add(jRadioButton1); 
      bgroup.add(jRadioButton2);
      bgroup.add(jRadioButton3);
      bgroup.add(jRadioButton4);
      // Selects Sin and fires its action event, so buttonAction sets sigType to SIN and the form
      // opens with that choice visible.
      jRadioButton1.doClick();
      // Sizes the window to the preferred sizes of the grid-bag layout.
      pack();
   }

   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents() {//GEN-BEGIN:initComponents
      generate = new javax.swing.JButton();
      jLabelN = new javax.swing.JLabel();
      jLabelFreq = new javax.swing.JLabel();
      jLabelAmp = new javax.swing.JLabel();
      jTextNsample = new javax.swing.JTextField();
      jTextFreq = new javax.swing.JTextField();
      jRadioButton1 = new javax.swing.JRadioButton();
      jRadioButton2 = new javax.swing.JRadioButton();
      jRadioButton3 = new javax.swing.JRadioButton();
      jRadioButton4 = new javax.swing.JRadioButton();
      jTextAmp  = new javax.swing.JTextField();
      // Each component below gets a fresh constraints object, so no setting carries over from the
      // component before it.
      GridBagConstraints gridBagConstraints1;
      getContentPane().setLayout(new java.awt.GridBagLayout());
      // Closing the window ends the whole JVM through exitForm.
      addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
               exitForm(evt);
            }
         }
      );

      generate.setToolTipText("Start generaton of the wave form");
      generate.setLabel("generate");
      // Generation is bound to the mouse press on the button, not to its action event, so it runs
      // as soon as a mouse button goes down on it.
      generate.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
               generateWaveForm(evt);
            }
         }
      );

      // Row 9, spanning four columns and two rows, below the three input rows.
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 9;
      gridBagConstraints1.gridwidth = 4;
      gridBagConstraints1.gridheight = 2;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.ipadx = 13;
      gridBagConstraints1.ipady = 3;
      gridBagConstraints1.insets = new java.awt.Insets(10, 20, 0, 0);
      getContentPane().add(generate, gridBagConstraints1);


      // Labels sit in column 0 at rows 0, 3 and 6, each on the same row as its text field in
      // column 3.
      jLabelN.setText("#samples");
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.ipadx = 14;
      gridBagConstraints1.ipady = 4;
      gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 0);
      getContentPane().add(jLabelN, gridBagConstraints1);


      jLabelFreq.setText("Frequency");
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 3;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.ipadx = 8;
      gridBagConstraints1.ipady = 4;
      gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 0);
      getContentPane().add(jLabelFreq, gridBagConstraints1);


      jLabelAmp.setText("Amplitude");
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 6;
      gridBagConstraints1.gridheight = 2;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.ipadx = 13;
      gridBagConstraints1.ipady = 4;
      gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 0);
      getContentPane().add(jLabelAmp, gridBagConstraints1);



      // The fields start with the current field values, so the form shows 512, 500.0 and 2048.0.
      jTextNsample.setText("" + nsample);
      // The handler registered here does nothing; the sample count is only read from the text when
      // generate is pressed.
      jTextNsample.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               TextNsampleActionPerformed(evt);
            }
         }
      );

      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 3;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.gridwidth = 2;
      gridBagConstraints1.gridheight = 2;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.ipadx = -4;
      gridBagConstraints1.ipady = 10;
      gridBagConstraints1.insets = new java.awt.Insets(10, 10, 0, 0);
      getContentPane().add(jTextNsample, gridBagConstraints1);


      jTextFreq.setText("" + freq);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 3;
      gridBagConstraints1.gridy = 3;
      gridBagConstraints1.gridwidth = 2;
      gridBagConstraints1.gridheight = 2;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.ipadx = 16;
      gridBagConstraints1.ipady = 10;
      gridBagConstraints1.insets = new java.awt.Insets(10, 10, 0, 0);
      getContentPane().add(jTextFreq, gridBagConstraints1);


      // No action command is set on the Sin and Rect buttons, so Swing uses their texts "Sin" and
      // "Rect" as the command that buttonAction compares.
      jRadioButton1.setLabel("SIN");
      jRadioButton1.setText("Sin");
      jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               buttonAction(evt);
            }
         }
      );

      gridBagConstraints1 = new GridBagConstraints();
      // The radio buttons form column 7, pushed right by a left inset of 70.
      gridBagConstraints1.gridx = 7;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.ipadx = 40;
      gridBagConstraints1.ipady = 6;
      gridBagConstraints1.insets = new java.awt.Insets(10, 70, 0, 0);
      getContentPane().add(jRadioButton1, gridBagConstraints1);


      jRadioButton2.setLabel("RECT");
      jRadioButton2.setText("Rect");
      jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               buttonAction(evt);
            }
         }
      );

      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 7;
      gridBagConstraints1.gridy = 3;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.ipadx = 13;
      gridBagConstraints1.ipady = 6;
      gridBagConstraints1.insets = new java.awt.Insets(0, 70, 0, 0);
      getContentPane().add(jRadioButton2, gridBagConstraints1);


      // setText below replaces this label; the action command "Tri" is what buttonAction matches.
      jRadioButton3.setLabel("RECT");
      jRadioButton3.setActionCommand("Tri");
      jRadioButton3.setText("Tri");
      jRadioButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               buttonAction(evt);
            }
         }
      );

      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 7;
      gridBagConstraints1.gridy = 9;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.ipadx = 23;
      gridBagConstraints1.ipady = 6;
      gridBagConstraints1.insets = new java.awt.Insets(0, 70, 0, 0);
      getContentPane().add(jRadioButton3, gridBagConstraints1);


      jRadioButton4.setLabel("RECT");
      jRadioButton4.setActionCommand("Impulse");
      jRadioButton4.setText("Impulse");
      jRadioButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               buttonAction(evt);
            }
         }
      );

      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 7;
      // Impulse is placed at row 6, above Tri at row 9, so the on-screen order differs from the
      // creation order.
      gridBagConstraints1.gridy = 6;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.ipadx = -1;
      gridBagConstraints1.ipady = 6;
      gridBagConstraints1.insets = new java.awt.Insets(0, 70, 0, 0);
      getContentPane().add(jRadioButton4, gridBagConstraints1);




      jTextAmp.setText("" + amplitude);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 3;
      gridBagConstraints1.gridy = 6;
      gridBagConstraints1.gridwidth = 2;
      gridBagConstraints1.gridheight = 2;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.ipadx = -9;
      gridBagConstraints1.ipady = 10;
      gridBagConstraints1.insets = new java.awt.Insets(10, 10, 0, 0);
      getContentPane().add(jTextAmp, gridBagConstraints1);
   }//GEN-END:initComponents


   /**
    * Maps the clicked button's action command to a waveform code; the comparison is
    * case-sensitive, and a command not in the list leaves sigType unchanged.
    */
   private void buttonAction(ActionEvent evt) {
      final String oper=evt.getActionCommand();
      // Echoes the chosen command to standard output.
      System.out.println(oper);
      if (oper.equals("Sin")){sigType=SIN;}
       else if (oper.equals("Rect")){sigType=RECT;}
       else if (oper.equals("Impulse")){sigType=IMPULSE;}
       else if (oper.equals("Tri")){sigType=TRI;}
       else if (oper.equals("Const")){sigType=CONST;}
   }



   private void TextNsampleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_TextNsampleActionPerformed
   }//GEN-LAST:event_TextNsampleActionPerformed



   final void generateWaveForm(java.awt.event.MouseEvent evt
) {
      System.out.println("Generiere ... ");
      // The three fields are parsed on every press; text that is not a number throws
      // NumberFormatException out of this handler, so nothing is computed or sent.
      nsample = Integer.parseInt(jTextNsample.getText());
      freq = Float.parseFloat(jTextFreq.getText());
      amplitude = Float.parseFloat(jTextAmp.getText());

      // nsample sets the array length, and the whole array is sent even if every sample is zero.
      short[] sig = new short[nsample];
      double k;
      float t = 0.0f;
      double f = 0; 
      // k is a ramp position between -1 and 1; starting one step below -1 makes the first step
      // land exactly on -1. With the defaults the step is 2·500/16000 = 0.0625.
      k = -1.0 - 2.0 * freq / sampling; 
      for (int i=0; i < nsample; i++){ 
         // The phase is advanced before the sample is taken, so the first Sin sample is
         // sin(2π·500/16000) ≈ 0.195, not 0.
         t = (float)(t + freq / sampling * 2.0 * Math.PI);
         f = 0.0;
         switch (sigType){
            case SIN: f = Math.sin(t); break;
            // Dividing the sine by its absolute value keeps only its sign, giving +1 or -1 for the
            // rectangle.
            case RECT: { 
                          double x = Math.sin(t);
                          f = x / Math.abs(x);
                       }break;
            case TRI: { 
                         // At the defaults k rises by 0.0625 per sample from -1; 1.0 is kept
                         // because the test is strictly greater, and the next step's 1.0625 wraps
                         // to -0.9375, so one cycle is 32 samples, which equals sampling/freq.
                         k += 2.0 * freq / sampling; 
                         if( k > 1.0){ k -= 2.0; }
                         f = k;
                      }break;
            case IMPULSE: { 
                             // Emits 1 only on the sample where the ramp wraps and 0 elsewhere; at
                             // the defaults that is index 33 and every 32 samples after it.
                             k += 2.0 * freq / sampling; 
                             if( k > 1.0){ k -= 2.0; f = 1.0;}
                             else f = 0.0;
                          }break;                      
            case CONST: { 
                           f = 1.0;
                        }break;                         
            // An unknown code leaves f at 0, so every sample is 0 but the signal is still sent.
            default: System.out.println("mode not implemented!\n");
          }
          // The product is narrowed to int and then to short, so values beyond the short range
          // wrap: 40000 becomes -25536.
          sig[i] = (short) (f * amplitude);
       }
       String hostname = "localhost";
       try {
          // A new connection per press; the PrintWriter flushes on each println because autoflush
          // is on.
          Socket signalServer = new Socket(hostname, 1958);
          PrintWriter myoutput = new PrintWriter(signalServer.getOutputStream(), true);
          // Framing: a "NEW " line, one sample per line with a trailing space, then a ";" line.
          myoutput.println("NEW ");
          for (int i=0; i < sig.length; i++){
            myoutput.println(sig[i] + " ");
            if(verbose > 0) System.out.println(sig[i] + " ");
          }
          myoutput.println(";");
          myoutput.close();
          signalServer.close();
       }
       catch (IOException e) {System.err.println(e);};
    }

   /**
    * Ends the JVM when the window is closed.
    */
   final void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
     System.exit (0);
   }//GEN-LAST:event_exitForm

   /**
    * Creates the frame, whose constructor already selects Sin and packs it, and shows it.
    */
   public static void main(String args[]) {
     (new JGenerator()).show();
   }

}
