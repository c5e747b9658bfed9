/*
 * Lets the user pick one image for a free-exchange order, upload it, and submit the uploaded
 * file's address together with the order's trade id. Tapping the image opens PictureSelector with
 * request code 1. onActivityResult stores the compressed path in img_url and previews it. Submit
 * wraps that path in a LocalMedia and asks the presenter to upload it. The presenter answers
 * through upLoadFiles, which builds the full address and calls free_order_examine, and
 * free_order_examine then finishes the activity. The onUpload callbacks drive the progress dialog.
 */
package com.dorromex.yhyx.ui.fragment0.freeexchange

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment0.notification.NotificationBean
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

/**
 * 免单兑换截图
 */
class FreeExchangeUploadActivity : BaseActivity<FreeExchangeContract.Present>(), FreeExchangeContract.View {
    /**
     * Set from the launching intent in initAll and sent with the image address in upLoadFiles.
     */
    var trade_id = ""
    /**
     * Stays empty until a picture is chosen, and the submit button checks this before uploading.
     */
    var img_url = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_free_exchange_upload
    }

    override fun getMPresenter(): FreeExchangeContract.Present {
        val presenter = FreeExchangePresent()
        presenter.attachView(this)
        return presenter
    }

    override fun initAll() {
        initDialog()

        findViewById<TextView>(R.id.tv_title).text = "免单兑换"

        // Read from the "trade_id" extra that the caller has to put on the intent.
        trade_id = intent.getStringExtra("trade_id")
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        //选择图片
        findViewById<ImageView>(R.id.iv_img).setOnClickListener {
            // Request code 1 passed to forResult has to match the check in onActivityResult.
            // selectionMode(1) allows one image only.
            PictureSelector
                    .create(this)
                    .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMode(1) //PictureConfig.SINGLE  PictureConfig.MULTIPLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .sizeMultiplier(0.5f)// glide 加载图片大小
                    .setOutputCameraPath("/YHYX")// 自定义拍照保存路径
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .cropCompressQuality(50)// 裁剪压缩质量
                    .minimumCompressSize(60)// 小于60kb的图片不压缩
                    .compressSavePath(getPath())//压缩图片保存地址
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .isDragFrame(true)//是可以拖动裁剪框
                    .forResult(1)
        }
        //提交
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            if (!img_url.isEmpty()) {
                val arrayList = ArrayList<LocalMedia>()
                val media = LocalMedia()
                media.path = img_url
                arrayList.add(media)
                // Type 1 is passed through, and the result comes back through the View's
                // upLoadFiles callback.
                mPresenter.upLoadFiles(1, arrayList)
            } else {
                ToastUtils.showShort("请选择图片")
            }
        }
    }

    /**
     * 压缩图片保存路径
     */
    private fun getPath(): String {
        // The directory is created before PictureSelector writes compressed files into it. If
        // mkdirs fails or the directory already exists, its result is ignored.
        val path = Constants.IMAGE_PATH
        val file = File(path)
        file.mkdirs()
        return path
    }

    var selectList: List<LocalMedia>? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves any earlier img_url and preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                selectList = PictureSelector.obtainMultipleResult(data)
                // Only the first result is used, which fits single selection. compressPath is
                // taken because compress(true) was requested.
                img_url = selectList!![0].compressPath
                ImageLoader.loadImageLocal(mContext, findViewById<ImageView>(R.id.iv_img), img_url)
            }
        }
    }

    override fun processLogic() {
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Called after the exchange review is submitted, which closes the screen.
     */
    override fun free_order_examine() {
        finish()
    }

    override fun freeOrderList(mutableList: MutableList<FreeExchangeBean>?) {
        finish()
    }

    override fun notice(notificationBean: NotificationBean?) {
    }

    override fun withdrawal() {
    }

    override fun onUploadStart() {
        showDialog()
    }

    override fun onUploadProgress(s: String) {
        // show() runs before every text update, so the dialog reappears if it was dismissed while
        // the upload is still in progress.
        dialog?.show()
        dialog?.setText(s)
    }

    override fun onUploadFinish() {
        hideDialog()
    }

    override fun upLoadFiles(type: Int, arrayList: MutableList<String>) {
        //第一张图片
        var url = "http://files.example/" + arrayList[0]
        mPresenter.free_order_examine(trade_id, url)
    }
}
