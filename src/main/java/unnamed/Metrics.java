/*
 * Plain container for summary statistics of a labelled series, plus named sample values keyed by
 * string.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Metrics {

    public String label;
    public double min, max;
    public double sum, mean;
    public double variance;
    public int count;
    public Map<String, Double> samples = new HashMap<>();

}
