package com.game.realname.sdk.util;

/**
 * 设备信息
 */
public class DeviceMsg {
	public String imeil;// 设备标识
	public String deviceinfo;// 系统版本
	public String userua;// WebView 的 User-Agent
}
