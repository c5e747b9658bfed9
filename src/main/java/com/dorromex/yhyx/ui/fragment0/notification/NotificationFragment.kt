package com.dorromex.yhyx.ui.fragment0.notification

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorromex.danwan.ui.fragment1.newslist.NewsListActivity
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import org.jetbrains.anko.startActivity

class NotificationFragment : BaseFragment<NotificationContract.Present>(), NotificationContract.View {
    override fun getLayoutRes(): Int = R.layout.fragment_notice

    override fun getMPresenter(): NotificationContract.Present {
        val p = NotificationPresent()
        p.attachView(this)
        return p
    }

    override fun initAll() {
    }

    override fun processLogic() {
    }

    /**
     * Reloads on every resume so the latest notices and badges refresh after returning from a list
     * screen.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.notice()
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    /**
     * Each row opens NewsListActivity with its own type code: ll0 sends 1, ll2 sends 2, ll3 sends
     * 3.
     */
    override fun setListener() {
        view!!.findViewById<LinearLayout>(R.id.ll0).setOnClickListener {
            requireActivity().startActivity<NewsListActivity>("type" to 1)
        }
        view!!.findViewById<LinearLayout>(R.id.ll2).setOnClickListener {
            requireActivity().startActivity<NewsListActivity>("type" to 2)
        }
        view!!.findViewById<LinearLayout>(R.id.ll3).setOnClickListener {
            requireActivity().startActivity<NewsListActivity>("type" to 3)
        }
    }

    override fun getContext(): Context = mContext
    override fun notice(notificationBean: NotificationBean?) {

        // A null bean leaves the previously shown texts and badges unchanged.
        notificationBean?.let {
            // Runs from the network callback and assumes the fragment's view still exists when the
            // response arrives.
            view!!.findViewById<TextView>(R.id.tv_content).text = it.system_notice.content
            view!!.findViewById<TextView>(R.id.tv_date).text = it.system_notice.add_time
            view!!.findViewById<TextView>(R.id.tv_content2).text = it.notice.content
            view!!.findViewById<TextView>(R.id.tv_date2).text = it.notice.add_time
            view!!.findViewById<TextView>(R.id.tv_content3).text = it.private_notice.content
            view!!.findViewById<TextView>(R.id.tv_date3).text = it.private_notice.add_time
            // A badge shows only for a count above zero; zero or negative hides it.
            if (it.system_notice_count > 0) view!!.findViewById<ImageView>(R.id.iv0).visibility = View.VISIBLE else view!!.findViewById<ImageView>(R.id.iv0).visibility = View.GONE
            if (it.notice_count > 0) view!!.findViewById<ImageView>(R.id.iv2).visibility = View.VISIBLE else view!!.findViewById<ImageView>(R.id.iv2).visibility = View.GONE
            if (it.private_notice_count > 0) view!!.findViewById<ImageView>(R.id.iv3).visibility = View.VISIBLE else view!!.findViewById<ImageView>(R.id.iv3).visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(args: Bundle?): NotificationFragment {
            val fragment = NotificationFragment()
            // Arguments are attached as given; null means the fragment has none.
            fragment.arguments = args
            return fragment
        }
    }
}
