/*
 * Wraps one id String that is null until set. The field is package-private, so code in the same
 * package can skip the accessors.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordercart;

public class OrderCartBean {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
