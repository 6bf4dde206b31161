/*
 * Carries a real name and an ID card number, and flattens them into a Parcel and rebuilds them
 * from it, so the pair can travel inside an Intent.
 */
package com.veldator.dazhu.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Passed between screens as the "entity" extra.
 */
public class RenzhengEntity implements Parcelable {

    private String realName;
    private String idCard;

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order that createFromParcel reads them back; reordering either side
        // silently swaps the two values.
        dest.writeString(realName);
        dest.writeString(idCard);
    }

    /**
     * Android looks this up by the exact name CREATOR when it unparcels the object, so it must
     * stay public static final.
     */
    public static final Creator<RenzhengEntity> CREATOR = new Creator<RenzhengEntity>() {
        @Override
        public RenzhengEntity createFromParcel(Parcel in) {
            RenzhengEntity entity = new RenzhengEntity();
            entity.realName = in.readString();
            entity.idCard = in.readString();
            return entity;
        }

        @Override
        public RenzhengEntity[] newArray(int size) {
            return new RenzhengEntity[size];
        }
    };
}
