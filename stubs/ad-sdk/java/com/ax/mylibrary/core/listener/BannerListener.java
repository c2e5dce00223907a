// Stand-in for the ad SDK's BannerListener: answers to a banner-ad request.
package com.ax.mylibrary.core.listener;

public interface BannerListener {
    void onAdStartRequest(String providerType);

    void onAdFailed(String providerType, String failedMsg);

    void onAdLoaded(String providerType);

    void onAdClicked(String providerType);

    void onAdExpose(String providerType);

    void onAdClose(String providerType);

    void onAdFailedAll();
}
