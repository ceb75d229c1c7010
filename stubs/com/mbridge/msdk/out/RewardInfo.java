/*
 * Stand-in for Mintegral's reward details (com.mbridge.msdk.out), passed on close; the app reads
 * nothing from it.
 */
package com.mbridge.msdk.out;

public class RewardInfo {
}
