/*
 * Lets the user pick a party size and type a free-text remark, then hands both back to the calling
 * screen as result extras. initAll reads the incoming "people_number" and "remark" extras, builds
 * fixed option lists for two four-column grids, preselects the matching size and fills the text
 * field. setListener then wires the clicks, so the adapters must already exist; otherwise the safe
 * calls skip attaching the item listeners. The chosen size lives in the beans' isChecked flags and
 * is mirrored in tv_num, which submit reads.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit.remarks

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity

import kotlinx.android.synthetic.main.activity_remarks.*

class RemarksActivity : BaseActivity<RemarksContract.Present>(),RemarksContract.View {

    override fun getLayoutRes(): Int = R.layout.activity_remarks

    // The presenter is attached to this view before it is returned; it adds no behaviour of its
    // own.
    override fun getMPresenter(): RemarksContract.Present {
        val present = RemarksPresent()
        present.attachView(this)
        return present
    }

    override fun getContext(): Context = getMContext()

    override fun onEmpty() {
    }

    override fun onError() {
    }

    override fun processLogic() {
    }

    var adapterPeopleNum: PeopleNumAdapter? = null

    var adapterRemarks: RemarksAdapter? = null

    // Holds the incoming preselection, compared verbatim with labels such as "3人".
    var people_number = ""

    var remark = ""

    override fun initAll() {
        tv_title.text ="选择人数"

        people_number = intent.getStringExtra("people_number")?:""

        remark = intent.getStringExtra("remark")?:""

        val list = ArrayList<PeopleNumBean>()
        // The range 1..11 is inclusive, giving "1人" to "11人"; with "更多" added as the twelfth item,
        // this fills three rows of four.
        for (index in 1..11){
            val peopleNumBean = PeopleNumBean()
            peopleNumBean.content = "${index}人"
            list.add(peopleNumBean)
        }

        val peopleNumBean = PeopleNumBean()
        peopleNumBean.content = "更多"
        list.add(peopleNumBean)

        for (bean in list){
            // Matching is exact string equality, so an empty or differently formatted extra
            // selects nothing and leaves tv_num unchanged.
            if(bean.content == people_number){
                bean.isChecked = true
                tv_num.text = "${bean.content}"
            }
        }

        rv.layoutManager = GridLayoutManager(getMContext(),4)
        adapterPeopleNum = PeopleNumAdapter(list)
        adapterPeopleNum?.bindToRecyclerView(rv)


        val list2 = ArrayList<RemarksBean>()
        val remarksBean = RemarksBean()
        remarksBean.content = "不要辣"
        list2.add(remarksBean)

        val remarksBean2 = RemarksBean()
        remarksBean2.content = "不要葱"
        list2.add(remarksBean2)

        val remarksBean3 = RemarksBean()
        remarksBean3.content = "不要姜"
        list2.add(remarksBean3)

        val remarksBean4 = RemarksBean()
        remarksBean4.content = "微微辣"
        list2.add(remarksBean4)

        val remarksBean5 = RemarksBean()
        remarksBean5.content = "特辣"
        list2.add(remarksBean5)

        rv2.layoutManager = GridLayoutManager(getMContext(),4)
        adapterRemarks = RemarksAdapter(list2)
        adapterRemarks?.bindToRecyclerView(rv2)

        et_remarks.setText(remark)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }

        // Tapping the checked cell clears it; tapping any other cell clears all and then checks
        // it, so at most one size is selected.
        adapterPeopleNum?.setOnItemClickListener { adapter, view, position ->
            val peopleNumBean = adapterPeopleNum?.getItem(position)
            if(peopleNumBean?.isChecked ==true){
                //已经选中了
                peopleNumBean?.isChecked = false
            }else{
                //没有选中
                adapterPeopleNum?.data?.forEach {
                    it?.isChecked = false
                }

                peopleNumBean?.isChecked = true
            }
            // The whole list is refreshed because the position of the previously checked cell is
            // not tracked.
            adapterPeopleNum?.notifyDataSetChanged()
            // An empty label means no size is selected, and that empty text is what submit
            // returns.
            tv_num.text = if(peopleNumBean?.isChecked ==true) "${peopleNumBean?.content}" else ""
        }


        // Chips only append text and do not change isChecked, so "不要辣" followed by "特辣" gives
        // "不要辣,特辣", and repeated taps repeat the word.
        adapterRemarks?.setOnItemClickListener { adapter, view, position ->
            val remarksBean = adapterRemarks?.getItem(position)
            val et_text = et_remarks.text
            if(et_text == null || et_text.isEmpty()){
                et_remarks.setText("${remarksBean?.content}")
            }else{
                et_remarks.setText("${et_remarks.text},${remarksBean?.content}")
            }
        }

        btn_submit.setOnClickListener {
            val intent = Intent()
            // The result key "people_num" differs from the incoming "people_number" extra; the
            // caller must read it under this name.
            intent.putExtra("people_num",tv_num.text.toString())
            intent.putExtra("remarks",et_remarks.text.toString())
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }
}
