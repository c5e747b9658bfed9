/*
 * Edits an existing neighbourhood video post: the intent supplies the id, brief text, current
 * video URL and goods name, which are shown for editing. Tapping the video area opens a gallery or
 * camera picker for one video of at most 30 seconds, with request code 1. On submit, if the video
 * is still the remote one, the edit goes straight to the presenter. Otherwise the local file is
 * uploaded first, and the presenter's upLoadFiles callback builds the remote URL and then sends
 * the edit. The fields video_url, video_url_uploaded and isVideoUploaded carry this state between
 * the picker result, the submit click and the upload callback.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail.editneighbourhood

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView

import java.io.File

class EditNeighbourhoodActivity : BaseActivity<EditNeighbourhoodContract.Present>(), EditNeighbourhoodContract.View {
    override fun getMPresenter(): EditNeighbourhoodContract.Present {
        // The presenter is attached to this activity before it is returned, so its upload and edit
        // callbacks reach the View methods below.
        return EditNeighbourhoodPresent().also {
            it.attachView(this)
        }
    }
    /**
     * Holds the latest picker result; only its first entry is read.
     */
    var selectList: List<LocalMedia>? = null


    override fun getLayoutRes(): Int {
        return R.layout.activity_edit_neighbourhood
    }

    var id: String = ""
    var brief: String = ""
    /**
     * Local path of a newly picked video, which is only uploaded if isVideoUploaded is false at
     * submit time.
     */
    var video_url: String = ""
    /**
     * Remote URL that editNearby sends; it starts as the intent's URL and is replaced after a
     * successful upload.
     */
    var video_url_uploaded: String = ""
    // true while video_url_uploaded refers to the current video; false after a new local pick
    var isVideoUploaded: Boolean = false
    var goods_name = ""
    override fun initAll() {
        findViewById<TextView>(R.id.tv_title).text = "编辑"
        id = intent.getStringExtra("id")
        brief = intent.getStringExtra("brief")
        video_url_uploaded = intent.getStringExtra("video_url")
        // The intent's video is already remote, so an unchanged submit can skip the upload step.
        isVideoUploaded = true
        goods_name = intent.getStringExtra("goods_name")
        findViewById<EditText>(R.id.et_brief).setText(brief)
        ImageLoader.loadImage(mContext, findViewById<RoundedImageView>(R.id.riv), video_url_uploaded)
        findViewById<TextView>(R.id.tv_name).text = goods_name

        // Sets up the progress dialog that showDialog, hideDialog and onUploadProgress use later.
        initDialog()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        findViewById<ConstraintLayout>(R.id.cl_video).setOnClickListener {
            PictureSelector.create(this@EditNeighbourhoodActivity)
                    .openGallery(PictureMimeType.ofVideo())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath("/YHYX")
                    .compressSavePath(getPath())
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .isDragFrame(true)
                    .previewVideo(true)
                    .recordVideoSecond(30)
                    .videoMaxSecond(30)
                    .forResult(1)
        }
        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            // This checks the remote URL, not the local pick, so it only fails when the intent
            // supplied an empty video URL.
            if (video_url_uploaded.isEmpty()) {
                ToastUtils.showShort("请选择视频")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_brief).text.isNullOrEmpty()) {
                ToastUtils.showShort("请添加文案")
                return@setOnClickListener
            }

            if (isVideoUploaded) {
                showDialog()
                // The dialog is shown here directly; in the upload branch it is shown by the
                // onUploadStart callback instead.
                mPresenter?.editNearby(findViewById<EditText>(R.id.et_brief).text.toString(), video_url_uploaded, id)
            } else {
                val media = LocalMedia()
                media.path = video_url
                // Type 1 tags this as the video upload, so the upLoadFiles callback knows to
                // rebuild video_url_uploaded.
                mPresenter?.upLoadFiles(1, mutableListOf(media))
            }
        }
    }

    private fun getPath(): String {
        val file = File(Constants.IMAGE_PATH)
        // mkdirs' result is ignored, so an existing directory is fine and the path is returned
        // either way.
        file.mkdirs()
        return Constants.IMAGE_PATH
    }

    override fun processLogic() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 ->
                if (resultCode == Activity.RESULT_OK) {
                    // A new local pick invalidates the remote URL, so the next submit takes the
                    // upload branch.
                    isVideoUploaded = false
                    selectList = PictureSelector.obtainMultipleResult(data)
                    // SINGLE selection mode means the picker returns one item, so only index 0 is
                    // read.
                    video_url = selectList!![0].path
                    ImageLoader.loadImageLocal(mContext, findViewById<RoundedImageView>(R.id.riv), video_url)
                }
        }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
    }

    override fun onError() {
        hideDialog()
    }

    override fun onUploadStart() {
        showDialog()
    }

    override fun onUploadFinish() {
        hideDialog()
    }

    override fun onUploadProgress(s: String) {
        dialog?.setText(s)
    }

    override fun upLoadFiles(type: Int, arrayList: MutableList<String>) {
        if (type == 1) {
            isVideoUploaded = true
            // The first returned name is appended to the storage base, so a name "v.mp4" gives a
            // URL ending in "/v.mp4".
            video_url_uploaded = "http://oss-bucket.example/${arrayList[0]}"
        }
        // Only sends the edit once a video URL is known to be uploaded; any other type leaves the
        // edit unsent.
        if (isVideoUploaded) {
            mPresenter?.editNearby(findViewById<EditText>(R.id.et_brief).text.toString(), video_url_uploaded, id)
        }
    }

    override fun editNearby() {
        hideDialog()
        // Broadcasts events 104 and 113 with empty payloads before closing, so other screens can
        // react to the edit.
        EventBusUtils.post(EventBusUtils.EventMessage(104, ""))
        EventBusUtils.post(EventBusUtils.EventMessage(113, ""))
        finish()
    }
}
