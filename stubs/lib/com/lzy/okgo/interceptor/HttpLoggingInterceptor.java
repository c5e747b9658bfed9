/*
 * Stand-in for OkGo 3.x (not served here): our own small replacement. An OkHttp interceptor that
 * logs each exchange through java.util.logging at the colour level: nothing at NONE, the request
 * and status lines at BASIC, plus the headers at HEADERS.
 */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {
        NONE, BASIC, HEADERS
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level == null ? Level.NONE : level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        if (level != null) colorLevel = level;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) return chain.proceed(request);
        logger.log(colorLevel, "--> " + request.method() + " " + request.url());
        if (level == Level.HEADERS) logger.log(colorLevel, request.headers().toString());
        long start = System.nanoTime();
        okhttp3.Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1000000L;
        logger.log(colorLevel, "<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + ms + "ms)");
        if (level == Level.HEADERS) logger.log(colorLevel, response.headers().toString());
        return response;
    }
}
