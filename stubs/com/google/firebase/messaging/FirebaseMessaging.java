package com.google.firebase.messaging;

/** Stand-in for Firebase messaging: it keeps only the auto-init setting. */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final AutoInit e = new AutoInit();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void i(Boolean enabled) {
        e.enabled = enabled;
    }

    public static final class AutoInit {
        /**
         * Null until set and held only in memory, whereas Firebase persists this setting.
         */
        public Boolean enabled;

        public Boolean e() {
            return enabled;
        }
    }
}
