/*
 * Holds one shop VIP card for the card list: the shop, its picture and logo, the card's name and
 * balance, and the text colour code. It also carries the list's expand flag, which is local state
 * rather than a server field. There is no logic beyond getters and setters.
 */
package com.dorromex.yhyx.ui.fragment4.card;

/**
 * One shop VIP card. id is the user_vip_id; font_color 1 is white text, 2 dark text.
 * is_expand is public because the list writes the field while the adapter reads isIs_expand().
 */
public class CardBean {

    private String id;
    private String shop_id;
    private String picture;
    private String logo;
    private String name;
    /**
     * The balance is kept as text, so any arithmetic on it needs parsing first.
     */
    private String amount;
    /**
     * This is a boxed Integer, so it is null when the server omits it. Unboxing it, or comparing
     * it against 1 or 2 with a primitive, throws on null. Check for null or use equals.
     */
    private Integer font_color;
    /**
     * It starts false, so each freshly parsed card is collapsed until the list sets it.
     */
    public boolean is_expand;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Integer getFont_color() {
        return font_color;
    }

    public void setFont_color(Integer font_color) {
        this.font_color = font_color;
    }

    public boolean isIs_expand() {
        return is_expand;
    }

    public void setIs_expand(boolean is_expand) {
        this.is_expand = is_expand;
    }
}
