package com.dorromex.yhyx.base;

/**
 * The server's reply envelope: status 1 or 3 is success, info is the message, data the payload.
 */
public class BaseBean<T> {
    private Integer status;
    private String info;
    private T data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
