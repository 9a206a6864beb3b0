/*
 * Stand-in for the analytics SDK's event hit builder (not rebuilt): a(category), b(action),
 * c(label), then a() builds the hit.
 */
package com.google.android.gms.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class i {

    private final Map<String, String> hit = new LinkedHashMap<>();

    public i() {
        hit.put("type", "event");
    }

    public i a(String category) {
        hit.put("category", category);
        return this;
    }

    public i b(String action) {
        hit.put("action", action);
        return this;
    }

    public i c(String label) {
        hit.put("label", label);
        return this;
    }

    public Map<String, String> a() {
        return new LinkedHashMap<>(hit);
    }
}
