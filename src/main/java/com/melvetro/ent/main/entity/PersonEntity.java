/*
 * Plain holder for one person, filled by PersonListParser and shown by both list adapters. Stars
 * is kept as text and turned into a star index by RadarListAdapter. Status 0 or 1 sets the row's
 * selected marker or push-button state, and phone is sent as the account in push messages.
 */
package com.melvetro.ent.main.entity;

public class PersonEntity {

    private String phone;
    private String openId;
    private String stars;
    private int status;
    private String name;
    private String avatar;

    public String getPhone() {
        return phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public int getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }


}
