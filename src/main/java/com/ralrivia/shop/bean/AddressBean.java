/*
 * Holds one address record as plain fields with matching getters and setters: a numeric id, the
 * person's true name, mobile and telephone numbers, a zip code, an add_name, and area data kept
 * both as area, area_id and area_info strings and as three separate area name levels. The class is
 * Serializable, so a whole instance can be written with Java serialization, for example into an
 * Intent extra or a Bundle.
 */
package com.ralrivia.shop.bean;

import java.io.Serializable;

public class AddressBean implements Serializable{


    private String area;
    private String area_id;
    private String area_info;
    /**
     * id is a primitive int, so it reads 0 when never set, while every String field reads null.
     */
    private int id;
    private String trueName;
    private String mobile;
    private String telephone;
    private String zip;
    /**
     * oneAreaName, twoAreaName and threeAreaName are independent strings, and none of the shown
     * setters combine them into area or area_info, so any caller that changes one keeps the others
     * in step.
     */
    private String oneAreaName;
    private String add_name;
    private String twoAreaName;
    private String threeAreaName;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAdd_name() {
        return add_name;
    }

    public void setAdd_name(String add_name) {
        this.add_name = add_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_info() {
        return area_info;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOneAreaName() {
        return oneAreaName;
    }

    public void setOneAreaName(String oneAreaName) {
        this.oneAreaName = oneAreaName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getThreeAreaName() {
        return threeAreaName;
    }

    public void setThreeAreaName(String threeAreaName) {
        this.threeAreaName = threeAreaName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getTwoAreaName() {
        return twoAreaName;
    }

    public void setTwoAreaName(String twoAreaName) {
        this.twoAreaName = twoAreaName;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
