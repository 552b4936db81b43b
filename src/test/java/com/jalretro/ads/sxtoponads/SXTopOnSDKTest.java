package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;

public class SXTopOnSDKTest extends HostTestBase {
    @Test
    public void firstLaunchRecordsConsentAndInitialisesTheAdSdk() {
        SXTopOnSDK.ActivityOnCreate();

        assertEquals(1, activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                .getInt("user_consent_status", -1));
        assertTrue(SXTopOnSDK.SP().IsPermission());
    }
}
