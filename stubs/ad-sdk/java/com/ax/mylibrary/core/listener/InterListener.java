// Stand-in for the ad SDK's InterListener: answers to an interstitial-ad request.
package com.ax.mylibrary.core.listener;

public interface InterListener {
    void onAdStartRequest(String providerType);

    void onAdFailed(String providerType, String failedMsg);

    void onAdFailedAll();

    void onAdLoaded(String providerType);

    void onAdClose(String providerType);

    void onAdClicked(String providerType);

    void onAdExpose(String providerType);
}
