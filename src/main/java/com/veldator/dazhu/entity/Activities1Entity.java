/*
 * Holds one activities payload as a tree of plain beans: one ActivityBean plus three lists of
 * advertisement beans, each reached through a getter and setter pair that stores or returns the
 * value with no checks or copies. The outer class and every nested class implement Serializable,
 * so a filled instance can go through Java serialization as long as the List objects stored in it
 * are serializable too. Nothing here builds or validates the data, and any field left unset reads
 * back as null or 0, apart from findIdLink.
 */
package com.veldator.dazhu.entity;

import java.io.Serializable;
import java.util.List;

public class Activities1Entity implements Serializable{

    /**
     * getActivity returns null until setActivity has run, so reading miniTag or activityMsg
     * through it on a fresh entity throws a NullPointerException.
     */
    private ActivityBean activity;
    /**
     * Each list below keeps the exact List instance the setter receives, and the getter hands back
     * that same instance, so adding to or clearing a list obtained from a getter changes this
     * entity, and later edits to the list the caller passed in show up here too.
     */
    private List<RotationAdvertisementBean> rotationAdvertisement;
    /**
     * The spelling Lable is shared by the field, getter and setter, so the bean property name is
     * advertisementLable.
     */
    private List<AdvertisementLableBean> advertisementLable;
    private List<FixedAdvertisementBean> fixedAdvertisement;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public List<RotationAdvertisementBean> getRotationAdvertisement() {
        return rotationAdvertisement;
    }

    public void setRotationAdvertisement(List<RotationAdvertisementBean> rotationAdvertisement) {
        this.rotationAdvertisement = rotationAdvertisement;
    }

    public List<AdvertisementLableBean> getAdvertisementLable() {
        return advertisementLable;
    }

    public void setAdvertisementLable(List<AdvertisementLableBean> advertisementLable) {
        this.advertisementLable = advertisementLable;
    }

    public List<FixedAdvertisementBean> getFixedAdvertisement() {
        return fixedAdvertisement;
    }

    public void setFixedAdvertisement(List<FixedAdvertisementBean> fixedAdvertisement) {
        this.fixedAdvertisement = fixedAdvertisement;
    }

    /**
     * Activity section: three single Strings plus a list of ActivityMsgBean entries, nested two
     * levels below the outer entity and following the same list-sharing rule as the outer lists.
     */
    public static class ActivityBean implements Serializable{

        private String miniTag;
        private String miniMsg;
        private String miniImg;
        private List<ActivityMsgBean> activityMsg;

        public String getMiniTag() {
            return miniTag;
        }

        public void setMiniTag(String miniTag) {
            this.miniTag = miniTag;
        }

        public String getMiniMsg() {
            return miniMsg;
        }

        public void setMiniMsg(String miniMsg) {
            this.miniMsg = miniMsg;
        }

        public String getMiniImg() {
            return miniImg;
        }

        public void setMiniImg(String miniImg) {
            this.miniImg = miniImg;
        }

        public List<ActivityMsgBean> getActivityMsg() {
            return activityMsg;
        }

        public void setActivityMsg(List<ActivityMsgBean> activityMsg) {
            this.activityMsg = activityMsg;
        }

        /**
         * One entry of the activity message list; all four fields are Strings and start as null.
         */
        public static class ActivityMsgBean implements Serializable{

            private String titleImg;
            /**
             * The spelling titile is shared by the field, getter and setter, so this property is
             * titile rather than title.
             */
            private String titile;
            private String content;
            /**
             * Kept as a String, while RotationAdvertisementBean.id and
             * FixedAdvertisementBean.findId are ints, so comparing them needs a conversion on one
             * side.
             */
            private String activityId;

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public String getTitleImg() {
                return titleImg;
            }

            public void setTitleImg(String titleImg) {
                this.titleImg = titleImg;
            }

            public String getTitile() {
                return titile;
            }

            public void setTitile(String titile) {
                this.titile = titile;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * One entry of the rotation list; its seven fields match FixedAdvertisementBean one for one in
     * type, there under findId-prefixed names. Nothing here copies between the two, so moving data
     * across means calling each getter and setter by hand.
     */
    public static class RotationAdvertisementBean implements Serializable{

        private String titleImg;
        private String link;
        private String linkType;
        /**
         * Primitive int: it reads 0 when never set, which cannot be told apart from an id that
         * really is 0.
         */
        private int id;
        private String hotelId;
        private String title;
        private String content;

        public String getTitleImg() {
            return titleImg;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHotelId() {
            return hotelId;
        }

        public void setHotelId(String hotelId) {
            this.hotelId = hotelId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One entry of the label list; tagId, refType and status are ints that start at 0, and no
     * range or meaning is enforced on them.
     */
    public static class AdvertisementLableBean  implements Serializable{

        private String tagImg;
        private int tagId;
        private int refType;
        private String tagName;
        private int status;

        public String getTagImg() {
            return tagImg;
        }

        public void setTagImg(String tagImg) {
            this.tagImg = tagImg;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public int getRefType() {
            return refType;
        }

        public void setRefType(int refType) {
            this.refType = refType;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class FixedAdvertisementBean implements Serializable{

        private String findIdTitleImg;
        /**
         * The only field in this file with an initializer: getFindIdLink returns an empty string
         * rather than null for an entry whose link was never set, while the other Strings of this
         * class still start as null.
         */
        private String findIdLink ="";
        private String findIdLinkType;
        private int findId;
        private String findIdHotelId;
        private String findIdTitle;
        private String findIdContent;

        public String getFindIdLink() {
            return findIdLink;
        }

        /**
         * Passing null overwrites the empty-string default, so after setFindIdLink(null) the
         * getter returns null.
         */
        public void setFindIdLink(String findIdLink) {
            this.findIdLink = findIdLink;
        }

        public String getFindIdLinkType() {
            return findIdLinkType;
        }

        public void setFindIdLinkType(String findIdLinkType) {
            this.findIdLinkType = findIdLinkType;
        }

        public String getFindIdHotelId() {
            return findIdHotelId;
        }

        public void setFindIdHotelId(String findIdHotelId) {
            this.findIdHotelId = findIdHotelId;
        }

        public String getFindIdTitleImg() {
            return findIdTitleImg;
        }

        public void setFindIdTitleImg(String findIdTitleImg) {
            this.findIdTitleImg = findIdTitleImg;
        }

        public String getFindIdContent() {
            return findIdContent;
        }

        public void setFindIdContent(String findIdContent) {
            this.findIdContent = findIdContent;
        }

        public String getFindIdTitle() {
            return findIdTitle;
        }

        public void setFindIdTitle(String findIdTitle) {
            this.findIdTitle = findIdTitle;
        }

        public int getFindId() {
            return findId;
        }

        public void setFindId(int findId) {
            this.findId = findId;
        }
    }
}
