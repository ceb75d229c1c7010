package com.umeng.commsdk.srtx.datas;

import android.view.View;

import com.elnenor.stickvar.R;

/**
 * Resource ids of the FsFree points screen.
 */
public class ResInfo {
    public static int GetFsFreeMain() {
        return R.layout.fsfree_main;
    }

    /**
     * 0 the close image, 1 the summary text, 10/20/30 the points text of task 1 to 3, 11/21/31 the
     * button image of task 1 to 3.
     */
    public static int GetFsFreeKeyid(int key) {
        switch (key) {
            case 0:
                return R.id.fsfree_close;
            case 1:
                return R.id.fsfree_summary;
            case 10:
                return R.id.fsfree_task1_score;
            case 11:
                return R.id.fsfree_task1_button;
            case 20:
                return R.id.fsfree_task2_score;
            case 21:
                return R.id.fsfree_task2_button;
            case 30:
                return R.id.fsfree_task3_score;
            case 31:
                return R.id.fsfree_task3_button;
            default:
                return View.NO_ID;
        }
    }
}
