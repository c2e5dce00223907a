// Stand-in for the ad SDK's Sketch image loader: only its debug switch, which is kept.
package com.ax.ad.cpc.sketch;

public class Sketch {
    private static boolean sDebugMode;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }
}
