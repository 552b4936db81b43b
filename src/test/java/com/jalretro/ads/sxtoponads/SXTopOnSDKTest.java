package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SXTopOnSDKTest extends HostTestBase {
    @Test
    public void firstLaunchRecordsConsentAndInitialisesTheAdSdk() {
        SXTopOnSDK.ActivityOnCreate();

        assertEquals(1, activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                .getInt("user_consent_status", -1));
        assertTrue(SXTopOnSDK.SP().IsPermission());
    }

    @Test
    public void theHostsAgreementAfterAFirstLaunchDoesNotInitialiseAgain() {
        SXTopOnSDK.ActivityOnCreate();
        SXPluginSDK.AgreeUserAgreement();

        int inits = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SXADS")) {
            if (item.msg.equals("Tonon ATSDK Init!!!")) {
                inits++;
            }
        }
        assertEquals(1, inits);
    }
}
