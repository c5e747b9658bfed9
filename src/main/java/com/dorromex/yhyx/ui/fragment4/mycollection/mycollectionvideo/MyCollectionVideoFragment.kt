/*
 * Shows saved videos in a three-column grid with pull-to-refresh and load-more. Each page comes
 * from the presenter into getList, which replaces the list on page 1 and appends for later pages.
 * Edit mode shows a check mark on every item; tapping an item then toggles it instead of opening
 * the detail screen. Delete sends the checked ids to the presenter, and a successful delete
 * triggers a fresh reload.
 */
package com.dorromex.yhyx.ui.fragment4.mycollection.mycollectionvideo

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment3.videodetail.VideoDetailActivity
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_my_collection_video.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

/**
 * A simple [Fragment] subclass.
 * Use the [MyCollectionVideoFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class MyCollectionVideoFragment :BaseFragment<MyCollectionVideoContract.Present>(),MyCollectionVideoContract.View{


    var adapter:MyCollectionVideoAdapter?=null
    /**
     * Current page. onLoadMore increments it before requesting; an empty response or a failed
     * load-more decrements it again, and a failed refresh sets it back to the pages still shown.
     */
    var p=1
    /**
     * The page count to restore if a refresh fails. It is 0 when nothing was loaded, so the next
     * load-more then requests page 1.
     */
    private var pageBeforeRefresh = 0
    var isEditMode=false//是否是编辑状态

	override fun getMPresenter(): MyCollectionVideoContract.Present {
        // Each call builds a new presenter and attaches this fragment as its view.
        return MyCollectionVideoPresent().apply { attachView(this@MyCollectionVideoFragment) }
	}

	override fun getLayoutRes(): Int {
		return R.layout.fragment_my_collection_video
	}

	override fun initAll() {
		EventBusUtils.register(this)
		rv.layoutManager=GridLayoutManager(mContext,3)
		adapter= MyCollectionVideoAdapter(ArrayList())
		adapter?.bindToRecyclerView(rv)
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBusUtils.unregister(this)
	}

	override fun setListener() {
		srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
			override fun onLoadMore(refreshLayout: RefreshLayout) {
				p++
				mPresenter?.getList(p)
			}

			override fun onRefresh(refreshLayout: RefreshLayout) {
				// Example: pages 1 to 3 are shown, so p is 3. A refresh saves 3 here. If the
				// refresh then fails or comes back empty, p returns to 3.
				pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
				p=1
				mPresenter?.getList(p)
			}

		})

		adapter?.setOnItemClickListener { _, _, position ->
			val item=adapter?.getItem(position)
			// In edit mode a tap toggles selection. Otherwise it opens the detail screen with
			// request code 1, passing video_id as "id" and category as "type".
			if(item?.isCheckedShow==true){
				item.isChecked=!item.isChecked
				adapter?.notifyDataSetChanged()
			}else{
				startActivityForResult(AnkoInternals.createIntent(requireActivity(), VideoDetailActivity::class.java,
						arrayOf("id" to item?.video_id, "type" to item?.category)), 1)
			}

		}

		// Select-all sets every loaded item's isChecked to match the checkbox.
		cb.setOnCheckedChangeListener { buttonView, isChecked ->
			adapter?.data?.forEach {
				it.isChecked=isChecked
			}
			adapter?.notifyDataSetChanged()

		}

		tv_delete.setOnClickListener(object : View.OnClickListener{
			override fun onClick(v: View?) {
				// Joins the checked ids with commas and drops the trailing one. For example, ids
				// 12 and 15 become "12,15".
				var ids=""
				adapter?.data?.filter {
					it.isChecked
				}?.forEach {
					ids+=it.video_id+","
				}

				if(ids.isNotEmpty()){
					ids=ids.substring(0,ids.length-1)
				}

				if(TextUtils.isEmpty(ids)){
					ToastUtils.showShort("请选择")
					return
				}

				AlertDialog.Builder(mContext).setMessage("确定要删除吗？")
						.setPositiveButton("确定", object : DialogInterface.OnClickListener{
							override fun onClick(dialog: DialogInterface?, which: Int) {
								// Sends the comma-joined ids in a single request.
								mPresenter?.collectionCancel(ids)
							}

						})
						.setNegativeButton("取消",null)
						.show()
			}

		})

    }

	override fun processLogic() {
		srl?.autoRefresh()
	}

	override fun getContext(): Context {
		return mContext
	}

	override fun onEmpty() {
		srl?.finishRefresh()
		srl?.finishLoadMore()
		// Same page rollback as in onError.
		if (p == 1) p = pageBeforeRefresh else p--
	}

	override fun onError() {
		// A failed delete also lands here; only a failed page request moves p.
		if (srl?.isRefreshing == true || srl?.isLoading == true) {
			if (p == 1) p = pageBeforeRefresh else p--
		}
		srl?.finishRefresh()
		srl?.finishLoadMore()
	}

	override fun getList(mutableList: MutableList<MyCollectionVideoBean>?) {
		srl?.finishRefresh()
		srl?.finishLoadMore()
		// New items take the current edit mode, so pages loaded while editing also show check
		// marks.
		mutableList?.forEach {
			it.isCheckedShow=isEditMode
		}
		if(p==1){
			if(mutableList==null||mutableList.size==0){//假如下来刷第一页没有数据
				adapter?.setNewData(ArrayList())
				adapter?.setEmptyView(R.layout.layout_empty)
			}else{//下来刷第一页有数据
				adapter?.setNewData(mutableList)
			}
		}else{
			//上拉加载更多
			if(mutableList==null||mutableList.size==0){
				//没有更多了
				p--
			}else{
				//还有更多
				adapter?.addData(mutableList)
			}
		}
	}

	override fun collectionCancel() {
		// Reloads from page 1 so removed videos disappear.
		srl?.autoRefresh()
	}


	/**
	 * 设置编辑状态
	 */
	fun setEdit(isEditMode:Boolean){
		this.isEditMode=isEditMode
		if(isEditMode){
			adapter?.data?.forEach {
				it.isCheckedShow=true
			}
			adapter?.notifyDataSetChanged()
			ll_edit.visibility=View.VISIBLE

		}else{
			adapter?.data?.forEach {
				it.isCheckedShow=false
			}
			adapter?.notifyDataSetChanged()
			ll_edit.visibility=View.GONE
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
		when (event.code) {
			// Both event codes 105 and 106 trigger the same reload.
			105->{
				srl?.autoRefresh()
			}
			106->{
				srl?.autoRefresh()
			}
		}
	}

	companion object {
		/**
		 * Use this factory method to create a new instance of
		 * this fragment using the provided parameters.
		 *
		 * @param args Bundle of arguments to be passed.
		 * @return A new instance of fragment MyCollectionVideoFragment.
		 */
		fun newInstance(args: Bundle?) =
				MyCollectionVideoFragment().apply{arguments = args}
	}
}
