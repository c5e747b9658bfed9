package com.dorromex.yhyx.ui.fragment3.videodetail.editneighbourhood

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

class EditNeighbourhoodPresent : EditNeighbourhoodContract.Present() {

    override fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>) {
        mView?.onUploadStart()
        val urls = ArrayList<String>()
        val isDone = ArrayList<Boolean>()
        // Files already on OSS keep their url; the rest get a new object key
        arrayList.forEach {
            val path = if (it.isCompressed) it.compressPath else it.path
            if (path.contains("http://oss-bucket.example/")) {
                urls.add(path)
                isDone.add(true)
            } else {
                val file = File(path)
                urls.add("android_images/${MyApplication.getInstance().user_2.userinfo.id}/${TimeUtils.getNowString(SimpleDateFormat("yyyyMMddHHmmss"))}_${FileUtils.getFileName(file)}")
                isDone.add(false)
            }
        }
        arrayList.forEachIndexed { index, it ->
            if (urls[index].contains("http://oss-bucket.example/")) {
                isDone[index] = true
                // Once every file is done, reset the flags and report the urls
                if (isDone.all { it }) {
                    isDone.indices.forEach { isDone[it] = false }
                    mContext?.runOnUiThread {
                        mView?.onUploadFinish()
                        mView?.upLoadFiles(type, urls)
                    }
                }
                return@forEachIndexed
            }
            OSSOperUtils.newInstance(mContext).putObjectMethod(urls[index], if (it.compressPath.isNullOrEmpty()) it.path else it.compressPath, object : OSSProgressCallback<PutObjectRequest> {
                override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                    mContext?.runOnUiThread {
                        mView?.onUploadProgress("${currentSize * 100 / totalSize}%")
                    }
                }
            }, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    isDone[index] = true
                    if (isDone.all { it }) {
                        isDone.indices.forEach { isDone[it] = false }
                        mContext?.runOnUiThread {
                            mView?.onUploadFinish()
                            mView?.upLoadFiles(type, urls)
                        }
                    }
                }

                // A failed upload also counts as done, and its key stays in urls.
                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    isDone[index] = true
                    if (isDone.all { it }) {
                        isDone.indices.forEach { isDone[it] = false }
                        mContext?.runOnUiThread {
                            mView?.onUploadFinish()
                            mView?.upLoadFiles(type, urls)
                        }
                    }
                }
            })
        }
    }

    override fun editNearby(brief: String, video_url: String, id: String) {
        Net.post(mContext, UrlUtils().editNearby, mapOf("brief" to brief, "video_url" to video_url, "id" to id), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.editNearby()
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
