// Stand-in for the ad SDK's Sketch image loader: only its debug switch, which has nothing to switch here.
package com.ax.ad.cpc.sketch;

public class Sketch {
    public static void setDebugMode(boolean debugMode) {
    }
}
