/*
 * Binds one reply row inside a comment's nested list: content followed by a smaller grey creation
 * time, avatar, name and like count. The like area is registered as an item child click, so it
 * reaches the listener that CommentAdapter sets on this adapter. Avatar and name open
 * UserPageActivity for the reply's user_id.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.SpanUtils

import org.jetbrains.anko.startActivity

class CommentChildAdapter (data: List<CommentBean.ListBean >): BaseQuickAdapter<CommentBean.ListBean, BaseViewHolder>(R.layout.item_comment_child, data) {
    override fun convert(helper: BaseViewHolder?, item: CommentBean.ListBean?) {
        // The colour and font-size calls come after the second append, so they style only the time
        // segment and leave the content at its normal look.
        helper?.getView<TextView>(com.dorromex.base_library.R.id.tv_content)?.text= SpanUtils().
                append(item?.content+" ")
                .append(item?.createtime+" ").
                setForegroundColor(mContext.resources.getColor(R.color.color_c9))
                .setFontSize(10,true)
                .create()

        ImageLoader.loadHead(mContext,helper?.getView(R.id.iv_head),item?.avatar)
        helper?.setText(R.id.tv_name,item?.username)?.setText(R.id.tv_fabulous_num2,item?.fabulous_num)?.addOnClickListener(R.id.ll_fabulous2)

        // Same like-state rule as the parent row, but it targets the iv_fabulous2 view inside the
        // reply layout.
        if(item?.is_fabulous==1){
            helper?.setImageResource(R.id.iv_fabulous2,R.drawable.common_iocn_dianzan_gray_s)
        }else{
            helper?.setImageResource(R.id.iv_fabulous2,R.drawable.common_iocn_dianzan_gray)
        }
        helper?.setOnClickListener(R.id.iv_head, View.OnClickListener {
            mContext.startActivity<UserPageActivity>("user_id" to item?.user_id)
        })
        helper?.setOnClickListener(R.id.tv_name, View.OnClickListener {
            mContext.startActivity<UserPageActivity>("user_id" to item?.user_id)
        })
    }
}
