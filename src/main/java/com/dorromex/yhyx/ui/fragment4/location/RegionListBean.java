package com.dorromex.yhyx.ui.fragment4.location;

import java.io.Serializable;

/**
 * One region of the area tree. A new bean is the "nothing chosen" placeholder the screens seed
 * their three slots with: id "0" and an empty name.
 */
public class RegionListBean implements Serializable {
    private String id = "0";
    private String name = "";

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
