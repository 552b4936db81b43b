// Stand-in for the ad-network SDK: a rewarded video; a show plays it through (start, end, reward,
// close) on the main looper, and fails to play over an activity that is finishing.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final Context context;
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) { this.listener = listener; }

    public void load() {
        ATSDK.load(context, placementId, () -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        }, error -> listener.onRewardedVideoAdFailed(error));
    }

    public boolean isAdReady() { return ready; }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(placementId);
        if (activity.isFinishing()) {
            listener.onRewardedVideoAdPlayFailed(new AdError(ATSDK.CODE_PLAY_FAILED, "activity is finishing"), info);
            return;
        }
        ready = false;
        // This stub sends start, end, reward and close in one go and shows nothing; the real SDK
        // shows a full-screen video and reports as it plays.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
