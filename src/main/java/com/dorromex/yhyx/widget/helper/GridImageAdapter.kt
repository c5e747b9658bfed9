/*
 * Shows the chosen media as a RecyclerView grid, one cell per item. While the count is below
 * selectMax (9 unless set), one extra cell at the end opens the picker through the listener.
 */
package com.dorromex.yhyx.widget.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.luck.picture.lib.entity.LocalMedia

/**
 * Picture grid: the chosen pictures, then an "add" cell while fewer than selectMax are chosen.
 * Tapping the add cell calls the listener, which opens the picker.
 */
class GridImageAdapter(var mContext: Context, var mOnAddPicClickListener: onAddPicClickListener) :
    RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    interface onAddPicClickListener {
        fun onAddPicClick()
    }

    private var mList: List<LocalMedia> = ArrayList()
    private var selectMax = 9

    fun setList(list: List<LocalMedia>) {
        // The list is stored as given, not copied. Neither setter notifies the adapter, so the
        // caller must call notifyDataSetChanged for the grid to redraw.
        mList = list
    }

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    override fun getItemCount(): Int {
        // With 3 of 9 chosen there are 4 cells, the last being the add cell; with 9 of 9 there are
        // 9 cells and no add cell.
        return if (mList.size < selectMax) mList.size + 1 else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the cell after the last picture can match, and that cell exists only while the
        // count is below selectMax.
        if (position == mList.size) {
            // Clears any picture a recycled cell may still be showing.
            holder.iv.setImageDrawable(null)
            holder.tv_add.visibility = View.VISIBLE
            holder.itemView.setOnClickListener { mOnAddPicClickListener.onAddPicClick() }
        } else {
            holder.tv_add.visibility = View.GONE
            val media = mList[position]
            // A compressed picture loads from its compressed file, any other from its original
            // path.
            val path = if (media.isCompressed) media.compressPath else media.path
            ImageLoader.loadImageLocal(mContext, holder.iv, path)
            // Views are recycled, so a cell that was once the add cell must drop its label and its
            // click listener here.
            holder.itemView.setOnClickListener(null)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv: ImageView = view.findViewById(R.id.iv)
        val tv_add: TextView = view.findViewById(R.id.tv_add)
    }
}
