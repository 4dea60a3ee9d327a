/*
 * Plain holder for one notice filled by NoticeListParser: an id, a target url, a picture url and
 * an integer type, with getters only for the two urls.
 */
package com.melvetro.ent.main.entity;

public class NoticeEntity {
    private String id;

    private String url;

    private String picUrl;

    private int type;

    public String getUrl() {
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
