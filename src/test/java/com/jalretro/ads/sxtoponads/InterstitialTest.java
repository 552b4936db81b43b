/*
 * Checks an interstitial's load, show and close against heard, and the cooldown read from the
 * "Time" entry of the other params. A show is refused until that many seconds have passed since
 * the Create or since the last close. A refusal shows as no "closed:inter" after idling.
 */
package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalretro.sxpluginsdk.SXInterfaceADS;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

public class InterstitialTest extends HostTestBase {
    private SXInterfaceADS loadedInterstitial(JSONObject otherParam) throws Exception {
        SXTopOnSDK.ActivityOnCreate();
        SXInterfaceADS ad = ad("Interstitial", "inter", "b_inter");
        // null is accepted and sets no cooldown, as the first test's immediate show proves.
        ad.SetOtherParam(otherParam);
        return createAndLoad(ad);
    }

    @Test
    public void interstitialLoadsShowsAndReportsItsClose() throws Exception {
        SXInterfaceADS ad = loadedInterstitial(null);
        assertTrue(ad.AdsIsReady());

        ad.ShowAds();
        idle();
        assertEquals(Arrays.asList("loaded:inter", "closed:inter"), heard);
        // A shown interstitial is used up until the next load.
        assertFalse(ad.AdsIsReady());

        ad.Destory();
        assertFalse(ad.IsCreated());
    }

    @Test
    public void eachShowWaitsOutTheCooldown() throws Exception {
        SXInterfaceADS ad = loadedInterstitial(new JSONObject("{\"Time\": 1}"));
        // Shown straight after Create, inside the 1 s cooldown, so it is refused.
        ad.ShowAds();
        idle();
        assertFalse(heard.contains("closed:inter"));

        // 1.5 s after Create, the 1 s cooldown is over.
        Thread.sleep(1500);
        ad.ShowAds();
        idle();
        assertEquals(1, Collections.frequency(heard, "closed:inter"));

        // The close started a new cooldown.
        ad.LoadAds();
        idle();
        ad.ShowAds();
        idle();
        assertEquals(1, Collections.frequency(heard, "closed:inter"));
    }

    @Test
    public void aCreateAfterDestoryWaitsAWholeCooldown() throws Exception {
        SXInterfaceADS ad = loadedInterstitial(new JSONObject("{\"Time\": 2}"));
        Thread.sleep(1500);
        ad.Destory();
        // Destory then Create starts the cooldown over. 1.5 s before plus 1.5 s after makes 3 s,
        // yet only 1.5 s have passed since this Create, which is under the 2 s.
        createAndLoad(ad);

        Thread.sleep(1500);
        ad.ShowAds();
        idle();
        assertFalse(heard.contains("closed:inter"));
    }
}
