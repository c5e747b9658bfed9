/*
 * Stand-in for OkGo 3.x (not served here): our own small replacement. Only the mode the app uses;
 * the stand-in keeps no response cache.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
