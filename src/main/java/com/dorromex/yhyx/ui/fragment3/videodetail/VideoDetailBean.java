/*
 * Collects everything one video screen needs in a single flat object: ids, author, text, media
 * addresses, frame size, category, linked goods identifiers, counters, the viewer's flags and the
 * shop fields. There is no logic, and each field is an independent getter/setter pair. Nothing
 * keeps related fields consistent, so a shop id can be present without a shop name. Counters,
 * sizes and distance are strings, and the flags and type are primitive ints. Unset ints therefore
 * read 0 and unset strings read null.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail;

/**
 * A video with its author, linked goods and the viewer's like/collect/follow flags (1 = yes).
 * The shop fields are filled for neighbourhood videos.
 */
public class VideoDetailBean {

    private String id;
    private String user_id;
    /**
     * shop_user_id and shop_id are separate from user_id. Nothing here requires them to match or
     * to be set together.
     */
    private String shop_user_id;
    private String shop_id;
    private String nickname;
    private String avatar;
    private String brief;
    /**
     * Media addresses are stored as given. Nothing here checks their form or whether they are
     * null.
     */
    private String video_url;
    private String video_cover;
    /**
     * Frame size is stored as two strings, so an aspect ratio needs parsing first. For example,
     * width "720" and height "1280" give 720/1280 = 0.5625. A null or non-numeric value makes that
     * parse fail.
     */
    private String width;
    private String height;
    /**
     * video_type is a string while type is an int, so the two cannot be compared without a
     * conversion.
     */
    private String video_type;
    private String video_type_name;
    /**
     * Primitive int, so a missing value reads as 0 rather than null.
     */
    private int type;
    private String link;
    /**
     * Goods name, id, sn and zs_duo_id are separate strings with no link between them enforced
     * here. Any of them is null until set.
     */
    private String goods_name;
    private String goods_id;
    private String goods_sn;
    private String zs_duo_id;
    private String play_num;
    /**
     * Counters are text, so they can be shown as delivered but must be parsed before any
     * arithmetic.
     */
    private String fabulous_num;
    private String review_num;
    /**
     * All three flags default to 0, so a freshly built bean reads as not liked, not collected and
     * not followed under the 1 = yes rule.
     */
    private int is_fabulous;
    private int is_collection;
    private int is_follow;
    private String shop_name;
    /**
     * Kept as a string, so its units and format are whatever was set. Nothing here converts it.
     */
    private String distance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getShop_user_id() {
        return shop_user_id;
    }

    public void setShop_user_id(String shop_user_id) {
        this.shop_user_id = shop_user_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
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

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getVideo_type_name() {
        return video_type_name;
    }

    public void setVideo_type_name(String video_type_name) {
        this.video_type_name = video_type_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

    public String getPlay_num() {
        return play_num;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public String getFabulous_num() {
        return fabulous_num;
    }

    public void setFabulous_num(String fabulous_num) {
        this.fabulous_num = fabulous_num;
    }

    public String getReview_num() {
        return review_num;
    }

    public void setReview_num(String review_num) {
        this.review_num = review_num;
    }

    public int getIs_fabulous() {
        return is_fabulous;
    }

    public void setIs_fabulous(int is_fabulous) {
        this.is_fabulous = is_fabulous;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
