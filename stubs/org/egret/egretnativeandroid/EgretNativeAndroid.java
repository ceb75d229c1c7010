/*
 * Stand-in for the Egret native runtime (org.egret.egretnativeandroid), which no registry serves.
 * The engine and its renderer are not rebuilt: it keeps the game's URL and the interfaces that the
 * app registers, logs every call into the game under TAG, and gives the game's side to the start
 * and the tests through callFromGame.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    /** Every call into the game is logged under this tag as "name:message". */
    public static final String TAG = "EgretNative";
    private static final String RUNTIME_TAG = "EgretRuntime";

    public final Config config = new Config();

    private final Context context;
    private final Map<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();
    private FrameLayout rootFrameLayout;
    private String gameUrl;

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
    }

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    public boolean checkGlEsVersion() {
        return true;
    }

    public boolean initialize(String url) {
        gameUrl = url;
        Log.i(RUNTIME_TAG, "game loaded from " + gameUrl);
        return true;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        externalInterfaces.put(name, callback);
    }

    /** A call from the app into the game's script. */
    public void callExternalInterface(String name, String message) {
        Log.i(TAG, name + ":" + message);
    }

    public FrameLayout getRootFrameLayout() {
        if (rootFrameLayout == null) {
            rootFrameLayout = new FrameLayout(context);
        }
        return rootFrameLayout;
    }

    public void resume() {
        Log.i(RUNTIME_TAG, "resume " + gameUrl);
    }

    public void pause() {
        Log.i(RUNTIME_TAG, "pause " + gameUrl);
    }

    /** The game's side: its script calls the interface registered under name, as the engine would. */
    public void callFromGame(String name, String message) {
        INativePlayer.INativeInterface callback = externalInterfaces.get(name);
        if (callback == null) {
            Log.w(RUNTIME_TAG, "no external interface named " + name);
            return;
        }
        callback.callback(message);
    }
}
