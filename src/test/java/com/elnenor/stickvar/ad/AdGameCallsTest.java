/*
 * Plays the game's ad calls (showBanner, showInsert, createVideo) through
 * nativeAndroid.callFromGame and checks the views they add, the ADstate log lines and the results
 * the game gets. It also checks that getAdCode copies ids only from the current channel's
 * R.array.ad_id entry. AdManger.newView, AdManger.videoFlag and the AdConfig ids are static and
 * changed by these tests, so resetAds sets them back after each one.
 */
package com.elnenor.stickvar.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elnenor.stickvar.R;
import com.elnenor.stickvar.shootAndroid;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game's ad calls, through the Egret stand-in's game side, and the channel's ad ids. */
@RunWith(RobolectricTestRunner.class)
public class AdGameCallsTest {
    private shootAndroid activity;

    /** An activity whose channel has no entry in R.array.ad_id. */
    public static class OtherChannelActivity extends Activity {
        @Override
        public Resources getResources() {
            Resources res = super.getResources();
            // Only current_channel is swapped for "0000", which has no ad_id entry; every other
            // string still comes from the real resources.
            return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.current_channel ? "0000" : super.getString(id);
                }
            };
        }
    }

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(shootAndroid.class).setup().get();
    }

    @After
    public void resetAds() {
        // Static ad state outlives a test; clearing newView and videoFlag lets the next test show
        // a banner and load a video again.
        AdManger.newView = null;
        AdManger.videoFlag = true;
        AdConfig.insertId = "YOUR_INSERT_PLACEMENT_ID;YOUR_INSERT_UNIT_ID";
        AdConfig.bannerId = "YOUR_BANNER_PLACEMENT_ID;YOUR_BANNER_UNIT_ID";
        AdConfig.rewardVideoId = "YOUR_REWARD_VIDEO_PLACEMENT_ID;YOUR_REWARD_VIDEO_UNIT_ID";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps the messages of one tag that start with the prefix; an empty prefix keeps them all.
     */
    private static List<String> logs(String tag, String prefix) {
        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) got.add(item.msg);
        }
        return got;
    }

    @Test
    public void showBannerKeepsOneBannerInTheRootUntilItsClose() {
        ViewGroup root = activity.nativeAndroid.getRootFrameLayout();
        activity.nativeAndroid.callFromGame("showBanner", "");
        idle();
        View first = AdManger.newView;
        assertSame(root, first.getParent());
        assertEquals(Arrays.asList("show"), logs("ADstate", ""));
        // While the first banner is in the root, a second showBanner, even from a new AdManger,
        // returns false and adds nothing.
        assertFalse(new AdManger().showBanner(activity, activity.nativeAndroid));

        ((ViewGroup) first).getChildAt(1).performClick(); // the banner's close button
        assertNull(first.getParent());
        activity.nativeAndroid.callFromGame("showBanner", "");
        idle();
        // After a close, showBanner builds a new view rather than re-adding the old one.
        assertNotSame(first, AdManger.newView);
        assertSame(root, AdManger.newView.getParent());
    }

    @Test
    public void showInsertShowsTheLoadedAdAndReleasesItOnDismiss() {
        activity.nativeAndroid.callFromGame("showInsert", "");
        idle();
        // One call loads, shows and dismisses the interstitial, in that order.
        assertEquals(Arrays.asList("onAdLoadComplete", "show", "dismiss"), logs("ADstate", ""));

        AdManger manager = new AdManger();
        manager.showInsert(activity);
        idle();
        // A second manager's ad, shown again after its own dismiss, logs the not-loaded error
        // instead of showing.
        manager.interstitialAd.showAd(); // released: nothing left to show
        idle();
        assertEquals("插屏错误：插屏广告未加载", logs("ADstate", "插屏错误").get(0));
    }

    @Test
    public void createVideoRewardsOncePerLoadAndFailsWithoutAPlacementId() {
        activity.nativeAndroid.callFromGame("createVideo", "");
        // The second call comes while the first video is still loading, so exactly one success is
        // logged.
        activity.nativeAndroid.callFromGame("createVideo", ""); // ignored while the first loads
        idle();
        assertEquals(Arrays.asList("rewardResult:success"), logs(EgretNativeAndroid.TAG, "rewardResult"));

        // An empty placement id before the ";" makes the next load fail, and the game gets
        // rewardResult:fail.
        AdConfig.rewardVideoId = ";YOUR_7723_REWARD_UNIT_ID";
        activity.nativeAndroid.callFromGame("createVideo", "");
        idle();
        assertEquals(Arrays.asList("rewardResult:success", "rewardResult:fail"), logs(EgretNativeAndroid.TAG, "rewardResult"));
    }

    @Test
    public void getAdCodeTakesOnlyTheCurrentChannelsEntry() {
        AdConfig.insertId = AdConfig.bannerId = AdConfig.rewardVideoId = "kept";
        // With no entry for its channel, getAdCode leaves all three ids untouched.
        AdManger.getAdCode(Robolectric.buildActivity(OtherChannelActivity.class).get());
        assertEquals(Arrays.asList("kept", "kept", "kept"), Arrays.asList(AdConfig.insertId, AdConfig.bannerId, AdConfig.rewardVideoId));

        // For the real channel, the entry's three parts replace insertId, bannerId and
        // rewardVideoId.
        AdManger.getAdCode(activity);
        assertEquals(Arrays.asList("YOUR_7723_INSERT_PLACEMENT_ID;YOUR_7723_INSERT_UNIT_ID", "YOUR_7723_BANNER_PLACEMENT_ID;YOUR_7723_BANNER_UNIT_ID", "YOUR_7723_REWARD_PLACEMENT_ID;YOUR_7723_REWARD_UNIT_ID"),
                Arrays.asList(AdConfig.insertId, AdConfig.bannerId, AdConfig.rewardVideoId));
    }
}
