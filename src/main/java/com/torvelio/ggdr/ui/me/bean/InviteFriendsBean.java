/*
 * Plain holder for four Strings: code, share_img, explain and share_url. Each has an unchecked
 * getter and setter, every field starts null, and each getter returns whatever was last set,
 * including null.
 */
package com.torvelio.ggdr.ui.me.bean;

public class InviteFriendsBean {

    private String code;
    private String share_img;
    private String explain;
    private String share_url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
