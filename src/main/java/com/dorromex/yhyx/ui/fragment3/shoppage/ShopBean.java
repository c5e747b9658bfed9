/*
 * Serializable holder for one shop's details, VIP card look and balances, with getters and setters
 * only. Because every field is an int or a String, default Java serialization carries the whole
 * bean, for instance inside an Intent extra or a Bundle.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage;

import java.io.Serializable;

/**
 * Shop info for ordering and the VIP card; vip_card_font_color 1 or 2 picks the card's text colours.
 */
public class ShopBean implements Serializable {

    /**
     * An int, unlike the string ids of the other beans; it is 0 when never set.
     */
    private int id;
    private String name;
    private String logo;
    private String bg_img;
    private String vip_number;
    /**
     * The contact and hours fields are free text, and nothing here checks their format.
     */
    private String tel;
    private String address;
    private String business_hours;
    private String content;
    /**
     * Stored as a string; nothing here loads or checks it.
     */
    private String vip_card_bg;
    /**
     * Stays 0 when never set, which is neither of the documented values.
     */
    private int vip_card_font_color;
    /**
     * recharge_amount and available_amount are strings, so any arithmetic on them needs parsing
     * first, and parsing can fail on text that is not a number.
     */
    private String recharge_amount;
    private String available_amount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getVip_number() {
        return vip_number;
    }

    public void setVip_number(String vip_number) {
        this.vip_number = vip_number;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVip_card_bg() {
        return vip_card_bg;
    }

    public void setVip_card_bg(String vip_card_bg) {
        this.vip_card_bg = vip_card_bg;
    }

    public int getVip_card_font_color() {
        return vip_card_font_color;
    }

    public void setVip_card_font_color(int vip_card_font_color) {
        this.vip_card_font_color = vip_card_font_color;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public void setRecharge_amount(String recharge_amount) {
        this.recharge_amount = recharge_amount;
    }

    public String getAvailable_amount() {
        return available_amount;
    }

    public void setAvailable_amount(String available_amount) {
        this.available_amount = available_amount;
    }
}
