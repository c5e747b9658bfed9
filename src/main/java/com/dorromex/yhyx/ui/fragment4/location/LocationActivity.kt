/*
 * Lets the user pick a region one level at a time, each level being a new instance of this
 * activity opened for result. A level shows the list passed in "been"; a tap either ends the pick
 * at once or posts the entry's id as parent_id to the area endpoint and opens the next level with
 * the children. As levels close, each parent puts its own tapped entry in front of the returned
 * "choosenBeen" list, so the first caller gets the path from top level to last pick.
 */
package com.dorromex.yhyx.ui.fragment4.location

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.util.utilcode.BarUtils

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_location.*
import org.jetbrains.anko.startActivityForResult

/**
 * Description:地区选择
 */
class LocationActivity : BaseActivity2() {

    private var adapter: LocationAdapter? = null
    private var been: MutableList<RegionListBean> = mutableListOf()
    /**
     * When true, picking stops after two levels: a tap on a level whose index is above 1 returns
     * the entry without querying children.
     */
    var isTwo=false
    /**
     * Depth of this level, the "index" extra plus one: the first screen is 1 and the screen it
     * opens gets 2.
     */
    var index=0
    /**
     * Entry tapped on this level, kept so onActivityResult can put it in front of the child
     * level's reply.
     */
    private var choosenBean:RegionListBean= RegionListBean()
    private var choosenBeen:MutableList<RegionListBean> = mutableListOf()

    override fun getLayoutRes(): Int {
        return R.layout.activity_location
    }

    override fun initAll() {
        BarUtils.setStatusBarAlpha(this,0)
        isTwo=intent.getBooleanExtra("isTwo",false)
        tv_title.text="选择城市"
        been=(intent.getSerializableExtra("been") ?: mutableListOf<RegionListBean>()) as MutableList<RegionListBean>
        index=intent.getIntExtra("index",0)+1
            rv.layoutManager=LinearLayoutManager(mContext)
            adapter= LocationAdapter(mutableListOf())
            adapter?.bindToRecyclerView(rv)
            adapter?.setNewData(been)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }

        adapter?.setOnItemClickListener { adapter, view, position ->
            var item:RegionListBean = adapter.getItem(position) as RegionListBean
            // The "不限" entry ends the pick with just that entry, its name set to empty first.
            if(item.name=="不限"){
                var intent=Intent()
                var list:MutableList<RegionListBean> = mutableListOf()
                item.name=""
                list.add(item)
                intent.putExtra("choosenBeen",list as Serializable)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }else if(item.name=="当前位置"){
                // Result 100 carries no data, and a parent level forwards only RESULT_OK, so this
                // code reaches a caller only when tapped on the first level.
                setResult(100)
                finish()
            }else if(isTwo){
                if(index>1){
                    //单选最后一级
                    var intent=Intent()
                    var list:MutableList<RegionListBean> = mutableListOf()
                    list.add(item)
                    intent.putExtra("choosenBeen",list as Serializable)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }else{
                    choosenBean= item
                    regionList(item)
                }
            }else{
                choosenBean= item
                regionList(item)
            }
        }
    }

    fun regionList(item:RegionListBean) {
        Net.post(
                mContext,
                UrlUtils().area,
                mapOf("parent_id" to item.id),
                object : Net.Callback(mContext,true) {
                    override fun onSuccess(t: Any?) {
                        var list = mutableListOf<RegionListBean>()
                        // The response is re-serialized and parsed as a list; a parse failure
                        // counts as an empty list.
                        list = try {
                            JSON.parseArray(JSON.toJSONString(t), RegionListBean::class.java)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            mutableListOf()
                        }
                        // No children means the tapped entry is the deepest level, so the pick
                        // ends with it alone and the parent levels prefix their own entries on the
                        // way back.
                        if(list==null||list.size==0){
                            var intent=Intent()
                            var list:MutableList<RegionListBean> = mutableListOf()
                            list.add(item)
                            intent.putExtra("choosenBeen",list as Serializable)
                            setResult(Activity.RESULT_OK,intent)
                            finish()
                        }else{
                            // Passes this level's index, which the new screen raises by one, and
                            // the same isTwo flag.
                            startActivityForResult<LocationActivity>(1,"been" to list,"index" to index,"isTwo" to isTwo)
                        }
                    }

                    override fun onError(apiException: Throwable?) {
                    }
                }
        )
    }


    override fun processLogic() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request 1 is handled, and the same Intent goes upward: a child
        // reply of [district] becomes [city, district] here. A reply without a list is passed on
        // unchanged.
        if(requestCode==1&&resultCode==Activity.RESULT_OK){
            var item = data?.getSerializableExtra("choosenBeen")//返回的值
            if(item!=null){
                choosenBeen=item as MutableList<RegionListBean>
                choosenBeen.add(0,choosenBean)
                data?.putExtra("choosenBeen",choosenBeen as Serializable)
            }
            setResult(Activity.RESULT_OK,data)
            finish()
        }
    }

}
