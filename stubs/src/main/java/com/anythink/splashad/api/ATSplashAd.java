// Stand-in for the ad-network SDK: a splash ad shown as a placeholder with a skip control.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.PlaceholderAd;

public class ATSplashAd {
    private final Context context;
    private final String placementId;
    private final ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public boolean isAdReady() { return ready; }

    public void loadAd() {
        ATSDK.load(context, placementId, () -> {
            ready = true;
            // This stub always passes false and never calls onAdLoadTimeout; the real SDK passes
            // true when the load finished after its timeout.
            listener.onAdLoaded(false);
        }, listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        container.addView(PlaceholderAd.create(activity, "Splash ad " + placementId, "Skip",
                v -> listener.onAdDismiss(info, new ATSplashAdExtraInfo())));
        listener.onAdShow(info);
    }
}
