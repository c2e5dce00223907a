// Stand-in for the ad SDK's StringUtils: the empty-string check.
package com.ax.ad.cpc.util;

public class StringUtils {
    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
