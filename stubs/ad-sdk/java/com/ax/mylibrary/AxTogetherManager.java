// Stand-in for the ad SDK's AxTogetherManager: Kotlin-companion shape; with no ad
// network here, initialising sets nothing up.
package com.ax.mylibrary;

import android.content.Context;

public final class AxTogetherManager {
    public static final Companion Companion = new Companion();

    private AxTogetherManager() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void initialize(Context context, String appId, String host) {
        }
    }
}
