/*
 * Holds one shop page in two parts: a header object and a list of video entries. Each part is a
 * nested static class with a no-argument constructor and one getter/setter pair per field. Nothing
 * is computed or checked, so every value is whatever was last set. Object fields stay null and int
 * fields stay 0 until then. Counts and identifiers are kept as strings, so code that needs numbers
 * must parse them itself.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage;

import java.util.List;

/**
 * A shop's page: the shop header (data) and one page of its videos (list).
 */
public class ShopPageItemBean {

    /**
     * Null until set, and getData returns this same reference, so callers must expect null when no
     * header was filled in.
     */
    private DataBean data;
    /**
     * getList returns the stored list itself rather than a copy, so changing that list changes
     * this bean. It is null, not empty, until set.
     */
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Shop header; is_follow 1 means followed.
     */
    public static class DataBean {

        private String shop_id;
        private String homepage_img;
        private String logo;
        private String shop_name;
        private String vip_number;
        private String address;
        private String content;
        /**
         * count and follow_num are strings with no numeric range enforced here. Parsing them, and
         * handling text that is not a number, is left to callers.
         */
        private String count;
        private String follow_num;
        /**
         * Primitive int defaulting to 0, so a header whose follow state was never set reads as not
         * followed under the 1-means-followed rule.
         */
        private int is_follow;
        private String tel;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getHomepage_img() {
            return homepage_img;
        }

        public void setHomepage_img(String homepage_img) {
            this.homepage_img = homepage_img;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getVip_number() {
            return vip_number;
        }

        public void setVip_number(String vip_number) {
            this.vip_number = vip_number;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    /**
     * One video; category is passed on as the video detail type.
     */
    public static class ListBean {

        private String id;
        /**
         * Stored as a primitive int, so a missing category reads as 0 rather than null, and that 0
         * is what gets passed on.
         */
        private int category;
        private String video_cover;
        /**
         * Kept as text, so it can be displayed as-is without parsing.
         */
        private String play_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public String getPlay_num() {
            return play_num;
        }

        public void setPlay_num(String play_num) {
            this.play_num = play_num;
        }
    }
}
