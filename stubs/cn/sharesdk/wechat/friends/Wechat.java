// Stand-in for ShareSDK (cn.sharesdk.*): the name of the Wechat platform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
