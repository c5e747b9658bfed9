/*
 * Binds each invitation entry to a list row showing its avatar, nickname and creation time.
 * Tapping the avatar opens that entry's user page, passing the entry's id as "user_id".
 */
package com.dorromex.yhyx.ui.fragment0.invitationstatistics

import android.app.Activity
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.dorromex.yhyx.util.ImageLoader

import org.jetbrains.anko.startActivityForResult

class InvitationStatisticsAdapter(data: MutableList<InvitationStatisticsBean.ListBean>) : BaseQuickAdapter<InvitationStatisticsBean.ListBean, BaseViewHolder>(
    R.layout.item_invitation_statistics,
    data
) {

    override fun convert(helper: BaseViewHolder?, item: InvitationStatisticsBean.ListBean?) {
        ImageLoader.loadHead(mContext, helper?.getView(R.id.iv_head), item?.avatar)
        helper?.setText(R.id.tv_nickname, item?.nickname)
            ?.setText(R.id.tv_time, item?.createtime)

        // mContext is cast to Activity, so this adapter must be attached to a RecyclerView inside
        // an Activity. The entry's id may be null and is passed as it stands with request code 1.
        helper?.setOnClickListener(R.id.iv_head, object : View.OnClickListener{
            override fun onClick(v: View?) {
                (mContext as Activity).startActivityForResult<UserPageActivity>(1,"user_id" to item?.id)
            }
        })
    }
}
