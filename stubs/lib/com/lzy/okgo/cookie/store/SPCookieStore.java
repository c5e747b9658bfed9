/*
 * Stand-in for OkGo 3.x (not served here): our own small replacement. Cookies kept in the app's
 * SharedPreferences (file "okgo_cookie"), so they outlive the process until they expire. Each
 * entry's key is "host|name|domain|path", its value the cookie in Set-Cookie form.
 */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore implements CookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    private static String key(String host, Cookie cookie) {
        return host + "|" + cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            String k = key(url.host(), cookie);
            if (cookie.expiresAt() < now) editor.remove(k);
            else editor.putString(k, cookie.toString());
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<String> expired = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String k = e.getKey();
            int bar = k.indexOf('|');
            if (bar <= 0 || !(e.getValue() instanceof String)) continue;
            HttpUrl origin = new HttpUrl.Builder().scheme("http").host(k.substring(0, bar)).build();
            Cookie cookie = Cookie.parse(origin, (String) e.getValue());
            if (cookie == null) continue;
            if (cookie.expiresAt() < now) expired.add(k);
            else if (cookie.matches(url)) result.add(cookie);
        }
        if (!expired.isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String k : expired) editor.remove(k);
            editor.apply();
        }
        return result;
    }
}
