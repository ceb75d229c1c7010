/*
 * Launches the banner, interstitial and reward-video screens with Robolectric and checks their
 * views and the ordered ADstate log lines their buttons produce. Before each test, getAdCode loads
 * the channel's ids from the resources into the static AdConfig fields, and resetIds sets them
 * back afterwards so other test classes see the same values.
 */
package com.elnenor.stickvar.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elnenor.stickvar.R;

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

/** The SDK's ad screens, launched as Android launches them, with the channel's ids as the start sets them. */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    @Before
    public void channelIds() {
        // A plain Activity is enough, since getAdCode only needs resources to read the current
        // channel and its ad_id entry.
        AdManger.getAdCode(Robolectric.buildActivity(Activity.class).get());
    }

    @After
    public void resetIds() {
        AdConfig.insertId = "YOUR_INSERT_PLACEMENT_ID;YOUR_INSERT_UNIT_ID";
        AdConfig.bannerId = "YOUR_BANNER_PLACEMENT_ID;YOUR_BANNER_UNIT_ID";
        AdConfig.rewardVideoId = "YOUR_REWARD_VIDEO_PLACEMENT_ID;YOUR_REWARD_VIDEO_UNIT_ID";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> adState() {
        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADstate")) {
            got.add(item.msg);
        }
        return got;
    }

    @Test
    public void bannerScreenShowsTheBannerUntilItsClose() {
        BannerActivity screen = Robolectric.buildActivity(BannerActivity.class).setup().get();
        idle();
        // The banner screen's container is visible and the banner has logged one show.
        ViewGroup banner = screen.findViewById(R.id.rl_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Arrays.asList("show"), adState());

        ((ViewGroup) banner.getChildAt(0)).getChildAt(1).performClick(); // the banner's close button
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialScreenLoadsOnlyOnItsButtonAndReloadsAfterADismiss() {
        InterstitialActivity screen = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        // Show before any load logs the not-loaded error; load then brings onAdLoadComplete.
        screen.findViewById(R.id.bt_show).performClick();
        screen.findViewById(R.id.bt_load).performClick();
        idle();
        screen.findViewById(R.id.bt_show).performClick();
        idle();
        // A dismiss is followed by a new onAdLoadComplete, so the screen reloads by itself after
        // each dismiss.
        assertEquals(Arrays.asList("插屏错误：插屏广告未加载", "onAdLoadComplete", "show", "dismiss", "onAdLoadComplete"), adState());
    }

    @Test
    public void rewardScreenPlaysWhatItLoadedAndLoadsAgainOnItsButton() {
        RewardVideoActivity screen = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        screen.findViewById(R.id.tv_reward).performClick();
        screen.findViewById(R.id.tv_reward_load).performClick();
        idle();
        // The first load's two events come before the play (shown, completed, rewarded, closed),
        // and the load button adds a second load and cache.
        assertEquals(Arrays.asList("激励视频加载成功", "激励视频缓存完成", "激励视频展示", "激励视频播放完成",
                "激励视频奖励发放", "激励视频关闭", "激励视频加载成功", "激励视频缓存完成"), adState());
    }
}
