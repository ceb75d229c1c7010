package com.bravonor.adsdk.global;

// SDK 全局状态
public class GlobalConstants {
    // Screen width in px, set by AdCenter.init.
    public static int Width;
    // Splash loaders race in parallel and the caller shows the winner itself.
    public static boolean isSerialParallel = false;
    // The caller calls SplashAdLoader.showAd() itself after a load.
    public static boolean IS_LOADSHOW_SPLIT = false;
    // Splash loaders still running; each load error lowers it.
    public static int collectionNum;
}
