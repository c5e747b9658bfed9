/*
 * Plain holder for the settings of a two-button dialog: the text of the left and right buttons, a
 * color string for each, an alignment value for the text, and whether the left button is shown.
 * Each field has only a getter and a setter, with no checks or defaults.
 */
package com.dorromex.yhyx.ui.splash;

public class DialogCommonBean {
    private String btnTextL;
    private String btnTextR;
    private String TextLColor;
    private String TextRColor;
    private String textAlignType;
    /**
     * This is a boxed Boolean, so it stays null until it is set, and a caller that unboxes it must
     * handle null first.
     */
    private Boolean btnLeftIsVisibility;

    public String getBtnTextL() {
        return btnTextL;
    }

    public void setBtnTextL(String btnTextL) {
        this.btnTextL = btnTextL;
    }

    public String getBtnTextR() {
        return btnTextR;
    }

    public void setBtnTextR(String btnTextR) {
        this.btnTextR = btnTextR;
    }

    public String getTextLColor() {
        return TextLColor;
    }

    public void setTextLColor(String textLColor) {
        TextLColor = textLColor;
    }

    public String getTextRColor() {
        return TextRColor;
    }

    public void setTextRColor(String textRColor) {
        TextRColor = textRColor;
    }

    public String getTextAlignType() {
        return textAlignType;
    }

    public void setTextAlignType(String textAlignType) {
        this.textAlignType = textAlignType;
    }

    public Boolean getBtnLeftIsVisibility() {
        return btnLeftIsVisibility;
    }

    public void setBtnLeftIsVisibility(Boolean btnLeftIsVisibility) {
        this.btnLeftIsVisibility = btnLeftIsVisibility;
    }
}
