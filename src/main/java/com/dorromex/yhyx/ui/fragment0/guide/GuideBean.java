package com.dorromex.yhyx.ui.fragment0.guide;

/**
 * One tutorial entry (video or article), opened by its id.
 */
public class GuideBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
