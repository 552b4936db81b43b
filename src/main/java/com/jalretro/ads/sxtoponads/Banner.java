/*
 * Wraps the ad SDK's banner view for the plugin's ad interface. Init must run first: it takes the
 * activity, frame layer and listener from SXPluginSDK and registers the instance with SXTopOnSDK.
 * Create builds the view on the UI thread and adds it hidden to the frame layer, LoadAds requests
 * an ad, ShowAds and HideAds switch its visibility, and load results go to the listener. Size and
 * position calls only store state, which updateLayout applies on the UI thread. A "Time" value
 * given through SetOtherParam before Create starts a one-second timer that keeps ShowAds from
 * acting for that many seconds after the user closes the banner.
 */
package com.jalretro.ads.sxtoponads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Banner implements SXInterfaceADS,SXPermission {
    private Activity activity;
    private ATBannerView bannerView;
    private String adId;
    private String placementId;
    private SXADSListener adsListener;
    private FrameLayout container;
    private boolean created;
    private FrameLayout.LayoutParams layoutParams;
    private int width;
    private int height;
    private int posX;
    private int posY;
    /**
     * A value of -1 means the banner is centred on posX and posY; any other value is turned into a
     * gravity by SXPluginAdsUtils.
     */
    private int positionCode;
    /**
     * Set by every position change and cleared only in updateLayout once a view and layout params
     * both exist.
     */
    private boolean positionDirty;
    private JSONObject otherParams;

    private Timer timer;
    private TimerTask timerTask;
    private int timeLimit;
    private int curTime;
    private boolean coolingDown;
    /**
     * -1 means Create has not got past the placement check, 1 means Create was refused for lack of
     * permission and waits for PermissinLoad, and 0 means Create went ahead.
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
        // Unlike SetBannerPos, this applies the new centre at once through runLayoutUpdate instead
        // of waiting for the next ShowAds.
        this.positionCode = -1;
        this.posX = x;
        this.posY = y;
        this.positionDirty = true;
        runLayoutUpdate();
    }

    @Override
    public void SetBannerPos(int positionCode) {
        // Only recorded here; the gravity is applied by updateLayout on the next ShowAds or
        // ForceUpdatePosition.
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
        // The size argument is ignored; the fixed 720x100 base is scaled in setLayoutSize.
        this.width = 720;
        this.height = 100;
        setLayoutSize(this.width, this.height);
    }

    @Override
    public void SetBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
        setLayoutSize(this.width, this.height);
    }

    @Override
    public void Create() {
        // With an empty placement nothing is built and permissionState stays -1, so PermissinLoad
        // will not retry.
        if (this.placementId.isEmpty()){
            return;
        }

        // Without permission every call is put off until PermissinLoad.
        if (!SXTopOnSDK.SP().IsPermission()) {
            permissionState = 1;
            return;
        }
        permissionState = 0;

        // created is set before the view exists. If Create runs on the UI thread the runnable runs
        // at once; otherwise it is queued ahead of any later LoadAds runnable, so createBannerView
        // still runs before loadAd.
        this.created = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createBannerView();
            }
        });
        
    }

    @Override
    public void LoadAds() {
        // created is false before Create and again after the Destory runnable has run, so loads
        // asked for then are dropped.
        if (this.created) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerView != null) {
                        bannerView.loadAd();
                    }
                }
            });
        }

    }

    private void createBannerView() {
        this.bannerView = new ATBannerView(this.activity);
        this.bannerView.setPlacementId(this.placementId);
        this.bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.i("SXADS", "Banner Loaded");
                if (adsListener != null) {
                    adsListener.onAdLoaded(adId);
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.i("SXADS", "Banner Load Failed: " + adError.getFullErrorInfo());
                if (adsListener != null) {
                    adsListener.onAdFailedToLoad(adId, adError.getCode());
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                Log.i("SXADS", "Banner Clicked");
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                Log.i("SXADS", "Banner Show");
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                Log.i("SXADS", "Banner Close");

                // HideAds only hides the view; it is not removed or destroyed, so a later ShowAds
                // can show it again once the cooldown ends.
                HideAds();

                // With no positive time limit a close only hides the banner and ShowAds may show
                // it again straight away.
                if(timeLimit > 0) {
                    coolingDown = true;
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                Log.i("SXADS", "Banner AutoRefreshed");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.i("SXADS", "Banner AutoRefreshFail: " + adError.getFullErrorInfo());
            }
        });
        // The view is added to the frame layer at once but starts hidden, so nothing appears until
        // ShowAds.
        this.container.addView(this.bannerView);

        // These are the params from the last SetBannerSize; a size set after Create only reaches
        // the view through updateLayout.
        this.bannerView.setLayoutParams(this.layoutParams);
        this.bannerView.setVisibility(View.GONE);

        // The limit is read again at each Create; a missing or JSON-null "Time" leaves it 0, and
        // optInt supplies the value otherwise.
        this.timeLimit = 0;
        if (this.otherParams != null) {
            if (!this.otherParams.isNull("Time")) {
                this.timeLimit = this.otherParams.optInt("Time");
            }
        }

        // The timer is made once per instance; a later Create keeps the existing timer and only
        // resets coolingDown.
        if (this.timeLimit > 0 && this.timer == null) {
            this.coolingDown = false;

            this.timer = new Timer();
            this.timerTask = new BannerTimerTask();
            // This runs on the Timer thread, first after 1 s and then every 1 s. It shares
            // coolingDown and curTime with the UI thread with no locking.
            this.timer.schedule(this.timerTask, 1000, 1000);
        }
    }

    @Override
    public void HideAds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void ShowAds() {
        // Checked on the calling thread, so a show asked for during the cooldown is dropped, not
        // queued.
        if (coolingDown) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    // Any pending position or size change is applied just before the view becomes
                    // visible.
                    updateLayout();
                    bannerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean AdsIsReady() {
        // Always true, whether or not an ad has loaded.
        return true;
    }

    @Override
    public void Destory() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    if(bannerView.getParent() != null){
                        container.removeView(bannerView);
                    }
                    bannerView.destroy();
                    bannerView = null;
                }

                // created goes false only when this runnable runs, so IsCreated can still return
                // true right after Destory.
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
        // Create checks permission again; if it is still missing, permissionState stays 1 and
        // LoadAds does nothing because created is still false.
        if (1 == permissionState) {
            Create();
            LoadAds();
        }
    }

    private void runLayoutUpdate() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateLayout();
            }
        });
    }

    private void updateLayout() {
        if(!positionDirty){
            return;
        }

        // positionDirty stays set while there is no view or size, so the change applies later.
        if (bannerView == null || layoutParams == null) {
            return;
        }

        positionDirty = false;

        if(positionCode == -1){
            // Example: width 1080, height 150 and centre (540, 900) give margins 540 - 540 = 0 and
            // 900 - 75 = 825.
            layoutParams.leftMargin = posX - Math.round(layoutParams.width * 0.5f);
            layoutParams.topMargin = posY - Math.round(layoutParams.height * 0.5f);
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        }
        else {
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(positionCode);
        }
        this.bannerView.setLayoutParams(layoutParams);
    }

    private void setLayoutSize(int width, int height) {
        // The (int) cast truncates: with scale 1.5 the base 720x100 becomes 1080x150. The new
        // params carry no margins or gravity until updateLayout sets them.
        int w = (int) (width * SXPluginSDK.GetScaleFactor());
        int h = (int) (height * SXPluginSDK.GetScaleFactor());

        layoutParams = new FrameLayout.LayoutParams(w, h);
    }

    // Counts seconds while the banner is blocked after a close; unblocks once the time limit is reached.
    private class BannerTimerTask extends TimerTask {
        @Override
        public void run() {
            if (coolingDown) {
                curTime++;
                Log.i("SXADS", String.format("banner curTime: %d", curTime));
                // Example: with Time 30 the thirtieth tick after a close resets curTime to 0 and
                // ends the cooldown, so the next close counts from zero.
                if (curTime >= timeLimit) {
                    curTime = 0;
                    coolingDown = false;
                }
            }
        }
    }
}
