// Stand-in for the ad-network SDK: one loaded native ad, self-rendered by its caller.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo info;
    private final ATNativeMaterial material;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    public NativeAd(String placementId, ATNativeMaterial material) {
        this.info = new ATAdInfo(placementId);
        this.material = material;
    }

    public ATNativeMaterial getAdMaterial() { return material; }

    /**
     * Always false in this stub, so callers always take the self-render path; the real SDK returns
     * true for template-rendered ads.
     */
    public boolean isNativeExpress() { return false; }

    public void setNativeEventListener(ATNativeEventListener listener) { this.eventListener = listener; }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) { this.dislikeListener = listener; }

    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
        if (selfRenderView.getParent() != null) {
            ((ViewGroup) selfRenderView.getParent()).removeView(selfRenderView);
        }
        adView.addView(selfRenderView);
    }

    /**
     * This stub only wires clicks and the close view; the real SDK also reports impressions once
     * the ad shows.
     */
    public void prepare(ATNativeAdView adView, ATNativePrepareExInfo prepareInfo) {
        if (prepareInfo == null) {
            return;
        }
        for (View view : prepareInfo.getClickViewList()) {
            view.setOnClickListener(v -> { if (eventListener != null) eventListener.onAdClicked(adView, info); });
        }
        if (prepareInfo.getCloseView() != null) {
            prepareInfo.getCloseView().setOnClickListener(
                    v -> { if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(adView, info); });
        }
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
