/*
 * Searches users by the text in the search box, lists them page by page with pull-to-refresh, and
 * opens a user's page on tap. It uses the same paging scheme as the goods list. The handlers set p
 * and call the presenter, which answers through getList, onEmpty or onError; these close the
 * indicators and settle p. The search button and event codes 102 and 109 call autoRefresh, which
 * restarts from page 1 with the current text. Nothing loads automatically without a token.
 */
package com.dorromex.yhyx.ui.fragment2.person

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.dorromex.yhyx.util.EventBusUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_person.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivityForResult

/**
 * A simple [Fragment] subclass.
 * Use the [PersonFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PersonFragment : BaseFragment<PersonContract.Present>(), PersonContract.View {
    var adapter: PersonAdapter? = null
    /**
     * Page last requested. Page 1 replaces the list, and later pages append to it.
     */
    var p = 1
    /**
     * Page restored when a refresh fails, or 0 if the list was empty.
     */
    private var pageBeforeRefresh = 0

    companion object {

        fun newInstance(args: Bundle?) = PersonFragment().apply {
            arguments = args
        }
    }

    override fun getMPresenter(): PersonContract.Present {
        val p = PersonPresent()
        p.attachView(this)
        return p
    }

    override fun initAll() {
        EventBusUtils.register(this)
        rv.layoutManager = LinearLayoutManager(mContext)
        val list = mutableListOf<PersonBean>()
        adapter = PersonAdapter(list)
        adapter?.bindToRecyclerView(rv)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, and the callbacks step it back when the
                // reply is empty or fails. The search text is read again at this point, so a text
                // changed since the last refresh is used for this page.
                p++
                mPresenter?.getList(et_search_content.text.toString(), p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Keeps the current page so a failed refresh can return to it.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getList(et_search_content.text.toString(), p)
            }
        })

        // The lambda's adapter parameter hides the field, so the field is reached through
        // this@PersonFragment.
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = this@PersonFragment.adapter?.getItem(position)
            // Request code 1, with the user's id, which may be null, passed under "user_id".
            startActivityForResult<UserPageActivity>(1, "user_id" to item?.id)
        }

        tv_search?.setOnClickListener {
            // A new search goes through refresh, so it always starts at page 1.
            srl?.autoRefresh()
        }
    }

    override fun processLogic() {
        if (MyApplication.getInstance().token.isNullOrEmpty()) {
            return
        }
        srl?.autoRefresh()
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Steps the page back so a later load-more asks for the same page again; a failed refresh goes
     * back to the pages still shown.
     */
    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // For example, after a refresh from 3 shown pages fails, p goes back to 3.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_person
    }

    override fun getList(mutableList: List<PersonBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // An empty first page clears the list and shows the empty layout, while a non-empty one
        // replaces the list.
        if (p == 1) {
            if (mutableList.isNullOrEmpty()) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList.isNullOrEmpty()) {
                // An empty later page undoes the increment from onLoadMore.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        when (event.code) {
            // Either code closes any open refresh, then reloads page 1 with the current search
            // text.
            102, 109 -> {
                srl?.finishRefresh()
                srl?.autoRefresh()
            }
        }
    }
}
