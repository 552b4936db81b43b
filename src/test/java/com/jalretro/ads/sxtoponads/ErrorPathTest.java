/*
 * Checks the two ways a load can go wrong, for all four ad kinds. An empty placement id leaves
 * every ad uncreated and tells the host nothing. When the ad SDK refuses a load, its error code
 * reaches the host's failed callback.
 */
package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.ContextWrapper;

import com.anythink.core.api.ATSDK;
import com.jalretro.sxpluginsdk.SXInterfaceADS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ErrorPathTest extends HostTestBase {
    private static final String[] NAMES = {"Banner", "Interstitial", "Native", "RewardBasedVideo"};

    @Test
    public void anEmptyPlacementIdMakesCreateDoNothing() throws Exception {
        SXTopOnSDK.ActivityOnCreate();
        for (String name : NAMES) {
            SXInterfaceADS ad = ad(name, name, "");
            ad.Create();
            ad.LoadAds();
            assertFalse(ad.IsCreated());
        }
        idle();
        // Even after the looper runs there is no failed report, not even the stub's
        // empty-placement error.
        assertEquals(Collections.emptyList(), heard);
    }

    @Test
    public void aLoadTheAdSdkRefusesReachesTheHostWithItsCode() throws Exception {
        SXTopOnSDK.ActivityOnCreate();
        // The ad SDK now answers for another app, so it refuses this one's loads.
        ATSDK.init(new ContextWrapper(activity) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        }, "other", "other");
        List<String> expected = new ArrayList<String>();
        for (String name : NAMES) {
            SXInterfaceADS ad = ad(name, name, "b_" + name);
            ad.SetBannerSize(0);
            createAndLoad(ad);
            // Each createAndLoad idles before the next ad starts, so the failures arrive in NAMES
            // order.
            expected.add("failed:" + name + ":" + ATSDK.CODE_NOT_INITIALIZED);
        }
        assertEquals(expected, heard);
    }
}
