// Stand-in for AdMob, which cannot be had here.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * No width or height here; the real BANNER is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();
}
