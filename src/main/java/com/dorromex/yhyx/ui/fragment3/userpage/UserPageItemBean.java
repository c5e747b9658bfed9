/*
 * Follows the same shape as the shop page, but for a user: a header object with identity, images,
 * counts and follow state, plus a list of video entries. Both nested types are plain holders with
 * one getter/setter pair per field and no logic. Objects start null and ints start at 0. Counts
 * are strings, so showing them needs no parsing but comparing or incrementing them does.
 */
package com.dorromex.yhyx.ui.fragment3.userpage;

import java.util.List;

/**
 * A user's homepage: header data and a page of their videos.
 */
public class UserPageItemBean {

    private DataBean data;
    /**
     * Returned as the same reference and null until set. Callers must tell an unset page apart
     * from a page that holds an empty list.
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
     * User header. In place of the shop header's logo, name, VIP, address, content and phone
     * fields, it has an avatar, nickname and invite code.
     */
    public static class DataBean {

        private String user_id;
        private String homepage_img;
        private String avatar;
        private String nickname;
        private String invite_code;
        private String count;
        private String follow_num;
        /**
         * Primitive int, so an unset follow state reads as 0.
         */
        private int is_follow;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getHomepage_img() {
            return homepage_img;
        }

        public void setHomepage_img(String homepage_img) {
            this.homepage_img = homepage_img;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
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
    }

    /**
     * category is the video type passed on to VideoDetailActivity.
     */
    public static class ListBean {

        private String id;
        /**
         * Primitive int, so a missing category is passed on as 0 rather than null.
         */
        private int category;
        private String video_cover;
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
