// Stand-in for ShareSDK (cn.sharesdk.*): the name of the SinaWeibo platform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
