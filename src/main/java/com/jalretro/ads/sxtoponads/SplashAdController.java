package com.jalretro.ads.sxtoponads;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.jalretro.sxpluginsdk.SXPluginSDK;

/**
 * Loads a splash ad into a full-screen container added to the plugin frame layer and shows it once
 * it has loaded.
 */
public class SplashAdController implements ATSplashAdListener {
  private FrameLayout container;
  private ATSplashAd splashAd;

  public void loadSplashAd(String splashId) {
      this.container = new FrameLayout(SXPluginSDK.GetActivity());
      this.container.setLayoutParams(new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT));
      // The container is added on each call and removed when the ad is dismissed or fails to load.
      this.container.setId(R.id.splashContainer);
    SXPluginSDK.GetFrameLayer().addView(container);
    this.splashAd = new ATSplashAd(SXPluginSDK.GetActivity(), splashId, this);
      // If an ad is already cached, it is shown at once with no load request.
      if (this.splashAd.isAdReady()) {
        this.splashAd.show(SXPluginSDK.GetActivity(), this.container);
      } else {
        this.splashAd.loadAd();
      }
    }


  @Override
  public void onAdLoaded(boolean isTimeout) {
    // This method will be called when a splash Ad loaded.
    // isTimeout: Whether the loading is timeout or not.
    if (!isTimeout) {
      Log.i("SXADS", "SplashAd Loaded");
      this.splashAd.show(SXPluginSDK.GetActivity(), this.container);
    } else {
      Log.i("SXADS", "SplashAd onAdLoaded isTimeout");
    }

  }

  @Override
  public void onNoAdError(AdError adError) {
    // This method will be called when a splash ad failed to load.
    Log.i("SXADS", "SplashAd Load Fail: " + adError.getFullErrorInfo());
    SXPluginSDK.GetFrameLayer().removeView(this.container);
  }

  @Override
  public void onAdShow(ATAdInfo entity) {
    // This method will be called when a splash Ad shown
    Log.i("SXADS", "SplashAd Show");
  }

  @Override
  public void onAdClick(ATAdInfo entity) {
    // This method will be called when a splash Ad is clicked.
    Log.i("SXADS", "SplashAd Click");
  }

  @Override
  public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
    // This method will be called upon a splash Ad closed.
    // splashAdExtraInfo: Extra Info
    Log.i("SXADS", "SplashAd Dismiss");
    // The ad views are cleared and the empty container leaves the frame layer.
    this.container.removeAllViews();
    SXPluginSDK.GetFrameLayer().removeView(this.container);
  }

  @Override
  public void onAdLoadTimeout() {
    // This method will be called when the loading of a splash ad times out.
    Log.i("SXADS", "SplashAd onAdLoad Timeout");
  }
}
