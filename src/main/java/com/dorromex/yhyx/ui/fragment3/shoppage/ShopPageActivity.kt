/*
 * Shows a shop's page: a header with the shop's details and buttons, and a three-column grid of
 * the shop's videos that the presenter loads page by page. Pull-to-refresh resets the page counter
 * p to 1 and load-more advances it. The presenter answers through shopPersonalVideoList, onEmpty
 * or onError, and each of these closes the refresh indicators and keeps p in step. On the
 * logged-in user's own page, a picked video goes on to PostActivity, and a picked cover image is
 * uploaded, turned into a URL and saved with profile. Follow changes and some EventBus codes
 * trigger a fresh reload.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.post.PostActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.OrderingFoodSystemActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.vipbe.VipBeActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.VideoDetailActivity
import com.dorromex.yhyx.ui.fragment4.myinfo.MyInfoActivity
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.PhoneUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.io.File

import kotlinx.android.synthetic.main.activity_shop_page.*
import kotlinx.android.synthetic.main.header_shop_page.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivityForResult

class ShopPageActivity : BaseActivity<ShopPageContract.Present>(), ShopPageContract.View {

    override fun getLayoutRes() = R.layout.activity_shop_page

    // Builds a new presenter attached to this view
    override fun getMPresenter(): ShopPageContract.Present {
            val present = ShopPagePresent()
            present.attachView(this)
            return present
        }

    override fun getContext() = mContext

    /**
     * Sets up before any load. It registers for EventBus events, which onDestroy undoes, and reads
     * the shop owner's user_id from the intent, replacing the field's default with an empty string
     * when the extra is absent.
     */
    override fun initAll() {
        EventBusUtils.register(this)
        initDialog()

        user_id = intent.getStringExtra("user_id") ?: ""

        rv.layoutManager = GridLayoutManager(mContext, 3)

        adapter = ShopPageAdapter(mutableListOf())
        adapter?.bindToRecyclerView(rv)

        initHeaderView()
        // initHeaderView must run before this, so headerView exists and btn_vip_be and btn_order
        // are ready when a load binds their clicks.
        adapter?.addHeaderView(headerView)
    }

    override fun processLogic() {
        // autoRefresh fires the onRefresh listener below, so the first load takes the same path as
        // a pull-to-refresh.
        srl?.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Current page number. Refresh resets it, load-more raises it, and it is lowered again when a
     * page comes back empty or fails.
     */
    var p = 1
    var user_id = "2"
    var selectList: List<LocalMedia>? = null
    var video_url = ""
    var picture_url = ""

    override fun setListener() {
        iv_back.setOnClickListener { onBackPressed() }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) { //刷新
                p = 1
                mPresenter?.shopPersonalVideoList(user_id, p)
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) { //加载更多
                // Advancing first makes the request ask for the next page. If nothing comes back,
                // p is stepped back: with p going from 2 to 3 and page 3 empty, p returns to 2,
                // and the next load-more asks for page 3 again.
                p++
                mPresenter?.shopPersonalVideoList(user_id, p)
            }
        })
        adapter?.setOnItemClickListener { _, _, i ->
            val item = adapter?.getItem(i)
            // Uses request code 2, which onActivityResult handles as a picked cover image when the
            // result is RESULT_OK.
            startActivityForResult<VideoDetailActivity>(2, "id" to item?.id, "type" to item?.category)
        }
        // Picks one video of at most 15 seconds from the gallery or camera, and the choice comes
        // back under request code 1.
        iv_post.setOnClickListener {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath("/YHYX")// 自定义相机输出目录
                    .compressSavePath(path)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .isDragFrame(true)
                    .previewVideo(true)
                    .recordVideoSecond(15)
                    .videoMaxSecond(15)
                    .forResult(1)
        }
    }

    private val path: String
        get() {
            val path = Constants.IMAGE_PATH
            File(path).mkdirs()
            return path
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The picker result is uploaded as type 1, and the presenter's upLoadFiles callback
            // continues from there.
            2 -> if (resultCode == Activity.RESULT_OK) {
                selectList = PictureSelector.obtainMultipleResult(data)
                mPresenter.upLoadFiles(1, selectList as MutableList<LocalMedia>)
            }
            1 -> if (resultCode == Activity.RESULT_OK) {
                selectList = PictureSelector.obtainMultipleResult(data)
                // Only the first entry's path is used because the picker runs in single-selection
                // mode.
                video_url = selectList!![0].path
                startActivityForResult<PostActivity>(1, "index" to 0, "video_url" to video_url)
            }
        }
    }

    /**
     * True while the intro text is shown at full length; iv_more toggles it.
     */
    var is_content_expand: Boolean = false
    var adapter: ShopPageAdapter? = null
    var headerView: View? = null
    var btn_vip_be: Button? = null
    var btn_order: Button? = null

    override fun onUploadStart() {
        showDialog()
    }

    override fun onUploadFinish() {
        hideDialog()
    }

    override fun onUploadProgress(progress: String) {
        // Writes the presenter's progress text into the dialog that initDialog prepared and
        // onUploadStart shows.
        getDialog()?.setText(progress)
    }

    override fun upLoadFiles(type: Int, mutableList: MutableList<String>) {
        when (type) {
            // Cover upload: the first returned name is joined to a fixed prefix and kept in
            // picture_url for profile(). Once the presenter confirms, profile() shows that image
            // in iv.
            1 -> {
                picture_url = "http://files.example/" + mutableList[0]
                mPresenter?.profile(picture_url)
            }
        }
    }

    override fun onEmpty() {
        // Both indicators are finished because either a refresh or a load-more may be pending; p--
        // then undoes the page step.
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    override fun shopPersonalVideoList(shopBean: ShopPageItemBean?) {
        if (shopBean == null) return

        // When this page's user_id matches the logged-in user's id, the cover, profile and post
        // controls show and the follow button hides; otherwise it is the reverse.
        if (user_id == MyApplication.getInstance().user_2.userinfo.user_id) {
            tv_set_cover.visibility = View.VISIBLE
            tv_perfect_info.visibility = View.VISIBLE
            btn_follow.visibility = View.GONE
            iv_post.visibility = View.VISIBLE
        } else {
            tv_set_cover.visibility = View.GONE
            tv_perfect_info.visibility = View.GONE
            btn_follow.visibility = View.VISIBLE
            iv_post.visibility = View.GONE
        }

        ImageLoader.loadImageDefault(mContext, iv, shopBean.data?.homepage_img, R.drawable.user_bg)
        ImageLoader.loadHead(mContext, riv, shopBean.data?.logo)
        tv_name.text = shopBean.data?.shop_name
        tv_num.text = shopBean.data?.vip_number
        tv_address.text = shopBean.data?.address
        tv_intro.text = shopBean.data?.content
        tv_article_num.text = shopBean.data?.count
        tv_fans_num.text = shopBean.data?.follow_num
        // The label follows is_follow, and the click handler below reads the same value to choose
        // between cancel and add.
        if (shopBean.data?.is_follow == 1) {//1已经关注
            btn_follow.text = "取消关注"
        } else {
            btn_follow.text = "+关注"
        }
        // These listeners are set again on every successful load, so each one captures the latest
        // shopBean.
        btn_vip_be?.setOnClickListener { startActivityForResult<VipBeActivity>(1, "shop_id" to shopBean.data?.shop_id) }
        btn_order?.setOnClickListener { startActivityForResult<OrderingFoodSystemActivity>(2, "shop_id" to shopBean.data?.shop_id) }

        // Cover picker for one image, cropped at a 1:1 start ratio and compressed, with the result
        // coming back under request code 2.
        tv_set_cover.setOnClickListener {
            //设置封面
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .sizeMultiplier(0.5f)
                    .setOutputCameraPath("/YHYX")// 自定义相机输出目录
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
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

        tv_perfect_info.setOnClickListener { startActivityForResult<MyInfoActivity>(1) }

        btn_follow?.setOnClickListener {
            if (shopBean.data?.is_follow == 1) {//1已经关注
                mPresenter?.followCancel(shopBean.data?.shop_id ?: "")
            } else {
                mPresenter?.followAdd(shopBean.data?.shop_id ?: "")
            }
        }
        ll_address.setOnClickListener { }
        iv_phone.setOnClickListener { PhoneUtils.dial(shopBean.data?.tel) }
        // Switches the intro between 8 lines and 100 lines and swaps the icon to match, then flips
        // the flag.
        iv_more.setOnClickListener {
            if (is_content_expand) {//折叠
                tv_intro?.maxLines = 8
                iv_more.setImageResource(R.drawable.dpxq_btn_more)
            } else {//展开
                tv_intro?.maxLines = 100
                iv_more.setImageResource(R.drawable.dpxq_btn_more_n)
            }
            is_content_expand = !is_content_expand
        }

        // The response may answer either a refresh or a load-more, so both are closed.
        srl?.finishRefresh()
        srl?.finishLoadMore()

        val list = shopBean.list

        // Page 1 replaces the grid, or clears it when the list is empty. Later pages are appended,
        // and an empty later page steps p back so it can be requested again.
        when (p == 1) {
            true -> when (list == null || list.size == 0) {
                true -> adapter?.setNewData(mutableListOf())
                false -> adapter?.setNewData(list)
            }
            false -> when (list == null || list.size == 0) {
                true -> p--
                false -> adapter?.addData(list)
            }
        }
    }

    override fun followAdd() {
        // Reloads page 1 to show the new follow state and count, then posts code 110 to other
        // subscribers.
        srl?.autoRefresh()
        EventBusUtils.post(EventBusUtils.EventMessage(110, ""))
    }

    override fun followCancel() {
        srl?.autoRefresh()
        EventBusUtils.post(EventBusUtils.EventMessage(110, ""))
    }

    override fun profile() {
        ImageLoader.loadImageLocal(mContext, iv, picture_url)
    }

    fun initHeaderView() {
        // Inflated without a parent, because the adapter attaches it as its header view.
        headerView = layoutInflater.inflate(R.layout.header_shop_page, null)
        btn_vip_be = headerView?.findViewById(R.id.btn_vip_be)
        btn_order = headerView?.findViewById(R.id.btn_order)
    }

    /**
     * Delivered on the main thread because it drives the refresh layout. Codes 103, 104, 111 and
     * 112 each start a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(msg: EventBusUtils.EventMessage<*>) {
        when (msg.code) {
            103, 104, 111, 112 -> {
                srl?.autoRefresh()
            }
        }
    }
}
