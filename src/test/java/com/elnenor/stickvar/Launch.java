package com.elnenor.stickvar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The app's start under Robolectric, left out of the plain test run. It starts the app as Android
 * does (the application, then the MAIN/LAUNCHER activity taken to resumed), plays the game's calls
 * given as -Dcalls='name|message|name|message' through the Egret stand-in's game side, lets the
 * main looper run after each, and prints every log line; the game gets the lines tagged
 * EgretNative:
 *   mvn -q test -Dtest=Launch -Dcalls='copy|hello'
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private int printed;

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, main).setup().get();
        System.out.println("launched " + RuntimeEnvironment.getApplication().getClass().getName() + " / " + activity.getClass().getName() + ", resumed");
        printLogs();

        String[] calls = System.getProperty("calls", "").split("\\|", -1);
        for (int i = 0; i + 1 < calls.length; i += 2) {
            System.out.println("game calls " + calls[i] + "(" + calls[i + 1] + ")");
            ((shootAndroid) activity).nativeAndroid.callFromGame(calls[i], calls[i + 1]);
            for (int step = 0; step < 20; step++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            printLogs();
        }
    }

    private void printLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            System.out.println("  " + logs.get(printed).tag + ": " + logs.get(printed).msg);
        }
    }
}
