/*
 * Stand-in for Kuaishou's ad SDK entry (com.kwad.sdk.api).
 */
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
