/*
 * Holds one favourite goods record from the favourites list. It carries the record id used for
 * deletion, the platform type, the goods' own identifiers, name, picture and shop, and, for JD
 * entries, a nested goods object. Two extra booleans hold the list's edit state. They default to
 * false, so a freshly parsed record is neither ticked nor showing its tick box.
 */
package com.dorromex.yhyx.ui.fragment4.mycollection.mycollectiongoods;

import com.dorromex.yhyx.ui.fragment0.selection.jingdong.JingDongBean;

/**
 * One favourite goods record. id is the record id (used to delete it); type is the platform
 * (1 Taobao, 2 JD, 3 PDD, 4 Suning, 5 Tmall); goods is the JD goods object for type 2.
 * checked and checkedShow are the list's edit-mode state, not server fields.
 */
public class MyCollectionGoodsBean {

    /**
     * This is the favourite record's id and differs from goods_id, which identifies the goods on
     * its platform.
     */
    private String id;
    /**
     * This is a boxed Integer, so it is null if the server omits it. Switching on it, or comparing
     * it with a primitive, throws on null.
     */
    private Integer type;
    private String goods_id;
    private String goods_name;
    private String pict_url;
    private String shop_id;
    private String goods_sn;
    private String zs_duo_id;
    /**
     * This is only filled for type 2 records. For other platforms it can be null, so check for
     * null before reading it.
     */
    private JingDongBean goods;
    /**
     * The accessors are isChecked and setChecked, so the JavaBean property name is "checked", not
     * "isChecked". Any mapper that goes through the accessors uses that name.
     */
    private boolean isChecked;
    /**
     * Its property name from the accessors is likewise "checkedShow".
     */
    private boolean isCheckedShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getZs_duo_id() {
        return zs_duo_id;
    }

    public void setZs_duo_id(String zs_duo_id) {
        this.zs_duo_id = zs_duo_id;
    }

    public JingDongBean getGoods() {
        return goods;
    }

    public void setGoods(JingDongBean goods) {
        this.goods = goods;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isCheckedShow() {
        return isCheckedShow;
    }

    public void setCheckedShow(boolean checkedShow) {
        isCheckedShow = checkedShow;
    }
}
