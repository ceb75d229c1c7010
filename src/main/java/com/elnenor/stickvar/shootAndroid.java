/*
 * Main game activity. onCreate starts analytics, payment, the channel SDK and ad SDKs, stores this
 * instance in static fields and appdata, logs in, and finally builds the Egret native player.
 * InitEgretSdk registers the interfaces the game's scripts can call: QQ group link, clipboard
 * copy, LAN pairing (receive, send and close all go to UDP), payment, and three kinds of ads. It
 * also shares the player with UDP so replies reach the game. The lifecycle methods pass resume and
 * pause on to analytics and the player, and the back key triggers the channel SDK's exit when that
 * SDK supports it.
 */
package com.elnenor.stickvar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.plugin.BzUser;
import com.game.realname.sdk.RealNameSDKManager;
import com.bravonor.adsdk.AdCustomController;
import com.bravonor.adsdk.center.AdCenter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commsdk.srtx.datas.appdata;
import com.umeng.commsdk.srtx.utils.Udate;
import com.elnenor.stickvar.ad.AdManger;
import com.elnenor.stickvar.pay.PayManager;

import java.io.IOException;
import java.util.Timer;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class shootAndroid extends Activity {
    public static final String TAG = "shootAndroid";
    /**
     * Set in onCreate to the running activity.
     */
    static public shootAndroid instance;

    /**
     * The Egret root frame layout, assigned once the player is set up.
     */
    public ViewGroup rootvg = null;

    private int specialflag = 0;

    /**
     * Assigned at the start of InitEgretSdk, which onCreate always runs, so the lifecycle methods
     * find it set.
     */
    public EgretNativeAndroid nativeAndroid = null;

    private TTAdNative mTTAdNative;

    public AdCenter adCenter;

    ClipboardManager clipboardManager;

    PowerManager powermanager;

    PowerManager.WakeLock wakeLock;
    private static Timer VersionTipTimer;
    private int VersionTipidx = 0;
    private String[] Versiontipstr = (0 + "").split("\\#");

    private RealNameSDKManager sdkmanager;

    /**
     * Both static references point to the same activity, set in onCreate.
     */
    public static shootAndroid shootinstance;

    public static Activity td_activity;

    public static void InitChannelSdk() {
    }

    /**
     * Builds the Egret player inside the given activity and connects the game's named calls to
     * native handlers. If the GL ES check or initialize fails, it returns before any interface is
     * registered or any content view is set.
     */
    private void InitEgretSdk(Activity activity_) {
        this.nativeAndroid = new EgretNativeAndroid(activity_);

        // Shared before the GL check, so UDP holds the player even if setup stops early.
        UDP.nativeAndroid = nativeAndroid;
        if (!this.nativeAndroid.checkGlEsVersion()) {
            return;
        }
        this.nativeAndroid.config.showFPS = false;
        this.nativeAndroid.config.fpsLogTime = 30;
        this.nativeAndroid.config.disableNativeRender = false;
        this.nativeAndroid.config.clearCache = false;
        this.nativeAndroid.config.loadingTimeout = 0;

        // Loads the game from this URL; on failure the activity is left without the player's view.
        if (!this.nativeAndroid.initialize("http://tool.egret-labs.org/Weiduan/game/index.html")) {
            return;
        }

        // 设置QQ群事件
        nativeAndroid.setExternalInterface("QQGroup", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                appdata.getmainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        String quryString = "YOUR_QQ_GROUP_KEY";
                        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + quryString));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                        }

                    }
                });


            }
        });


        //设置复制事件
        nativeAndroid.setExternalInterface("copy", new INativePlayer.INativeInterface() {
            // Copies the game's message as plain text; the clipboard service is looked up on the
            // first copy and then cached.
            @Override
            public void callback(String message) {
                appdata.getmainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "是否拿到了？" + message);
                        ClipData clipData = ClipData.newPlainText("Label", message);
                        if (clipboardManager == null) {
                            clipboardManager = (ClipboardManager) shootAndroid.this.getSystemService(CLIPBOARD_SERVICE);
                        }
                        clipboardManager.setPrimaryClip(clipData);
                    }
                });
            }
        });

        // 自己添加的监听事件
        nativeAndroid.setExternalInterface("receive", new INativePlayer.INativeInterface() {
            // Starts listening for a host's broadcast; the message is only printed.
            @Override
            public void callback(String message) {
                System.out.println(message);
                UDP.receive();
            }
        });

        // egret 调用发送广播返回ip
        nativeAndroid.setExternalInterface("send", new INativePlayer.INativeInterface() {
            // Hosts a session. Failures include socket binding and the LAN address lookup.
            @Override
            public void callback(String message) {
                System.out.println(message);
                try {
                    UDP.send();
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        UDP.close();//释放占用资源，游戏收到 javaClose
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        // 关闭socket
        nativeAndroid.setExternalInterface("close", new INativePlayer.INativeInterface() {
            // Lets the game end the link on request.
            @Override
            public void callback(String message) {
                System.out.println(message);
                try {
                    UDP.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // The player's root layout becomes the screen content, and the same layout is kept in
        // rootvg.
        setContentView(this.nativeAndroid.getRootFrameLayout());

        rootvg = this.nativeAndroid.getRootFrameLayout();

        setInterfaces();

        //设置egret接口，支付
        nativeAndroid.setExternalInterface("pay", new INativePlayer.INativeInterface() {
            // The game's message is passed unchanged to PayManager.
            @Override
            public void callback(String message) {
                Log.d("TAG",message);
                PayManager.pay(shootAndroid.this, message);
            }
        });

        // 设置插屏广告
        nativeAndroid.setExternalInterface("showInsert", new INativePlayer.INativeInterface() {

            // Each ad request creates a new AdManger.
            @Override
            public void callback(String message) {
                AdManger adManger = new AdManger();
                adManger.showInsert(shootAndroid.this);
            }
        });

        
        // 设置横幅广告
        nativeAndroid.setExternalInterface("showBanner", new INativePlayer.INativeInterface() {

            @Override
            public void callback(String message) {
                AdManger adManger = new AdManger();
                adManger.showBanner(shootAndroid.this,nativeAndroid);
            }
        });

        // 设置视频广告
        nativeAndroid.setExternalInterface("createVideo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                AdManger adManger = new AdManger();
                adManger.createVideo(shootAndroid.this,nativeAndroid);

            }
        });
    }

    /**
     * Asks the user to confirm quitting; the positive button finishes the activity, and the
     * negative button has no listener, so it only closes the dialog.
     */
    private void exitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("消息提示");
        builder.setMessage("确认退出游戏吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create();
        builder.show();
    }

    private void setInterfaces() {
    }

    private void setExternalInterfaces() {
        // Echoes a game message back through "sendToJS", e.g. "hi" becomes "Native get message:
        // hi".
        this.nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                String str = "Native get message: " + message;
                nativeAndroid.callExternalInterface("sendToJS", str);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored first, before any SDK starts.
        instance = this;

        /**
         * 参数一：当前的上下文
         * 参数二：友盟Appkey
         * 参数三：渠道名称
         * 参数四：设备类型，必须参数:传参数为UMConfigure.DEVICE_TYPE_PHONE则表示手机；传参数为UMConfigure.DEVICE_TYPE_BOX则表示盒子
         * 参数五：Push推送业务的secret
         */
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "7723", UMConfigure.DEVICE_TYPE_PHONE, "");
        PayManager.payInit(this);

        BzSDK.getInstance().init(this, 0, "YOUR_BZ_APP_KEY");

        BzSDK.getInstance().onCreate();



        AdManger.getAdCode(this);

        // adCenter is initialized twice, first plainly and then with a controller. The controller
        // answers true to every permission query and leaves the IMEI to the default.
        adCenter = AdCenter.getInstance(this);
        /*初始化，后面所有接口的调用都基于此之后*/
        adCenter.init(this, "YOUR_BRAVONOR_APP_ID");
        /*自定义隐私设置*/
        adCenter.init(this, "YOUR_BRAVONOR_APP_ID", new AdCustomController() {

            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public String getDevImei() {

                return super.getDevImei();
            }

            @Override
            public boolean isCanUseWriteExternal() {

                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {

                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean canUseMacAddress() {

                return true;
            }

            @Override
            public boolean canUseNetworkState() {
                return true;
            }
        });
        /*初始化OAID sdk*/
        adCenter.setOaid(true, "");

        // Static references and the appdata context are set before the player is built, and the
        // player is built last.
        td_activity = this;
        shootinstance = this;

        appdata.SetContext(this);

        PayManager.login();

        InitEgretSdk(td_activity);

    }



    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Each call here has a counterpart in onPause, which releases or pauses what is resumed here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (sdkmanager != null) {
            RealNameSDKManager.onResume(this);
        }
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        MobclickAgent.onResume(this);


        nativeAndroid.resume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * super.onKeyDown is not called and false is returned for every key. On back, exit() is only
     * requested if the channel SDK reports that it supports it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("Pay", "onKeyDown: 进入onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BzUser.getInstance().isSupport("exit")) {
                BzUser.getInstance().exit();
            }
            Log.d("csad", "onKeyDown: 退出");

        }

        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sdkmanager != null) {
            RealNameSDKManager.onPause(this);
        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }

        MobclickAgent.onPause(this);
        // Pauses the Egret player, matching nativeAndroid.resume() in onResume.
        nativeAndroid.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sdkmanager != null) {
            RealNameSDKManager.onDestroy(this);
        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        // Passes appdata.CheckfinishDateno to Udate.BetweenTimeOfDD when the activity is
        // destroyed.
        Udate.BetweenTimeOfDD(appdata.CheckfinishDateno);
    }

    public void HideSplash() {

    }

}
