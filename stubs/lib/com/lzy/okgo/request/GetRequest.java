/*
 * Stand-in for OkGo 3.x (not served here): our own small replacement. A GET; any fields are
 * added to the query string.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        return new okhttp3.Request.Builder().url(builder.build()).get().build();
    }
}
