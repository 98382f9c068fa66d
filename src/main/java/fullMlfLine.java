/*
 * Writes one label line as space-separated fields: start and end only when not negative, the name,
 * the score only when not zero, then each aux name followed by its score parsed from the matching
 * auxScores string, omitted when zero.
 */
import java.io.PrintWriter;
import java.util.Vector;

class fullMlfLine extends MlfLine {
    int start = -1, end = -1;
    double score = 0.0f;
    Vector auxNames = new Vector();
    Vector auxScores = new Vector();
    String comment = "";

    public void print(PrintWriter out) throws Exception {
        if (start >= 0) {
            out.print(start + " ");
        }
        if (end >= 0) {
            out.print(end + " ");
        }
        out.print(this.getName() + " ");
        if (score != 0.0f) {
            out.print(score + " ");
        }
        if (auxNames.size() > 0) {
            for (int i = 0; i < auxNames.size(); i++) {
                out.print(auxNames.elementAt(i) + " ");
                double tmp = Double.parseDouble((String) auxScores.elementAt(i));
                if(tmp != 0.0f){
                    out.print(tmp + " ");
                }
            }
        }
        out.print("\n");
    }
}
