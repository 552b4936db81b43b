package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.jalretro.sxpluginsdk.SXInterfaceADS;

import org.junit.Test;

public class NativeTest extends HostTestBase {
    @Test
    public void showRendersTheLoadedAdAtTheCodedSizeScaledOnce() throws Exception {
        SXTopOnSDK.ActivityOnCreate();
        SXInterfaceADS ad = ad("Native", "native", "b_native");
        ad.SetBannerSize(0);
        ad.SetBannerPos(6);
        ad.Create();
        ad.LoadAds();
        idle();
        ad.ShowAds();

        ATNativeAdView view = (ATNativeAdView) frameLayer.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(780, params.width);
        assertEquals(652, params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals("Sized 780x652 px", ((TextView) view.findViewById(R.id.native_ad_desc)).getText().toString());
    }
}
