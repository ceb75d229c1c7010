/*
 * Abstract privacy switches that the host app implements: each abstract method answers whether the
 * SDK may use one kind of device data, such as location, phone state or Wi-Fi state.
 */
package com.bravonor.adsdk;

// 隐私开关，由接入方实现
public abstract class AdCustomController {
    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseAndroidId();

    public abstract boolean isCanUseWifiState();

    public abstract boolean canUseMacAddress();

    public abstract boolean canUseNetworkState();

    // No IMEI unless the app supplies one.
    public String getDevImei() {
        return "";
    }
}
