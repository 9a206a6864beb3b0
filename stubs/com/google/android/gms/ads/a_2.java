/*
 * Stand-in for the ad SDK's ad listener (not rebuilt): a() loaded, a(int) failed, b() opened,
 * c() closed, d() left the app. Subclasses override what they need.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
