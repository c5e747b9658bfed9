/*
 * Shows a user's page: a header with cover, avatar, name and counts above a three-column grid of
 * that user's videos, paged through a pull-to-refresh layout. Refresh sets the page counter p to 1
 * and load-more raises it before asking the presenter; the answer arrives in getList, onEmpty or
 * onError, which close both indicators and step p back when a page brings nothing. When the viewed
 * id matches the logged-in user, the header offers cover setting, profile editing and posting;
 * otherwise it offers a follow toggle. A new cover runs gallery result 2, then the presenter's
 * upload, then upLoadFiles, then the presenter's profile, then profile() reloading the image. The
 * activity registers on the event bus in initAll and unregisters in onDestroy, refreshes on
 * certain event codes and posts code 109 after follow changes.
 */
package com.dorromex.yhyx.ui.fragment3.userpage

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.post.PostActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.VideoDetailActivity
import com.dorromex.yhyx.ui.fragment4.myinfo.MyInfoActivity
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.ImageLoader
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.io.File
import kotlinx.android.synthetic.main.activity_user_page.*
import kotlinx.android.synthetic.main.header_user_page.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivityForResult

class UserPageActivity : BaseActivity<UserPageContract.Present>(), UserPageContract.View {
    var adapter: UserPageAdapter? = null
    var headerView: View? = null
    var selectList: List<LocalMedia>? = null
    /**
     * Current page index, where 1 is the first page; load-more raises it before the request and
     * empty or failed answers lower it again, so the next load-more asks for the same page.
     */
    var p = 1
    /**
     * Taken from the intent, or empty if the extra is absent; compared with the logged-in user's
     * id to pick which header controls show.
     */
    var user_id: String = ""
    var video_url = ""
    /**
     * Holds the full address of the uploaded cover so profile() can load it once the server
     * accepts it.
     */
    var picture_url = ""

    // Each call creates a new presenter bound to this view.
    override fun getMPresenter(): UserPageContract.Present {
        return UserPagePresent().apply {
            attachView(this@UserPageActivity)
        }
    }

