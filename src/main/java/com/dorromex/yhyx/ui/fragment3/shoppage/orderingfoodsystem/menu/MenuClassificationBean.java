package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu;

/**
 * One row of the menu's category list, built from a MenuBean; checked marks the highlighted
 * category (MenuFragment writes it as checked, the adapter reads it as isChecked).
 */
public class MenuClassificationBean {

    private String type_id;
    private String name;
    private boolean checked;

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getChecked() {
        return checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
