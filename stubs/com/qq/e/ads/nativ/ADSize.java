/*
 * Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e), which no registry here serves.
 * The size asked for an express ad; -1 = full width, -2 = height as the ad needs.
 */
package com.qq.e.ads.nativ;

public final class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
