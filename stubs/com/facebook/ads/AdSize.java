// Stand-in for Audience Network's banner sizes (an ad service, not rebuilt here).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** Height in dp; the banner is as wide as its container. */
    public int getHeight() {
        return height;
    }
}
