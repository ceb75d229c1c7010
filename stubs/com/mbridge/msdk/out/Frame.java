/*
 * Stand-in for Mintegral's native frame (com.mbridge.msdk.out); the app only names the type.
 */
package com.mbridge.msdk.out;

public class Frame {
}
