/*
 * Shows one top comment in a list header and a paged list of replies under it for a video, and
 * lets the user reply or like. Pull-to-refresh and load-more both call the presenter's reviewList
 * with page p. The presenter answers through reviewList, onEmpty or onError, which keep p and
 * pageBeforeRefresh in step with what is on screen. A successful reply triggers a full refresh. A
 * like or unlike instead re-fetches a single comment through reviewComment, where position -1
 * means the header and any other value is an adapter row. initAll must run before setListener,
 * since the listeners attach to the adapter it creates, and processLogic starts the first load.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail.allcomment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.liuniukeji.lantong.widget.DialogComment
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.CommentBean
import com.dorromex.yhyx.ui.fragment3.videodetail.CommentBean.ListBean
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.SpanUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_all_comment.*
import kotlinx.android.synthetic.main.header_all_comment.*

class AllCommentActivity : BaseActivity<AllCommentContract.Present>(), AllCommentContract.View {

    var adapter: AllCommentAdapter? = null
    var video_id: String = ""
    var review_id = ""
    // Page number of the last page requested; starts at 1 and is raised before each load-more
    // request.
    var p = 1
    // Page count on screen when a refresh began, or 0 if the list was empty. For example, with
    // pages 1 to 3 loaded, p is 3; a refresh stores 3 here and sets p to 1, and a failure puts p
    // back to 3.
    private var pageBeforeRefresh = 0
    // Reply dialog for the header comment; it is created once and reused, so its title keeps the
    // username it was built with.
    var dialogComment: DialogComment? = null
    private var headerView: View? = null
    // Reply dialog for list rows; it is rebuilt on every tap, so its title always names the tapped
    // row's user.
    var dialogComment2:DialogComment?=null

    override fun getMPresenter(): AllCommentContract.Present {
        // Attaching the view before returning lets the presenter's callbacks reach this activity
        // from the first request.
        val present = AllCommentPresent()
        present.attachView(this)
        return present
    }

    override fun initAll() {
        tv_title.text = "全部评论"
        // Missing extras become empty strings, and those are passed on to every presenter call.
        video_id = intent.getStringExtra("video_id") ?: ""
        review_id = intent.getStringExtra("review_id") ?: ""
        rv.layoutManager = LinearLayoutManager(mContext)
        // Starts empty; rows arrive only through reviewList and reviewComment.
        adapter = AllCommentAdapter(ArrayList(), review_id)
        adapter?.bindToRecyclerView(rv)
        // The header must be inflated first, or addHeaderView on the next line would receive null.
        initHeaderView()
        adapter?.addHeaderView(headerView)
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.reviewList(video_id, review_id, p)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                mPresenter?.reviewList(video_id, review_id, p)
            }
        })
        // The position given here travels through the presenter and comes back in
        // reviewFabulousAdd or reviewFabulousCancel, where it is used to look the row up again.
        adapter?.setOnItemChildClickListener { _, view, position ->
            var bean = adapter?.getItem(position) as ListBean?
            when (view.id) {
                com.dorromex.base_library.R.id.tv_content, R.id.tv_reply -> {
                    dialogComment2 = DialogComment(mContext, "回复：" + bean?.username) { content ->
                        if (content.isEmpty()) {
                            ToastUtils.showShort("请输入回复内容")
                            return@DialogComment false
                        }
                        // A reply to a row uses that row's id as its parent, while a reply from
                        // the header uses review_id.
                        mPresenter?.reviewAdd(video_id, content, bean?.id ?: "")
                        true
                    }
                    dialogComment2?.show()
                }
                R.id.ll_fabulous2 -> {
                    // When is_fabulous is 1 the comment is already liked, so a tap cancels the
                    // like; any other value adds one.
                    if (bean?.is_fabulous == 1) {
                        mPresenter?.reviewFabulousCancel(bean.id, position)
                    } else {
                        mPresenter?.reviewFabulousAdd(bean?.id ?: "", position)
                    }
                }
            }
        }
    }

    override fun processLogic() {
        // autoRefresh fires onRefresh, so the first load is a page-1 request.
        srl?.autoRefresh()
    }

    override fun getContext() = mContext

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Undoes the p++ from onLoadMore, so the next load-more asks for the same page again
        // instead of skipping it; a failed refresh goes back to the pages still shown.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        // A failed reply or like also lands here; only a failed page request moves p. A failed
        // page is requested again on the next load-more; a failed refresh goes back to the pages
        // still shown.
        if (srl?.isRefreshing == true || srl?.isLoading == true) {
            if (p == 1) p = pageBeforeRefresh else p--
        }
        srl?.finishRefresh()
        srl?.finishLoadMore()
    }

    override fun reviewList(commentBean: CommentBean?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // The first ground_floor entry fills the header; the list field fills the rows below it.
        val list = commentBean?.ground_floor
        if (list != null && list.size > 0) {
            val bean = list[0]
            ImageLoader.loadHead(mContext, riv, bean.avatar)
            tv_nickname.text = bean.username
            tv_time.text = bean.createtime
            tv_content?.text = SpanUtils()
                    .append(bean.content + " ")
                    .appendImage(R.drawable.icon_hf)
                    .create()
            tv_fabulous_num.text = bean.fabulous_num
            if (bean.is_fabulous == 1) {
                //已点赞
                iv_fabulous.setImageResource(R.drawable.common_iocn_dianzan_gray_s)
            } else {
                //未点赞
                iv_fabulous.setImageResource(R.drawable.common_iocn_dianzan_gray)
            }
            // Listeners are set again on every load so that they capture the newest bean and its
            // like state.
            tv_content.setOnClickListener {
                if (dialogComment == null) {
                    dialogComment = DialogComment(mContext, "回复：" + bean.username) { content ->
                        if (content.isEmpty()) {
                            ToastUtils.showShort("请输入回复内容")
                            return@DialogComment false
                        }
                        mPresenter?.reviewAdd(video_id, content, review_id)
                        true
                    }
                }
                dialogComment?.show()
            }
            ll_fabulous.setOnClickListener {
                if (bean.is_fabulous == 1) {
                    // -1 marks the header, so the later callbacks update the header and leave the
                    // rows alone.
                    mPresenter?.reviewFabulousCancel(bean.id, -1)
                } else {
                    mPresenter?.reviewFabulousAdd(bean.id ?: "", -1)
                }
            }
        }
        val list1 = commentBean?.list
        // Page 1 replaces all rows, and an empty page 1 clears them. A later page is appended, and
        // an empty later page steps p back so that the next load-more asks for the same page
        // again.
        if (p == 1) {
            if (list1 == null || list1.size == 0) {
                adapter?.setNewData(ArrayList())
            } else {
                adapter?.setNewData(list1)
            }
        } else {
            if (list1 != null && list1.size != 0) {
                adapter?.addData(list1)
            } else {
                p--
            }
        }
    }

    override fun reviewAdd() {
        // After a reply, the whole list reloads from page 1, which drops any later pages already
        // shown.
        srl?.autoRefresh()
    }

    // A like changes the count and state, so the comment is fetched again. The header uses
    // review_id, and a row uses its own id.
    override fun reviewFabulousAdd(position: Int) {
        if (position == -1) {
            mPresenter?.reviewComment(review_id, position)
        } else {
            val bean = adapter?.getItem(position) as ListBean?
            mPresenter?.reviewComment(bean?.id ?: "", position)
        }
    }

    // Works the same way as reviewFabulousAdd, refreshing either the header or one row after an
    // unlike.
    override fun reviewFabulousCancel(position: Int) {
        if (position == -1) {
            mPresenter?.reviewComment(review_id, position)
        } else {
            val bean = adapter?.getItem(position) as ListBean?
            mPresenter?.reviewComment(bean?.id ?: "", position)
        }
    }

    // For -1 this repeats the header binding from reviewList, including fresh listeners that
    // capture the updated bean.
    override fun reviewComment(bean: ListBean, position: Int) {
        if (position == -1) {
            ImageLoader.loadHead(mContext, riv, bean.avatar)
            tv_nickname.text = bean.username
            tv_time.text = bean.createtime
            tv_content?.text = SpanUtils()
                    .append(bean.content + " ")
                    .appendImage(R.drawable.icon_hf)
                    .create()
            tv_fabulous_num.text = bean.fabulous_num
            if (bean.is_fabulous == 1) {
                //已点赞
                iv_fabulous.setImageResource(R.drawable.common_iocn_dianzan_gray_s)
            } else {
                //未点赞
                iv_fabulous.setImageResource(R.drawable.common_iocn_dianzan_gray)
            }
            tv_content.setOnClickListener {
                if (dialogComment == null) {
                    dialogComment = DialogComment(mContext, "回复：" + bean.username) { content ->
                        if (content.isEmpty()) {
                            ToastUtils.showShort("请输入回复内容")
                            return@DialogComment false
                        }
                        mPresenter?.reviewAdd(video_id, content, review_id)
                        true
                    }
                }
                dialogComment?.show()
            }
            ll_fabulous.setOnClickListener {
                if (bean.is_fabulous == 1) {
                    mPresenter?.reviewFabulousCancel(bean.id, -1)
                } else {
                    mPresenter?.reviewFabulousAdd(bean.id ?: "", -1)
                }
            }
        } else {
            // Removing the row and inserting the new bean at the same index swaps it without
            // changing the order of the list.
            adapter?.remove(position)
            adapter?.addData(position, bean)
            adapter?.notifyDataSetChanged()
        }
    }

    fun getHeaderView(): View? {
        return headerView
    }

    fun setHeaderView(headerView: View?) {
        this.headerView = headerView
    }

    fun initHeaderView() {
        // Inflated with no parent, so it is only attached to the screen when initAll passes it to
        // addHeaderView.
        headerView = layoutInflater!!.inflate(R.layout.header_all_comment, null)
    }

    override fun getLayoutRes() = R.layout.activity_all_comment
}
