/*
 * Holds the interstitial, banner and reward video zone IDs that ad requests read; getAdCode may
 * overwrite them.
 */
package com.elnenor.stickvar.ad;

public class AdConfig {
 public static String insertId="YOUR_INSERT_PLACEMENT_ID;YOUR_INSERT_UNIT_ID";
 public static String bannerId="YOUR_BANNER_PLACEMENT_ID;YOUR_BANNER_UNIT_ID";
 public static String rewardVideoId="YOUR_REWARD_VIDEO_PLACEMENT_ID;YOUR_REWARD_VIDEO_UNIT_ID";

}