    override fun initAll() {
        EventBusUtils.register(this)
        initDialog()
        user_id = intent.getStringExtra("user_id") ?: ""
        rv.layoutManager = GridLayoutManager(mContext, 3)
        adapter = UserPageAdapter(mutableListOf())
        adapter?.bindToRecyclerView(rv)
        // Must run before addHeaderView, which would otherwise be given a null view.
        initHeaderView()
        adapter?.addHeaderView(headerView)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun setListener() {
        iv_back.setOnClickListener { onBackPressed() }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, p 2 becomes 3 here; if page 3 is empty, p falls back to 2.
                p++
                mPresenter?.getList(user_id, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                p = 1
                mPresenter?.getList(user_id, p)
            }
        })
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            // Opens the tapped video's detail with its id and category under request code 2.
            startActivityForResult<VideoDetailActivity>(2, "id" to item?.id, "type" to item?.category)
        }
        iv_post.setOnClickListener {
            // Picks a single video of at most 15 seconds, from the gallery or the camera, and
            // returns it under request code 1.
            PictureSelector.create(this@UserPageActivity)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/YHYX")
                .compressSavePath(path)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .isDragFrame(true)
                .previewVideo(true)
                .recordVideoSecond(15)
                .videoMaxSecond(15)
                .videoQuality(0)
                .forResult(1)
        }
    }

    /**
     * Each read creates the Constants.IMAGE_PATH directory if needed, so compressed output has a
     * place to go.
     */
    private val path: String
        get() {
            val path = Constants.IMAGE_PATH
            val file = File(path)
            file.mkdirs()
            return path
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    selectList = PictureSelector.obtainMultipleResult(data)
                    // A null or empty selection ends the handling here.
                    if (selectList.orEmpty().isEmpty()) return
                    video_url = selectList!![0].path
                    // Only the first selected video's path is sent on to PostActivity.
                    startActivityForResult<PostActivity>(1, "index" to 0, "video_url" to video_url)
                }
                2 -> {
                    selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.orEmpty().isEmpty()) return
                    // Sends the picked cover for upload as type 1; the uploaded names come back in
                    // upLoadFiles.
                    mPresenter.upLoadFiles(1, selectList as MutableList<LocalMedia>)
                }
            }
        }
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
     * Only type 1 is handled: the first returned name is joined to the upload base address and
     * sent to the presenter as the new homepage image; other types do nothing.
     */
    override fun upLoadFiles(type: Int, arrayList: MutableList<String>) {
        when (type) {
            1 -> {
                picture_url = "http://uploads.example/" + arrayList[0]
                mPresenter?.profile(picture_url)
            }
        }
    }

    override fun processLogic() {
        srl?.autoRefresh()
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Either indicator may be running, so both are closed; the page increment made for this
     * request is undone.
     */
    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    override fun getList(userPageItemBean: UserPageItemBean) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // The header is filled only when data is present; its click listeners are set again on
        // each answer so they capture the current is_follow.
        userPageItemBean.data?.apply {
            if (user_id == MyApplication.getInstance().user_2.userinfo.user_id){
                btn_follow.visibility = View.GONE
                tv_set_cover.visibility = View.VISIBLE
                tv_perfect_info.visibility = View.VISIBLE
                iv_post.visibility = View.VISIBLE
            }else{
                btn_follow.visibility = View.VISIBLE
                tv_set_cover.visibility = View.GONE
                tv_perfect_info.visibility = View.GONE
                iv_post.visibility = View.GONE
            }
            ImageLoader.loadImageDefault(mContext, iv, homepage_img, R.drawable.user_bg)
            ImageLoader.loadImage(mContext, riv, avatar)
            tv_name.text = nickname
            tv_invite.text = invite_code
            tv_count.text = count
            tv_follow_num.text = follow_num
            if (is_follow == 1) {
                btn_follow.text = "取消关注"
            } else {
                btn_follow.text = "+关注"
            }
            // Uses is_follow from this answer; followAdd and followCancel refresh the page
            // afterwards, so the next click sees the new state.
            btn_follow.setOnClickListener {
                if (is_follow == 1) {
                    mPresenter?.followCancel(user_id)
                } else {
                    mPresenter?.followAdd(user_id)
                }
            }
            tv_set_cover.setOnClickListener {
                PictureSelector.create(this@UserPageActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath("/YHYX")
                    .enableCrop(true)
                    .compress(true)
                    .withAspectRatio(1, 1)
                    .cropCompressQuality(50)
                    .minimumCompressSize(60)
                    .compressSavePath(path)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    .forResult(2)
            }
            tv_perfect_info.setOnClickListener {
                startActivityForResult<MyInfoActivity>(1)
            }
        }
        val list = userPageItemBean.list
        // Page 1 replaces the list, and an empty first page clears old items; later pages append,
        // and an empty later page lowers p so that page is asked for again.
        if (p == 1) {
            if (list == null || list.size == 0) {
                adapter?.setNewData(mutableListOf())
            } else {
                adapter?.setNewData(list)
            }
        } else {
            if (list == null || list.size == 0) {
                p--
            } else {
                adapter?.addData(list)
            }
        }
    }

    /**
     * Refreshes to update the follow label and counts, and posts event 109 for other subscribers.
     */
    override fun followAdd() {
        srl?.autoRefresh()
        EventBusUtils.post(EventBusUtils.EventMessage(109, ""))
    }

    override fun followCancel() {
        srl?.autoRefresh()
        EventBusUtils.post(EventBusUtils.EventMessage(109, ""))
    }

    /**
     * Called once the server accepts the new cover; shows the image from the address kept in
     * picture_url.
     */
    override fun profile() {
        ImageLoader.loadImageLocal(mContext, iv, picture_url)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_user_page
    }

    fun initHeaderView() {
        // Inflated without a parent; the adapter attaches it as the list header.
        headerView = layoutInflater!!.inflate(R.layout.header_user_page, null)
    }

    /**
     * Runs on the main thread because it drives the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        when (event.code) {
            103, 104, 111 -> srl?.autoRefresh()
        }
    }
}
