/*
 * Stand-in for Pangle's ad loader type (com.bytedance.sdk.openadsdk): the app only declares a
 * field of it.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}
