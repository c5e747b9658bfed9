/*
 * Serializable holder for one video entry in a pick list, with getters and setters only; every
 * field is a String or a boolean, so default Java serialization covers the whole bean.
 */
package com.dorromex.yhyx.ui.fragment3.popularizeworks.selectwork;

import java.io.Serializable;

/**
 * One of my videos to promote; isChecked marks the selection in the list.
 */
public class SelectWorkBean implements Serializable {

    private String id;
    private String brief;
    private String video_cover;
    private String play_num;
    /**
     * Starts false and is serialized along with the other fields, so a serialized copy keeps the
     * selection state.
     */
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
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

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
