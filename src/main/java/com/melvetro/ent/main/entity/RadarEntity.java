/*
 * Plain holder for one radar location filled by RadarListParser, with every value kept as text:
 * the id comes from serialVersionUID, the resume count from num, and the coordinates from
 * locationx and locationy.
 */
package com.melvetro.ent.main.entity;

public class RadarEntity {
    private String id;

    private String resumeCount;//简历数
    private String address;//地址
    private String locX;
    private String locY;

    public String getAddress() {
        return address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResumeCount() {
        return resumeCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getLocX() {
        return locX;
    }

    public void setResumeCount(String resumeCount) {
        this.resumeCount = resumeCount;
    }

    public String getLocY() {
        return locY;
    }

    public void setLocX(String locX) {
        this.locX = locX;
    }

    public void setLocY(String locY) {
        this.locY = locY;
    }

    /**
     * Lists all five fields, including id, which has no getter.
     */
    @Override
    public String toString() {
        return "RadarEntity [id=" + id + ", address=" + address
                + ", resumeCount=" + resumeCount + ", locX=" + locX + ", locY="
                + locY + "]";
    }
}
