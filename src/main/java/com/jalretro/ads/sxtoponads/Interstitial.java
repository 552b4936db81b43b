/*
 * Wraps the ad SDK's interstitial for the plugin's ad interface; its position, size and hide calls
 * do nothing. Create builds the ad synchronously with a listener that reports load results and
 * closes to SXADSListener, and LoadAds requests it. When SetOtherParam gave a positive "Time"
 * before Create, a one-second timer gates ShowAds: timing counts seconds, timeUp allows a show,
 * and a close after that show starts the count again. With no limit, ShowAds shows whenever the ad
 * is ready.
 */
package com.jalretro.ads.sxtoponads;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Interstitial implements SXInterfaceADS,SXPermission {
    private Activity activity;
    private ATInterstitial interstitialAd;
    private String adId;
    private String placementId;
    private SXADSListener adsListener;
    private boolean created;
    private JSONObject otherParams;

    private Timer timer;
    private TimerTask timerTask;
    private int timeLimit;
    private int curTime;
    /**
     * True while the timer is counting toward timeLimit; timing and timeUp are never both true.
     */
    private boolean timing;
    /**
     * Set by the timer when the count finishes; it lets ShowAds show and stays set until a close
     * starts a new count.
     */
    private boolean timeUp;
    private int permissionState = -1;

    @Override
    public void Init(String adId, String placeId) {
        this.adId = adId;
        this.placementId = placeId;
        this.activity = SXPluginSDK.GetActivity();
        this.adsListener = SXPluginSDK.GetADSListener();

        SXTopOnSDK.SP().AddAds(this.adId, this);
    }

    @Override
    public Integer GetSDKID() {
        return SXTopOnSDK.SDKID;
    }

    @Override
    public void ForceUpdatePosition(int x, int y) {

    }

    @Override
    public void SetBannerPos(int positionCode) {

    }

    @Override
    public void SetBannerPos(int x, int y) {

    }

    @Override
    public void SetBannerSize(int size) {

    }

    @Override
    public void SetBannerSize(int width, int height) {

    }

    @Override
    public void Create() {

        // An empty placement leaves permissionState at -1, so PermissinLoad will not retry.
        if (this.placementId.isEmpty()) {
            return;
        }

        // Without permission every call is put off until PermissinLoad.
        if (!SXTopOnSDK.SP().IsPermission()) {
            permissionState = 1;
            return;
        }
        permissionState = 0;


        // Unlike Banner and Native, the ad is built on the calling thread, so interstitialAd
        // exists as soon as Create returns and LoadAds can follow it directly.
        this.created = true;

        interstitialAd = new ATInterstitial(activity, this.placementId);
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.i("SXADS", "InterstitialAd Loaded");
                if (adsListener != null) {
                    adsListener.onAdLoaded(adId);
                }
            }
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i("SXADS", "InterstitialAd LoadFail: " + adError.getFullErrorInfo());
                if (adsListener != null) {
                    adsListener.onAdFailedToLoad(adId, adError.getCode());
                }
            }
            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Log.i("SXADS", "InterstitialAd Clicked");
            }
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                Log.i("SXADS", "InterstitialAd Show");
            }
            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Log.i("SXADS", "InterstitialAd Close");
                if (adsListener != null) {
                    adsListener.onAdClosed(adId);
                }

                // Only a close that follows a timed show restarts the count; with no limit timeUp
                // is never set and closes change nothing here.
                if(timeUp) {
                    timeUp = false;
                    timing = true;
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                Log.i("SXADS", "InterstitialAd VideoStart");
            }
            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                Log.i("SXADS", "InterstitialAd VideoEnd");
            }
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i("SXADS", "InterstitialAd VideoError: " + adError.getFullErrorInfo());
            }
        });

        // The limit is read at each Create; a missing or JSON-null "Time" leaves it 0, which turns
        // the gate off.
        this.timeLimit = 0;
        if (this.otherParams != null) {
            if (!this.otherParams.isNull("Time")) {
                this.timeLimit = this.otherParams.optInt("Time");
            }
        }

        if(this.timeLimit > 0) {
            // Counting starts at Create, so even the first show waits out the limit. Example: Time
            // 60 allows a show only after 60 ticks, and after that ad is closed, another 60.
            timing = true;
            timeUp = false;
            curTime = 0;

            // Each Create makes a new Timer with no null check.
            this.timer = new Timer();
            this.timerTask = new InterstitialTimerTask();
            this.timer.schedule(this.timerTask, 1000, 1000);
        }
    }

    @Override
    public void LoadAds() {
        if (this.created && this.interstitialAd != null) {
            this.interstitialAd.load();
        }
    }

    @Override
    public void HideAds() {

    }

    @Override
    public void ShowAds() {

        if (this.interstitialAd != null && this.interstitialAd.isAdReady()) {
            // With a limit, a ready ad is not shown until timeUp, and the call is dropped, not
            // retried.
            if(timeLimit <= 0 || timeUp)
                this.interstitialAd.show(activity);
        }
    }

    @Override
    public boolean AdsIsReady() {
        if (this.interstitialAd != null) {
            // Reports only the SDK's readiness; a ready ad may still be held back by the timer in
            // ShowAds.
            return this.interstitialAd.isAdReady();
        }
        return false;
    }

    @Override
    public void Destory() {
        // The reference is dropped and the cooldown timer stopped, so a later Create starts its own.
        this.interstitialAd = null;
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.created = false;
    }

    @Override
    public boolean IsCreated() {
        return this.created;
    }

    @Override
    public void SetOtherParam(JSONObject param) {
        this.otherParams = param;
    }

    @Override
    public void PermissinLoad() {
        // Create checks permission again; if it is still missing, created stays false and LoadAds
        // does nothing.
        if (1 == permissionState) {
            Create();
            LoadAds();
        }
    }

    // Counts seconds while timing; once the time limit is reached the ad may be shown again.
    private class InterstitialTimerTask extends TimerTask {
        @Override
        public void run() {
            if (timing) {
                curTime++;
                Log.i("SXADS", String.format("curTime: %d", curTime));
                // curTime is reset so the next count after a close starts from zero.
                if (curTime >= timeLimit) {
                    curTime = 0;
                    timing = false;
                    timeUp = true;
                }
            }
        }
    }

}
