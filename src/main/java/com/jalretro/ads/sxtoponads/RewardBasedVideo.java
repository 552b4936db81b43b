/*
 * Adapts one AnyThink rewarded-video unit to the plugin SDK's ad interface. Init must run first:
 * it stores the ids, takes the activity and listener from SXPluginSDK, and registers the unit with
 * SXTopOnSDK. Create builds the ATRewardVideoAd on the UI thread, or defers until SXTopOnSDK calls
 * PermissinLoad. LoadAds then loads behind a timeout flag, and ShowAds plays the ad once it is
 * ready. The ad's listener forwards load, failure, reward and close events to the plugin listener
 * under pluginAdId. The activity pause and resume callbacks share playState with ShowAds to report
 * a close.
 */
package com.jalretro.ads.sxtoponads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.jalretro.sxpluginsdk.ISXActivity;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RewardBasedVideo implements SXInterfaceADS, ISXActivity, SXPermission {
    private String pluginAdId;
    private String adUnitId;
    private boolean created;
    private Activity activity;
    private SXADSListener adsListener;
    private ATRewardVideoAd rewardVideoAd;
  /**
   * -1 when idle, 1 once ShowAds starts an ad, 2 after the activity pauses during that ad.
   */
  private int playState = -1;
  /**
   * -1 before any Create, 1 when Create was deferred until the ad SDK initializes, 0 once the ad
   * has been created.
   */
  private int permissionState = -1;
  /**
   * How long one load blocks further loads before the flag clears by itself, here 10000 ms, that
   * is 10 s.
   */
  private int timeoutMillis = 10000;
  /**
   * True from startTimeout until cancelTimeout; LoadAds starts no new load while it is set.
   */
  private boolean loading = false;
  private Timer timer;
  private TimerTask timerTask;
  private JSONObject otherParams;

  public RewardBasedVideo() {

  }

  /**
   * Synchronized because it runs both on the Timer's own thread and from ad callbacks on other
   * threads. Cancelling the Timer ends its thread, so the next startTimeout must build a new one.
   * Clearing loading is what lets LoadAds load again.
   */
  private synchronized void cancelTimeout() {
    if (this.timerTask != null) {
      this.timerTask.cancel();
      this.timerTask = null;
    }

    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
    loading = false;
  }

  /**
   * The first run of the task calls cancelTimeout, which cancels the timer, so the repeating
   * period never fires a second time. Example: a load with no callback for 10000 ms resets
   * loading, and a later LoadAds may load again.
   */
  private void startTimeout() {
    this.loading = true;
    if (null == this.timer) {
      this.timer = new Timer();
    }

    // A cancelled TimerTask cannot be scheduled again, so cancelTimeout nulls it and this makes a
    // fresh one.
    if (null == this.timerTask) {
      this.timerTask = new TimerTask() {
        @Override
        public void run() {
          cancelTimeout();
        }
      };
    }

    this.timer.schedule(this.timerTask, this.timeoutMillis, this.timeoutMillis);
  }

  /**
   * Runs on the UI thread, posted by Create.
   */
  private void createRewardAd() {
    rewardVideoAd = new ATRewardVideoAd(activity, adUnitId);
    rewardVideoAd.setAdListener(new ATRewardVideoListener() {
      @Override
      public void onReward(ATAdInfo atAdInfo) {
        Log.i("SXADS", "RewardedVideoAd Reward");
        if (adsListener != null) {
          adsListener.onAdRewarded(pluginAdId, "complete", 0);
        }
      }

      @Override
      public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        Log.i("SXADS", "RewardedVideoAd Closed");
        playState = -1;
        if (adsListener != null) {
          adsListener.onAdClosed(pluginAdId);
        }
      }

      @Override
      public void onRewardedVideoAdFailed(AdError adError) {
        Log.i("SXADS", "RewardedVideoAd Failed:" + adError.getFullErrorInfo());
        if (adsListener != null) {
          // Passes the ad SDK's error code through to the plugin listener.
          adsListener.onAdFailedToLoad(pluginAdId, adError.getCode());
        }

        // Ends the in-flight load so a later LoadAds can retry without waiting for the timeout.
        cancelTimeout();
      }

      @Override
      public void onRewardedVideoAdLoaded() {
        Log.i("SXADS", "RewardedVideoAd Loaded");
        if (adsListener != null) {
          adsListener.onAdLoaded(pluginAdId);
        }

        cancelTimeout();
      }

      @Override
      public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        Log.i("SXADS", "RewardedVideoAd Clicked");
      }

      @Override
      public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        Log.i("SXADS", "RewardedVideo PlayEnd");
      }

      @Override
      public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        Log.i("SXADS", "RewardedVideoAd PlayFailed:" + adError.getFullErrorInfo());
        if (adsListener != null) {
          // A playback failure is reported through the reward callback with status "error", not
          // through a failure callback.
          adsListener.onAdRewarded(pluginAdId, "error", 0);
        }
      }

      @Override
      public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        Log.i("SXADS", "RewardedVideoAd PlayStart");
      }
    });

    // Needed so onActivityPause and onActivityResume receive events and can track playState.
    registerSXPluginActivity();
  }

    /**
     * 插件SDK接口
     */
    @Override
    public void Init(String pluginAdId, String adUnitId) {
      this.pluginAdId = pluginAdId;
      this.adUnitId = adUnitId;
      this.activity = SXPluginSDK.GetActivity();
      this.adsListener = SXPluginSDK.GetADSListener();
      // Registered by pluginAdId so the SDK can call PermissinLoad on this unit after it
      // initializes.
      SXTopOnSDK.SP().AddAds(this.pluginAdId, this);
    }

    @Override
    public void Create() {
      // With an empty ad unit id no ad is built, so LoadAds and ShowAds do nothing.
      if (this.adUnitId.isEmpty()) {
        return;
      }

      // Until the ad SDK is initialized, Create only marks permissionState 1 and returns;
      // PermissinLoad calls Create again once it is.
      if (!SXTopOnSDK.SP().IsPermission()) {
        this.permissionState = 1;
        return;
      }

      // Both runnables go through runOnUiThread, so in PermissinLoad's Create-then-LoadAds
      // sequence the load runs after createRewardAd has built the ad.
      this.permissionState = 0;
      this.created = true;

      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          createRewardAd();
        }
      });
    }

    @Override
    public boolean IsCreated() {
      return this.created;
    }

    @Override
    public void Destory() {
      // Cleared on the UI thread, in order with any queued ShowAds or LoadAds runnables.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          rewardVideoAd = null;
          created = false;
          removeSXPluginActivity();
        }
      });
    }

    @Override
    public void ShowAds() {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // When no ad is ready the call is dropped and no callback is sent.
          if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
            // Set before show so a pause caused by the ad's own screen moves playState to 2.
            playState = 1;
            rewardVideoAd.show(activity);
          }
        }
      });
    }

    @Override
    public void HideAds() {

    }

    @Override
    public void LoadAds() {
      if (this.created) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Skips the call while a load is in flight or before the ad has been built.
            if (!loading && rewardVideoAd != null) {
              startTimeout();
              rewardVideoAd.load();
            }
          }
        });
      }
    }

    @Override
    public boolean AdsIsReady() {
      // Besides answering, starts a load when an ad exists but is not ready; before Create it
      // returns false and loads nothing.
      if (rewardVideoAd != null) {
        if (rewardVideoAd.isAdReady()) {
          return true;
        }

        LoadAds();
      }

      return false;
    }

    @Override
    public void SetBannerSize(int size) {

    }

    @Override
    public void SetBannerSize(int width, int height) {

    }

    @Override
    public void SetBannerPos(int pos) {

    }

    @Override
    public void SetBannerPos(int x, int y) {

    }

    @Override
    public void ForceUpdatePosition(int x, int y) {

    }

    @Override
    public void SetOtherParam(JSONObject otherParams) {
      this.otherParams = otherParams;
    }

    @Override
    public Integer GetSDKID() {
        return SXTopOnSDK.SDKID;
    }

    /**
     * Activity周期回调检测
     */
    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityPause() {
      // ShowAds sets playState 1; a pause during the show moves it to 2, and a resume reports the
      // close unless the ad's own close callback already reported it and cleared playState.
      if (this.playState == 1) {
        this.playState = 2;
      }
    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onActivityResume() {
      if (this.playState == 2) {
        this.playState = -1;
        if (adsListener != null) {
          adsListener.onAdClosed(pluginAdId);
        }
      }
    }

    @Override
    public void onActivityNewIntent(Intent intent) {

    }

    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    @Override
    public void onActivityConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void registerSXPluginActivity() {
        SXPluginSDK.RegisterISXActivity(this);
    }

    @Override
    public void removeSXPluginActivity() {
        SXPluginSDK.RemoveISXActivity(this);
    }

    @Override
    public void PermissinLoad() {
        // 如果存在初始化成功之前 先开启界面的 ， 那么开启这个
        if (1 == this.permissionState) {
          Create();
          LoadAds();
        }
    }
}
