// Stand-in for the host's plug-in SDK: how the host hears what its ads do; the host hands it in.
package com.jalretro.sxpluginsdk;

public interface SXADSListener {
    void onAdLoaded(String adId);
    void onAdFailedToLoad(String adId, String errorCode);
    void onAdClosed(String adId);
    void onAdRewarded(String adId, String status, int amount);
}
