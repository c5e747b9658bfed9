/*
 * Holds the values for this upgrade screen, each with a plain getter and setter and no logic:
 * is_leader as an int, and promotion plus four subordinate and down-down-level figures as text.
 */
package com.dorromex.yhyx.ui.fragment4.vipupgrade;

public class VipUpgradeBean {

    /**
     * An int that reads 0 when never set, so callers see a missing value and an explicit 0 as the
     * same thing.
     */
    private int is_leader;
    private String promotion;
    /**
     * The number and total fields are Strings that stay null until set, so any sum or comparison
     * needs parsing first.
     */
    private String subordinateNumber;
    private String subordinateTotal;
    private String downDownLevelNumber;
    private String downDownLevelTotal;

    public int getIs_leader() {
        return is_leader;
    }

    public void setIs_leader(int is_leader) {
        this.is_leader = is_leader;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getSubordinateNumber() {
        return subordinateNumber;
    }

    public void setSubordinateNumber(String subordinateNumber) {
        this.subordinateNumber = subordinateNumber;
    }

    public String getSubordinateTotal() {
        return subordinateTotal;
    }

    public void setSubordinateTotal(String subordinateTotal) {
        this.subordinateTotal = subordinateTotal;
    }

    public String getDownDownLevelNumber() {
        return downDownLevelNumber;
    }

    public void setDownDownLevelNumber(String downDownLevelNumber) {
        this.downDownLevelNumber = downDownLevelNumber;
    }

    public String getDownDownLevelTotal() {
        return downDownLevelTotal;
    }

    public void setDownDownLevelTotal(String downDownLevelTotal) {
        this.downDownLevelTotal = downDownLevelTotal;
    }
}
