/*
 * Routes clicks inside a comment row: the content or reply text opens a reply dialog, the like
 * area toggles that comment's like, and the all-replies link opens the thread. The row position is
 * passed along with each presenter call.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liuniukeji.lantong.widget.DialogComment
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment3.videodetail.allcomment.AllCommentActivity
import org.jetbrains.anko.startActivityForResult

class CommentItemChildClickListener(
    val activity: VideoDetailActivity,
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int,
    ) {
        // Looked up through the activity's adapter, not the adapter argument; a null item still
        // reaches the branches below.
        val item = activity.adapter?.getItem(position) as CommentBean.ListBean?
        when (view.id) {
            com.dorromex.base_library.R.id.tv_content,
            R.id.tv_reply,
            -> {
                // Built anew on every click, unlike the cached top-level dialog, so the title and
                // ReplySubmit match this row.
                activity.dialogComment2 = DialogComment(
                    activity.mContext,
                    "回复：${item?.username}",
                    ReplySubmit(this, item, position)
                )

                activity.dialogComment2?.show()
            }
            R.id.ll_fabulous -> {
                // is_fabulous 1 implies a non-null item; otherwise a null item sends an empty id.
                if (item?.is_fabulous == 1) {
                    // 取消点赞
                    activity.mPresenter?.reviewFabulousCancel(item.id, position)
                } else {
                    // 点赞
                    activity.mPresenter?.reviewFabulousAdd(item?.id ?: "", position)
                }
            }
            R.id.tv_all_reply -> {
                // 展开更多回复
                activity.startActivityForResult<AllCommentActivity>(
                    1,
                    "video_id" to activity.id,
                    "review_id" to item?.id
                )
            }
        }
    }
}
