/*
 * Robolectric tests that build NativeAd, NativeModelAd, SplashAdLoader, BannerAd, InterstitialAd
 * and RewardVideoAd directly and check the order of the callbacks they make. Every listener is a
 * dynamic proxy from record that appends to the shared calls list, so one assertion checks both
 * which listeners fired and in what order. Each test runs idle before it asserts, so main-thread
 * work queued by the loads has run. resetSdk restores the static GlobalConstants fields and stops
 * the AdUtils countdown after each test.
 */
package com.bravonor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.BannerAdListener;
import com.bravonor.adsdk.Interface.KjInterstitialFullScreenVideoADListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.Interface.ModelListener;
import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.Interface.RewardStateListener;
import com.bravonor.adsdk.Interface.RewardVideoADListener;
import com.bravonor.adsdk.Utils.AdUtils;
import com.bravonor.adsdk.adapter.BannerAd;
import com.bravonor.adsdk.adapter.InterstitialAd;
import com.bravonor.adsdk.adapter.NativeAd;
import com.bravonor.adsdk.adapter.NativeModelAd;
import com.bravonor.adsdk.adapter.RewardVideoAd;
import com.bravonor.adsdk.bean.NativeAdResponse2;
import com.bravonor.adsdk.bean.NativeModelData;
import com.bravonor.adsdk.global.GlobalConstants;
import com.bravonor.adsdk.splash.SplashAdLoader;
import com.bravonor.adsdk.view.roundView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The adapters that the app does not call, by their public calls, and the failure rules they share. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Shared by every listener a test makes, so it keeps the callbacks of all of them in arrival
     * order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The last list any listener received; tests take the ads out of it.
     */
    private List<?> handedOver;
    private Activity activity;

    @Before
    public void start() {
        // setup takes the activity to the resumed state, so views set as its content are attached.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Static fields outlive a test in the same process, so a running countdown or a flag left by
     * one test could change the next.
     */
    @After
    public void resetSdk() {
        AdUtils.stopCountdown();
        GlobalConstants.Width = 0;
        GlobalConstants.isSerialParallel = false;
        GlobalConstants.IS_LOADSHOW_SPLIT = false;
        GlobalConstants.collectionNum = 0;
    }

    /** A listener that writes "name.method" into calls, with a list's size after it; the list is kept in handedOver. */
    private <T> T record(Class<T> type, final String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Only the first argument is checked for a List, which covers reqSuccess; a method
            // with no parameters has null args.
            if (args != null && args[0] instanceof List) handedOver = (List<?>) args[0];
            // For example, reqSuccess with five ads is recorded as "ads.reqSuccess 5".
            calls.add(name + "." + method.getName() + (args != null && args[0] instanceof List ? " " + ((List<?>) args[0]).size() : ""));
            // Every listener method returns void, so null is a valid result.
            return null;
        }));
    }

    private static void idle() {
        // Runs every main-looper task that is due now, but no delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeAdHandsOverTheAdsItAskedFor() {
        // Five ads are asked for at zone "p;u", so reqSuccess must report 5.
        new NativeAd(activity, record(NativeAdListener2.class, "ads"), record(NativeListener.class, "state"), "p;u", 5, "", 0);
        idle();
        View adView = new View(activity);
        ((NativeAdResponse2) handedOver.get(1)).registerView(adView);
        activity.setContentView(adView);
        adView.performClick();
        // For both show and click, the state event comes before the caller's matching callback.
        assertEquals(Arrays.asList("ads.reqSuccess 5", "state.show", "ads.onADExposed", "state.click", "ads.onADClicked"), calls);
    }

    @Test
    public void nativeModelAdHandsOverItsTemplateAd() {
        new NativeModelAd(activity, "p;u", record(NativeModelListener.class, "models"), record(ModelListener.class, "state"), "", 0);
        idle();
        View adView = ((NativeModelData) handedOver.get(0)).getAdView();
        activity.setContentView(adView);
        adView.performClick();
        // The order is the reverse of NativeAd's: the caller's onAdShow and onAdClick come before
        // the state events.
        assertEquals(Arrays.asList("models.reqSuccess 1", "models.onAdShow", "state.show", "models.onAdClick", "state.click"), calls);
    }

    @Test
    public void splashShowsInItsContainerAndCountsDownToDismiss() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        roundView skip = new roundView(activity);
        new SplashAdLoader(activity, "1", record(KjSplashAdListener.class, "splash"), record(AdStateListener.class, "state"), container, "", 0, skip);
        idle();
        // The skip button sits inside a view that the loader adds to the container, hence the two
        // getParent steps.
        assertSame(container, skip.getParent().getParent());
        // The first tick shows the full count before lowering it.
        assertEquals("跳过 5", skip.getText().toString());

        // 4.5 s runs the ticks at 1, 2, 3 and 4 s, which show 4, 3, 2 and then 1, and stops short
        // of the tick at 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals("跳过 1", skip.getText().toString());
        // state.show is reported twice, once before onAdShow and once before onADExposure, and
        // nothing has been dismissed yet.
        assertEquals(Arrays.asList("splash.onADLoaded", "state.show", "splash.onAdShow", "state.show", "splash.onADExposure"), calls);
        // One more second reaches the 5 s tick, where the count is 0, so the countdown stops and
        // onAdDismiss becomes the sixth call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("splash.onAdDismiss", calls.get(5));
    }

    @Test
    public void aFailureSlotKeepsLoadErrorsFromTheListener() {
        // Each adapter gets the failure slot "slot", and the loads here all end in an error.
        new BannerAd(activity, ";u", record(BannerAdListener.class, "ad"), record(AdStateListener.class, "state"), "slot", 0);
        new InterstitialAd(activity, record(KjInterstitialFullScreenVideoADListener.class, "ad"), ";u", "slot", record(AdStateListener.class, "state"), 0);
        new RewardVideoAd(activity, record(RewardVideoADListener.class, "ad"), ";u", "slot", record(RewardStateListener.class, "state"), 0, false);
        new NativeAd(activity, record(NativeAdListener2.class, "ad"), record(NativeListener.class, "state"), ";u", 5, "slot", 0);
        new NativeModelAd(activity, ";u", record(NativeModelListener.class, "ad"), record(ModelListener.class, "state"), "slot", 0);
        new SplashAdLoader(activity, "0", record(KjSplashAdListener.class, "ad"), record(AdStateListener.class, "state"), null, "slot", 0, null);
        idle();
        // Only the banner's AdView, handed over before loading, reaches a caller listener; each of
        // the six errors goes to the state listener alone.
        assertEquals(Arrays.asList("ad.AdView", "state.error", "state.error", "state.error", "state.error", "state.error", "state.error"), calls);
    }

    @Test
    public void aSplashLoadErrorEmptiesTheContainerAndLowersCollectionNum() {
        // Two loaders are counted as running, so the error must lower the count to 1.
        GlobalConstants.collectionNum = 2;
        FrameLayout container = new FrameLayout(activity);
        // A leftover child view shows that a failed load clears the container.
        container.addView(new View(activity));
        new SplashAdLoader(activity, "0", record(KjSplashAdListener.class, "splash"), record(AdStateListener.class, "state"), container, "", 0, null);
        idle();
        assertEquals(1, GlobalConstants.collectionNum);
        assertEquals(0, container.getChildCount());
        // Without a failure slot, the caller's onFailed comes first and the state error follows.
        assertEquals(Arrays.asList("splash.onFailed", "state.error"), calls);
    }
}
