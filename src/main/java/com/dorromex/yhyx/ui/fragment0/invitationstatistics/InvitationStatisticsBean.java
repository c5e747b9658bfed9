/*
 * Plain holder for invitation statistics, with two string totals and a nested list of invited
 * users. No logic; setters store references as given.
 */
package com.dorromex.yhyx.ui.fragment0.invitationstatistics;

import java.util.List;

/**
 * My invitation statistics: invitee count, shop count and one page of invitees.
 */
public class InvitationStatisticsBean {

    /**
     * count and shop_count are strings. Nothing here ties count to the size of list, which holds
     * only one page.
     */
    private String count;
    private String shop_count;
    /**
     * The list may be null or empty when there are no invitees on this page.
     */
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getShop_count() {
        return shop_count;
    }

    public void setShop_count(String shop_count) {
        this.shop_count = shop_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One invited user.
     */
    public static class ListBean {

        private String id;
        private String avatar;
        private String nickname;
        /**
         * createtime is an unparsed string with no format enforced here.
         */
        private String createtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
