package synorel.taktak.tok.DetailHome;

import synorel.taktak.tok.DetailCommonClass.ProgressLoader;

/**
 * Counts for display, in the app's compact form (1.5K, 2M).
 */
public class Utils {

    public static String getFormatExp(int count) {
        return ProgressLoader.GetSuffix(String.valueOf(count));
    }

    public static String getFormatExp(String count) {
        return ProgressLoader.GetSuffix(String.valueOf(count));
    }
}
