// Stand-in for the ad SDK's AxTogetherManager: Kotlin-companion shape, keeps the app id and host.
package com.ax.mylibrary;

import android.content.Context;

public final class AxTogetherManager {
    public static final Companion Companion = new Companion();

    private static Context sContext;
    private static String sAppId;
    private static String sHost;

    private AxTogetherManager() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void initialize(Context context, String appId, String host) {
            sContext = context.getApplicationContext();
            sAppId = appId;
            sHost = host;
        }
    }
}
