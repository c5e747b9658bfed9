/*
 * Stand-in for OkGo 3.x (not served here): our own small replacement. Form fields and file parts
 * of one request, in the order they were put; a second put of the same key replaces the first.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    private final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key == null || value == null) return;
        fileParams.remove(key);
        urlParams.put(key, value);
    }

    public void put(String key, File file) {
        if (key == null || file == null) return;
        urlParams.remove(key);
        fileParams.put(key, file);
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }
}
