package com.dorromex.yhyx.util;

/**
 * EventBus event asking subscribers to refresh; type says what (4: the message badge).
 */
public class RefreshEvent {
    private int type;
    private String msg;

    public RefreshEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
