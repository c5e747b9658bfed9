/*
 * Maps button ids from the share dialog to actions on the video, reaching the detail and activity
 * through the ShareClick it was built with. Id 1 replays a click on the download icon, 7 opens
 * promotion, 5 opens an editor chosen by activity type, and 6 asks for delete confirmation; any
 * other id does nothing.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment3.popularizeworks.PopularizeWorksActivity
import com.dorromex.yhyx.ui.fragment3.popularizeworks.selectwork.SelectWorkBean
import com.dorromex.yhyx.ui.fragment3.videodetail.edit.EditRecommendationActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.editneighbourhood.EditNeighbourhoodActivity
import org.jetbrains.anko.startActivityForResult

class VideoMenuAction(
    val share: ShareClick,
) : (Int) -> Unit {
    override fun invoke(btnId: Int) {
        when (btnId) {
            // 下载
            1 -> {
                // Reuses whatever listener iv_download has, so the activity's layout must contain
                // that view.
                share.activity.findViewById<ImageView>(R.id.iv_download).performClick()
            }
            // 推广作品
            7 -> {
                // Only id, brief and cover are copied into the bean; the user_id goes separately
                // as the id extra.
                val bean = SelectWorkBean()
                bean.id = share.detail?.id
                bean.brief = share.detail?.brief
                bean.video_cover = share.detail.video_cover
                share.activity.startActivityForResult<PopularizeWorksActivity>(
                    1,
                    "id" to share.detail?.user_id,
                    "bean" to bean
                )
            }
            // 编辑
            5 -> {
                // Type 1 opens the recommendation editor and type 2 the neighbourhood editor;
                // other types ignore the edit button. Both editors use request code 2, while the
                // other actions use 1.
                when (share.activity.type) {
                    1 -> {
                        // Some keys differ from the field names: link2 carries goods_name and
                        // type_id carries video_type.
                        share.activity.startActivityForResult<EditRecommendationActivity>(
                            2,
                            "id" to share.detail?.id,
                            "brief" to share.detail?.brief,
                            "type" to share.detail?.type,
                            "link" to share.detail?.link,
                            "link2" to share.detail?.goods_name,
                            "video_url" to share.detail?.video_url,
                            "video_cover" to share.detail?.video_cover,
                            "type_id" to share.detail?.video_type,
                            "video_type_name" to share.detail?.video_type_name,
                            "height" to share.detail?.height,
                            "width" to share.detail?.width
                        )
                    }
                    2 -> {
                        share.activity.startActivityForResult<EditNeighbourhoodActivity>(
                            2,
                            "id" to share.detail?.id,
                            "brief" to share.detail?.brief,
                            "video_url" to share.detail.video_url,
                            "goods_name" to share.detail.goods_name
                        )
                    }
                }
            }
            // 删除
            6 -> {
                // Deletion runs only from the positive button via DeleteConfirmClick; the null
                // negative listener just dismisses the dialog.
                AlertDialog.Builder(share.activity.mContext)
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", DeleteConfirmClick(this))
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
    }
}
