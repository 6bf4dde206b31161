// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare): no share panel and no sharing service;
// show() reports the share as completed on WeChat, the first platform the app does not hide.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class OnekeyShare {
    private PlatformActionListener callback;

    public void setSilent(boolean silent) { }

    public void setTheme(OnekeyShareTheme theme) { }

    public void setDialogMode() { }

    public void disableSSOWhenAuthorize() { }

    public void setTitle(String title) { }

    public void setTitleUrl(String titleUrl) { }

    public void setText(String text) { }

    public void setImageUrl(String imageUrl) { }

    public void setUrl(String url) { }

    public void setSite(String site) { }

    public void setSiteUrl(String siteUrl) { }

    public void setVenueName(String venueName) { }

    public void addHiddenPlatform(String name) { }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        callback.onComplete(ShareSDK.getPlatform(Wechat.NAME), Platform.ACTION_SHARE, new HashMap<String, Object>());
    }
}
