/*
 * Fragment that shows a vertical RecyclerView of ten default-constructed DemoBean items and acts
 * as the view for a DemoPresent it creates and attaches itself to. initAll sets up the list and
 * fills it directly, and getMPresenter supplies the presenter.
 */
package com.dorromex.yhyx.ui.demo

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.util.utilcode.ToastUtils
import kotlinx.android.synthetic.main.fragment_demo.*

class DemoFragment : BaseFragment<DemoContract.Present>(), DemoContract.View {
    // Hands the Context the view interface needs from the base class's getMContext.
    override fun getContext(): Context {
        return getMContext()
    }

    override fun setListener() {

    }

    override fun onError() {

    }

    override fun onEmpty() {

    }
    var adapter: DemoAdapter? = null
    // Presenter callback that shows a short toast each time a list is delivered.
    override fun indexGoods1(mutableList: MutableList<DemoBean>) {
        ToastUtils.showShort("xxxx")
    }

    override fun processLogic() {

    }



    // Each call builds a new DemoPresent and attaches this fragment before returning it, so the
    // presenter can reach its view.
    override fun getMPresenter(): DemoContract.Present = DemoPresent().also {
        it.attachView(this)
    }


    override fun initAll() {
        // rv is looked up from the inflated fragment_demo layout, so this must run after the view
        // exists.
        rv.layoutManager = LinearLayoutManager(getMContext())
        adapter = DemoAdapter(mutableListOf())
        adapter?.bindToRecyclerView(rv)
        val list = mutableListOf<DemoBean>()
        list.add(DemoBean())
        list.add(DemoBean())
        list.add(DemoBean())
        list.add(DemoBean())
        list.add(DemoBean())
        list.add(DemoBean())
        list.add(DemoBean())
        list.add(DemoBean())
        list.add(DemoBean())
        list.add(DemoBean())
        // setNewData swaps the adapter's backing list for these ten items and refreshes the rows.
        adapter?.setNewData(list)
    }




    override fun getLayoutRes(): Int = R.layout.fragment_demo

    companion object {

        /**
         * Stores args as the fragment's arguments; a null args leaves the arguments null.
         */
        fun newInstance(args: Bundle?): DemoFragment {
            val fragment = DemoFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
