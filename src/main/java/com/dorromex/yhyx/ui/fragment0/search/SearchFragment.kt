/*
 * Shows one platform's hint page inside the search activity's pager, choosing an icon and a hint
 * line from the type code it receives. newInstance stores the Bundle as arguments, initAll reads
 * the type from it, and processLogic then fills the views.
 */
package com.dorromex.yhyx.ui.fragment0.search

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment2

class SearchFragment : BaseFragment2() {

    private var type = 1

    override fun getLayoutRes(): Int {
        return R.layout.fragment_search
    }

    override fun initAll() {

        // Null arguments give 1, but a Bundle without the "type" key gives 0 from getInt, and 0
        // matches no branch in processLogic.
        type = arguments?.getInt("type") ?: 1

    }

    override fun processLogic() {
        // Codes 1 to 4 each set both the icon and the text, and any other code leaves the layout
        // as inflated. view!! throws if the fragment's view does not exist yet.
        if (type == 1) {
            view!!.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.fb_icon_tb)
            view!!.findViewById<TextView>(R.id.tv1).text = "在淘宝复制商品标题"
        } else if (type == 2) {
            view!!.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.fb_icon_jd)
            view!!.findViewById<TextView>(R.id.tv1).text = "在京东复制商品标题"
        } else if (type == 3) {
            view!!.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.fb_icon_pdd)
            view!!.findViewById<TextView>(R.id.tv1).text = "在拼多多复制商品标题"
        } else if (type == 4) {
            view!!.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.fb_icon_snyg)
            view!!.findViewById<TextView>(R.id.tv1).text = "在苏宁易购复制商品标题"
        }
    }

    override fun setListener() {

    }

    companion object {
        fun newInstance(args: Bundle?): SearchFragment {
            val fragment = SearchFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
