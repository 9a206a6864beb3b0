/*
 * Stand-in for the analytics SDK's timing hit builder (not rebuilt): b(category), a(long) time in
 * ms, a(String) variable, c(label), then a() builds the hit.
 */
package com.google.android.gms.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class m {

    private final Map<String, String> hit = new LinkedHashMap<>();

    public m() {
        hit.put("type", "timing");
    }

    public m b(String category) {
        hit.put("category", category);
        return this;
    }

    public m a(long millis) {
        hit.put("time", String.valueOf(millis));
        return this;
    }

    public m a(String variable) {
        hit.put("variable", variable);
        return this;
    }

    public m c(String label) {
        hit.put("label", label);
        return this;
    }

    public Map<String, String> a() {
        return new LinkedHashMap<>(hit);
    }
}
