/*
 * Handles submission from the top-level comment dialog, sending the text to reviewAdd with the
 * activity's id.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import com.dorromex.yhyx.util.utilcode.ToastUtils

class CommentDialogSubmit(
    val listener: CommentDialogClickListener,
) :
    (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        // The text is trimmed first, so "  hi " is sent as "hi" and whitespace-only input is
        // rejected, returning false.
        var content = it.trim()

        if (content.isEmpty()) {
            ToastUtils.showShort("请输入评论内容")
            return false
        }

        listener.activity.mPresenter?.reviewAdd(listener.activity.id, content)
        return true
    }
}
