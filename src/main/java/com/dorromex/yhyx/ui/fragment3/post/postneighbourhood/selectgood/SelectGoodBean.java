/*
 * Serializable holder for one dish entry, with getters and setters only, that a list can select
 * through isChecked. Every field is a String, an int or a boolean, so default Java serialization
 * covers the whole bean.
 */
package com.dorromex.yhyx.ui.fragment3.post.postneighbourhood.selectgood;

import java.io.Serializable;

/**
 * A dish of my shop to tag a nearby post with; isChecked marks the choice in the list.
 */
public class SelectGoodBean implements Serializable {

    private String id;
    /**
     * Kept separate from id; both are strings, and nothing here links one to the other.
     */
    private String goods_id;
    private String name;
    private String picture;
    /**
     * weight, price and discount_price are plain strings, and nothing here parses, compares or
     * formats them.
     */
    private String weight;
    private String price;
    private String discount_price;
    /**
     * An int flag that stays 0 unless set; discount_price is stored whatever this flag holds.
     */
    private int is_discount;
    /**
     * Starts false and is serialized with the rest, so a serialized copy keeps the choice.
     */
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public int getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(int is_discount) {
        this.is_discount = is_discount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
