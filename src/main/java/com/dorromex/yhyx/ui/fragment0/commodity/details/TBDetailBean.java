/*
 * Holds the detail record for one goods item. It includes shop data, several price and coupon
 * strings, three double scores, two int flags, a list of detail picture entries and a list of
 * picture URL strings. Every accessor simply stores or returns its field, so there is no call
 * order to follow and no validation. Unset Strings and Lists read as null, ints as 0 and doubles
 * as 0.0. DetailPicsBean is a nested holder for one picture entry, with image, width, height and a
 * wildcard-typed list.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details;

import java.util.List;

public class TBDetailBean {
    /**
     goods_id	商品ID
     shop_title	店铺名
     price	商品原价
     yh_price	优惠价格
     share_make_money	分享赚
     buy_save_money	购买省
     estimate_commission	预估佣金
     coupon_amount	优惠卷金额
     coupon_start_fee	满减
     coupon_start_time	优惠卷开始时间
     coupon_end_time	优惠卷结束时间
     click_url	推广链接
     detail_pics	详情图
     pict_url	轮播图
     */


    private String id;
    private String goods_id;
    private String shop_title;
    private String shop_level;
    private String goods_name;
    /**
     * Prices, commission and money values are kept as Strings exactly as set, so callers must
     * parse them and cope with null or non-numeric text before doing arithmetic.
     */
    private String price;
    private String yh_price;
    private String share_make_money;
    private String buy_save_money;
    private String estimate_commission;
    private String coupon_amount;
    private String coupon_start_fee;
    /**
     * coupon_start_time, coupon_end_time and their real_ counterparts are four separate Strings;
     * nothing here keeps one pair consistent with the other or checks that an end follows its
     * start.
     */
    private String coupon_start_time;
    private String coupon_end_time;
    private String click_url;
    private String shop_id;
    private String item_description;
    private String volume;
    private String reserve_price;
    private String coupon_share_url;
    private String real_coupon_start_time;
    private String real_coupon_end_time;

    /**
     * The scores are primitive doubles, so a record with no scores set reads 0.0 for each, which
     * looks the same as a real score of zero.
     */
    private double desc_score;
    private double ship_score;
    private double service_score;

    private int type;
    /**
     * type and collection_type are ints with no range check in their setters, and both read 0 when
     * never set.
     */
    private int collection_type;

    private String post_coupon_price;//优惠卷后价格
    private String zk_final_price;//折扣价


    /**
     * detail_pics stays null until setDetail_pics is called, so callers should handle null as well
     * as an empty list.
     */
    private List<DetailPicsBean> detail_pics;
    /**
     * Here pict_url is a list of strings, while CommodityBean has a single String field of the
     * same name, so code moving values between the two cannot copy this field directly.
     */
    private List<String> pict_url;

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getPost_coupon_price() {
        return post_coupon_price;
    }

    public void setPost_coupon_price(String post_coupon_price) {
        this.post_coupon_price = post_coupon_price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCollection_type() {
        return collection_type;
    }

    public void setCollection_type(int collection_type) {
        this.collection_type = collection_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getReal_coupon_start_time() {
        return real_coupon_start_time;
    }

    public void setReal_coupon_start_time(String real_coupon_start_time) {
        this.real_coupon_start_time = real_coupon_start_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getDesc_score() {
        return desc_score;
    }

    public void setDesc_score(double desc_score) {
        this.desc_score = desc_score;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getShop_level() {
        return shop_level;
    }

    public void setShop_level(String shop_level) {
        this.shop_level = shop_level;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getEstimate_commission() {
        return estimate_commission;
    }

    public void setEstimate_commission(String estimate_commission) {
        this.estimate_commission = estimate_commission;
    }

    public String getYh_price() {
        return yh_price;
    }

    public void setYh_price(String yh_price) {
        this.yh_price = yh_price;
    }

    public String getBuy_save_money() {
        return buy_save_money;
    }

    public void setBuy_save_money(String buy_save_money) {
        this.buy_save_money = buy_save_money;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public double getShip_score() {
        return ship_score;
    }

    public void setShip_score(double ship_score) {
        this.ship_score = ship_score;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCoupon_start_fee() {
        return coupon_start_fee;
    }

    public void setCoupon_start_fee(String coupon_start_fee) {
        this.coupon_start_fee = coupon_start_fee;
    }

    public double getService_score() {
        return service_score;
    }

    public void setService_score(double service_score) {
        this.service_score = service_score;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public void setCoupon_share_url(String coupon_share_url) {
        this.coupon_share_url = coupon_share_url;
    }

    public String getReal_coupon_end_time() {
        return real_coupon_end_time;
    }

    public void setReal_coupon_end_time(String real_coupon_end_time) {
        this.real_coupon_end_time = real_coupon_end_time;
    }

    public String getShare_make_money() {
        return share_make_money;
    }

    public void setShare_make_money(String share_make_money) {
        this.share_make_money = share_make_money;
    }

    public int getTb_goods_coupon_status() {
        return tb_goods_coupon_status;
    }

    public void setTb_goods_coupon_status(int tb_goods_coupon_status) {
        this.tb_goods_coupon_status = tb_goods_coupon_status;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public String getItem_description() {
        return item_description;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }

    /**
     * tb_goods_coupon_status is declared here, after the accessors that use it. Java allows fields
     * anywhere in the class body, so this placement does not change behaviour, and like the other
     * ints it defaults to 0.
     */
    private int tb_goods_coupon_status;


    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }


    public List<DetailPicsBean> getDetail_pics() {
        return detail_pics;
    }

    public void setDetail_pics(List<DetailPicsBean> detail_pics) {
        this.detail_pics = detail_pics;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this bean.
     */
    public List<String> getPict_url() {
        return pict_url;
    }

    public void setPict_url(List<String> pict_url) {
        this.pict_url = pict_url;
    }

    /**
     * Static nested class, so entries can be created without a TBDetailBean; width and height are
     * Strings, so any sizing code must parse them first.
     */
    public static class DetailPicsBean {

        private String img;
        private String width;
        private String height;
        /**
         * Through the List<?> wildcard type, elements can only be read as Object and nothing but
         * null can be added, so callers must cast to use the entries.
         */
        private List<?> hotAreaList;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public List<?> getHotAreaList() {
            return hotAreaList;
        }

        /**
         * Accepts a list of any element type and stores it unchanged.
         */
        public void setHotAreaList(List<?> hotAreaList) {
            this.hotAreaList = hotAreaList;
        }
    }
}
