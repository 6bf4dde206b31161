/*
 * Carries one hotel's map location and summary data between Android components by implementing
 * Parcelable. writeToParcel and the Parcel constructor form a pair: one writes the ten fields in a
 * fixed order and the other reads them back in that same order, with CREATOR as the entry point
 * used to rebuild an object. The remaining methods are plain getters and setters.
 */
package com.veldator.dazhu.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelLocationListEntity implements Parcelable{
    /**
     * The boxed Long id and Float housePrice can be null, so they travel through writeValue and
     * readValue, which record a type tag and bring null back as null; assigning a null getId or
     * getHousePrice result to a primitive throws NullPointerException.
     */
    private Long id;
    private String hotelName;
    private String hotelXcoordinate;
    private String hotelYcoordinate;
    private String hotelIMG;
    private String hotelAdress;
    private int hotelEvaluateNum;
    private double hotelEvaluateScore;
    private double hotelLowestPrice;

    public double getHotelLowestPrice() {
        return hotelLowestPrice;
    }

    public void setHotelLowestPrice(double hotelLowestPrice) {
        this.hotelLowestPrice = hotelLowestPrice;
    }

    public int getHotelEvaluateNum() {
        return hotelEvaluateNum;
    }

    public void setHotelEvaluateNum(int hotelEvaluateNum) {
        this.hotelEvaluateNum = hotelEvaluateNum;
    }

    public double getHotelEvaluateScore() {
        return hotelEvaluateScore;
    }

    public void setHotelEvaluateScore(double hotelEvaluateScore) {
        this.hotelEvaluateScore = hotelEvaluateScore;
    }

    private Float housePrice;

    public String getHotelIMG() {
        return hotelIMG;
    }

    public void setHotelIMG(String hotelIMG) {
        this.hotelIMG = hotelIMG;
    }

    public String getHotelAdress() {
        return hotelAdress;
    }

    public void setHotelAdress(String hotelAdress) {
        this.hotelAdress = hotelAdress;
    }

    /**
     * Reads back every field in the exact order writeToParcel wrote them. A field added to one
     * side must go in the same position on the other, or later values shift.
     */
    protected HotelLocationListEntity(Parcel in) {
        hotelName = in.readString();
        hotelXcoordinate = in.readString();
        hotelYcoordinate = in.readString();
        // Read fourth, matching the position of dest.writeValue(id), even though id is declared
        // first.
        id = (Long) in.readValue(Long.class.getClassLoader());
        hotelIMG = in.readString();
        hotelAdress = in.readString();
        hotelEvaluateNum = in.readInt();
        hotelEvaluateScore = in.readDouble();
        hotelLowestPrice = in.readDouble();
        housePrice = (Float) in.readValue(Float.class.getClassLoader());
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelXcoordinate(String hotelXcoordinate) {
        this.hotelXcoordinate = hotelXcoordinate;
    }

    public void setHotelYcoordinate(String hotelYcoordinate) {
        this.hotelYcoordinate = hotelYcoordinate;
    }

    public void setHousePrice(Float housePrice) {
        this.housePrice = housePrice;
    }

    public Long getId() {
        return id;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelXcoordinate() {
        return hotelXcoordinate;
    }

    public String getHotelYcoordinate() {
        return hotelYcoordinate;
    }

    public Float getHousePrice() {
        return housePrice;
    }

    /**
     * Parcelable looks up this static field by name to rebuild the class, so it must stay public
     * static final and named CREATOR.
     */
    public static final Creator<HotelLocationListEntity> CREATOR = new Creator<HotelLocationListEntity>() {
        @Override
        public HotelLocationListEntity createFromParcel(Parcel in) {
            return new HotelLocationListEntity(in);
        }

        @Override
        public HotelLocationListEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, to be filled by the
            // caller.
            return new HotelLocationListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hotelName);
        dest.writeString(hotelXcoordinate);
        dest.writeString(hotelYcoordinate);
        dest.writeValue(id);
        dest.writeString(hotelIMG);
        dest.writeString(hotelAdress);
        dest.writeInt(hotelEvaluateNum);
        dest.writeDouble(hotelEvaluateScore);
        dest.writeDouble(hotelLowestPrice);
        dest.writeValue(housePrice);
    }
}
