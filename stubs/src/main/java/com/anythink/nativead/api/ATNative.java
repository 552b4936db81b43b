// Stand-in for the ad-network SDK: a native loader; its ad's texts come from the placement and the
// request's key_width and key_height.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) { this.localExtra = localExtra; }

    public void makeAdRequest() {
        String size = localExtra.get("key_width") + "x" + localExtra.get("key_height");
        ATSDK.load(context, placementId, () -> {
            loaded = new NativeAd(placementId, new ATNativeMaterial(
                    "Native ad " + placementId, "Sized " + size + " px", "Install"));
            listener.onNativeAdLoaded();
        }, listener::onNativeAdLoadFail);
    }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(loaded != null); }

    /** Hands the loaded ad out once; null when none is loaded. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
