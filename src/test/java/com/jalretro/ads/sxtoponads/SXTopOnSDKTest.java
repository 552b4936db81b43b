/*
 * Checks the SDK singleton's life with the host. It registers under SDK id 220, and the first
 * ActivityOnCreate stores consent, inits ATSDK, and creates and loads the ads made before it.
 * Later launches show a splash, the host's agreement brings no second init, and the SDK can
 * unregister. Each test starts from HostTestBase's fresh singleton with ApplicationOnCreate
 * already run.
 */
package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;

import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SXTopOnSDKTest extends HostTestBase {
    @Test
    public void applicationStartRegistersTheOneSdkWithTheHost() {
        SXTopOnSDK sdk = SXTopOnSDK.m_Instance;
        // A second ApplicationOnCreate keeps the existing instance.
        SXTopOnSDK.ApplicationOnCreate();

        assertSame(sdk, SXTopOnSDK.SP());
        assertSame(sdk, SXPluginSDK.GetSXInterfaceSDK(220));
    }

    @Test
    public void firstLaunchRecordsConsentInitialisesAndLoadsTheAdsCreatedBefore() throws Exception {
        String[] names = {"Banner", "Interstitial", "Native", "RewardBasedVideo"};
        List<SXInterfaceADS> ads = new ArrayList<SXInterfaceADS>();
        for (String name : names) {
            SXInterfaceADS ad = ad(name, name, "b_" + name);
            ad.SetBannerSize(0);
            ad.Create();
            // Before ActivityOnCreate, Create only defers: IsCreated stays false even after two
            // calls.
            ad.Create();
            assertFalse(ad.IsCreated());
            ads.add(ad);
        }

        SXTopOnSDK.ActivityOnCreate();
        idle();

        // The first launch stores consent as 1 under "user_consent_status" in the
        // "SharedPreferences" file.
        assertEquals(1, activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                .getInt("user_consent_status", -1));
        assertTrue(SXTopOnSDK.SP().IsPermission());
        for (SXInterfaceADS ad : ads) {
            assertTrue(ad.IsCreated());
        }
        // Load answers may come in any order, so the list is sorted. One entry per ad shows that
        // the double Create led to one load each.
        Collections.sort(heard);
        assertEquals(Arrays.asList("loaded:Banner", "loaded:Interstitial", "loaded:Native",
                "loaded:RewardBasedVideo"), heard);
    }

    @Test
    public void laterLaunchShowsTheSplashUntilItIsSkipped() {
        // A stored consent of 1 makes this a later launch.
        activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putInt("user_consent_status", 1).commit();
        SXTopOnSDK.ActivityOnCreate();
        assertTrue(SXTopOnSDK.SP().IsPermission());
        ViewGroup splash = frameLayer.findViewById(R.id.splashContainer);
        // The splash container is in the frame layer at full width straight away, before any ad is
        // in it.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().width);

        idle();
        // After the idle the splash holds one placeholder ad, whose child 1 is its skip control.
        assertEquals(1, splash.getChildCount());
        ((ViewGroup) splash.getChildAt(0)).getChildAt(1).performClick();
        // Skipping empties the container.
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void theHostsAgreementAfterAFirstLaunchDoesNotInitialiseAgain() {
        SXTopOnSDK.ActivityOnCreate();
        SXPluginSDK.AgreeUserAgreement();

        // Counts the plug-in's init log lines under tag SXADS.
        int inits = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SXADS")) {
            if (item.msg.equals("Tonon ATSDK Init!!!")) {
                inits++;
            }
        }
        // The first launch initialised once, and AgreeUserAgreement added no second init.
        assertEquals(1, inits);
    }

    @Test
    public void theSdkAnswersTheHostAndUnregisters() {
        SXTopOnSDK sdk = SXTopOnSDK.SP();
        assertEquals(Integer.valueOf(220), sdk.GetSDKID());
        // There is no consent until ActivityOnCreate runs.
        assertFalse(sdk.IsPermission());

        sdk.removeSXInterfaceSDK();
        assertNull(SXPluginSDK.GetSXInterfaceSDK(220));
    }
}
