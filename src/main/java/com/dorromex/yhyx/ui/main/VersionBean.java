/*
 * Carries an update record with plain accessors and no checks: android_version as an int, plus
 * download_link and android_update_content as text.
 */
package com.dorromex.yhyx.ui.main;

public class VersionBean {

    /**
     * Reads 0 when never set, so a missing value compares as version 0.
     */
    private int android_version;
    private String download_link;
    private String android_update_content;

    public int getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(int android_version) {
        this.android_version = android_version;
    }

    public String getDownload_link() {
        return download_link;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }

    public String getAndroid_update_content() {
        return android_update_content;
    }

    public void setAndroid_update_content(String android_update_content) {
        this.android_update_content = android_update_content;
    }
}
