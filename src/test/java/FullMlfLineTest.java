/*
 * Checks the text that fullMlfLine.print writes, captured through a PrintWriter over a
 * StringWriter. One test sets every field, and the other leaves the start, end and score unset.
 */
import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class FullMlfLineTest {

    private static String print(fullMlfLine line) throws Exception {
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        line.print(out);
        out.flush();
        return text.toString();
    }

    @Test
    public void printsStartEndNameScoreThenEachAuxNameWithItsScore() throws Exception {
        fullMlfLine line = new fullMlfLine();
        line.start = 0;
        line.end = 2500000;
        line.name = "sil";
        line.score = -120.5;
        line.auxNames.add("a");
        line.auxScores.add("0.25");
        line.auxNames.add("b");
        line.auxScores.add("-3");
        // The aux score "-3" comes out as "-3.0", so aux scores are printed as numbers rather than
        // copied as text.
        assertEquals("0 2500000 sil -120.5 a 0.25 b -3.0 \n", print(line));
    }

    @Test
    public void leavesOutNegativeStartAndEndZeroScoreAndZeroAuxScore() throws Exception {
        fullMlfLine line = new fullMlfLine();
        line.name = "ah";
        line.auxNames.add("a");
        line.auxScores.add("0");
        line.auxNames.add("b");
        line.auxScores.add("1.5");
        assertEquals("ah a b 1.5 \n", print(line));

        line.start = 100;
        // Setting only start brings it back while end, still unset, stays out of the line.
        assertEquals("100 ah a b 1.5 \n", print(line));
    }
}
