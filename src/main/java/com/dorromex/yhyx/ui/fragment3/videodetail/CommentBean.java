/*
 * Represents one page of comments as two lists of the same nested comment type: list for the page
 * entries and ground_floor for the comment whose replies are listed. The nested type refers to
 * itself through sub_comments, so replies form a tree whose depth is limited only by what was put
 * in. Both lists are stored and returned by reference and stay null until set.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail;

import java.util.List;

/**
 * A page of comments; ground_floor holds the comment whose replies are listed.
 */
public class CommentBean {

    private List<ListBean> list;
    /**
     * A list rather than a single object, so reading the comment means taking element 0. That
     * fails on a null or empty list, so check it first.
     */
    private List<ListBean> ground_floor;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getGround_floor() {
        return ground_floor;
    }

    public void setGround_floor(List<ListBean> ground_floor) {
        this.ground_floor = ground_floor;
    }

    /**
     * A comment or a reply (review_id, reply and reply_user_id name the comment and user replied to).
     */
    public static class ListBean {

        private String id;
        private String user_id;
        private String username;
        private String avatar;
        private String content;
        private String createtime;
        /**
         * Kept as a string, so changing the count locally means parsing it, adjusting it and
         * writing the text back, as in "7" becoming "8".
         */
        private String fabulous_num;
        /**
         * Primitive int defaulting to 0 when unset.
         */
        private int is_fabulous;
        /**
         * review_id, reply and reply_user_id are independent strings. Nothing here requires them
         * to be set together or to point at an entry in this page.
         */
        private String review_id;
        private String reply;
        private String reply_user_id;
        /**
         * Same type as the enclosing entry, so each reply can carry its own replies. It is null
         * when none were set, and code walking the tree must treat that like an empty list.
         */
        private List<ListBean> sub_comments;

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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getFabulous_num() {
            return fabulous_num;
        }

        public void setFabulous_num(String fabulous_num) {
            this.fabulous_num = fabulous_num;
        }

        public int getIs_fabulous() {
            return is_fabulous;
        }

        public void setIs_fabulous(int is_fabulous) {
            this.is_fabulous = is_fabulous;
        }

        public String getReview_id() {
            return review_id;
        }

        public void setReview_id(String review_id) {
            this.review_id = review_id;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getReply_user_id() {
            return reply_user_id;
        }

        public void setReply_user_id(String reply_user_id) {
            this.reply_user_id = reply_user_id;
        }

        public List<ListBean> getSub_comments() {
            return sub_comments;
        }

        public void setSub_comments(List<ListBean> sub_comments) {
            this.sub_comments = sub_comments;
        }
    }
}
