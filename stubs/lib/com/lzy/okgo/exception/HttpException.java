/*
 * Stand-in for OkGo 3.x (not served here): our own small replacement. The server answered with an
 * HTTP error status.
 */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + (message == null ? "" : message));
        this.code = code;
    }

    public int code() {
        return code;
    }
}
