// Stand-in for the ad SDK's LogUtils: debug lines go to the Android log.
package com.ax.ad.cpc.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AxAd";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
