/*
 * Binds each reply in a comment thread to an item_all_comment row. convert builds the content line
 * with SpanUtils, choosing between a plain layout and a "回复：" layout by comparing the item's
 * review_id with the adapter's review_id. It then fills avatar, name, like count and like icon
 * from the item. The like, reply and content views report taps through BaseQuickAdapter's
 * child-click mechanism, while the avatar and name open the author's UserPageActivity directly.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail.allcomment

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.CommentBean
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.SpanUtils

import org.jetbrains.anko.startActivity

/**
 * convert compares review_id with each row's own review_id when that row is bound; because it is a
 * var, a new value affects only rows bound after the change.
 */
class AllCommentAdapter(data: List<CommentBean.ListBean>, var review_id: String) : BaseQuickAdapter<CommentBean.ListBean, BaseViewHolder>(R.layout.item_all_comment, data) {

    override fun convert(helper: BaseViewHolder?, item: CommentBean.ListBean?) {
        val tv = helper?.getView<TextView>(R.id.tv_content)
        // Without LinkMovementMethod the ClickableSpan on the reply name would draw but never
        // receive taps.
        tv?.movementMethod = LinkMovementMethod.getInstance()
        if (review_id == item?.review_id) {
            // An item whose review_id matches gets no reply prefix. With content "hi" and
            // createtime "10:00" the text reads "hi 10:00 " followed by the reply icon, and the
            // grey colour and size 10 apply only to the time segment. A null item renders "null
            // null ".
            tv?.setText(SpanUtils().append("${item?.content} ").append("${item?.createtime} ")
                    .setForegroundColor(mContext.resources.getColor(R.color.color_c9))
                    .setFontSize(10, true)
                    .appendImage(R.drawable.icon_hf).create())

        } else {
            // Reply target name is clickable and opens that user's page
            tv?.setText(SpanUtils().append("回复：")
                    .append("${item?.reply} ").setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            mContext.startActivity<UserPageActivity>("user_id" to item?.reply_user_id)
                        }

                        // Keeps the link in the same blue as the foreground span and removes the
                        // default underline that clickable spans draw.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = mContext.resources.getColor(R.color.color_18407d)
                            ds.isUnderlineText = false
                        }
                    })
                    .setForegroundColor(mContext.resources.getColor(R.color.color_18407d))
                    .append("${item?.content} ")
                    .append("${item?.createtime} ")
                    .setForegroundColor(mContext.resources.getColor(R.color.color_c9))
                    .setFontSize(10, true)
                    .appendImage(R.drawable.icon_hf)
                    .create())
        }

        ImageLoader.loadHead(mContext, helper?.getView<ImageView>(R.id.iv_head), item?.avatar)
        helper?.setText(R.id.tv_name, item?.username)
                ?.setText(R.id.tv_fabulous_num2, item?.fabulous_num)
                ?.addOnClickListener(R.id.ll_fabulous2)
                ?.addOnClickListener(R.id.tv_reply)
                ?.addOnClickListener(R.id.tv_content)

        // Only is_fabulous == 1 shows the liked (_s) icon; any other value, including a null item,
        // shows the plain one.
        if (item?.is_fabulous == 1) helper?.setImageResource(R.id.iv_fabulous2, R.drawable.common_iocn_dianzan_gray_s)
        else helper?.setImageResource(R.id.iv_fabulous2, R.drawable.common_iocn_dianzan_gray)

        // The avatar and name navigate on their own listeners, using the comment author's user_id
        // rather than reply_user_id.
        helper?.setOnClickListener(R.id.iv_head, View.OnClickListener { mContext.startActivity<UserPageActivity>("user_id" to item?.user_id) })
        helper?.setOnClickListener(R.id.tv_name, View.OnClickListener { mContext.startActivity<UserPageActivity>("user_id" to item?.user_id) })

    }
}
