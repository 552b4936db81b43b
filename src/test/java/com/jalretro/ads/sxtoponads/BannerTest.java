/*
 * Drives a Banner through the host's calls and checks the view it puts in the frame layer. The
 * view stays hidden after load and shows with a size and gravity taken from the position code. A
 * forced centre moves it at once, a close holds it back for the "Time" seconds in the other
 * params, and Destory removes it. Sizes are in pixels after the host's 1.5 scale factor, so
 * 400x100 shows as 600x150.
 */
package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXInterfaceADS;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

public class BannerTest extends HostTestBase {
    private SXInterfaceADS banner;

    /**
     * Relies on the banner being the frame layer's first child, so nothing may be added to the
     * layer before Create.
     */
    private View loadedBanner() {
        createAndLoad(banner);
        return frameLayer.getChildAt(0);
    }

    /**
     * The cast assumes the banner sits in a FrameLayout; params of any other parent throw
     * ClassCastException here.
     */
    private static void assertLayout(View view, int gravity, int left, int top) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(gravity, params.gravity);
        assertEquals(left, params.leftMargin);
        assertEquals(top, params.topMargin);
    }

    private void startBanner() throws Exception {
        // On this first launch the activity start stores consent and initialises the ad SDK (see
        // SXTopOnSDKTest), so the load is answered with loaded rather than failed.
        SXTopOnSDK.ActivityOnCreate();
        banner = ad("Banner", "banner", "b_banner");
    }

    @Test
    public void bannerLoadsShowsAtItsCodeHidesAndIsDestroyed() throws Exception {
        startBanner();
        banner.SetBannerSize(0);
        banner.SetBannerPos(1);
        View view = loadedBanner();
        assertEquals(Collections.singletonList("loaded:banner"), heard);
        // Loading alone keeps the view GONE; only ShowAds makes it visible.
        assertEquals(View.GONE, view.getVisibility());

        banner.ShowAds();
        assertEquals(View.VISIBLE, view.getVisibility());
        // Size code 0 ends up 1080x150 px.
        assertEquals(1080, view.getLayoutParams().width);
        assertEquals(150, view.getLayoutParams().height);
        // Position code 1 is bottom-centre with no margins.
        assertLayout(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        banner.HideAds();
        assertEquals(View.GONE, view.getVisibility());
        banner.Destory();
        assertEquals(0, frameLayer.getChildCount());
        assertFalse(banner.IsCreated());
    }

    @Test
    public void forcedPositionAppliesAtOnceAndSetPositionAtTheNextShow() throws Exception {
        startBanner();
        banner.SetBannerSize(400, 100);
        // Before Create there is no view yet; the position waits for it.
        banner.ForceUpdatePosition(100, 100);
        View view = loadedBanner();

        // 600x150 px centred on (600, 400).
        banner.ForceUpdatePosition(600, 400);
        // Centre minus half the size: left 600 - 600/2 = 300, top 400 - 150/2 = 325.
        assertLayout(view, Gravity.LEFT | Gravity.TOP, 300, 325);

        banner.SetBannerPos(3);
        // A position code set after a forced position leaves the layout alone until the next
        // ShowAds.
        assertLayout(view, Gravity.LEFT | Gravity.TOP, 300, 325);
        banner.ShowAds();
        // Code 3 becomes top-right with no margins.
        assertLayout(view, Gravity.TOP | Gravity.RIGHT, 0, 0);

        banner.SetBannerPos(700, 500);
        banner.ShowAds();
        // A pixel centre from SetBannerPos is applied the same way at show: 700 - 300 = 400, 500 -
        // 75 = 425.
        assertLayout(view, Gravity.LEFT | Gravity.TOP, 400, 425);
    }

    @Test
    public void aCloseBlocksShowForTheGivenSeconds() throws Exception {
        startBanner();
        banner.SetOtherParam(new JSONObject("{\"Time\": 1}"));
        banner.SetBannerSize(0);
        View view = loadedBanner();
        // Next the test clicks the placeholder ad, the banner's first child; its child 1 is the
        // close control, and the click reports the banner's close.
        banner.ShowAds();

        ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(View.GONE, view.getVisibility());
        banner.ShowAds();
        // Inside the 1 s block, ShowAds keeps the view GONE.
        assertEquals(View.GONE, view.getVisibility());

        // 1.5 s clears the 1 s block with some margin.
        Thread.sleep(1500);
        banner.ShowAds();
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
