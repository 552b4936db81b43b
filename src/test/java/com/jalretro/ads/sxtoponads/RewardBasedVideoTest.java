/*
 * Checks a rewarded video's reports to the host: a reward status then a close per show, a reload
 * after the close, and "error" when playing fails. It also checks that only one load is in flight
 * at a time, with a 10 s timeout, and that exactly one close is reported per show when the game
 * pauses and resumes during it. Load answers and the ad's own close come as posts to the main
 * looper, so where a test idles decides which of them has arrived.
 */
package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class RewardBasedVideoTest extends HostTestBase {
    private SXInterfaceADS loadedVideo() throws Exception {
        SXTopOnSDK.ActivityOnCreate();
        return createAndLoad(ad("RewardBasedVideo", "reward", "b_reward"));
    }

    @Test
    public void rewardedVideoLoadsShowsRewardsClosesAndUnregisters() throws Exception {
        SXInterfaceADS ad = loadedVideo();
        assertTrue(ad.AdsIsReady());
        ad.ShowAds();
        idle();
        // The reward comes before the close.
        assertEquals(Arrays.asList("loaded:reward", "rewarded:reward:complete", "closed:reward"), heard);

        assertFalse(ad.AdsIsReady());
        idle();
        // The idle after the close brings a second loaded, from a reload the plug-in started by
        // itself.
        assertEquals(2, Collections.frequency(heard, "loaded:reward"));

        // Unregistered, a pause during a show reports nothing on resume.
        ad.ShowAds();
        ad.Destory();
        // After Destory the ad is unregistered, so this pause and resume during its show add no
        // close.
        SXPluginSDK.OnActivityPause();
        SXPluginSDK.OnActivityResume();
        assertEquals(1, Collections.frequency(heard, "closed:reward"));
        assertFalse(ad.IsCreated());
    }

    @Test
    public void aPlayFailureReachesTheHostAsError() throws Exception {
        SXInterfaceADS ad = loadedVideo();
        // A finished activity makes the show fail, and the host hears it as the reward status
        // "error".
        activity.finish();
        ad.ShowAds();
        assertEquals("rewarded:reward:error", heard.get(heard.size() - 1));
    }

    @Test
    public void oneLoadAtATimeUntilTheTimeoutFreesTheGuard() throws Exception {
        SXInterfaceADS ad = loadedVideo();
        // The first of these loads is answered at the idle. The second is refused while the first
        // is open, so only one more loaded arrives, 2 in all.
        ad.LoadAds();
        ad.LoadAds();
        idle();
        assertEquals(2, Collections.frequency(heard, "loaded:reward"));

        // A load whose answer has not come blocks the next until the 10 s timeout.
        ad.LoadAds();
        ad.LoadAds();
        Thread.sleep(10500);
        ad.LoadAds();
        idle();
        assertEquals(4, Collections.frequency(heard, "loaded:reward"));
    }

    @Test
    public void aPauseDuringAShowGivesTheHostOneClosePerShow() throws Exception {
        SXInterfaceADS ad = loadedVideo();
        // The ad reports its close while the game is paused: the resume adds none.
        ad.ShowAds();
        SXPluginSDK.OnActivityPause();
        // The idle delivers the ad's own close while the game is paused.
        idle();
        SXPluginSDK.OnActivityResume();
        assertEquals(1, Collections.frequency(heard, "closed:reward"));

        // The game resumes before the ad reported its close: the resume reports it.
        ad.LoadAds();
        idle();
        ad.ShowAds();
        SXPluginSDK.OnActivityPause();
        // There is no idle before the resume, so the close has not come and the resume reports it,
        // giving the second close.
        SXPluginSDK.OnActivityResume();
        assertEquals(2, Collections.frequency(heard, "closed:reward"));
    }
}
