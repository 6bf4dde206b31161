// Stand-in for the RongCloud IM SDK (io.rong.*): user info kept in memory by user id.
package io.rong.imkit.userInfoCache;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {
    private static final RongUserInfoManager instance = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return instance;
    }

    public UserInfo getUserInfo(String userId) {
        return users.get(userId);
    }

    public void setUserInfo(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
    }
}
