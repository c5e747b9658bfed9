/*
 * Binds one top-level comment row: content followed by a reply icon, avatar, name, time and like
 * count, plus a nested CommentChildAdapter list of its sub_comments. The like, reply, all-replies
 * and content views are registered as item child clicks of this adapter. Clicks inside the nested
 * rows go to mActionListener with both the parent and child positions. Avatar and name open
 * UserPageActivity for the comment's user_id.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.SpanUtils

import org.jetbrains.anko.startActivity

class CommentAdapter(data: List<CommentBean.ListBean>,var mActionListener:(v:View,pos:Int,childPos:Int)->Unit) : BaseQuickAdapter<CommentBean.ListBean, BaseViewHolder>(R.layout.item_comment, data) {
    override fun convert(helper: BaseViewHolder?, item: CommentBean.ListBean?) {
        // The trailing space keeps the icon_hf image apart from the text.
        helper?.getView<TextView>(com.dorromex.base_library.R.id.tv_content)?.text=SpanUtils()
                .append(item?.content+" ")
                .appendImage(R.drawable.icon_hf)
                .create()
        ImageLoader.loadHead(mContext,helper?.getView(R.id.iv_head),item?.avatar)
        helper?.setText(R.id.tv_name,item?.username)
                ?.setText(R.id.tv_time,item?.createtime)?.setText(R.id.tv_fabulous_num,item?.fabulous_num)
                ?.addOnClickListener(R.id.ll_fabulous)
                ?.addOnClickListener(R.id.tv_reply)
                ?.addOnClickListener(R.id.tv_all_reply)
                ?.addOnClickListener(com.dorromex.base_library.R.id.tv_content)



        // Only is_fabulous equal to 1 shows the filled like icon; any other value, null included,
        // shows the plain one.
        if(item?.is_fabulous==1){
            helper?.setImageResource(R.id.iv_fabulous,R.drawable.common_iocn_dianzan_gray_s)

        }else{
            helper?.setImageResource(R.id.iv_fabulous,R.drawable.common_iocn_dianzan_gray)
        }
        val rv = helper?.getView<RecyclerView>(R.id.rv_child)
        val tvAllReply = helper?.getView<TextView>(R.id.tv_all_reply)
        // A null or empty sub_comments list hides both the nested list and the all-replies link.
        if(item?.sub_comments==null||item?.sub_comments?.size==0){
            rv?.visibility= View.GONE
            tvAllReply?.visibility=View.GONE
        }else{
            rv?.visibility= View.VISIBLE
            tvAllReply?.visibility=View.VISIBLE
        }
        rv?.layoutManager= LinearLayoutManager(mContext)

        // A new child adapter is built on every bind, and an empty list is used when sub_comments
        // is null.
        val adapter = CommentChildAdapter(item?.sub_comments as MutableList<CommentBean.ListBean>? ?: mutableListOf())
        adapter.bindToRecyclerView(rv)

        // The parent index is the holder position minus one, or 0 when the holder is null. For
        // holder position 3 and child row 0 the listener receives (view, 2, 0).
        adapter.setOnItemChildClickListener { adapter, view, position ->
            mActionListener(view,(helper?.position?:1)-1,position)
        }
        helper?.setOnClickListener(R.id.iv_head, View.OnClickListener {
            mContext.startActivity<UserPageActivity>("user_id" to item?.user_id)
        })
        helper?.setOnClickListener(R.id.tv_name, View.OnClickListener {
            mContext.startActivity<UserPageActivity>("user_id" to item?.user_id)
        })
    }

}
