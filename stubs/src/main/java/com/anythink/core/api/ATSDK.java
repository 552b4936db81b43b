// Stand-in for the ad-network SDK (not this project's code; the real ad service is not rebuilt):
// records the app's id and key, and answers every ad's load on the main looper.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class ATSDK {
    public static final String CODE_NOT_INITIALIZED = "2002";
    public static final String CODE_NO_PLACEMENT = "3001";
    public static final String CODE_PLAY_FAILED = "4001";

    private static Context application;
    private static String appId;
    private static String appKey;

    public static void init(Context context, String id, String key) {
        application = context.getApplicationContext();
        appId = id;
        appKey = key;
        Log.i("ATSDK", "init appId=" + appId + " appKey=" + appKey);
    }

    /** Posts loaded when this app's SDK was initialised and the placement id is set, else failed. */
    public static void load(Context context, String placementId, Runnable loaded, Consumer<AdError> failed) {
        final AdError error;
        if (application == null || application != context.getApplicationContext()) {
            error = new AdError(CODE_NOT_INITIALIZED, "SDK not initialised: call ATSDK.init first");
        } else if (placementId == null || placementId.isEmpty()) {
            error = new AdError(CODE_NO_PLACEMENT, "placement id is empty");
        } else {
            error = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                loaded.run();
            } else {
                failed.accept(error);
            }
        });
    }
}
