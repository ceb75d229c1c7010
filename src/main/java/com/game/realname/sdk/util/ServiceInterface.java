/*
 * Each constant carries a module and an action, which form the URL path and the "method" header
 * (getGameRealName gives "deviceauth/ca" and "deviceauth.ca"), plus a version taken from
 * RealNameSDKManager.version.
 */
package com.game.realname.sdk.util;

import com.game.realname.sdk.RealNameSDKManager;

/**
 * 接口信息：模块、方法、版本号、描述
 */
public enum ServiceInterface {

	getGameRealName("deviceauth", "ca", RealNameSDKManager.version, "是否实名认证");

	private String action;// 方法
	private String desc;// 方法描述
	private String model;// 模块
	private String version;// 版本号

	private ServiceInterface(String model, String action, String version, String desc) {
		this.model = model;
		this.action = action;
		this.version = version;
		this.desc = desc;
	}

	public String getAction() {
		return action;
	}

	public String getDesc() {
		return desc;
	}

	public String getModel() {
		return model;
	}

	public String getVersion() {
		return version;
	}
}
