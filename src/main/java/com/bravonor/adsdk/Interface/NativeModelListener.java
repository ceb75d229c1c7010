/*
 * Template native callbacks: show, click and close each pass the ad's own view, so a caller
 * holding several ads can tell them apart.
 */
package com.bravonor.adsdk.Interface;

import android.view.ViewGroup;

import com.bravonor.adsdk.bean.NativeModelData;

import java.util.List;

// 模板信息流广告回调，每次加载成功都给出至今加载到的全部广告
public interface NativeModelListener {
    void reqSuccess(List<NativeModelData> models);

    void reqError(String error);

    void onAdShow(ViewGroup adView);

    void onAdClick(ViewGroup adView);

    void onAdClose(ViewGroup adView);
}
