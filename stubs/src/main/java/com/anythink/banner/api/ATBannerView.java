// Stand-in for the ad-network SDK: a banner view that loads a placeholder ad with a close control.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.PlaceholderAd;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) { this.placementId = placementId; }

    public void setBannerAdListener(ATBannerListener listener) { this.listener = listener; }

    /**
     * Unlike the SDK, which fetches a creative from its ad networks, this stub always shows a
     * local placeholder with a Close control.
     */
    public void loadAd() {
        ATSDK.load(getContext(), placementId, () -> {
            removeAllViews();
            addView(PlaceholderAd.create(getContext(), "Banner ad " + placementId, "Close",
                    v -> { if (listener != null) listener.onBannerClose(new ATAdInfo(placementId)); }));
            if (listener != null) listener.onBannerLoaded();
        }, error -> { if (listener != null) listener.onBannerFailed(error); });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && getChildCount() > 0 && listener != null) {
            listener.onBannerShow(new ATAdInfo(placementId));
        }
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
