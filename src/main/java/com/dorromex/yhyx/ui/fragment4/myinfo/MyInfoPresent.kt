/*
 * Runs the profile screen's network work and hands the results back to the attached View.
 * getUserInfo fetches the current user, profile posts changed fields to the same endpoint, and
 * upLoadFiles sends picked images to OSS. The upload builds three index-aligned lists in one pass.
 * A second pass then starts the uploads, whose completion callbacks share the done-flag list under
 * a lock. The View gets onUploadStart first, then onUploadFinish together with either the key list
 * or an error.
 */
package com.dorromex.yhyx.ui.fragment4.myinfo

import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.main.UserBean
import com.dorromex.yhyx.util.oss.OSSOperUtils
import com.dorromex.yhyx.util.utilcode.FileUtils
import com.dorromex.yhyx.util.utilcode.TimeUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import org.jetbrains.anko.runOnUiThread
import java.io.File
import java.text.SimpleDateFormat

class MyInfoPresent : MyInfoContract.Present() {
    override fun getUserInfo() {
        Net.post(mContext, UrlUtils().profile, mapOf(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The untyped result is written back to JSON and parsed again to map it onto
                // UserBean.
                val bean = JSON.parseObject(
                    JSON.toJSONString(t),
                    UserBean::class.java
                )
                mView?.getUserInfo(bean)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()

            }
        })
    }

    override fun upLoadFiles(type: Int, arrayList: List<LocalMedia>) {
        mView?.onUploadStart()
        var cacheList: ArrayList<File> = arrayListOf()
        var cacheUrlList: ArrayList<String> = arrayListOf()
        // Per-index done flags: entries already on the OSS host start true, and local files start
        // false until their upload succeeds.
        var cacheUrlList2: ArrayList<Boolean> = arrayListOf()
        var failed = false
        arrayList.forEachIndexed { index, localMedia ->
            val path =
                if (localMedia.isCompressed) localMedia.compressPath else localMedia.path
            // Paths that already hold the OSS host URL are kept as they are and need no upload.
            if (path.contains("http://yinheyouxuan.oss-cn-hangzhou.aliyuncs.com/")) {
                cacheUrlList.add(path)
                cacheUrlList2.add(true)
            } else {
                val file = File(path)
                cacheList.add(file)
                cacheUrlList.add(
                    "android_images/" + MyApplication.getInstance().user_2.userinfo.id + "/" + TimeUtils.getNowString(
                        SimpleDateFormat("yyyyMMddHHmmss")
                    ) + "_" + FileUtils.getFileName(file)
                )
                cacheUrlList2.add(false)
            }

        }

        // The second pass walks the same indices, so cacheUrlList[index] and the flags line up
        // with each LocalMedia. An empty input runs neither pass, so onUploadStart is never
        // followed by onUploadFinish.
        arrayList.forEachIndexed { index, localMedia ->
            if (cacheUrlList[index].contains("http://yinheyouxuan.oss-cn-hangzhou.aliyuncs.com/")) {
                synchronized(cacheUrlList2) {
                cacheUrlList2[index] = true
                // notify once every file is done
                if (cacheUrlList2.all { it }) {
                    // Resetting every flag stops a second delivery: with two remote URLs, index 0
                    // sees [true, true], clears them to [false, false] and delivers, and index 1
                    // then leaves [false, true], which does not match.
                    for (index in cacheUrlList2.indices) {
                        cacheUrlList2[index] = false
                    }
                    mContext?.runOnUiThread {
                        mView?.onUploadFinish()
                        mView?.upLoadFiles(type, cacheUrlList)
                    }
                }
                }

            } else {
                // Completion comes through the callback rather than a return value and may arrive
                // in any order across files, so the flags are touched only under the lock.
                OSSOperUtils.newInstance(mContext)
                    .putObjectMethod(
                        cacheUrlList[index], if (localMedia.compressPath.isNullOrEmpty())
                            localMedia.path
                        else localMedia.compressPath, { request, currentSize, totalSize ->
                            mContext?.runOnUiThread {
                                // Integer percent for this one file, e.g. 512 of 2048 bytes gives
                                // "25%"; several files report into the same view callback.
                                mView?.onUploadProgress(
                                    (currentSize * 100 / totalSize).toString() + "%"
                                )
                            }
                        },
                        object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                            override fun onSuccess(
                                request: PutObjectRequest?,
                                result: PutObjectResult?
                            ) {
                                synchronized(cacheUrlList2) {
                                // Marks this file as uploaded; the last one to finish sees all
                                // flags true and delivers the keys and kept URLs in input order.
                                cacheUrlList2[index] = true
                                if (cacheUrlList2.all { it }) {
                                    for (index in cacheUrlList2.indices) {
                                        cacheUrlList2[index] = false
                                    }
                                    mContext?.runOnUiThread {
                                        mView?.onUploadFinish()
                                        mView?.upLoadFiles(type, cacheUrlList)
                                    }
                                }
                                }
                            }

                            // A failure leaves its slot not done, so the key list is never
                            // delivered; the View gets the error once.
                            override fun onFailure(
                                request: PutObjectRequest?,
                                e: ClientException?,
                                service: ServiceException?
                            ) {
                                synchronized(cacheUrlList2) {
                                    if (!failed) {
                                        failed = true
                                        mContext?.runOnUiThread {
                                            mView?.onUploadFinish()
                                            ToastUtils.showShort("上传失败")
                                            mView?.onError()
                                        }
                                    }
                                }
                            }
                        }
                    )
            }

        }
    }

    override fun profile(
        type: String,
        nickname: String?,
        avatar: String?,
        gender: String?,
        birthday: String?,
        province: String?,
        city: String?,
        county: String?,
        address: String?
    ) {
        // Only non-empty fields go into the request body, so a null or empty argument is left out
        // of the request.
        var body = mutableMapOf<String, String>()
        if (!nickname.isNullOrEmpty())
            body["nickname"] = nickname
        if (!avatar.isNullOrEmpty())
            body["avatar"] = avatar
        if (!gender.isNullOrEmpty())
            body["gender"] = gender
        if (!birthday.isNullOrEmpty())
            body["birthday"] = birthday
        if (!province.isNullOrEmpty())
            body["province"] = province
        if (!city.isNullOrEmpty())
            body["city"] = city

        if (!county.isNullOrEmpty())
            body["county"] = county

        Net.post(mContext, UrlUtils().profile, body, object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                // For a single field, the View gets the value sent for that type: type "nickname"
                // with nickname "Tom" yields profile("nickname", "Tom"). A type with no key in
                // body gives the string "null".
                if (type!="address")
                mView?.profile(type, body[type].toString())
                else
                    mView?.profile(type, province, city, county, address)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

}
