package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
        assertEquals(Collections.emptyList(), heard);
    }

    @Test
    public void aLoadTheAdSdkRefusesReachesTheHostWithItsCode() throws Exception {
        List<String> expected = new ArrayList<String>();
        for (String name : NAMES) {
            SXInterfaceADS ad = ad(name, name, "b_" + name);
            ad.SetBannerSize(0);
            ad.Create();
            // Only the first Create waits for permission; this one goes ahead before init.
            ad.Create();
            ad.LoadAds();
            expected.add("failed:" + name + ":" + ATSDK.CODE_NOT_INITIALIZED);
        }
        idle();
        assertEquals(expected, heard);
    }
}
