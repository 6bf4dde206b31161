// Stand-in for ShareSDK (cn.sharesdk.*): a sign-in platform. showUser answers with the user given by the
// system property dazhu.shareUser = "id,name,icon" (signed in: onComplete, details in getDb()), and cancels
// when it is not set.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFO = 1;
    public static final int ACTION_SHARE = 2;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.set(null, null, null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Single sign-on through the platform's own app: there is none here either way. */
    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        String user = System.getProperty("dazhu.shareUser");
        if (user == null || user.isEmpty()) {
            listener.onCancel(this, ACTION_USER_INFO);
            return;
        }
        String[] parts = user.split(",", 3);
        db.set(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
        listener.onComplete(this, ACTION_USER_INFO, new HashMap<String, Object>());
    }
}
