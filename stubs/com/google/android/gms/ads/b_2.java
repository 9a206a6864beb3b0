/*
 * Stand-in for the ad SDK's ad request (not rebuilt): carries nothing.
 */
package com.google.android.gms.ads;

public class b_2 {
    b_2() {
    }
}
