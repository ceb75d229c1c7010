/*
 * Shows the anti-addiction notice, which either lets a minor start playing or closes the game,
 * depending on setIsPlay. Starting play creates the floating button and arms a repeating timer.
 * When the stored play period ends, and every 24 hours after, the timer shows a fresh notice in
 * the not-play mode. setIsPlay must be called after construction, because it installs the only
 * click handler on the button.
 */
package com.game.realname.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.game.realname.sdk.RealNameSDKManager;
import com.game.realname.sdk.util.Util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HintMsgDialog extends Dialog {
    private Button btnClose;
    private TextView tvTitle;
    private TextView tvText;
    /**
     * 是否可以玩游戏
     */
    private boolean isPlay;

    private Context mContext;

    /** The one daily reminder; a later start replaces it. */
    private static ScheduledExecutorService reminder;

    public HintMsgDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        int resId = context.getResources().getIdentifier("dialog_hint_msg", "layout", context.getPackageName());
        setContentView(resId);
        // setCanceledOnTouchOutside(true) also turns cancelling on, so setCancelable(false) must
        // come after it. The final state is that neither back nor an outside touch closes the
        // dialog; only the button does.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        // Views are looked up by name in the host package's resources, so the layout must define
        // these ids.
        this.btnClose = findViewById(getContext().getResources().getIdentifier("btn_rnsdk_close", "id", getContext().getPackageName()));
        this.tvTitle = findViewById(getContext().getResources().getIdentifier("dialog_hint_title", "id", getContext().getPackageName()));
        this.tvText = findViewById(getContext().getResources().getIdentifier("tv_rnsdk_hint_text", "id", getContext().getPackageName()));
    }

    private void showHintDialog(int delaysecond) {
        // The delay is at least 3 seconds: 90 stays 90, while 0 or a negative count becomes 3.
        int second = delaysecond > 3 ? delaysecond : 3;
        // The target moment is turned into a string and read back, and the first delay is measured
        // from that value. If it is not in the future, the first reminder moves one day later.
        String time = Util.getTimeString(System.currentTimeMillis() + second * 1000);
        long firsttime = Util.getTimeMillis(time) - System.currentTimeMillis();
        if (firsttime <= 0) {
            firsttime += 24 * 60 * 60 * 1000;
        }
        Log.e("RNSDK", "showDialog--" + second);
        // Shutting down the previous schedule keeps a single reminder running even if play is
        // started more than once.
        if (reminder != null) {
            reminder.shutdownNow();
        }
        reminder = Executors.newScheduledThreadPool(1);
        reminder.scheduleAtFixedRate(new Runnable() {
            public void run() {
                // The timer fires on a pool thread, so each tick posts to a main-looper Handler
                // that builds and shows the dialog on the UI thread. It uses the SDK manager's
                // static context because this dialog has already been dismissed.
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        try {
                            int resId = RealNameSDKManager.mContext.getResources().getIdentifier("RnsdkCustomDialog", "style", RealNameSDKManager.mContext.getPackageName());
                            HintMsgDialog dialog = new HintMsgDialog(RealNameSDKManager.mContext, resId);
                            dialog.setIsPlay(false);
                            String text = Util.getString(RealNameSDKManager.mContext,"not_play_text","");
                            dialog.setTextStr(text);
                            dialog.show();
                        } catch (Exception e) {
                            Log.e("RNSDK", "reminder dialog failed", e);
                        }
                    }
                }.sendEmptyMessage(0);
            }
        }, firsttime, 24 * 60 * 60 * 1000, TimeUnit.MILLISECONDS);
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
        if (isPlay) {
            this.tvTitle.setText("你当前为未成年");
            this.btnClose.setText("开始游戏");
        } else {
            this.tvTitle.setText("防沉迷提示");
            this.btnClose.setText("下次再玩");
        }

        this.btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isPlay is read at click time, so the last setIsPlay call decides which branch
                // runs.
                if (HintMsgDialog.this.isPlay) {
                    RealNameSDKManager sdkManager = RealNameSDKManager.getInstance(RealNameSDKManager.mContext, Util.getString(RealNameSDKManager.mContext, "game_id", ""), null);
                    sdkManager.createFloatView();
                    String endTime = Util.getString(HintMsgDialog.this.mContext, "play_time_end", "");
                    long endMillis = Util.getTimeMillis(endTime);
                    long currentMillis = System.currentTimeMillis();
                    // Seconds left until the stored end of play. For example, an end 90000 ms away
                    // gives 90, and a past end gives a negative count that showHintDialog raises
                    // to 3.
                    int secondCount = (int) (endMillis - currentMillis) / 1000;
                    showHintDialog(secondCount);
                    HintMsgDialog.this.dismiss();
                } else {
                    RealNameSDKManager sdkManager = RealNameSDKManager.getInstance(HintMsgDialog.this.mContext, Util.getString(HintMsgDialog.this.mContext, "game_id", ""), null);
                    // exitApp runs first, and then the process is ended.
                    sdkManager.exitApp();
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

            }
        });
    }

    public void setTextStr(String textStr) {
        this.tvText.setText(textStr);
    }
}
