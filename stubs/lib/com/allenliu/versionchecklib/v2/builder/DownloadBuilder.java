/*
 * Stand-in for CheckVersionLib v2 (not served here): our own small replacement. executeMission
 * shows a dialog with the title and content and "立即下载" / "取消". Downloading fetches the URL with
 * OkHttp (which follows the JVM proxy settings) into the app's cache folder
 * ("versionchecklib/<last URL segment>") and shows a toast when it is done or has failed. A file
 * already there is kept unless setForceRedownload(true). Installing the download is left to the
 * user.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadBuilder {
    private static OkHttpClient client;

    private final UIData uiData;
    private boolean forceRedownload;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData == null ? UIData.create() : uiData;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        forceRedownload = force;
        return this;
    }

    public void executeMission(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        download(context.getApplicationContext());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    private void download(final Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUrl url = HttpUrl.parse(uiData.getDownloadUrl() == null ? "" : uiData.getDownloadUrl());
        if (url == null) {
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> segments = url.pathSegments();
        String name = segments.isEmpty() || segments.get(segments.size() - 1).isEmpty()
                ? "update.apk" : segments.get(segments.size() - 1);
        final File file = new File(new File(context.getCacheDir(), "versionchecklib"), name);
        if (file.isFile() && !forceRedownload) {
            Toast.makeText(context, "下载完成：" + file.getPath(), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "正在下载…", Toast.LENGTH_SHORT).show();
        client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                toast(main, context, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    File dir = file.getParentFile();
                    if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                    } finally {
                        out.close();
                    }
                    toast(main, context, "下载完成：" + file.getPath());
                } catch (IOException e) {
                    file.delete();
                    toast(main, context, "下载失败");
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void toast(Handler main, final Context context, final String text) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
