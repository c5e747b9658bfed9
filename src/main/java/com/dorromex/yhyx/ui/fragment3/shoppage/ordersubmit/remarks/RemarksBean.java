/*
 * Pairs a remark's text with a selection flag that starts false. Each label's flag is independent,
 * so any number of labels can be selected unless the caller limits it.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit.remarks;

/**
 * One quick remark label.
 */
public class RemarksBean {

    private String content;
    private boolean isChecked;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
