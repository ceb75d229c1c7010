/*
 * Reports the result of initialization: one call for success and one for failure, with no details.
 */
package com.game.realname.sdk.util;

/**
 * 初始化结果回调
 */
public interface OnInitListener {
	void initSuccess();

	void initError();
}
