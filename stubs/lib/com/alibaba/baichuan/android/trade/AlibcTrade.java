/*
 * Stand-in for the Alibaba trade SDK (not served here): our own small replacement, a plain
 * stand-in reporting what a phone without the Taobao app would see. The Taobao app is not
 * installed, so openByUrl opens the page as a web page (ACTION_VIEW); when nothing can show it
 * either, the callback gets onFailure(CODE_NOT_INSTALLED, ...). No trade happens here, so
 * onTradeSuccess is never called.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    /** Reported when neither the Taobao app nor a web page viewer can open the URL. */
    public static final int CODE_NOT_INSTALLED = -1;

    public static void openByUrl(Activity activity, String identity, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (activity != null && url != null && !url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ignored) {
                }
            }
        }
        if (callback != null) callback.onFailure(CODE_NOT_INSTALLED, "淘宝客户端未安装");
    }
}
