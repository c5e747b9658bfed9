/*
 * Holds the signed-in user's profile, nested under userinfo to mirror the server response. The
 * whole object is cached and passed between screens, which is why both levels are Serializable.
 * There is no logic beyond getters and setters. The session token, identifiers, contact and
 * profile fields are strings, and the role and setting flags are ints.
 */
package com.dorromex.yhyx.ui.main;

import java.io.Serializable;

/**
 * The signed-in user as the server returns it ({userinfo: {...}}); cached whole in prefs "userInfo"
 * and passed as the "bean" extra.
 */
public class UserBean implements Serializable {
    /**
     * This is null if the response lacks the userinfo object. Callers that chain getUserinfo()
     * then throw.
     */
    private UserinfoBean userinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * This nested class must be Serializable too. Otherwise caching or passing the outer bean
     * fails with NotSerializableException.
     */
    public static class UserinfoBean implements Serializable {
        /**
         * This holds the session token returned with the profile. It travels wherever the cached
         * bean goes.
         */
        private String token;
        private String id;
        /**
         * Both id and user_id are kept exactly as sent, and neither is derived from the other.
         */
        private String user_id;
        /**
         * "0" for a WeChat account that has no mobile bound yet.
         */
        private String mobile;
        private String invite_code;
        private String nickname;
        private String avatar;
        private String old;
        private String address;
        /**
         * The counts are strings, so they are shown as sent. Any increment or decrement needs
         * parsing and a null check.
         */
        private String works_count;
        private String collection_count;
        private String fans_count;
        /**
         * 1 男, 2 女.
         */
        private int gender;
        /**
         * These are primitive ints, so a flag the server omits reads as 0.
         */
        private int is_shop;
        private int is_leader;
        /**
         * 1 messages on, 2 off.
         */
        private int no_news;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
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

        public String getOld() {
            return old;
        }

        public void setOld(String old) {
            this.old = old;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWorks_count() {
            return works_count;
        }

        public void setWorks_count(String works_count) {
            this.works_count = works_count;
        }

        public String getCollection_count() {
            return collection_count;
        }

        public void setCollection_count(String collection_count) {
            this.collection_count = collection_count;
        }

        public String getFans_count() {
            return fans_count;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getIs_shop() {
            return is_shop;
        }

        public void setIs_shop(int is_shop) {
            this.is_shop = is_shop;
        }

        public int getIs_leader() {
            return is_leader;
        }

        public void setIs_leader(int is_leader) {
            this.is_leader = is_leader;
        }

        public int getNo_news() {
            return no_news;
        }

        public void setNo_news(int no_news) {
            this.no_news = no_news;
        }
    }
}
