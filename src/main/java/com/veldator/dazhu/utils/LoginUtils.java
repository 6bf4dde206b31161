/*
 * Keeps user and app state in fields backed by one private SharedPreferences file named by
 * Constants.SP_NAME. Each getter reads storage only while its field still holds its default (empty
 * string, 0, false, or true for isFirstOpenApp), then keeps the loaded value. Each setter commits
 * to storage and then updates the field. isLogin depends only on a non-empty token. clearLoginInfo
 * resets the login-related keys and signs the profile out of the analytics agent.
 */
package com.veldator.dazhu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.Constants;

/*
 * 用户信息
 */
public class LoginUtils {
    private Context mContext;
    /**
     * The empty string doubles as the not-loaded marker and as the default passed to getString, so
     * an absent key leaves the field empty.
     */
    private String token = "";
    private String deviceId = "";
    private String ryToken = "";
    private String searchHistorys = "";
    private long seeMessageTime = 0;

    private String nickname = "";
    private String headImg = "";
    private String mobile = "";
    private String homeLunboTime = "";
    private String homeFindTime = "";
    private String findVersion = "";
    private String openId = "";
    private boolean hasTransactionPsw = false;
    private boolean isFirstOpenApp = true;
    private boolean hasClickInvite = false;
    private boolean hasClickJifen = false;
    private int changeOrderIdShowConsent;
    private int changeOrderIdShowOppose;
    private int versionCode;

    private SharedPreferences sp;
    /**
     * One editor is created here and shared by every setter; commit writes synchronously on the
     * calling thread.
     */
    private SharedPreferences.Editor editor;

