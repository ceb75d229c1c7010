/*
 * Stand-in for Mintegral's banner size (com.mbridge.msdk.out). Sizes are in dp; a height of 0
 * means the standard 50 dp banner.
 */
package com.mbridge.msdk.out;

public class BannerSize {
    private final int type;
    private final int width;
    private final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height > 0 ? height : 50;
    }
}
