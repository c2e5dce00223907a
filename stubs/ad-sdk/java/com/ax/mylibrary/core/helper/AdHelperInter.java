// Stand-in for the ad SDK's AdHelperInter: no ad network here, so an interstitial request fails
// on the main thread.
package com.ax.mylibrary.core.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ax.mylibrary.core.listener.InterListener;

public class AdHelperInter {
    private final InterListener mListener;

    public AdHelperInter(Activity activity, InterListener listener) {
        mListener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdStartRequest(AdHelperNativePro.PROVIDER);
                mListener.onAdFailedAll();
            }
        });
    }
}
