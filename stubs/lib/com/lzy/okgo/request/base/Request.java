/*
 * Stand-in for OkGo 3.x (not served here): our own small replacement on the served OkHttp 3.
 * execute(callback): onStart on the main thread, then the call runs on OkHttp's dispatcher;
 * connection failures are retried OkGo.getRetryCount() times; an HTTP error status becomes an
 * HttpException; convertResponse runs on the worker thread; onSuccess/onError, then onFinish, are
 * posted to the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        if (httpParams != null) {
            for (Map.Entry<String, String> e : httpParams.getUrlParams().entrySet()) params.put(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : httpParams.getFileParams().entrySet()) params.put(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** The OkHttp request this builder describes. */
    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = generateRequest().newBuilder();
            if (tag != null) builder.tag(tag);
            request = builder.build();
        } catch (final RuntimeException e) {
            deliverError(callback, e, null);
            return;
        }
        enqueue(OkGo.getInstance().getOkHttpClient().newCall(request), callback, 0);
    }

    private void enqueue(Call call, final Callback<T> callback, final int attempt) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only connection failures and connect timeouts are retried here, and a cancelled
                // call still reaches onError; OkGo 3.x retries on any SocketTimeoutException and
                // skips onError once the call is cancelled.
                if (!call.isCanceled() && isConnectionFailure(e) && attempt < OkGo.getInstance().getRetryCount()) {
                    enqueue(call.clone(), callback, attempt + 1);
                } else {
                    deliverError(callback, e, null);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Any status outside 200 to 299 becomes an HttpException here; OkGo 3.x raises its
                // network error only for 404 and for codes of 500 and above, and passes other
                // statuses to convertResponse.
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(callback, new HttpException(response.code(), response.message()), response);
                    return;
                }
                final T body;
                try {
                    body = callback.convertResponse(response);
                } catch (Throwable t) {
                    response.close();
                    deliverError(callback, t, response);
                    return;
                }
                final Response<T> result = Response.success(body, response);
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private static boolean isConnectionFailure(IOException e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof NoRouteToHostException) return true;
        return e instanceof SocketTimeoutException && e.getMessage() != null && e.getMessage().contains("connect");
    }

    private void deliverError(final Callback<T> callback, Throwable t, okhttp3.Response raw) {
        final Response<T> result = Response.error(t, raw);
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
                callback.onFinish();
            }
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else OkGo.getInstance().getDelivery().post(r);
    }
}
