/*
 * Sends a user page's requests to the server and hands each result to the attached view through
 * mView. Media uploads build two parallel lists, one key or URL and one done flag per item, then
 * report the whole list once every item is done. Uploads use an OSS helper whose callbacks switch
 * to the UI thread through mContext before touching the view. The list, follow, unfollow and
 * profile calls each send one Net.post and map success to the matching view method and failure to
 * onError.
 */
package com.dorromex.yhyx.ui.fragment3.userpage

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
import com.dorromex.yhyx.util.oss.OSSOperUtils
import com.dorromex.yhyx.util.utilcode.FileUtils
import com.dorromex.yhyx.util.utilcode.TimeUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import org.jetbrains.anko.runOnUiThread
import java.io.File
import java.text.SimpleDateFormat

class UserPagePresent : UserPageContract.Present() {
    /**
     * The order of urls matches arrayList, so the view receives keys and URLs in the order the
     * media was picked. An empty list calls onUploadStart but never reaches onUploadFinish.
     */
    override fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>) {
        mView?.onUploadStart()
        val files = ArrayList<File>()
        val urls = ArrayList<String>()
        val isDone = ArrayList<Boolean>()
        //处理数据
        arrayList.forEachIndexed { index, localMedia ->
            val url = if (localMedia.isCompressed) localMedia.compressPath else localMedia.path
            if (url.contains("http://media-bucket.oss.example/")) {
                urls.add(url)
                isDone.add(true)
            } else {
                val f = File(url)
                files.add(f)
                // For a user with id 42 and a file photo.jpg, the key is
                // android_images/42/<14-digit yyyyMMddHHmmss timestamp>_photo.jpg.
                urls.add("android_images/${MyApplication.getInstance().user_2.userinfo.id}/${TimeUtils.getNowString(SimpleDateFormat("yyyyMMddHHmmss"))}_${FileUtils.getFileName(f)}")
                isDone.add(false)
            }
        }
        //上传
        arrayList.forEachIndexed { index, localMedia ->
            if (urls[index].contains("http://media-bucket.oss.example/")) {
                isDone[index] = true
                // Clearing every flag after the batch completes means any later check sees a false
                // flag, so finish and the url list go to the view only once.
                if (isDone.all { it }) {
                    for (i in isDone.indices) {
                        isDone[i] = false
                    }
                    mContext?.runOnUiThread {
                        mView?.onUploadFinish()
                        mView?.upLoadFiles(type, urls)
                    }
                }
            } else {
                val ossOperUtils = OSSOperUtils.newInstance(mContext)
                // The file sent is compressPath when it is non-empty, otherwise path. This test
                // differs from the isCompressed test used to build the key.
                ossOperUtils.putObjectMethod("${urls[index]}", if (localMedia.compressPath != null && localMedia.compressPath.isNotEmpty()) localMedia.compressPath else localMedia.path, object : OSSProgressCallback<PutObjectRequest> {
                    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                        mContext?.runOnUiThread {
                            // The percent is integer arithmetic, so 512 of 2048 bytes shows "25%".
                            mView?.onUploadProgress("${currentSize * 100 / totalSize}%")
                        }
                    }
                }, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        isDone[index] = true
                        if (isDone.all { it }) {
                            for (i in isDone.indices) {
                                isDone[i] = false
                            }
                            mContext?.runOnUiThread {
                                mView?.onUploadFinish()
                                mView?.upLoadFiles(type, urls)
                            }
                        }
                    }

                    // A failed upload stays not done, so the batch never completes; the user is
                    // told the upload failed instead.
                    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                        mContext?.runOnUiThread {
                            mView?.onUploadFinish()
                            ToastUtils.showShort("上传失败")
                        }
                    }
                })
            }
        }
    }


    /**
     * p is the page number sent with user_id.
     */
    override fun getList(user_id: String, p: Int) {
        Net.post(mContext, UrlUtils().personalVideoList, mapOf("user_id" to user_id, "p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The untyped result is written back to JSON and parsed again as UserPageItemBean
                // to get a typed object.
                mView?.getList(JSON.parseObject(JSON.toJSONString(t), UserPageItemBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun followAdd(video_user_id: String) {
        Net.post(mContext, UrlUtils().followAdd, mapOf("video_user_id" to video_user_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.followAdd()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            // After the base handling, a follow-success toast is shown whenever the server sends a
            // message.
            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort("关注成功")
            }
        })
    }

    override fun followCancel(video_user_id: String) {
        Net.post(mContext, UrlUtils().followCancel, mapOf("video_user_id" to video_user_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.followCancel()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            // After the base handling, an unfollow-success toast is shown whenever the server
            // sends a message.
            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort("取消关注成功")
            }
        })
    }

    override fun profile(homepage_img: String) {
        // Sends the new homepage image value. On success only profile() is called on the view,
        // with no data.
        Net.post(mContext, UrlUtils().profile, mapOf("homepage_img" to homepage_img), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.profile()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

}
