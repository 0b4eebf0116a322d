/*
 * Each build returns the builder's own map, not a copy. ScreenViewBuilder.build sets "t" to "ev"
 * once an event name is set and to "pv" otherwise, and EventBuilder inherits this.
 */
package com.samsung.context.sdk.samsunganalytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the analytics service's log builders: each builds the map of its fields.
 */
public class LogBuilders {

    public static class SettingPrefBuilder {
        private final Map<String, Set<String>> mPrefs = new HashMap<>();

        public SettingPrefBuilder addKey(String prefName, String key) {
            mPrefs.computeIfAbsent(prefName, name -> new HashSet<>()).add(key);
            return this;
        }

        public Map<String, Set<String>> build() {
            return mPrefs;
        }
    }

    public static class ScreenViewBuilder {
        protected final Map<String, String> mLog = new HashMap<>();

        public ScreenViewBuilder setScreenView(String screenView) {
            mLog.put("pn", screenView);
            return this;
        }

        public Map<String, String> build() {
            mLog.put("t", mLog.containsKey("en") ? "ev" : "pv");
            return mLog;
        }
    }

    public static class EventBuilder extends ScreenViewBuilder {
        @Override
        public EventBuilder setScreenView(String screenView) {
            super.setScreenView(screenView);
            return this;
        }

        public EventBuilder setEventName(String eventName) {
            mLog.put("en", eventName);
            return this;
        }

        public EventBuilder setEventValue(long value) {
            mLog.put("ev", String.valueOf(value));
            return this;
        }
    }
}
