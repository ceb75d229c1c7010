/*
 * Stand-in for Mintegral's on/off setting (com.mbridge.msdk.out); positive turns a feature on.
 */
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive
}
