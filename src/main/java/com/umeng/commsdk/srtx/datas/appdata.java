package com.umeng.commsdk.srtx.datas;

import android.app.Activity;
import android.content.Context;

/**
 * The app's shared state: the main activity and the points that let a player play without ads.
 */
public class appdata {
    /** Points needed to play without ads. */
    public static int FsScoreOfNoShow = 100;
    /** The date, yyyyMMdd, that Udate.BetweenTimeOfDD counts to. */
    public static String CheckfinishDateno = "20271231";

    private static final String PREFS = "appdata";
    private static final String KEY_FS_TOTAL_SCORE = "FsTotalScore";
    /** Points that task 1, 2 or 3 adds; index 0 is unused. */
    private static final int[] AddedScore = {0, 10, 20, 30};

    private static Activity mainActivity;

    public static void SetContext(Activity activity) {
        mainActivity = activity;
    }

    public static Activity getmainActivity() {
        return mainActivity;
    }

    /** Points gathered so far, kept in the app's SharedPreferences. */
    public static int GetFsTotalScore() {
        return mainActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_FS_TOTAL_SCORE, 0);
    }

    public static int GetAddedScore(int task) {
        return AddedScore[task];
    }
}
