/*
 * Stand-in for one Mintegral native ad (com.mbridge.msdk.out).
 */
package com.mbridge.msdk.out;

public class Campaign {
    private final String id;

    public Campaign(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
