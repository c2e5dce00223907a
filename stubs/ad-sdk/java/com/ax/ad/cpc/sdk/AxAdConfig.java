// Stand-in for the ad SDK's AxAdConfig: a singleton; there is no ad server to point at, so the host is not used.
package com.ax.ad.cpc.sdk;

public class AxAdConfig {
    private static final AxAdConfig INSTANCE = new AxAdConfig();

    private AxAdConfig() {
    }

    public static AxAdConfig getInstance() {
        return INSTANCE;
    }

    public void setHost(String host) {
    }
}
