/*
 * Uploads picked media to object storage and posts a nearby entry, reporting each stage to the
 * view. upLoadFiles wraps upLoadMedia: it reports the start, passes on progress text, then sends a
 * single finish followed by either a failure toast or the urls, handed back with the caller's
 * type. addNearby sends brief, video_url and goods_id and passes success, server messages and
 * errors to the view.
 */
package com.dorromex.yhyx.ui.fragment3.post.postneighbourhood

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.util.oss.OSSOperUtils
import com.dorromex.yhyx.util.utilcode.FileUtils
import com.dorromex.yhyx.util.utilcode.TimeUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import org.jetbrains.anko.runOnUiThread
import java.io.File
import java.text.SimpleDateFormat

class PostNeighbourhoodPresent : PostNeighbourhoodContract.Present() {

    override fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>) {
        mView?.onUploadStart()
        mContext.upLoadMedia(arrayList, "http://media-bucket.example/", { mView?.onUploadProgress(it) }, {
            mView?.onUploadFinish()
            ToastUtils.showShort("上传失败")
        }) {
            mView?.onUploadFinish()
            mView?.upLoadFiles(type, it)
        }
    }

    override fun addNearby(brief: String, video_url: String, goods_id: String) {
        // Success needs no data from the reply; onMessage keeps the base handling and then shows
        // the server's message as a toast.
        Net.post(mContext, UrlUtils().addNearby, mapOf("brief" to brief, "video_url" to video_url, "goods_id" to goods_id), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.addNearby()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}

/**
 * Puts the picked files to the object store; files already on [host] keep their url, the rest get
 * a new object key. Once every file is done, [onDone] gets the urls/keys, or [onFailed] is called
 * instead if any upload failed; the callbacks run on the UI thread.
 */
internal fun Context?.upLoadMedia(arrayList: MutableList<LocalMedia>, host: String, onProgress: (String) -> Unit, onFailed: () -> Unit, onDone: (MutableList<String>) -> Unit) {
    val context = this
    // urls and isDone line up by index with arrayList and are fully built before any upload
    // starts, so an early callback cannot find a shorter list that already looks all done.
    val urls = ArrayList<String>()
    val isDone = ArrayList<Boolean>()
    var failed = false
    arrayList.forEach {
        val path = if (it.isCompressed) it.compressPath else it.path
        // A path that already contains host counts as an uploaded file: its path is reused as the
        // url, and it is marked done from the start.
        if (path.contains(host)) {
            urls.add(path)
            isDone.add(true)
        } else {
            val file = File(path)
            // The object key is android_images, then the id from MyApplication's user_2.userinfo,
            // then a yyyyMMddHHmmss timestamp joined to the file name by an underscore.
            urls.add("android_images/${MyApplication.getInstance().user_2.userinfo.id}/${TimeUtils.getNowString(SimpleDateFormat("yyyyMMddHHmmss"))}_${FileUtils.getFileName(file)}")
            isDone.add(false)
        }
    }
    // Marks file [index] done; once every file is, resets the flags and reports the batch
    fun done(index: Int) = synchronized(isDone) {
        isDone[index] = true
        if (isDone.all { it }) {
            isDone.indices.forEach { isDone[it] = false }
            // Skipped entirely when the receiver context is null.
            context?.runOnUiThread {
                if (failed) onFailed() else onDone(urls)
            }
        }
    }
    // With an empty list, done is never called and neither callback runs; when every file is
    // already uploaded, the batch completes here without any network call.
    arrayList.forEachIndexed { index, it ->
        if (urls[index].contains(host)) {
            done(index)
            return@forEachIndexed
        }
        OSSOperUtils.newInstance(context).putObjectMethod(urls[index], if (it.compressPath.isNullOrEmpty()) it.path else it.compressPath, object : OSSProgressCallback<PutObjectRequest> {
            override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                context?.runOnUiThread {
                    // Integer percent, with the multiplication done first: 512 of 2048 bytes gives
                    // 51200 / 2048 = "25%".
                    onProgress("${currentSize * 100 / totalSize}%")
                }
            }
        }, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                done(index)
            }

            // A failed upload also counts as done, so the batch ends once, and reports the failure.
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                synchronized(isDone) {
                    failed = true
                    done(index)
                }
            }
        })
    }
}
