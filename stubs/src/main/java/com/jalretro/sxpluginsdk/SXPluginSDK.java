// Stand-in for the host game's plug-in SDK (not this project's code): holds what the host hands
// the plug-in and keeps its registries. Only the members that the plug-in and its tests call.
package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SXPluginSDK {
    private static Activity activity;
    private static Application application;
    private static FrameLayout frameLayer;
    private static SXADSListener adsListener;
    private static float scaleFactor = 1.0f;
    private static final Map<Integer, SXInterfaceSDK> sdks = new LinkedHashMap<>();
    private static final List<ISXUserAgreement> agreements = new ArrayList<>();
    private static final List<ISXActivity> activities = new ArrayList<>();

    /** The host's part: called once the game's activity and its frame layer exist. */
    public static void Setup(Activity hostActivity, Application hostApplication, FrameLayout layer,
                             SXADSListener listener, float scale) {
        activity = hostActivity;
        application = hostApplication;
        frameLayer = layer;
        adsListener = listener;
        scaleFactor = scale;
        sdks.clear();
        agreements.clear();
        activities.clear();
    }

    public static Activity GetActivity() { return activity; }
    public static Application GetApplication() { return application; }
    public static FrameLayout GetFrameLayer() { return frameLayer; }
    public static SXADSListener GetADSListener() { return adsListener; }
    public static float GetScaleFactor() { return scaleFactor; }

    public static ApplicationInfo GetAppInfo() {
        try {
            return application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void RegisterSXInterfaceSDK(SXInterfaceSDK sdk) { sdks.put(sdk.GetSDKID(), sdk); }
    public static void RemoveSXInterfaceSDK(Integer sdkId) { sdks.remove(sdkId); }
    public static SXInterfaceSDK GetSXInterfaceSDK(Integer sdkId) { return sdks.get(sdkId); }

    public static void RegisterISXUserAgreement(ISXUserAgreement listener) { agreements.add(listener); }

    /** The user agreed in the host's dialog: every registered listener hears it. */
    public static void AgreeUserAgreement() {
        for (ISXUserAgreement listener : new ArrayList<>(agreements)) {
            listener.onAgreeUserAgreement();
        }
    }

    public static void RegisterISXActivity(ISXActivity listener) { activities.add(listener); }
    public static void RemoveISXActivity(ISXActivity listener) { activities.remove(listener); }

    /** The host activity's onPause and onResume, passed on to the registered listeners. */
    public static void OnActivityPause() {
        for (ISXActivity listener : new ArrayList<>(activities)) {
            listener.onActivityPause();
        }
    }

    public static void OnActivityResume() {
        for (ISXActivity listener : new ArrayList<>(activities)) {
            listener.onActivityResume();
        }
    }
}
