/*
 * Screen for posting a short video with a caption and a chosen good. Picking a video (request 1)
 * or a good (request 2) returns through onActivityResult, which fills video_url and bean. Submit
 * checks these, then hands the local video to the presenter. Upload state comes back through the
 * onUpload callbacks and upLoadFiles, which builds the full video address and calls addNearby on
 * the presenter. The addNearby callback posts event 104 and closes the host activity.
 */
package com.dorromex.yhyx.ui.fragment3.post.postneighbourhood

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment3.post.postneighbourhood.selectgood.SelectGoodActivity
import com.dorromex.yhyx.ui.fragment3.post.postneighbourhood.selectgood.SelectGoodBean
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import kotlinx.android.synthetic.main.fragment_post_neighbourhood.*
import org.jetbrains.anko.support.v4.startActivityForResult

class PostNeighbourhoodFragment : BaseFragment<PostNeighbourhoodContract.Present>(),
    PostNeighbourhoodContract.View {

    var selectList: List<LocalMedia>? = null
    var video_url: String = ""
    var bean: SelectGoodBean? = null
    /**
     * Full address of the uploaded video, built in upLoadFiles and sent with the post.
     */
    var video_url_uploaded: String = ""
    /**
     * Set once a type 1 upload result arrives, and gates the call to addNearby.
     */
    var isVideoUploaded: Boolean = false


    override fun setListener() {

        ll_select_good.setOnClickListener {
            startActivityForResult<SelectGoodActivity>(2)
        }

        cl_video.setOnClickListener {
            PictureSelector.create(this@PostNeighbourhoodFragment)
                .openGallery(PictureMimeType.ofVideo()).selectionMode(PictureConfig.SINGLE)
                .previewImage(true).isCamera(true).sizeMultiplier(0.5f).setOutputCameraPath("/YHYX")
                .compressSavePath(getPath())
                .freeStyleCropEnabled(false).circleDimmedLayer(false)
                .showCropFrame(true).isDragFrame(true)
                .previewVideo(true)
                .forResult(1)
        }

        tv_submit.setOnClickListener {
            // Checks run in the order video, caption, good, so only the first missing item is
            // toasted and nothing is uploaded.
            if (video_url.isNullOrEmpty()) {
                ToastUtils.showShort("请选择视频")
                return@setOnClickListener
            }
            if (et_brief.text.isNullOrEmpty()) {
                ToastUtils.showShort("请添加文案")
                return@setOnClickListener
            }
            // A good counts as chosen only when bean exists and its id is non-empty.
            if (bean == null || bean?.id.isNullOrEmpty()) {
                ToastUtils.showShort("请选择商品")
                return@setOnClickListener
            }
            // The presenter takes LocalMedia, so the chosen path is wrapped in a one-item list;
            // type 1 marks it as video, which upLoadFiles matches on.
            val list = mutableListOf<LocalMedia>()
            val localMedia = LocalMedia()
            localMedia.path = video_url
            list.add(localMedia)
            mPresenter?.upLoadFiles(1, list)
        }

    }


    /**
     * Creates the compression directory if it is absent, then returns its path.
     */
    private fun getPath(): String = Constants.IMAGE_PATH.also { File(it).mkdirs() }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker changes nothing, so the previous video and good stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1//视频
                -> {
                    selectList = PictureSelector.obtainMultipleResult(data)
                    // Duration is in milliseconds, so 30000 passes and 30001 is rejected, and
                    // video_url keeps its earlier value.
                    if (selectList!![0].duration > 30000) {
                        ToastUtils.showShort("视频时长不超过30s")
                    } else {
                        video_url = selectList!![0].path
                        ImageLoader.loadImageLocalNoDefault(
                            context,
                            riv,
                            video_url
                        )
                    }
                }
                2//商品
                -> {
                    // The good comes back as a serializable extra under "bean"; if that extra is
                    // missing, the current selection stays.
                    val serializable = data?.getSerializableExtra("bean")
                    if (serializable != null) {
                        bean = serializable as SelectGoodBean
                        tv_name.text = bean?.name ?: ""
                    }
                }
            }
        }
    }


    companion object {
        fun newInstance(args: Bundle?) =
            PostNeighbourhoodFragment().apply { arguments = args }
    }

    override fun getLayoutRes() = R.layout.fragment_post_neighbourhood

    override fun processLogic() {

    }

    override fun initAll() {
        // A video path passed in the arguments fills in the selection; without one, video_url
        // stays empty and submit will ask for a video.
        video_url = arguments?.getString("video_url") ?: ""
        ImageLoader.loadImageLocalNoDefault(context, riv, video_url)
        // Prepares the dialog that the upload callbacks show, update and hide.
        initDialog()
    }

    override fun getMPresenter(): PostNeighbourhoodContract.Present {
        // The presenter is attached to this view as it is created, so its callbacks reach this
        // fragment.
        return PostNeighbourhoodPresent().also { it.attachView(this) }
    }

    override fun getContext(): Context = getMContext()

    override fun onEmpty() {
    }

    override fun onError() {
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

    /**
     * For type 1 the first returned name is put after a fixed base address to form the full video
     * address.
     */
    override fun upLoadFiles(type: Int, arrayList: MutableList<String>) {
        when (type) {
            1//视频
            -> {
                isVideoUploaded = true
                video_url_uploaded = "http://media-bucket.example/" + arrayList[0]
            }
        }
        // Sends the post with the caption, the built address and the good's goods_id, or an empty
        // string if there is none.
        if (isVideoUploaded) {
            mPresenter?.addNearby(et_brief.text.toString(), video_url_uploaded, bean?.goods_id ?: "")
        }
    }

    override fun addNearby() {
        // Posts event 104 with an empty payload before leaving the screen.
        EventBusUtils.post(EventBusUtils.EventMessage(104, ""))
        activity?.finish()
    }


}
