/*
 * Native ad callbacks: the loaded list of ads or an error, then the exposure and click of a
 * registered view.
 */
package com.bravonor.adsdk.Interface;

import com.bravonor.adsdk.bean.NativeAdResponse2;

import java.util.List;

// 信息流广告回调
public interface NativeAdListener2 {
    void reqSuccess(List<NativeAdResponse2> ads);

    void reqError(String error);

    void onADExposed();

    void onADClicked();
}
