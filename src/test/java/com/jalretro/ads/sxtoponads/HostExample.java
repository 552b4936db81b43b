/*
 * Plays the game's side of the plug-in in one run. It builds an activity with a frame layer on top
 * and registers both, with a printing listener, with SXPluginSDK. It then starts the SDK, creates
 * the four ad kinds by reflected class name, loads and shows each, and prints the resulting view
 * tree. Ad answers arrive as posts to the main looper, so the run idles the looper after loading
 * and again after showing. HostTestBase reuses startHost with a recording listener.
 */
package com.jalretro.ads.sxtoponads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part, as a game that loads this plug-in plays it, with Robolectric as Android:
 * {@code mvn -B -q test -Dtest=HostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /** The game's activity with a frame layer over its content, handed to the plug-in SDK. */
    static Activity startHost(SXADSListener listener, float scaleFactor) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frameLayer = new FrameLayout(activity);
        // MATCH_PARENT both ways makes the layer as large as the content area.
        activity.addContentView(frameLayer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // At 1.5f the tests see a 400x100 banner size laid out at 600x150 px.
        SXPluginSDK.Setup(activity, activity.getApplication(), frameLayer, listener, scaleFactor);
        return activity;
    }

    @Test
    public void run() throws Exception {
        // Sends Android Log output, including the plug-in's, to standard output beside the
        // listener's lines.
        ShadowLog.stream = System.out;
        startHost(new SXADSListener() {
            public void onAdLoaded(String adId) { System.out.println("host heard: loaded " + adId); }
            public void onAdFailedToLoad(String adId, String code) { System.out.println("host heard: failed " + adId + " code " + code); }
            public void onAdClosed(String adId) { System.out.println("host heard: closed " + adId); }
            public void onAdRewarded(String adId, String status, int amount) { System.out.println("host heard: rewarded " + adId + " " + status); }
        }, 1.5f);
        // ApplicationOnCreate goes before ActivityOnCreate, the same order HostTestBase and the
        // tests use.
        SXTopOnSDK.ApplicationOnCreate();
        SXTopOnSDK.ActivityOnCreate();

        String[] names = {"Banner", "Interstitial", "Native", "RewardBasedVideo"};
        SXInterfaceADS[] ads = new SXInterfaceADS[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each class needs a public no-argument constructor in this package; a missing class
            // throws ClassNotFoundException, which fails the run.
            ads[i] = (SXInterfaceADS) Class.forName("com.jalretro.ads.sxtoponads." + names[i])
                    .getDeclaredConstructor().newInstance();
            // Ids are given as the host gives them, e.g. ad id "banner" and placement id
            // "b_banner"; the listener prints the ad id.
            ads[i].Init(names[i].toLowerCase(), "b_" + names[i].toLowerCase());
        }
        // Only the banner and the native ad take a size and a position: code 0 for both sizes,
        // position 1 (bottom-centre) for the banner and 6 (centred) for the native ad.
        ads[0].SetBannerSize(0);
        ads[0].SetBannerPos(1);
        ads[2].SetBannerSize(0);
        ads[2].SetBannerPos(6);
        for (SXInterfaceADS ad : ads) {
            ad.Create();
            ad.LoadAds();
        }
        // Runs the posted load answers, so each ad has reported loaded before its show.
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < names.length; i++) {
            System.out.println(names[i] + " ready: " + ads[i].AdsIsReady() + ", showing");
            ads[i].ShowAds();
        }
        // Runs what the shows posted, such as the interstitial's close.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("frame layer holds:");
        print(SXPluginSDK.GetFrameLayer(), "  ");
    }

    /**
     * Prints one line per view, with two more spaces of indent per level. Each line gives the
     * class and width x height as stored (so -1 for MATCH_PARENT and -2 for WRAP_CONTENT). It adds
     * "(hidden)" for GONE or INVISIBLE and a TextView's text in quotes.
     */
    private static void print(View view, String indent) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        System.out.println(indent + view.getClass().getSimpleName()
                + (params == null ? "" : " " + params.width + "x" + params.height)
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
