// Stand-in for the OneSignal push SDK (its POM cannot resolve; it would call an outside host).
package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK, whose served POM cannot resolve and which would call its
 * own outside host: it takes the settings SplashActivity gives and subscribes to nothing.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        OSInFocusDisplayOption displayOption;
        boolean unsubscribeWhenNotificationsAreDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
        }
    }
}