    public LoginUtils(Context context) {
        this.mContext = context;
        sp = context.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public boolean isLogin() {
        // Goes through getToken, so a token saved in an earlier session counts as logged in.
        if (!"".equals(getToken()))
            return true;
        return false;
    }

    public String getToken() {
        // An empty field rereads storage, so while the stored token is empty, every call reads
        // storage again.
        if ("".equals(token)) {
            token = sp.getString("token", "");
        }
        return token;
    }

    public void setToken(String token) {
        editor.putString("token", token).commit();
        this.token = token;
    }

    public String getDeviceId() {
        if ("".equals(deviceId)) {
            deviceId = sp.getString("deviceid", "");
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        editor.putString("deviceid", deviceId).commit();
        this.deviceId = deviceId;
    }

    public String getRyToken() {
        if ("".equals(ryToken)) {
            ryToken = sp.getString("rytoken", "");
        }
        return ryToken;
    }

    public void setRyToken(String ryToken) {
        editor.putString("rytoken", ryToken).commit();
        this.ryToken = ryToken;
    }

    public long getSeeMessageTime() {
        // Zero is the not-loaded marker, so a stored 0 and an unread value look alike and both
        // reread storage.
        if (0 == seeMessageTime) {
            seeMessageTime = sp.getLong("seeMessageTime", 0);
        }
        return seeMessageTime;
    }

    public void setSeeMessageTime(long seeMessageTime) {
        editor.putLong("seeMessageTime", seeMessageTime).commit();
        this.seeMessageTime = seeMessageTime;
    }

    public String getNickname() {
        if ("".equals(nickname)) {
            nickname = sp.getString("nickname", "");
        }
        return nickname;
    }

    public void setNickname(String nickname) {
        editor.putString("nickname", nickname).commit();
        this.nickname = nickname;
    }

    public String getHeadImg() {
        if ("".equals(headImg)) {
            headImg = sp.getString("headimg", "");
        }
        return headImg;
    }

    public void setHeadImg(String headImg) {
        editor.putString("headimg", headImg).commit();
        this.headImg = headImg;
    }

    public String getMobile() {
        if ("".equals(mobile)) {
            mobile = sp.getString("mobile", "");
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        editor.putString("mobile", mobile).commit();
        this.mobile = mobile;
    }

    public String getHomeLunboTime() {
        if ("".equals(homeLunboTime)) {
            homeLunboTime = sp.getString("homeLunboTime", "");
        }
        return homeLunboTime;
    }

    public void setHomeLunboTime(String homeLunboTime) {
        editor.putString("homeLunboTime", homeLunboTime).commit();
        this.homeLunboTime = homeLunboTime;
    }

    public String getHomeFindTime() {
        if ("".equals(homeFindTime)) {
            homeFindTime = sp.getString("homeFindTime", "");
        }
        return homeFindTime;
    }

    public void setHomeFindTime(String homeFindTime) {
        editor.putString("homeFindTime", homeFindTime).commit();
        this.homeFindTime = homeFindTime;
    }

    public String getFindVersion() {
        if ("".equals(findVersion)) {
            findVersion = sp.getString("findVersion", "");
        }
        return findVersion;
    }

    public void setFindVersion(String findVersion) {
        editor.putString("findVersion", findVersion).commit();
        this.findVersion = findVersion;
    }

    public boolean isFirstOpenApp() {
        // Inverted from the other flags: true is the default, so once false is loaded or set,
        // storage is not read again.
        if (isFirstOpenApp) {
            isFirstOpenApp = sp.getBoolean("isFirstOpenApp", true);
        }
        return isFirstOpenApp;
    }

    public void setFirstOpenApp(boolean isFirstOpenApp) {
        editor.putBoolean("isFirstOpenApp", isFirstOpenApp).commit();
        this.isFirstOpenApp = isFirstOpenApp;
    }

    public String getOpenId() {
        if ("".equals(openId)) {
            openId = sp.getString("openId", "");
        }
        return openId;
    }

    public void setOpenId(String openId) {
        editor.putString("openId", openId).commit();
        this.openId = openId;
    }

    public boolean isHasTransactionPsw() {
        // Once true, the flag stays in memory; while false, each call rereads storage.
        if (!hasTransactionPsw) {
            hasTransactionPsw = sp.getBoolean("hasTransactionPsw", false);
        }
        return hasTransactionPsw;
    }

    public void setHasTransactionPsw(boolean hasTransactionPsw) {
        editor.putBoolean("hasTransactionPsw", hasTransactionPsw).commit();
        this.hasTransactionPsw = hasTransactionPsw;
    }
    /**
     * 记录是否首次点击邀请好友
     */
    public boolean getHasClickInvite() {
        if (!hasClickInvite) {
            hasClickInvite = sp.getBoolean("hasClickInvite", false);
        }
        return hasClickInvite;
    }

    public void setHasClickInvite(boolean hasClickInvite) {
        editor.putBoolean("hasClickInvite", hasClickInvite).commit();
        this.hasClickInvite = hasClickInvite;
    }
    /**
     * 记录是否首次点击积分商城
     */
    public boolean getHasClickJifen() {
        if (!hasClickJifen) {
            hasClickJifen = sp.getBoolean("hasClickJifen", false);
        }
        return hasClickJifen;
    }

    public void setHasClickJifen(boolean hasClickJifen) {
        editor.putBoolean("hasClickJifen", hasClickJifen).commit();
        this.hasClickJifen = hasClickJifen;
    }

    public int getChangeOrderIdShowConsent() {
        // As with the other counters, 0 means not loaded; after clearLoginInfo resets it to 0, the
        // next call reads storage again.
        if (changeOrderIdShowConsent == 0) {
            changeOrderIdShowConsent = sp.getInt("changeOrderIdShowConsent", 0);
        }
        return changeOrderIdShowConsent;
    }

    public void setChangeOrderIdShowConsent(int changeOrderIdShowConsent) {
        editor.putInt("changeOrderIdShowConsent", changeOrderIdShowConsent).commit();
        this.changeOrderIdShowConsent = changeOrderIdShowConsent;
    }

    public int getChangeOrderIdShowOppose() {
        if (changeOrderIdShowOppose == 0) {
            changeOrderIdShowOppose = sp.getInt("changeOrderIdShowOppose", 0);
        }
        return changeOrderIdShowOppose;
    }

    public void setChangeOrderIdShowOppose(int changeOrderIdShowOppose) {
        editor.putInt("changeOrderIdShowOppose", changeOrderIdShowOppose).commit();
        this.changeOrderIdShowOppose = changeOrderIdShowOppose;
    }

    public int getVersionCode() {
        if (versionCode == 0) {
            versionCode = sp.getInt("versioncode", 0);
        }
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        editor.putInt("versioncode", versionCode).commit();
        this.versionCode = versionCode;
    }


    /**
     * 添加搜索记录
     */
    public void addSearchHistorys(String history) {
        // Keeps a comma-separated list and skips a history that exactly matches an existing entry.
        if (!"".equals(searchHistorys)) {

            if (searchHistorys.contains(",")) {
                String[] strings = searchHistorys.split(",");

                // contains is a substring test that only gates the exact per-entry comparison: for
                // list "apple,pear", "app" passes contains but matches no entry, so it is
                // appended.
                if (strings.length != 0 && searchHistorys.contains(history)) {
                    for (int i = 0; i < strings.length; i++) {
                        if (history.equals(strings[i])) {
                            return;
                        }
                    }
                }
            } else {
                // A single entry has no comma and is compared whole; "pear" blocks only another
                // "pear".
                if (searchHistorys.equals(history)) {
                    return;
                }

            }
            // Example: "apple" plus "pear" gives "apple,pear", committed at once.
            searchHistorys = searchHistorys + "," + history;
            editor.putString("searchHistorys", searchHistorys).commit();
        } else {
            // First entry: stored without a leading comma.
            searchHistorys = searchHistorys + history;
            editor.putString("searchHistorys", searchHistorys).commit();
        }
    }

    public String getSearchHistorys() {
        if ("".equals(searchHistorys)) {
            searchHistorys = sp.getString("searchHistorys", "");
        }
        return searchHistorys;
    }

    /**
     * 清除登录有关的信息(退出登录时调用)
     */
    public void clearLoginInfo() {
        // Each setter commits separately, giving twelve synchronous writes. Device id, message
        // time, the first-open flag, the two click flags, version code and search history are
        // kept.
        setToken("");
        setRyToken("");
        setNickname("");
        setHeadImg("");
        setMobile("");
        setHomeFindTime("");
        setHomeLunboTime("");
        setFindVersion("");
        setOpenId("");
        setHasTransactionPsw(false);
        setChangeOrderIdShowConsent(0);
        setChangeOrderIdShowOppose(0);

        //当前用户退出登录
        MobclickAgent.onProfileSignOff();
    }
}
