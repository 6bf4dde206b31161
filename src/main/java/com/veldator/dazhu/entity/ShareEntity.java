/*
 * Holds four share strings behind getters and setters, with no logic.
 */
package com.veldator.dazhu.entity;

public class ShareEntity {

    private String sharetext;
    private String shareurl;
    /**
     * Only this field starts non-null, so getShareimg returns a non-null value until setShareimg
     * is given null, while the other three read null until set.
     */
    private String shareimg="";
    private String sharetit;

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getSharetit() {
        return sharetit;
    }

    public void setSharetit(String sharetit) {
        this.sharetit = sharetit;
    }

    public String getSharetext() {
        return sharetext;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }
}
