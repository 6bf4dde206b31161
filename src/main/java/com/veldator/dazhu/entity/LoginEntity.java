/*
 * The logged-in user's id, nick name, token, head image, ryToken, mobile, openId and isTranPwd. It
 * crosses screens as a Parcelable: writeToParcel writes the eight fields in a fixed order, and
 * CREATOR reads them back in that same order into a new instance.
 */
package com.veldator.dazhu.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Passed back to the login screen as the "loginEntity" extra.
 */
public class LoginEntity implements Parcelable {

    private long id;
    private String nickName;
    private String token;
    private String headImg;
    private String ryToken;
    private String mobile;
    private String openId;
    private String isTranPwd;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getRyToken() {
        return ryToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenId() {
        return openId;
    }

    public String getIsTranPwd() {
        return isTranPwd;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in createFromParcel field for field; swapping two
        // writeString calls would put, for example, the token into nickName without any error.
        dest.writeLong(id);
        dest.writeString(nickName);
        dest.writeString(token);
        dest.writeString(headImg);
        dest.writeString(ryToken);
        dest.writeString(mobile);
        dest.writeString(openId);
        dest.writeString(isTranPwd);
    }

    public static final Creator<LoginEntity> CREATOR = new Creator<LoginEntity>() {
        @Override
        public LoginEntity createFromParcel(Parcel in) {
            // The implicit no-argument constructor is used, and the private fields are set
            // directly, which the nested CREATOR may do.
            LoginEntity entity = new LoginEntity();
            entity.id = in.readLong();
            entity.nickName = in.readString();
            entity.token = in.readString();
            entity.headImg = in.readString();
            entity.ryToken = in.readString();
            entity.mobile = in.readString();
            entity.openId = in.readString();
            entity.isTranPwd = in.readString();
            return entity;
        }

        @Override
        public LoginEntity[] newArray(int size) {
            return new LoginEntity[size];
        }
    };
}
