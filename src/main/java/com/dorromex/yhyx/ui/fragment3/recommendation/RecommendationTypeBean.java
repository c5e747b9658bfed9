package com.dorromex.yhyx.ui.fragment3.recommendation;

/**
 * A video category from typeList; id is sent as video_type.
 */
public class RecommendationTypeBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
