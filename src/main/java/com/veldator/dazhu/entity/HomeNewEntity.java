/*
 * Plain data holder for one city block: an image, a cityDescription, a name and a list of
 * HotelsBean records. Nothing here computes or checks anything; every getter returns the field as
 * last set, and every setter overwrites it. Fields start at Java defaults, so strings and the list
 * stay null and numbers stay zero until something assigns them.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class HomeNewEntity {
    
    private String image;
    private String cityDescription;
    private String name;
    /**
     * setHotels stores the caller's list itself rather than a copy, and getHotels hands back that
     * same list, so adding or removing entries through either reference changes this object. It is
     * null, not empty, until setHotels runs, so callers that loop over it need a null check.
     */
    private List<HotelsBean> hotels;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCityDescription() {
        return cityDescription;
    }

    public void setCityDescription(String cityDescription) {
        this.cityDescription = cityDescription;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HotelsBean> getHotels() {
        return hotels;
    }

    public void setHotels(List<HotelsBean> hotels) {
        this.hotels = hotels;
    }

    /**
     * Static nested type, so a record can be built with new HomeNewEntity.HotelsBean() without an
     * outer instance. Each one carries one hotel's fields; none are validated, and a field that is
     * never set keeps its default.
     */
    public static class HotelsBean {

        private String hotelAddress;
        private String hotelId;
        private String hotelName;
        /**
         * The int and double counters below default to 0 and 0.0, which cannot be told apart from
         * a real zero count or score; a caller that must know whether a value was supplied has to
         * track that separately.
         */
        private int hotelEvaluateNum;
        private double hotelEvaluateScore;
        private String houseName;
        private String houseId;
        private String houseTitleImg;
        private int id;
        private String hotelStart;
        /**
         * Both coordinates are kept as text, so map code must parse them before use;
         * Double.parseDouble on a null or non-numeric value throws instead of returning a
         * fallback.
         */
        private String hotelXcoordinate;
        private String hotelYcoordinate;
        private String hotelTitleImg;
        private String hotelRunImg;
        private String hotelTel;
        private String hotelStatus;
        /**
         * delStatus is an int while hotelStatus and signStatus are strings, so status checks use
         * == for this one and equals for the others.
         */
        private int delStatus;
        /**
         * Held as a long, so values beyond the int limit of 2147483647 fit without overflow.
         */
        private long hotelAddtime;
        private String hotelExplain;
        private int backUserId;
        private String advertisementId;
        private String goods;
        private String communityNo;
        private String remindtext;
        private String remindTel;
        private String addressDeatil;
        private String adminTel;
        /**
         * This class never orders anything by sort; it only stores the number, and any ordering of
         * the hotels list by it is up to the code that reads the list.
         */
        private int sort;
        private int provinceId;
        private int cityId;//城市id
        private int lineSwitch;//是否开启线上付款
        private int joinType;//加盟类型 1-自如 2-中介 3-房东
        private String signStatus;
        private int updatePriceStatus;
        private double hotelLowestPrice;//最低价
        public String getHotelAddress() {
            return hotelAddress;
        }

        public void setHotelAddress(String hotelAddress) {
            this.hotelAddress = hotelAddress;
        }

        /**
         * Declared to return Object although the field is a String, so a caller needs a cast or
         * toString to use it as text; the same holds for the other Object-returning getters in
         * this class, while each of their setters accepts only a String.
         */
        public Object getHotelId() {
            return hotelId;
        }

        public void setHotelId(String hotelId) {
            this.hotelId = hotelId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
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


        /**
         * Returns Object like getHotelId; the stored value is a String or null.
         */
        public Object getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public Object getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public Object getHouseTitleImg() {
            return houseTitleImg;
        }

        public void setHouseTitleImg(String houseTitleImg) {
            this.houseTitleImg = houseTitleImg;
        }

        /**
         * id is an int kept apart from the String hotelId; the two are set independently and
         * nothing here keeps them in agreement.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHotelStart() {
            return hotelStart;
        }

        public void setHotelStart(String hotelStart) {
            this.hotelStart = hotelStart;
        }

        public String getHotelXcoordinate() {
            return hotelXcoordinate;
        }

        public void setHotelXcoordinate(String hotelXcoordinate) {
            this.hotelXcoordinate = hotelXcoordinate;
        }

        public String getHotelYcoordinate() {
            return hotelYcoordinate;
        }

        public void setHotelYcoordinate(String hotelYcoordinate) {
            this.hotelYcoordinate = hotelYcoordinate;
        }

        public String getHotelTitleImg() {
            return hotelTitleImg;
        }

        public void setHotelTitleImg(String hotelTitleImg) {
            this.hotelTitleImg = hotelTitleImg;
        }

        public String getHotelRunImg() {
            return hotelRunImg;
        }

        public void setHotelRunImg(String hotelRunImg) {
            this.hotelRunImg = hotelRunImg;
        }

        public String getHotelTel() {
            return hotelTel;
        }

        public void setHotelTel(String hotelTel) {
            this.hotelTel = hotelTel;
        }

        public String getHotelStatus() {
            return hotelStatus;
        }

        public void setHotelStatus(String hotelStatus) {
            this.hotelStatus = hotelStatus;
        }

        public int getDelStatus() {
            return delStatus;
        }

        public void setDelStatus(int delStatus) {
            this.delStatus = delStatus;
        }

        public long getHotelAddtime() {
            return hotelAddtime;
        }

        public void setHotelAddtime(long hotelAddtime) {
            this.hotelAddtime = hotelAddtime;
        }

        public String getHotelExplain() {
            return hotelExplain;
        }

        public void setHotelExplain(String hotelExplain) {
            this.hotelExplain = hotelExplain;
        }

        public int getBackUserId() {
            return backUserId;
        }

        public void setBackUserId(int backUserId) {
            this.backUserId = backUserId;
        }

        public Object getAdvertisementId() {
            return advertisementId;
        }

        public void setAdvertisementId(String advertisementId) {
            this.advertisementId = advertisementId;
        }

        public Object getGoods() {
            return goods;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        /**
         * communityNo is text, so leading zeros or letters are kept exactly as given.
         */
        public String getCommunityNo() {
            return communityNo;
        }

        public void setCommunityNo(String communityNo) {
            this.communityNo = communityNo;
        }

        public String getRemindtext() {
            return remindtext;
        }

        public void setRemindtext(String remindtext) {
            this.remindtext = remindtext;
        }

        public String getRemindTel() {
            return remindTel;
        }

        public void setRemindTel(String remindTel) {
            this.remindTel = remindTel;
        }

        public Object getAddressDeatil() {
            return addressDeatil;
        }

        public void setAddressDeatil(String addressDeatil) {
            this.addressDeatil = addressDeatil;
        }

        public Object getAdminTel() {
            return adminTel;
        }

        public void setAdminTel(String adminTel) {
            this.adminTel = adminTel;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        /**
         * updatePriceStatus is only stored and returned; no price logic in this class reads it.
         */
        public int getUpdatePriceStatus() {
            return updatePriceStatus;
        }

        public void setUpdatePriceStatus(int updatePriceStatus) {
            this.updatePriceStatus = updatePriceStatus;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        /**
         * lineSwitch starts at 0 when never set, so a missing value reads the same as an explicit
         * 0.
         */
        public int getLineSwitch() {
            return lineSwitch;
        }

        public void setLineSwitch(int lineSwitch) {
            this.lineSwitch = lineSwitch;
        }

        public int getJoinType() {
            return joinType;
        }

        public void setJoinType(int joinType) {
            this.joinType = joinType;
        }

        /**
         * Returns 0.0 when never set, the same as a genuine zero price.
         */
        public double getHotelLowestPrice() {
            return hotelLowestPrice;
        }

        public void setHotelLowestPrice(double hotelLowestPrice) {
            this.hotelLowestPrice = hotelLowestPrice;
        }
    }
}
