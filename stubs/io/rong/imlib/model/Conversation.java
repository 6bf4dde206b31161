// Stand-in for the RongCloud IM SDK (io.rong.*): conversation kinds and notification states.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM, PUBLIC_SERVICE, APP_PUBLIC_SERVICE, CUSTOMER_SERVICE;

        /** Lower-case name, as used in rong:// addresses (valueOf of its upper case gives the type back). */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    public enum ConversationNotificationStatus { DO_NOT_DISTURB, NOTIFY }
}
