/*
 * Holds one video grid cell as parsed from the server: the video id, the uploader's id and avatar,
 * the cover image address, the play count as text, and the cover's pixel size. It is a plain bean
 * with no logic. Every field has a public getter and setter.
 */
package com.dorromex.yhyx.ui.fragment3.videolist;

/**
 * One cell of the video grid; width and height are the cover's size.
 */
public class VideoListBean {

    private String id;
    private String user_id;
    private String avatar;
    private String video_cover;
    private String play_num;
    /**
     * These are primitive ints, so a size the server leaves out reads as 0. Any aspect ratio taken
     * from height and width must allow for a zero value.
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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
