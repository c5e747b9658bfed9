/*
 * Collects feedback text and up to nine images, then sends them through the presenter. On submit,
 * any picked images are uploaded first. The presenter calls back upLoadFiles with their object
 * keys, and this activity joins them into the comma-separated img field before calling feedback.
 * With no images, feedback is sent right away. The fields selectList, img and content hold state
 * across those callbacks, while upload progress updates the dialog text and feedback success
 * closes the screen.
 */
package com.dorromex.sanchuang.ui.fragment3.setting.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.widget.helper.FullyGridLayoutManager
import com.dorromex.yhyx.widget.helper.GridImageAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

class FeedbackActivity : BaseActivity<FeedbackContract.Present>(), FeedbackContract.View {

    /**
     * Stays null until picOrvideo runs from initAll, which is why every use goes through a safe
     * call.
     */
    private var adapter: GridImageAdapter? = null
    override fun getLayoutRes(): Int {
        return R.layout.activity_feedback
    }

    override fun initAll() {
        initDialog()
        findViewById<TextView>(R.id.tv_title).setText("帮助与反馈")
        picOrvideo()

    }

    /**
     * Each call builds a new FeedbackPresent and attaches this activity to it as its view.
     */
    override fun getMPresenter(): FeedbackContract.Present {
        val feedbackPresent = FeedbackPresent()
        feedbackPresent.attachView(this)
        return feedbackPresent
    }

    override fun processLogic() {
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener({
            onBackPressed()
        })
        findViewById<Button>(R.id.tv_submit).setOnClickListener({
            // Kept in a field because, when images are present, feedback is only sent later from
            // upLoadFiles after every upload has finished.
            content = findViewById<EditText>(R.id.et_feedback).text.toString()
            if (selectList.isNotEmpty()) {
                // Type 1 is the only type upLoadFiles acts on.
                getMPresenter().upLoadFiles(1, selectList as MutableList<LocalMedia>)
            } else {
                // img still holds its last value here. It is empty at first, or the joined URLs of
                // an earlier upload.
                getMPresenter().feedback(img, content)
            }

        })
    }

    override fun feedback() {
        finish()
    }

    override fun onEmpty() {

    }

    override fun onUploadStart() {
        showDialog()
    }

    override fun onUploadFinish() {
        hideDialog()
    }

    /**
     * s is the "done/total" count built by the presenter, such as "2/3".
     */
    override fun onUploadProgress(s: String) {
        getDialog()?.setText(s)
    }

    override fun onError() {

    }

    /**
     * Example: keys ["k1", "k2"] become two prefixed URLs, and the string is built as
     * "<url1>,<url2>," before the trailing comma is cut off. Any type other than 1 is ignored.
     */
    override fun upLoadFiles(type: Int, arrayList: MutableList<String>) {
        if (type == 1) {
            val mList = mutableListOf<String>()
            for (i in arrayList.indices) {
                mList.add("http://images.example/" + arrayList[i])
            }

            img = ""
            for (i in mList) {
                img += i + ","
            }
            // An empty key list leaves img as "", and this guard avoids substring(0, -1).
            if (img.length > 0) {
                img = img.substring(0, img.length - 1)
            }
            getMPresenter().feedback(img, content)

        }
    }

    override fun getContext(): Context {
        return getMContext()
    }

    /**
     * Shared with the adapter for display and passed to the picker as the current selection. It is
     * replaced whole in onActivityResult.
     */
    private var selectList: List<LocalMedia> = ArrayList()

    private fun picOrvideo() {
        // Four columns, matching the picker's imageSpanCount(4).
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        adapter = GridImageAdapter(this, onAddPicClickListener)
        adapter?.setList(selectList)
        // Nine matches the picker's maxSelectNum, so the grid and the picker agree on the cap.
        adapter?.setSelectMax(9)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private var img = ""
    private var video = ""
    private var content = ""

    /**
     * Creates the compression directory if it is missing before the picker writes to it. The
     * result of mkdirs is not checked.
     */
    private fun getPath(): String {
        val path = Constants.IMAGE_PATH
        File(path).mkdirs()
        return path
    }

    var onAddPicClickListener: GridImageAdapter.onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        // Opens a multi-select image gallery with the camera enabled and the current selection
        // preselected. Compressed copies are saved under getPath().
        override fun onAddPicClick() {
            // request code 1 is handled in onActivityResult
            PictureSelector.create(this@FeedbackActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath("/YHYX")
                    .enableCrop(false)
                    .compress(true)
                    .isGif(true)
                    .compressSavePath(getPath())
                    .selectionMedia(selectList)
                    .cropCompressQuality(50)
                    .minimumCompressSize(60)
                    .synOrAsy(true)
                    .forResult(1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves selectList and the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // Replaces the list rather than adding to it. The adapter gets the new list
                    // reference and is then told to redraw.
                    selectList = PictureSelector.obtainMultipleResult(data)
                    adapter?.setList(selectList)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

}
