/*
 * Folds a long into an int by XORing its high and low halves.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

public class LongHashUtil {

    public static int hashLong(long l) {
        // For example, (1L << 32) | 1 gives 1 ^ 1 = 0.
        return (int) (l ^ (l >>> 32));
    }
}
