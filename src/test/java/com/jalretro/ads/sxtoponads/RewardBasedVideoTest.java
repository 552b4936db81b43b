package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;

import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Collections;

import org.junit.Test;

public class RewardBasedVideoTest extends HostTestBase {
    private SXInterfaceADS loadedVideo() throws Exception {
        SXTopOnSDK.ActivityOnCreate();
        SXInterfaceADS ad = ad("RewardBasedVideo", "reward", "b_reward");
        ad.Create();
        ad.LoadAds();
        idle();
        return ad;
    }

    @Test
    public void aPauseDuringAShowGivesTheHostOneClosePerShow() throws Exception {
        SXInterfaceADS ad = loadedVideo();
        // The ad reports its close while the game is paused: the resume adds none.
        ad.ShowAds();
        SXPluginSDK.OnActivityPause();
        idle();
        SXPluginSDK.OnActivityResume();
        assertEquals(1, Collections.frequency(heard, "closed:reward"));

        // The game resumes before the ad reported its close: the resume reports it.
        ad.LoadAds();
        idle();
        ad.ShowAds();
        SXPluginSDK.OnActivityPause();
        SXPluginSDK.OnActivityResume();
        assertEquals(2, Collections.frequency(heard, "closed:reward"));
    }
}
