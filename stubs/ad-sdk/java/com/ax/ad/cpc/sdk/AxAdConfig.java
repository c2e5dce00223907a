// Stand-in for the ad SDK's AxAdConfig: a singleton that keeps the ad host address.
package com.ax.ad.cpc.sdk;

public class AxAdConfig {
    private static final AxAdConfig INSTANCE = new AxAdConfig();

    private String mHost;

    private AxAdConfig() {
    }

    public static AxAdConfig getInstance() {
        return INSTANCE;
    }

    public void setHost(String host) {
        mHost = host;
    }
}
