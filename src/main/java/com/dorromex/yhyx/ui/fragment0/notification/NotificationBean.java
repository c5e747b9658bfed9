/*
 * Holds the newest message of three kinds, each paired by name with its own unread count. There is
 * no logic: getters and setters store values as given. The counts are ints, so any missing count
 * reads as 0.
 */
package com.dorromex.yhyx.ui.fragment0.notification;

/**
 * The latest message of each kind with its unread count; notice_counts is the total for the tab
 * badge.
 */
public class NotificationBean {
    /**
     * Each NoticeBean may be null when that kind has no message, so callers must check before
     * reading content.
     */
    private NoticeBean system_notice;
    private NoticeBean notice;
    private NoticeBean private_notice;
    private int system_notice_count;
    private int notice_count;
    private int private_notice_count;
    /**
     * This total is its own field and is not computed here. Nothing keeps it equal to
     * system_notice_count + notice_count + private_notice_count; for example, 2, 1 and 0 need not
     * give 3.
     */
    private int notice_counts;

    public NoticeBean getSystem_notice() {
        return system_notice;
    }

    public void setSystem_notice(NoticeBean system_notice) {
        this.system_notice = system_notice;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public NoticeBean getPrivate_notice() {
        return private_notice;
    }

    public void setPrivate_notice(NoticeBean private_notice) {
        this.private_notice = private_notice;
    }

    public int getSystem_notice_count() {
        return system_notice_count;
    }

    public void setSystem_notice_count(int system_notice_count) {
        this.system_notice_count = system_notice_count;
    }

    public int getNotice_count() {
        return notice_count;
    }

    public void setNotice_count(int notice_count) {
        this.notice_count = notice_count;
    }

    public int getPrivate_notice_count() {
        return private_notice_count;
    }

    public void setPrivate_notice_count(int private_notice_count) {
        this.private_notice_count = private_notice_count;
    }

    public int getNotice_counts() {
        return notice_counts;
    }

    public void setNotice_counts(int notice_counts) {
        this.notice_counts = notice_counts;
    }

    /**
     * A single message's text and time, both kept as unparsed strings.
     */
    public static class NoticeBean {
        private String content;
        private String add_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
