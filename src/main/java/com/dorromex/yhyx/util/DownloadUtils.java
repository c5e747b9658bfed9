/*
 * Starts a DownloadManager download as soon as an instance is constructed and saves the file in
 * the public Downloads folder under the given name, with a visible notification. A receiver
 * registered on the passed context hears download-complete broadcasts and queries the status of
 * the stored download id. On success or failure it shows a toast and unregisters itself. While the
 * download is pending, paused or running, the receiver stays registered.
 */
package com.dorromex.yhyx.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.dorromex.yhyx.util.utilcode.ToastUtils;

import java.io.File;

/**
 * 文件下载工具
 */
public class DownloadUtils {
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    private DownloadManager downloadManager;
    private long downloadId;
    private Context mContext;
    private String name;
    private String pathstr;

    public DownloadUtils(Context context, String url, String name) {
        this.mContext = context;
        // download uses its own name parameter, so setting the name field only afterwards does not
        // change the file path.
        download(url, name);
        this.name = name;
    }


    private void download(String url, String name) {
        //创建请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        //设置显示下载界面
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("银河星选");
        request.setDescription("视频下载中...");
        //设置为可见和可管理
        request.setVisibleInDownloadsUi(true);
        // For the name "a.mp4" the target is the external root, then the Downloads directory, then
        // "a.mp4". pathstr keeps this absolute path for the success toast.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS, name);
        request.setDestinationUri(Uri.fromFile(file));
        pathstr = file.getAbsolutePath();

        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        //添加请求
        if (downloadManager != null) {
            // If the service lookup returned null, nothing is enqueued and downloadId keeps its
            // default of 0.
            downloadId = downloadManager.enqueue(request);
        }

        //注册广播
        mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void checkStatus() {
        //创建查询
        DownloadManager.Query query = new DownloadManager.Query();
        //设置过滤条件
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        //查询下载状态
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                //下载暂停
                case DownloadManager.STATUS_PAUSED:
                    //下载延迟
                case DownloadManager.STATUS_PENDING:
                    //正在下载
                case DownloadManager.STATUS_RUNNING:
                    // The download has not finished, so the receiver stays registered and waits
                    // for a later broadcast.
                    break;
                //下载失败
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    cursor.close();
                    mContext.unregisterReceiver(receiver);
                    break;
                //下载成功
                case DownloadManager.STATUS_SUCCESSFUL:
                    cursor.close();
                    ToastUtils.showLong("文件已保存至" + pathstr);
                    mContext.unregisterReceiver(receiver);
                    break;
            }

        }
        // This closes the cursor when no row matched or the download is still in progress.
        cursor.close();
    }


}
