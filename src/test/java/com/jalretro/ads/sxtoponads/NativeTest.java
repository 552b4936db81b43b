/*
 * Checks how a Native ad is rendered into the frame layer. The size comes from a size code or a
 * pixel size, and placement from a gravity or a forced centre. It also checks the stub material's
 * texts in the layout, removal by the close control or Destory, and re-rendering into the same
 * ATNativeAdView. The stub writes the requested key_width and key_height into the description, so
 * the texts show the size the ad was asked for.
 */
package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.jalretro.sxpluginsdk.SXInterfaceADS;

import java.util.Collections;

import org.junit.Test;

public class NativeTest extends HostTestBase {
    private SXInterfaceADS loadedNative(int width, int height) throws Exception {
        SXTopOnSDK.ActivityOnCreate();
        SXInterfaceADS ad = ad("Native", "native", "b_native");
        // Width 0 selects size code 0; any other width is a pixel size, with the height beside it.
        if (width == 0) {
            ad.SetBannerSize(0);
        } else {
            ad.SetBannerSize(width, height);
        }
        return createAndLoad(ad);
    }

    @Test
    public void showRendersTheLoadedAdAtTheCodedSizeScaledOnce() throws Exception {
        SXInterfaceADS ad = loadedNative(0, 0);
        ad.SetBannerPos(6);
        assertTrue(ad.AdsIsReady());
        ad.ShowAds();

        ATNativeAdView view = (ATNativeAdView) frameLayer.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Size code 0 comes out 780x652 px.
        assertEquals(780, params.width);
        assertEquals(652, params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals("Native ad b_native", ((TextView) view.findViewById(R.id.native_ad_title)).getText().toString());
        // The request asked for the same 780x652 px the view has, so the size is scaled once and
        // not again in layout.
        assertEquals("Sized 780x652 px", ((TextView) view.findViewById(R.id.native_ad_desc)).getText().toString());

        view.findViewById(R.id.native_ad_close).performClick();
        // The close control takes the ad view out of the frame layer at once.
        assertEquals(0, frameLayer.getChildCount());

        ad.HideAds();
        idle();
        // By the idle after HideAds, a second load has answered.
        assertEquals(2, Collections.frequency(heard, "loaded:native"));
        ad.ShowAds();
        ad.Destory();
        assertEquals(0, frameLayer.getChildCount());
        assertFalse(ad.IsCreated());
    }

    @Test
    public void aForcedPositionAppliesAtOnceAndANewRenderReplacesTheShownAd() throws Exception {
        SXInterfaceADS ad = loadedNative(200, 100);
        // 300x150 px centred on (400, 300).
        ad.ForceUpdatePosition(400, 300);
        ad.ShowAds();
        ATNativeAdView view = (ATNativeAdView) frameLayer.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // 200x100 is 300x150 px, so left is 400 - 150 = 250 and top is 300 - 75 = 225.
        assertEquals(250, params.leftMargin);
        assertEquals(225, params.topMargin);

        ad.LoadAds();
        idle();
        ad.ShowAds();
        assertEquals(1, frameLayer.getChildCount());
        // A second render reuses the one ATNativeAdView and swaps its content rather than adding a
        // second ad.
        assertEquals(1, view.getChildCount());

        // A new size shows at the next render, still centred on (400, 300).
        ad.SetBannerSize(100, 50);
        ad.LoadAds();
        idle();
        ad.ShowAds();
        params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(150, params.width);
        // 100x50 is 150x75 px, so left is 400 - 75 = 325.
        assertEquals(325, params.leftMargin);
    }
}
