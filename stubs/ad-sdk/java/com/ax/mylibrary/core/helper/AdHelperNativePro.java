// Stand-in for the ad SDK's AdHelperNativePro: no ad network here, so a request fails on the main
// thread, unless a test has handed in a response to deliver.
package com.ax.mylibrary.core.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.listener.NativeListener;

public class AdHelperNativePro {
    public static final String PROVIDER = "stand-in";

    private static volatile AxNativeResponse sTestResponse;

    public AdHelperNativePro(Activity activity) {
    }

    /** For tests: every later native request loads this response; null restores failing. */
    public static void setTestResponse(AxNativeResponse response) {
        sTestResponse = response;
    }

    public void getNative(NativeListener listener) {
        getNative(null, listener);
    }

    public void getNative(String adId, final NativeListener listener) {
        final AxNativeResponse response = sTestResponse;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdStartRequest(PROVIDER);
                if (response != null) {
                    listener.onAdLoaded(PROVIDER, response);
                } else {
                    listener.onAdFailedAll();
                }
            }
        });
    }
}
