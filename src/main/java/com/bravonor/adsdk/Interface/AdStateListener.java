/*
 * Receives each ad's show, click and error events, tagged with the union name, position id and the
 * ad's index.
 */
package com.bravonor.adsdk.Interface;

// 广告状态上报：展示、点击、错误
public interface AdStateListener {
    void show(String union, String posId, String adType, int adIndex);

    void click(String union, String posId, String adType, int adIndex);

    void error(String union, String msg, String failureSlot, String posId, String requestId, int adIndex);
}
