/*
 * Sends a reply from the per-row dialog to reviewAdd, adding the parent comment id and the row
 * position to the video id.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import com.dorromex.yhyx.util.utilcode.ToastUtils

class ReplySubmit(
    val listener: CommentItemChildClickListener,
    val item: CommentBean.ListBean?,
    val position: Int,
) :
    (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        // Only an empty string is rejected; the text is not trimmed before sending.
        if (it.isEmpty()) {
            ToastUtils.showShort("请输入回复内容")
            return false
        }

        listener.activity.mPresenter?.reviewAdd(
            listener.activity.id,
            it,
            item?.id ?: "",
            position
        )
        return true
    }
}
