/*
 * Binds a list of DataTabList items into bottom menu rows, each showing a title, an icon loaded
 * with shared placeholder options, and a flag view whose visibility follows the item's
 * isShowRedPoint. For the item with id 2, that flag is recomputed from shared preferences, keyed
 * by the current account id, on every bind. In two experiment modes the row arrow gets a different
 * drawable. setItems replaces the whole data set.
 */
package com.solrino.person.personal.view

import account.ServiceHub
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.SpUtils
import com.solrino.data.home.tab.DataTabList
import com.solrino.person.PersonConfig
import com.solrino.person.R
import com.solrino.sharedbox.utils.ExperimentUtils

class PersonalBottomMenuAdapter : BaseRecyclerViewAdapter<DataTabList>() {

    /**
     * One options object is reused for every icon load, giving a white placeholder and error image
     * at a 30 by 30 size.
     */
    val placeholderOptions: ImageOptions = ImageOptions.obtain()
        .size(30, 30)
        .placeHolderAndError(R.color.color_white)

    /**
     * 是否显示任务红点
     */
    private fun shouldShowTaskRedPoint() =
        if (PersonConfig.disableNewUserTask) {
            false
        } else {
            val taskNum = SpUtils.get(
                AppResources.getInstance().context,
                "new_user_task_num" + ServiceHub.getInstance().accountService.accountId,
                0
            ) as Int
            val taskCompleted = SpUtils.get(
                AppResources.getInstance().context,
                "sp_key_whether_the_new_user_task_has_been_completed" +
                    ServiceHub.getInstance().accountService.accountId,
                false
            ) as Boolean
            val shouldShow = !taskCompleted && taskNum > 0
            shouldShow
        }

    fun setItems(items: List<DataTabList>?) {
        // A null list is turned into an empty one, so the adapter clears its rows.
        if (items == null) {
            setData(emptyList())
        } else {
            setData(items)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // getView is only available on BaseViewHolder, so other holders are left as the base class
        // bound them.
        if (holder !is BaseViewHolder) return
        val item = getItem(position) ?: return
        // In these modes the arrow's tint is cleared so the replacement drawable shows its own
        // colours.
        if (ExperimentUtils.getMode().isFoxMode || ExperimentUtils.getMode().isKilaMode) {
            val processArrow = holder.getView<ImageView>(R.id.icon_arrow_right)
            processArrow?.imageTintList = null
            processArrow?.setImageResource(R.drawable.person_icon_arrow_user_info)
        }
        holder.getView<TextView>(R.id.tv_title)?.text = item.name
        ImageLoader.getInstance().display(holder.getView<ImageView>(R.id.iv_icon), item.picUrl, placeholderOptions)
        // Only the item with id 2 shows the task red point. The result is written back into the
        // item and re-evaluated on every bind.
        if (item.id == 2) {
            item.isShowRedPoint = shouldShowTaskRedPoint()
        }
        // Visibility is set in both branches because a recycled row may still show the flag from
        // an earlier item.
        if (item.isShowRedPoint) {
            holder.getView<ImageView>(R.id.iv_flag)?.isVisible = true
        } else {
            holder.getView<ImageView>(R.id.iv_flag)?.isVisible = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_person_bottom_menu, parent, false)
        )
    }
}
