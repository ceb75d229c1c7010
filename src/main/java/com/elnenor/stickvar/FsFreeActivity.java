/*
 * Shows a panel built from ResInfo layout ids. The panel has a close image, a line comparing the
 * required score (appdata.FsScoreOfNoShow) with the score collected so far, and three rows that
 * each show a score amount beside a button. A row's button closes the panel only once that
 * button's cooldown has passed since its last accepted press; otherwise a toast shows the seconds
 * left. The timestamps are static, so they carry over to new instances in the same process.
 */
package com.elnenor.stickvar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.commsdk.srtx.datas.ResInfo;
import com.umeng.commsdk.srtx.datas.appdata;

public class FsFreeActivity extends Activity {
    private static final String TAG = "FsFreeActivity";
    /**
     * Last accepted press per button, in epoch ms. The loop only uses indexes 1 to 3, and an entry
     * of 0 lets that button's first press pass.
     */
    private static long[] PreDoneTime = { 0, 0, 0, 0};
    /**
     * Cooldown in ms for the same indexes: button 1 waits 75 s, button 2 waits 90 s and button 3
     * waits 65 s.
     */
    private static int[] IntervalTime = { 120000, 75000, 90000, 65000};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddFsFreePackage();
    }

    private void AddFsFreePackage() {
        setContentView(ResInfo.GetFsFreeMain());
        ImageView v = findViewById(ResInfo.GetFsFreeKeyid(0));
        v.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
        TextView txtv = findViewById(ResInfo.GetFsFreeKeyid(1));
        txtv.setText("只要" + appdata.FsScoreOfNoShow + "积分,已积" + appdata.GetFsTotalScore() + "积分");
        for (int i = 1; i < 4; i++) {
            // Score labels use ids 10, 20 and 30; their buttons use 11, 21 and 31.
            txtv = findViewById(ResInfo.GetFsFreeKeyid(i*10));
            txtv.setText(appdata.GetAddedScore(i) + "积分");
        }
        for (int i = 1; i < 4; i++) {
            v = findViewById(ResInfo.GetFsFreeKeyid(i*10+1));
            final int idx = i;
            v.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            long iPreTime = System.currentTimeMillis() - PreDoneTime[idx];
                            // Example: button 2 last accepted 30000 ms ago gives floor((90000 -
                            // 30000) / 1000) = 60 seconds left. From 90000 ms on, the result is 0
                            // or less and the press passes.
                            final int remainss = (int) Math.floor((IntervalTime[idx] - iPreTime) / 1000.0F);
                            if (remainss <= 0) {
                                // Only accepted presses restart the cooldown, so a refused press
                                // does not extend the wait.
                                PreDoneTime[idx] = System.currentTimeMillis();
                                close();
                            }
                            else {
                                appdata.getmainActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(appdata.getmainActivity(), "请等待 " + remainss + " 秒即可使用...", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    private void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
