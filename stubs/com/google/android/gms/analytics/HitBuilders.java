/*
 * Stand-in for the analytics SDK's hit builders (not rebuilt): an event or a timing hit, built
 * with chained setters into the map that Tracker.send takes.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {

        /**
         * Hits here use plain keys such as "type" and "category" in both builders, unlike the
         * analytics SDK, whose builders use Measurement Protocol parameters such as "&t" and
         * "&ec".
         */
        private final Map<String, String> hit = new LinkedHashMap<>();

        public EventBuilder() {
            hit.put("type", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(hit);
        }
    }

    public static class TimingBuilder {

        private final Map<String, String> hit = new LinkedHashMap<>();

        public TimingBuilder() {
            hit.put("type", "timing");
        }

        public TimingBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public TimingBuilder setValue(long millis) {
            hit.put("time", String.valueOf(millis));
            return this;
        }

        public TimingBuilder setVariable(String variable) {
            hit.put("variable", variable);
            return this;
        }

        public TimingBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(hit);
        }
    }
}
