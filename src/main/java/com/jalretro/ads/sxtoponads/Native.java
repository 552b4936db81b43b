/*
 * Drives the ad SDK's native ads for the plugin's ad interface. Create builds a loader and an
 * empty ad view on the UI thread; LoadAds requests an ad, passing the scaled size as key_width and
 * key_height extras. ShowAds takes the loaded ad, renders it into the ad view, either as an
 * express ad or through a self-render layout filled by NativeAdRenderer, and adds the view to the
 * frame layer. HideAds removes the view and requests another ad, so the next ShowAds renders fresh
 * content. Size and position calls only store state; updateLayout applies it on the UI thread.
 */
package com.jalretro.ads.sxtoponads;

import adrender.NativeAdRenderer;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Native implements SXInterfaceADS,SXPermission {
    private Activity activity;
    private ATNativeAdView adView;
    private String adId;
    private String placementId;
    private SXADSListener adsListener;
    private FrameLayout container;
    private boolean created;

    private ATNative nativeLoader;
    private NativeAd nativeAd;
    private View selfRenderView;

    private FrameLayout.LayoutParams layoutParams;
    /**
     * Scaled pixel size sent with each request; it stays 0 until a SetBannerSize call.
     */
    private int widthPx;
    private int heightPx;
    private int posX;
    private int posY;
    /**
     * -1 means the view is centred on posX and posY; any other value is turned into a gravity by
     * SXPluginAdsUtils.
     */
    private int positionCode;
    private boolean positionDirty;
    private JSONObject otherParams;
    /**
     * -1 means Create has not got past the placement check, 1 means it was refused for lack of
     * permission and waits for PermissinLoad, and 0 means it went ahead.
     */
    private int permissionState = -1;

    @Override
    public void Init(String adId, String placeId) {
        this.adId = adId;
        this.placementId = placeId;
        this.activity = SXPluginSDK.GetActivity();
        this.container = SXPluginSDK.GetFrameLayer();
        this.adsListener = SXPluginSDK.GetADSListener();

        SXTopOnSDK.SP().AddAds(this.adId, this);
    }

    @Override
    public Integer GetSDKID() {
        return SXTopOnSDK.SDKID;
    }

    @Override
    public void ForceUpdatePosition(int x, int y) {
        this.positionCode = -1;
        this.posX = x;
        this.posY = y;
        this.positionDirty = true;
        // Unlike SetBannerPos, this applies the new centre at once instead of waiting for the next
        // render.
        refreshLayout();
    }

    @Override
    public void SetBannerPos(int positionCode) {
        this.positionCode = positionCode;
        this.positionDirty = true;
    }

    @Override
    public void SetBannerPos(int x, int y) {
        this.positionCode = -1;
        this.posX = x;
        this.posY = y;
        this.positionDirty = true;
    }

    @Override
    public void SetBannerSize(int size) {
        // The base is 520x435, scaled once in setLayoutSize.
        widthPx = 520;
        heightPx = 435;
        setLayoutSize(widthPx, heightPx);
    }

    @Override
    public void SetBannerSize(int width, int height) {
        // Unlike Banner, this overload does not keep the unscaled values; setLayoutSize stores
        // only the scaled size.
        setLayoutSize(width, height);
    }

    @Override
    public void Create() {
        if (this.placementId.isEmpty()) {
            return;
        }

        // Without permission every call is put off until PermissinLoad.
        if (!SXTopOnSDK.SP().IsPermission()) {
            permissionState = 1;
            return;
        }
        permissionState = 0;

        // If Create runs on the UI thread the runnable runs at once; otherwise it is queued ahead
        // of any later LoadAds runnable, so the loader exists before requestAd.
        this.created = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createNativeLoader();
            }
        });
    }

    @Override
    public void LoadAds() {
        if (this.created) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestAd();
                }
            });
        }
    }

    private void refreshLayout() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateLayout();
            }
        });
    }

    private void requestAd() {
        // The loader is null before the Create runnable has run and after Destory, and the request
        // is then dropped.
        if (this.nativeLoader == null) {
            return;
        }

        Map<String, Object> localParams = new HashMap<String, Object>();
        // The values are boxed as Integer; without a SetBannerSize call both are 0.
        localParams.put("key_width", widthPx);
        localParams.put("key_height", heightPx);

        this.nativeLoader.setLocalExtra(localParams);
        this.nativeLoader.makeAdRequest();

    }

    private void renderAd() {

        if (this.nativeLoader == null) {
            return;
        }

        // Null when nothing has loaded, in which case the view already on screen, if any, is left
        // as it is.
        NativeAd newAd = this.nativeLoader.getNativeAd();
        if (newAd == null) {
            return;
        }

        // The previous ad is released only after a new one is in hand.
        if (this.nativeAd != null) {
            this.nativeAd.destory();
        }

        this.nativeAd = newAd;

        if (this.adView == null) {
            this.adView = new ATNativeAdView(activity);
        }else if(adView.getParent() != null) {
            container.removeView(adView);
        }

        // Clears the previous ad's content so it does not stay under the new rendering.
        adView.removeAllViews();

        // This only takes effect when a position or size change is pending. Otherwise the view
        // keeps its last layout params.
        updateLayout();

        this.nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdVideoStart(ATNativeAdView nativeAdView) {

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView nativeAdView) {

            }

            @Override
            public void onAdVideoProgress(ATNativeAdView nativeAdView, int i) {

            }
        });
        this.nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo atAdInfo) {
                // A close tap removes the view from whatever parent holds it; the ad is not
                // destroyed here.
                if (nativeAdView.getParent() != null) {
                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                }
            }
        });
        // If an exception is thrown, the stack trace is printed and the broken view is not shown.
        ATNativePrepareExInfo atNativePrepareExInfo = null;

        try {
            atNativePrepareExInfo = new ATNativePrepareExInfo();

            if (this.nativeAd.isNativeExpress()) {
                this.nativeAd.renderAdContainer(this.adView, null);
            } else {
                // The self-render layout is inflated once and reused for every later non-express
                // ad.
                if (selfRenderView == null) {
                    selfRenderView = LayoutInflater.from(activity).inflate(R.layout.layout_native_self, null);
                }
                NativeAdRenderer.bindMaterial(activity, this.nativeAd.getAdMaterial(), selfRenderView, atNativePrepareExInfo);
                this.nativeAd.renderAdContainer(this.adView, selfRenderView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // prepare runs only after rendering succeeded, with the extra info NativeAdRenderer filled
        // in.
        this.nativeAd.prepare(this.adView, atNativePrepareExInfo);

        container.addView(this.adView);
    }

    @Override
    public void HideAds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    if(adView.getParent() != null){
                        container.removeView(adView);
                    }
                }
            }
        });
        // Runs on the calling thread right after the removal is posted, so a new ad is already
        // loading for the next ShowAds.
        LoadAds();
    }

    @Override
    public void ShowAds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each show renders whatever ad the loader holds at that moment; it does not wait
                // for a load.
                renderAd();
            }
        });
    }

    @Override
    public boolean AdsIsReady() {
        if (this.nativeLoader != null) {
            // Asks the loader rather than nativeAd, so the answer is about the next ad to render,
            // not the one on screen.
            return this.nativeLoader.checkAdStatus().isReady();
        }
        return false;
    }

    @Override
    public void Destory() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    if(adView.getParent() != null){
                        container.removeView(adView);
                    }
                    adView.destory();
                    adView = null;
                }
                if (nativeAd != null) {
                    nativeAd.destory();
                    nativeAd = null;
                }
                // created goes false only when this runnable runs, so IsCreated may still return
                // true right after Destory.
                nativeLoader = null;

                created = false;
            }
        });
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

    private void updateLayout() {
        if(!positionDirty){
            return;
        }

        if (adView == null || layoutParams == null) {
            return;
        }

        positionDirty = false;

        if(positionCode == -1){
            // Example: a 1040x870 view centred on (600, 500) gets margins 600 - 520 = 80 and 500 -
            // 435 = 65.
            layoutParams.leftMargin = posX - Math.round(layoutParams.width * 0.5f);
            layoutParams.topMargin = posY - Math.round(layoutParams.height * 0.5f);
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        }
        else {
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(positionCode);
        }
        adView.setLayoutParams(layoutParams);
    }

    private void setLayoutSize(int width, int height) {
        // The (int) cast truncates: with scale 2.0 the base 520x435 becomes 1040x870.
        int w = (int) (width * SXPluginSDK.GetScaleFactor());
        int h = (int) (height * SXPluginSDK.GetScaleFactor());

        // The stored size is in scaled pixels and feeds the key_width and key_height request
        // extras. The new params are applied with the position at the next update.
        widthPx = w;
        heightPx = h;
        layoutParams = new FrameLayout.LayoutParams(w, h);
        positionDirty = true;
    }

    private void createNativeLoader() {
        this.nativeLoader = new ATNative(activity, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i("SXADS","NativeAd Loaded");
                if (adsListener != null) {
                    adsListener.onAdLoaded(adId);
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i("SXADS","NativeAd Load Fail: " + adError.getFullErrorInfo());
                if (adsListener != null) {
                    adsListener.onAdFailedToLoad(adId, adError.getCode());
                }
            }
        });

        // The view is made here empty; renderAd makes one as well if Destory has cleared it.
        this.adView = new ATNativeAdView(this.activity);
    }

}
