/*
 * Binds each MyTeamBean to an item_my_team row: avatar, name, member count with a "人" suffix,
 * wx_num and explain. The constructor's type decides whether a role label follows the name.
 */
package com.dorromex.yhyx.ui.fragment4.myteam

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

class MyTeamAdapter(data: MutableList<MyTeamBean>,var type:Int) : BaseQuickAdapter<MyTeamBean, BaseViewHolder>(R.layout.item_my_team, data) {

    override fun convert(helper: BaseViewHolder?, item: MyTeamBean?) {
        ImageLoader.loadHead(mContext,helper?.getView(R.id.img_head),item?.avatar)
        helper?.setText(R.id.text_name,item?.nickname)
            ?.setText(R.id.text_num,item?.num?.toString()+"人")
            ?.setText(R.id.text_wx,item?.wx_num)
            ?.setText(R.id.text_des,item?.explain)
        // Only for type 0 is the name set above replaced with a role suffix: is_leader 1 gives
        // "(团长)", and any other value, null included, gives "(专员)".
        if(type==0){
            var s = "专员"
            if(item?.is_leader == 1){
                s = "团长"
            }
            helper?.setText(R.id.text_name,item?.nickname+"(${s})")
        }
    }
}
