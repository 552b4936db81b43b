/*
 * Gives every host test a fresh host and SDK before it runs. The shared startHost builds the
 * activity and frame layer, and the listener turns each callback into a string in heard, so tests
 * can assert the exact sequence the host hears. ActivityOnCreate is left to each test, so a test
 * can create ads before it.
 */
package com.jalretro.ads.sxtoponads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's part as the example plays it, with a listener that records what the host hears. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    /**
     * Entries read "loaded:id", "failed:id:code", "closed:id" or "rewarded:id:status", in arrival
     * order.
     */
    protected final List<String> heard = new ArrayList<String>();
    protected Activity activity;
    protected FrameLayout frameLayer;

    @Before
    public void startHost() {
        activity = HostExample.startHost(new SXADSListener() {
            public void onAdLoaded(String adId) { heard.add("loaded:" + adId); }
            public void onAdFailedToLoad(String adId, String code) { heard.add("failed:" + adId + ":" + code); }
            public void onAdClosed(String adId) { heard.add("closed:" + adId); }
            public void onAdRewarded(String adId, String status, int amount) { heard.add("rewarded:" + adId + ":" + status); }
        }, 1.5f);
        frameLayer = SXPluginSDK.GetFrameLayer();
        // The singleton is static and survives from one test to the next; clearing it first makes
        // ApplicationOnCreate build a new one.
        SXTopOnSDK.m_Instance = null;
        SXTopOnSDK.ApplicationOnCreate();
    }

    /** Creates an ad by class name as the host does, and gives it its ids. */
    protected SXInterfaceADS ad(String className, String adId, String placementId) throws Exception {
        SXInterfaceADS ad = (SXInterfaceADS) Class.forName("com.jalretro.ads.sxtoponads." + className)
                .getDeclaredConstructor().newInstance();
        ad.Init(adId, placementId);
        return ad;
    }

    /** Creates and loads an ad, and lets the load answer. */
    protected static SXInterfaceADS createAndLoad(SXInterfaceADS ad) {
        ad.Create();
        ad.LoadAds();
        idle();
        return ad;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
