/*
 * Implements the edit presenter: it uploads picked media to OSS, saves an edited video entry, and
 * loads recommendation types, reporting each result to the attached view. An upload batch keeps a
 * url or key list and a done flag list that share the media's indices. It starts one OSS upload
 * for each local file and reports the whole key list once every flag is true. Upload callbacks are
 * posted to the UI thread through mContext. Calls that save or load go through Net.post and pass
 * results or errors to the view, which may be null.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail.edit

import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment3.recommendation.RecommendationTypeBean
import com.dorromex.yhyx.util.oss.OSSOperUtils
import com.dorromex.yhyx.util.utilcode.FileUtils
import com.dorromex.yhyx.util.utilcode.TimeUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import org.jetbrains.anko.runOnUiThread
import java.io.File
import java.text.SimpleDateFormat

class EditRecommendationPresent : EditRecommendationContract.Present() {
    override fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>) {
        mView?.onUploadStart()
        // Each pass of the first loop adds exactly one entry to both isDone and urls, so media
        // index i maps to urls[i] and isDone[i].
        val isDone = ArrayList<Boolean>()
        val list = ArrayList<File>()
        val urls = ArrayList<String>()
        // Written only inside the isDone lock by the failure callback.
        var failed = false
        // Files already on OSS keep their url; the rest get a new object key
        for (i in arrayList.indices) {
            val it = arrayList[i]
            // When the media is marked compressed, the compressed file is used for both the key's
            // file name and the File.
            val path = if (it.isCompressed) it.compressPath else it.path
            if(path.contains("http://oss-bucket.example/")){
                urls.add(path)
                isDone.add(true)
                continue
            }
            val file = File(path)
            list.add(file)
            val format = SimpleDateFormat("yyyyMMddHHmmss")
            val user = MyApplication.getInstance().user_2.userinfo
            val date = TimeUtils.getNowString(format)
            val url = "android_images/${user.id}/${date}_${FileUtils.getFileName(file)}"
            urls.add(url)
            isDone.add(false)
        }
        // Starts the uploads only after all flags exist, so a fast callback never checks a list
        // that is still growing.
        for (i in arrayList.indices) {
            val it = arrayList[i]
            if(urls[i].contains("http://oss-bucket.example/")){
                isDone[i] = true
                // Once every file is done, reset the flags and report the urls
                if(!isDone.any { !it }){
                    isDone.indices.forEach {
                        isDone[it] = false
                    }
                    mContext?.runOnUiThread {
                        mView?.onUploadFinish()
                        mView?.upLoadFiles(type, urls)
                    }
                }
                continue
            }
            val instance = OSSOperUtils.newInstance(mContext)
            // The upload source is a non-empty compressPath if there is one, or else the original
            // path.
            instance.putObjectMethod(urls[i], if (it.compressPath != null && it.compressPath.isNotEmpty()) {
                it.compressPath
            } else {
                it.path
            }, object : OSSProgressCallback<PutObjectRequest> {
                override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                    mContext?.runOnUiThread {
                        // Integer Long division rounds down, so 512 of 2048 bytes shows "25%".
                        mView?.onUploadProgress("${currentSize * 100 / totalSize}%")
                    }
                }
            }, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // Upload callbacks can run off the main thread, so setting a flag and checking
                    // all flags share one lock.
                    synchronized(isDone) {
                        isDone[i] = true
                        if(!isDone.any { !it }){
                            // Clearing the flags after the report means any later check finds
                            // unfinished entries, so the batch is reported at most once.
                            isDone.indices.forEach {
                                isDone[it] = false
                            }
                            mContext?.runOnUiThread {
                                mView?.onUploadFinish()
                                mView?.upLoadFiles(type, urls)
                            }
                        }
                    }
                }

                override fun onFailure(request: PutObjectRequest?, e: ClientException?, e1: ServiceException?) {
                    // A failed upload is not counted as done, so its key is never reported as uploaded.
                    // Only the first failure of the batch is reported.
                    synchronized(isDone) {
                        if (failed) return
                        failed = true
                    }
                    mContext?.runOnUiThread {
                        mView?.onUploadFinish()
                        ToastUtils.showShort("上传失败")
                        mView?.onError()
                    }
                }
            })
        }
    }

    override fun videoAdd(id: String, brief: String, type: Int, link: String, goods_name: String, video_url: String, video_cover: String, video_type: String, height: Int, width: Int) {
        // Sends all ten edited fields to the videoEdit endpoint, and tells the view to go on only
        // when the call succeeds.
        Net.post(mContext, UrlUtils().videoEdit, mapOf("id" to id, "brief" to brief, "type" to type, "link" to link, "goods_name" to goods_name, "video_url" to video_url, "video_cover" to video_cover, "video_type" to video_type, "height" to height, "width" to width), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.videoAdd()
            }

            override fun onMessage(status: Int, msg: String) {
                // Keeps the base handling of the status message and also shows the message text as
                // a short toast.
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun typeList() {
        Net.post(mContext, UrlUtils().typeList, mapOf(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The callback gives an untyped value, so it is written back to JSON and parsed as
                // a list of RecommendationTypeBean for the view.
                mView?.typeList(JSON.parseArray(JSON.toJSONString(t), RecommendationTypeBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
