// Stand-in for the ad SDK's AdHelperBanner (a Kotlin object): no ad network here, so a banner
// request fails on the main thread.
package com.ax.mylibrary.core.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ax.mylibrary.core.listener.BannerListener;

public final class AdHelperBanner {
    public static final AdHelperBanner INSTANCE = new AdHelperBanner();

    private AdHelperBanner() {
    }

    public void show(Activity activity, ViewGroup container, final BannerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdStartRequest(AdHelperNativePro.PROVIDER);
                listener.onAdFailedAll();
            }
        });
    }
}
