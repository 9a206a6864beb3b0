/*
 * Stand-in for the ad SDK's ad size (not rebuilt): g is the banner size.
 */
package com.google.android.gms.ads;

public class e_2 {
    public static final e_2 g = new e_2(320, 50);

    final int width;
    final int height;

    e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
