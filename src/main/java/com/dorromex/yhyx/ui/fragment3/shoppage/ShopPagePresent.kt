/*
 * Uploads a batch of picked media to object storage and passes the shop page's network calls
 * through to the view. upLoadFiles first builds three lists that share indexes: a remote path or
 * object key per item, a done flag per item, and the local files. It then starts one upload per
 * local item and hands the keys to the view once every flag is true. The other methods post one
 * request each with Net and relay success to mView.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage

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

class ShopPagePresent : ShopPageContract.Present() {

    companion object {
        // Paths containing this prefix are already uploaded
        private const val uploadUrl = "http://shop-media.oss.example/"
    }

    /**
     * 上传图片和视频
     */
    override fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>) {
        // Called before any list is built, so the view sees a start even for an empty list.
        mView?.onUploadStart()
        var fileList: ArrayList<File> = arrayListOf()
        var uploadUrls: ArrayList<String> = arrayListOf()
        var isDone: ArrayList<Boolean> = arrayListOf()
        arrayList.forEach {
            var uploadPath = ""
            // A compressed item uploads its compressed file; otherwise the original path is used.
            uploadPath = if (it.isCompressed) {
                it.compressPath
            } else {
                it.path
            }
            // This is a substring test, not a prefix test, so any path holding the remote base
            // anywhere is treated as already uploaded.
            if (uploadPath.contains(uploadUrl)) {
                uploadUrls.add(uploadPath)
                isDone.add(true)
            } else {
                val file = File(uploadPath)
                fileList.add(file)
                val user = MyApplication.getInstance().user_2.userinfo
                uploadUrls.add("android_images/${user.id}/${TimeUtils.getNowString(SimpleDateFormat("yyyyMMddHHmmss"))}_${FileUtils.getFileName(file)}")
                isDone.add(false)
            }
        }

        // isDone, uploadUrls and arrayList share indexes. Each entry is flagged true when it is
        // either already remote or its upload has succeeded. The finish block runs when every flag
        // is true. An empty list never reaches it, so onUploadFinish is not called after
        // onUploadStart.
        arrayList.forEachIndexed { index, it ->
            if (uploadUrls[index].contains(uploadUrl)) {
                isDone[index] = true

                // If every item was already remote, this fires at the first index and no upload
                // starts.
                if (isDone.all { it }) {
                    // Clearing all flags stops any later check in this batch from seeing all true
                    // again, so the finish block runs at most once per batch.
                    for (i in isDone.indices) {
                        isDone[i] = false
                    }
                    // The view calls are posted to the UI thread, since this block can run from an
                    // upload callback.
                    mContext?.runOnUiThread {
                        mView?.onUploadFinish()
                        // The list handed back mixes full remote paths for existing items with
                        // bare object keys for new uploads, in the same order as the input.
                        mView?.upLoadFiles(type, uploadUrls)
                    }
                }

            } else {
                // Here the source file is picked by whether compressPath is non-empty, not by the
                // isCompressed flag used when the key was built.
                OSSOperUtils.newInstance(mContext)
                        .putObjectMethod(uploadUrls[index], if (it.compressPath != null && it.compressPath.isNotEmpty()) it.compressPath else it.path,
                                object : OSSProgressCallback<PutObjectRequest> {
                                    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                                        mContext?.runOnUiThread {
                                            // The percentage uses integer division, so 512 of 2048
                                            // bytes gives 25% and 1023 of 2048 gives 49%.
                                            mView?.onUploadProgress("${currentSize * 100 / totalSize}%")
                                        }
                                    }
                                }, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                // Only this item's flag is set; the batch finishes when the last
                                // outstanding upload succeeds, in whatever order they complete.
                                isDone[index] = true

                                if (isDone.all { it }) {
                                    for (i in isDone.indices) {
                                        isDone[i] = false
                                    }

                                    mContext?.runOnUiThread {
                                        mView?.onUploadFinish()
                                        mView?.upLoadFiles(type, uploadUrls)
                                    }
                                }

                            }

                            override fun onFailure(request: PutObjectRequest?, e: ClientException?, e1: ServiceException?) {
                                // A failed upload is never flagged done, so the batch does not
                                // deliver its keys; the user is told the upload failed.
                                mContext?.runOnUiThread {
                                    mView?.onUploadFinish()
                                    ToastUtils.showShort("上传失败")
                                }
                            }
                        })

            }
        }


    }

    override fun shopPersonalVideoList(user_id: String, p: Int) {
        Net.post(mContext, UrlUtils().shopPersonalVideoList, mapOf("user_id" to user_id, "p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The untyped result is serialised and parsed again so that fastjson maps it onto
                // ShopPageItemBean.
                mView?.shopPersonalVideoList(JSON.parseObject(JSON.toJSONString(t), ShopPageItemBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

    /**
     * 关注
     */
    override fun followAdd(shop_id: String) {
        Net.post(mContext, UrlUtils().followAddShop, mapOf("shop_id" to shop_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                // The view is updated only on success; failures are dropped by the empty onError
                // below.
                mView?.followAdd()
            }

            // Not reported through the view's onError, which steps the list's page back.
            override fun onError(apiException: Throwable?) {
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                // The follow toast is shown each time onMessage is called, whatever the status,
                // after the base handling.
                ToastUtils.showShort("关注成功")
            }

        })
    }

    /**
     * 取消关注
     */
    override fun followCancel(shop_id: String) {
        Net.post(mContext, UrlUtils().followCancelShop, mapOf("shop_id" to shop_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.followCancel()
            }

            // As for followAdd: the list's page stays where it is.
            override fun onError(apiException: Throwable?) {
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                // The unfollow toast is likewise shown for any status that reaches onMessage.
                ToastUtils.showShort("取消关注成功")

            }

        })
    }

    /**
     * 店铺主页装修
     */
    override fun profile(homepage_img: String) {
        // The image value is sent as given under homepage_img, e.g. a key or URL the view got from
        // upLoadFiles.
        Net.post(mContext, UrlUtils().profile, mapOf("homepage_img" to homepage_img), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.profile()
            }

            // As for followAdd: the list's page stays where it is.
            override fun onError(apiException: Throwable?) {
            }
        })
    }


}
