/*
 * Plain holder for one nearby-video entry, with getters and setters only; ids, counts and distance
 * are strings kept as text, while is_shop, width and height are ints.
 */
package com.dorromex.yhyx.ui.fragment3.neighbourhood;

/**
 * One nearby video: is_shop 1 links to the shop page, 2 to the user page; width and height size the cover.
 */
public class NeighbourhoodBean {

    private String id;
    private String user_id;
    /**
     * Defaults to 0 when never set, a value that matches neither documented link target.
     */
    private int is_shop;
    private String shop_name;
    private String video_cover;
    /**
     * play_num and distance are strings, and nothing here formats them or adds a unit.
     */
    private String play_num;
    private String distance;
    /**
     * width and height have no range check, and both stay 0 unless they are set.
     */
    private int width;
    private int height;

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

    public int getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(int is_shop) {
        this.is_shop = is_shop;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
