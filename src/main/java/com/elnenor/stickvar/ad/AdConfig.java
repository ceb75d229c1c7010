package com.elnenor.stickvar.ad;

/**
 * Defaults; AdManger.getAdCode overwrites all three when a channel entry matches.
 */
public class AdConfig {
 public static String insertId="YOUR_INSERT_AD_ZONE_ID";
 public static String bannerId="YOUR_BANNER_AD_ZONE_ID";
 public static String rewardVideoId="YOUR_REWARD_VIDEO_AD_ZONE_ID";

}
