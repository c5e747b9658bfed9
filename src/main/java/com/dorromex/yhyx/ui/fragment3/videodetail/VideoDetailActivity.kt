/*
 * Shows one video's detail screen, with a player inside a list header above a paged comment list,
 * and actions to like, collect, follow, download, share and copy text. The launching intent
 * supplies the id and a type: type 1 inflates the plain header and loads details with videoInfo,
 * and type 2 inflates the goods header and loads with shopVideoInfo plus the stored longitude and
 * latitude. A pull-to-refresh asks the presenter for the details and for comment page 1, and
 * load-more advances the page counter p. The presenter calls back into the View methods here to
 * bind the views, replace or append comments, or roll p back. Most actions reload the details for
 * the current type, some also post EventBus messages, and the player is built from the first
 * details response.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.liuniukeji.lantong.widget.DialogComment
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.dorromex.yhyx.util.DownloadUtils
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.PreferencesUtils
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.util.utilcode.ClipboardUtils
import com.dorromex.yhyx.util.utilcode.FileUtils
import com.dorromex.yhyx.util.utilcode.SpanUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.LockClickListener
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

import kotlinx.android.synthetic.main.activity_video_detail.*
import kotlinx.android.synthetic.main.header_video_detail.*
import kotlinx.android.synthetic.main.header_video_detail2.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class VideoDetailActivity : BaseActivity<VideoDetailContract.Present>(), VideoDetailContract.View {

    /**
     * Created in initPlayer with rotation disabled, and enabled only once playback is prepared. It
     * stays null until initPlayer runs, so back and destroy check it before use.
     */
    var orientationUtils: OrientationUtils? = null
    /**
     * Set to true only in onPrepared. Until then, each details response calls initPlayer again.
     * After that, it allows release in onDestroy and the forwarding of rotation.
     */
    var isPlay: Boolean = false
    var adapter: CommentAdapter? = null
    var videoInfo: VideoDetailBean? = null
    var headerView: View? = null
    /**
     * Found inside whichever header initHeaderView or initHeaderView2 inflates. It stays null when
     * type is neither 1 nor 2, and every use goes through a safe call.
     */
    var detailPlayer: CustomVideo? = null
    var dialogComment: DialogComment? = null
    var dialogComment2: DialogComment? = null
    /**
     * One-based comment page. It is reset to 1 on refresh and after a new review, incremented
     * before each load-more request, and decremented when a request fails or returns nothing.
     */
    var p = 1
    /**
     * Falls back to an empty string when the intent carries no "id" extra.
     */
    var id = ""
    /**
     * 1 selects the plain header with videoInfo loading, and 2 selects the goods header with
     * shopVideoInfo loading. Any other value inflates no header and never loads details.
     */
    var type = 1

    /**
     * Starts as true, so onConfigurationChanged ignores rotation until the first onResume clears
     * it.
     */
    var isPause = true

    /**
     * The presenter is attached to this activity as it is created, so its results come back
     * through the View overrides below.
     */
    override fun getMPresenter(): VideoDetailContract.Present {
        return VideoDetailPresent().apply {
            attachView(this@VideoDetailActivity)
        }
    }

    override fun initAll() {
        // Paired with the unregister in onDestroy. Without it, onReceiveEvent would never get
        // events.
        EventBusUtils.register(this)
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.black))
        // This local shadows the field, which is why the field is assigned through this.id.
        val id = intent.getStringExtra("id")
        if (id == null) {
            this.id = ""
        } else {
            this.id = id
        }
        type = intent.getIntExtra("type", 1)
        rv.layoutManager = LinearLayoutManager(mContext)
        val data = ArrayList<CommentBean.ListBean>()
        // position indexes a top-level comment and positionSub indexes its sub_comments. Only
        // ll_fabulous2 clicks are handled: a sub comment with is_fabulous 1 is unliked, and
        // anything else is liked. Example: a click at position 0, positionSub 2 on a liked sub
        // comment calls reviewFabulousCancel(thatId, 0).
        adapter = CommentAdapter(data) { view, position, positionSub ->
            val item = adapter?.getItem(position)
            val subComment = if (adapter != null && item != null && item!!.sub_comments != null) {
                item!!.sub_comments!![positionSub]
            } else {
                null
            }
            when (view.id) {
                R.id.ll_fabulous2 -> {
                    if (subComment != null && subComment!!.is_fabulous == 1) {
                        mPresenter?.reviewFabulousCancel(subComment!!.id, position)
                    } else {
                        mPresenter?.reviewFabulousAdd(subComment?.id ?: "", position)
                    }
                }
            }
        }
        adapter?.bindToRecyclerView(rv)

        // The header must be inflated here, before addHeaderView, because headerView and
        // detailPlayer are both set only by these branches.
        when (type) {
            1 -> {
                initHeaderView()
            }
            2 -> {
                initHeaderView2()
            }
        }
        adapter?.addHeaderView(headerView)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // A refresh restarts at page 1 and requests the details and the comments together. The
            // two answers arrive separately, through videoInfo or shopVideoInfo and through
            // getList.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                p = 1
                when (type) {
                    1 -> mPresenter?.videoInfo(id)
                    2 -> {
                        val longitude =
                            PreferencesUtils.getString(mContext, "longitude", "")
                        val latitude =
                            PreferencesUtils.getString(mContext, "latitude", "")
                        mPresenter?.shopVideoInfo(longitude, latitude, id)
                    }
                }
                mPresenter?.getList(id, p)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request so that getList sees p > 1 and appends. onEmpty,
                // onError and an empty page undo the increment.
                p++
                mPresenter?.getList(id, p)
            }

        })
        ll_input?.setOnClickListener(CommentDialogClickListener(this@VideoDetailActivity))
        adapter?.onItemChildClickListener = CommentItemChildClickListener(this@VideoDetailActivity)
    }

    override fun processLogic() {
        // Starts the first load through the same onRefresh path that a user pull uses.
        srl?.autoRefresh()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_video_detail
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Both indicators are closed because the pending request may be a refresh or a load-more, and
     * p is stepped back to undo the load-more increment.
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

    /**
     * Stores the response and binds it to the header views. The back button is wired even for a
     * null response, but every other step is skipped when the bean is null.
     */
    override fun videoInfo(videoDetailBean: VideoDetailBean?) {
        videoInfo = videoDetailBean
        iv_left.setOnClickListener {
            onBackPressed()
        }
        //自己的视频？
        if (videoInfo != null) {
            // Compares the video's user_id with the logged-in user's. For the owner, the collect,
            // download and follow controls are hidden; the more button is shown in both cases.
            if (videoDetailBean!!.user_id == MyApplication.getInstance().user_2.userinfo.user_id) {
                iv_collection.visibility = View.GONE
                iv_download.visibility = View.GONE
                iv_more.visibility = View.VISIBLE
                cl_follow.visibility = View.GONE
            } else {
                iv_collection.visibility = View.VISIBLE
                iv_download.visibility = View.VISIBLE
                iv_more.visibility = View.VISIBLE
                cl_follow.visibility = View.VISIBLE
            }
            //点赞状态
            if (videoInfo!!.is_fabulous == 1) {
                iv_fabulous.setImageResource(R.drawable.common_iocn_dianzan_s)
            } else {
                iv_fabulous.setImageResource(R.drawable.common_iocn_dianzan_n)
            }
            // The handler receives this response's bean. Each reload after an action therefore
            // re-creates it with the current state.
            iv_fabulous.setOnClickListener(FabulousClick(videoDetailBean, this@VideoDetailActivity))
            //收藏状态
            if (videoInfo!!.is_collection == 1) {
                iv_collection.setImageResource(R.drawable.common_iocn_sc_s)
            } else {
                iv_collection.setImageResource(R.drawable.common_iocn_sc_n)
            }
            iv_collection.setOnClickListener(CollectionClick(videoDetailBean, this@VideoDetailActivity))
            //关注状态
            if (videoInfo!!.is_follow == 1) {
                tv_follow.text = "取消关注"
            } else {
                tv_follow.text = "+关注"
            }
            tv_follow.setOnClickListener(FollowClick(videoDetailBean, this@VideoDetailActivity))
            riv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Reads the videoInfo field at click time, so the latest response's user_id is
                    // passed on.
                    startActivity<UserPageActivity>("user_id" to videoInfo?.user_id)
                }

            })
            iv_download.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ToastUtils.showShort("下载开始")
                    // The saved file name is derived from the video URL itself.
                    DownloadUtils(
                        mContext,
                        videoInfo?.video_url,
                        FileUtils.getFileName(videoInfo?.video_url)
                    )
                }
            })
            iv_more.setOnClickListener(ShareClick(videoDetailBean,this))
            ImageLoader.loadHead(mContext,riv, videoDetailBean.avatar)
            tv_play_num.text = "${videoDetailBean.play_num} 播放"
            tv_fabulous_num.text = "${videoDetailBean.fabulous_num}赞"
            tv_review_num.text = "${videoDetailBean.review_num}评论"
            val tv_link = findViewById<TextView>(R.id.tv_link)
            tv_link?.text = "#${videoDetailBean.link}"
            //购物车商品名
            findViewById<TextView>(R.id.tv_link2)?.text = videoDetailBean.goods_name
            // The plain "#link" text set above stays for unknown types. Types 1 to 5 rebuild it as
            // "#", then a type-specific icon drawable, then the link. For example, type 3 gives
            // "#", icon_pt_pdd and the link.
            when (videoDetailBean.type) {
                1 -> {
                    tv_link?.text = SpanUtils().append("#")
                        .appendImage(R.drawable.icon_pt_tb)
                        .append(videoDetailBean.link)
                        .create()
                }
                2 -> {
                    tv_link?.text = SpanUtils().append("#")
                        .appendImage(R.drawable.icon_pt_jd)
                        .append(videoDetailBean.link)
                        .create()
                }
                3 -> {
                    tv_link?.text = SpanUtils().append("#")
                        .appendImage(R.drawable.icon_pt_pdd)
                        .append(videoDetailBean.link)
                        .create()
                }
                4 -> {
                    tv_link?.text = SpanUtils().append("#")
                        .appendImage(R.drawable.icon_pt_snyg)
                        .append(videoDetailBean.link)
                        .create()
                }
                5 -> {
                    tv_link?.text = SpanUtils().append("#")
                        .appendImage(R.drawable.icon_pt_tm)
                        .append(videoDetailBean.link)
                        .create()
                }
            }
            //昵称
            findViewById<TextView>(R.id.tv_nickname)?.text = videoDetailBean.nickname
            //推荐语
            findViewById<TextView>(R.id.tv_brief_recommendation)?.text = videoDetailBean.brief
            //车车图标点击事件
            findViewById<ImageView>(R.id.iv_car)?.setOnClickListener(CommodityClick(videoDetailBean, this))
            //商品点击事件
            findViewById<TextView>(R.id.tv_link2)?.setOnClickListener {
                // Delegates to whatever listener iv_car holds at click time. That is
                // CommodityClick after videoInfo, or GoodDetailClick once shopVideoInfo has
                // rebound it.
                findViewById<ImageView>(R.id.iv_car)?.performClick()
            }
            //昵称点击事件
            findViewById<TextView>(R.id.tv_nickname)?.setOnClickListener(VideoDetailActivityVideoInfoClickListener(videoDetailBean,this))
            //复制点击事件
            findViewById<TextView>(R.id.tv_copy_recommendation)?.setOnClickListener {
                // Copies the text currently shown in the recommendation view, not the bean's
                // field.
                ClipboardUtils.copyText(findViewById<TextView>(R.id.tv_brief_recommendation).text.toString())
                ToastUtils.showShort("复制成功")
            }
            // Once playback has been prepared, later reloads, such as those after a like or a
            // follow, only rebind the views and leave the running player alone.
            if (!isPlay) {
                initPlayer()
                // Playback starts without asking on Wi-Fi, or when "auto_play" was saved earlier.
                // Otherwise a dialog asks first, and confirming starts playback and saves
                // "auto_play" as true, so later launches off Wi-Fi skip the question.
                if (CommonUtil.isWifiConnected(mContext)) {
                    detailPlayer?.startButton?.performClick()
                } else if (PreferencesUtils.getBoolean(mContext, "auto_play", false)) {
                    detailPlayer?.startButton?.performClick()
                } else {
                    val builder = AlertDialog.Builder(mContext)
                    builder.setMessage(resources.getString(R.string.tips_not_wifi))
                    builder.setPositiveButton(resources.getString(R.string.tips_not_wifi_confirm),
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                dialog?.dismiss()
                                detailPlayer?.startButton?.performClick()
                                PreferencesUtils.putBoolean(mContext, "auto_play", true)
                            }
                        })
                    builder.setNegativeButton(resources.getString(R.string.tips_not_wifi_cancel),
                        VideoDetailActivityVideoInfoDismissListener)
                    builder.create().show()
                }
            }
        }
    }

    /**
     * A null response is ignored entirely, unlike in videoInfo, which still wires the back button.
     */
    override fun shopVideoInfo(videoDetailBean: VideoDetailBean?) {
        if (videoDetailBean != null) {
            // Common fields and listeners are bound first by videoInfo. The shop-specific iv_car
            // listener below must come after that call, or videoInfo would overwrite it with the
            // plain CommodityClick.
            videoInfo(videoDetailBean)
            tv_shop_name.text = videoDetailBean.shop_name
            //商品名
            tv_shop_name2.text = videoDetailBean.goods_name
            tv_distance.text = videoDetailBean.distance
            tv_brief.text = videoDetailBean.brief
            //商家图标点击事件
            findViewById<ImageView>(R.id.iv_car)?.setOnClickListener(GoodDetailClick(videoDetailBean, this))
            //商家商品名点击事件
            findViewById<TextView>(R.id.tv_shop_name2)?.setOnClickListener {
                findViewById<ImageView>(R.id.iv_car)?.performClick()
            }
            //商家昵称点击事件
            findViewById<TextView>(R.id.tv_shop_name)?.setOnClickListener(ShopPageClick(videoDetailBean,this))
            //复制点击事件
            findViewById<TextView>(R.id.tv_copy)?.setOnClickListener {
                // Copies the text displayed in tv_brief.
                ClipboardUtils.copyText(findViewById<TextView>(R.id.tv_brief).text.toString())
                ToastUtils.showShort("复制成功")
            }

        }
    }

    /**
     * Page 1 replaces the whole list, and a null or empty page clears it. Later pages are
     * appended. An empty later page steps p back, so the next load-more asks for the same page
     * again: p=3 with an empty result becomes 2, and the next load-more requests 3.
     */
    override fun getList(commentBean: CommentBean?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        var list = commentBean?.list
        if (p == 1) {
            //没有内容
            if (list == null || list.size == 0) {
                adapter?.setNewData(ArrayList<CommentBean.ListBean>())
            } else {
                adapter?.setNewData(list!!)
            }
        } else {
            //没有更多数据
            if (list == null || list.size == 0) {
                p--
            } else {
                adapter?.addData(list!!)
            }
        }
    }

    override fun fabulousAdd() {
        // A like change is confirmed by reloading the details for the current type, and videoInfo
        // then redraws the icon and the counts.
        when (type) {
            1 -> {
                mPresenter?.videoInfo(id)
            }
            2 -> {
                val longitude =
                    PreferencesUtils.getString(mContext, "longitude", "")
                val latitude =
                    PreferencesUtils.getString(mContext, "latitude", "")
                mPresenter?.shopVideoInfo(longitude, latitude, id)
            }
        }
    }

    override fun fabulousCancel() {
        when (type) {
            1 -> {
                mPresenter?.videoInfo(id)
            }
            2 -> {
                val longitude =
                    PreferencesUtils.getString(mContext, "longitude", "")
                val latitude =
                    PreferencesUtils.getString(mContext, "latitude", "")
                mPresenter?.shopVideoInfo(longitude, latitude, id)
            }
        }
    }

    /**
     * Besides reloading the details, a collect change posts an event whose code depends on the
     * type and on whether the item was added or removed, so other screens can update.
     */
    override fun collectionAdd() {
        when (type) {
            1 -> {
                mPresenter?.videoInfo(id)
                EventBusUtils.post(EventBusUtils.EventMessage(107, ""))
            }
            2 -> {
                val longitude =
                    PreferencesUtils.getString(mContext, "longitude", "")
                val latitude =
                    PreferencesUtils.getString(mContext, "latitude", "")
                mPresenter?.shopVideoInfo(longitude, latitude, id)
                EventBusUtils.post(EventBusUtils.EventMessage(105, ""))
            }
        }
    }

    override fun collectionCancel() {
        when (type) {
            1 -> {
                mPresenter?.videoInfo(id)
                EventBusUtils.post(EventBusUtils.EventMessage(108, ""))
            }
            2 -> {
                val longitude =
                    PreferencesUtils.getString(mContext, "longitude", "")
                val latitude =
                    PreferencesUtils.getString(mContext, "latitude", "")
                mPresenter?.shopVideoInfo(longitude, latitude, id)
                EventBusUtils.post(EventBusUtils.EventMessage(106, ""))
            }
        }
    }

    override fun followAdd() {
        when (type) {
            1 -> {
                mPresenter?.videoInfo(id)
            }
            2 -> {
                val longitude =
                    PreferencesUtils.getString(mContext, "longitude", "")
                val latitude =
                    PreferencesUtils.getString(mContext, "latitude", "")
                mPresenter?.shopVideoInfo(longitude, latitude, id)
            }
        }
        // The same event code is posted after a follow and an unfollow, whatever the type.
        EventBusUtils.post(EventBusUtils.EventMessage(109, ""))
    }

    override fun followCancel() {
        when (type) {
            1 -> {
                mPresenter?.videoInfo(id)
            }
            2 -> {
                val longitude =
                    PreferencesUtils.getString(mContext, "longitude", "")
                val latitude =
                    PreferencesUtils.getString(mContext, "latitude", "")
                mPresenter?.shopVideoInfo(longitude, latitude, id)
            }
        }
        EventBusUtils.post(EventBusUtils.EventMessage(109, ""))
    }

    override fun reviewAdd() {
        // Resets to page 1 and reloads both the details and the first comment page, so the new
        // review and the updated counts appear.
        p = 1
        when (type) {
            1 -> {
                mPresenter?.videoInfo(id)
            }
            2 -> {
                val longitude =
                    PreferencesUtils.getString(mContext, "longitude", "")
                val latitude =
                    PreferencesUtils.getString(mContext, "latitude", "")
                mPresenter?.shopVideoInfo(longitude, latitude, id)
            }
        }
        mPresenter?.getList(id, p)
    }

    /**
     * After a like on a sub comment, the parent comment at position is fetched again by its id.
     * reviewComment then swaps it into the list.
     */
    override fun reviewFabulousAdd(position: Int) {
        val item = adapter?.getItem(position)
        mPresenter?.reviewComment(item?.id ?: "", position)
    }

    override fun reviewFabulousCancel(position: Int) {
        val item = adapter?.getItem(position)
        mPresenter?.reviewComment(item?.id ?: "", position)
    }

    override fun reviewAdd(review_id: String, position: Int) {
        mPresenter?.reviewComment(review_id, position)
    }

    /**
     * Replaces the entry in place by removing it and inserting the fresh bean at the same index,
     * which keeps the rest of the list order.
     */
    override fun reviewComment(bean: CommentBean.ListBean, position: Int) {
        adapter?.remove(position)
        adapter?.addData(position, bean)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Posts the event for the current type and then closes the screen.
     */
    override fun reviewCancel() {
        when (type) {
            1 -> {
                EventBusUtils.post(EventBusUtils.EventMessage(103, ""))
            }
            2 -> {
                EventBusUtils.post(EventBusUtils.EventMessage(104, ""))
            }
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK answer to request code 2 is handled. It behaves like reviewCancel: it
        // posts the type-specific event and finishes. Other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2 -> {
                    when (type) {
                        1 -> {
                            EventBusUtils.post(EventBusUtils.EventMessage(103, ""))
                        }
                        2 -> {
                            EventBusUtils.post(EventBusUtils.EventMessage(104, ""))
                        }
                    }
                    finish()
                }
            }
        }
    }

    /**
     * 普通头部
     */
    fun initHeaderView() {
        // Inflated with no parent because the adapter attaches it as a list header. The player's
        // own back button is hidden, and iv_left handles going back.
        headerView = layoutInflater!!.inflate(R.layout.header_video_detail, null)
        detailPlayer = headerView?.findViewById<CustomVideo>(R.id.detail_player)
        detailPlayer?.getBackButton()?.visibility = View.GONE
    }

    /**
     * 商品头部
     */
    fun initHeaderView2() {
        headerView = layoutInflater!!.inflate(R.layout.header_video_detail2, null)
        detailPlayer = headerView?.findViewById<CustomVideo>(R.id.detail_player)
        detailPlayer?.getBackButton()?.visibility = View.GONE
    }

    override fun onBackPressed() {
        // The player is returned to portrait first. If the press only leaves a window full-screen,
        // it is consumed there; otherwise the activity goes back as usual.
        if (orientationUtils != null) {
            orientationUtils?.backToProtVideo()
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        // Pausing the video before super and clearing isPause after resume keep rotation
        // forwarding limited to the time the screen is visible.
        detailPlayer?.currentPlayer?.onVideoPause()
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        detailPlayer?.currentPlayer?.onVideoResume(false)
        super.onResume()
        isPause = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only after onPrepared has run. The orientation listener is released only if
        // initPlayer created it.
        if (isPlay) {
            detailPlayer?.currentPlayer?.release()
        }
        if (orientationUtils != null)
            orientationUtils?.releaseListener()
        EventBusUtils.unregister(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        //如果旋转了就全屏
        super.onConfigurationChanged(newConfig)
        // Rotation is forwarded only while the video has been prepared and the screen is not
        // paused.
        if (isPlay && !isPause) {
            detailPlayer?.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    /**
     * Requires detailPlayer from the header inflation and videoInfo from a details response,
     * because it reads video_url and video_cover from them. It configures the player once, with no
     * touch gestures, no automatic rotation and a locked full-screen option.
     */
    fun initPlayer() {

        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, detailPlayer)
        //不需要屏幕旋转
        orientationUtils?.setEnable(false)

        // The thumbnail is loaded into a detached ImageView, which the builder then hands to the
        // player as its cover.
        val imageView = ImageView(mContext)
        val builder = GSYVideoOptionBuilder()
        ImageLoader.loadImageNoDefault(mContext, imageView, videoInfo?.video_cover)
        builder.setThumbImageView(imageView)
            .setIsTouchWiget(false)
            .setRotateViewAuto(false)
            .setNeedShowWifiTip(true)
            .setLockLand(false)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
        builder.setUrl(videoInfo?.video_url)
            .setCacheWithPlay(false)
            .setVideoTitle("")
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    //开始播放了才能旋转和全屏
                    orientationUtils?.setEnable(true)
                    isPlay = true
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    Debuger.printfError("***** onQuitFullscreen **** " + objects[0])//title
                    Debuger.printfError("***** onQuitFullscreen **** " + objects[1])//当前非全屏player
                    //列表返回的样式判断
                    if (orientationUtils != null) {
                        orientationUtils?.backToProtVideo()
                    }
                }
            }).setLockClickListener(object : LockClickListener {
                // Locking the player turns automatic orientation off, and unlocking turns it back
                // on.
                override fun onClick(view: View?, lock: Boolean) {
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils?.setEnable(!lock)
                    }
                }
            }).build(detailPlayer)


        detailPlayer?.fullscreenButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                //直接横屏
                orientationUtils?.resolveByClick()

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer?.startWindowFullscreen(mContext, true, true)
            }
        })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        // Only code 113 is handled, and it triggers the same refresh as a pull. The MAIN thread
        // mode keeps that refresh on the UI thread.
        when (event.code) {
            113 -> {
                srl?.autoRefresh()
            }
        }
    }
}
