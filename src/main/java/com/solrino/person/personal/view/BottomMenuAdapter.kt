/*
 * Binds menu tabs into rows showing a name, an icon loaded from a URL and a red-dot flag. For the
 * item with id 2 the flag is recomputed on every bind from two per-account preference values,
 * unless PersonConfig.hideNewUserTask is set. When UserTypeChecker reports code 801 or 802, the
 * arrow icon is swapped and its tint cleared.
 */
package com.solrino.person.personal.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.SpUtils
import com.solrino.data.home.tab.DataTabList
import com.solrino.person.PersonConfig
import com.solrino.person.R
import account.ServiceHub
import app.appinit.AppResources
import com.solrino.sharedbox.utils.UserTypeChecker

class BottomMenuAdapter : BaseRecyclerAdapter<DataTabList>() {

    /**
     * One options object shared by every bind: icons resized to 30dp with white as placeholder and
     * error image.
     */
    val placeholderOptions: ImageLoadOptions = ImageLoadOptions.create()
        .setResizeSizeDp(30, 30)
        .placeHolderAndError(R.color.color_white)

    /**
     * A null list is bound as an empty one.
     */
    fun setData(list: List<DataTabList>?) {
        if (list == null) {
            setItems(emptyList())
        } else {
            setItems(list)
        }
    }

    /**
     * Both preference keys end with the current account id, so the values are per account, with
     * defaults 0 and false. For example, a stored count of 3 with completion false gives true. A
     * count of 0 or completion true gives false.
     */
    private fun shouldShowTaskRedPoint(): Boolean {
        var result = false
        if (!PersonConfig.hideNewUserTask) {
            val taskNum = SpUtils.get(
                AppResources.getInstance().context,
                "new_user_task_num" + ServiceHub.getInstance().accountService.accountId,
                0
            ) as Int
            val isTaskComplete = SpUtils.get(
                AppResources.getInstance().context,
                "sp_key_whether_the_new_user_task_has_been_completed" + ServiceHub.getInstance().accountService.accountId,
                false
            ) as Boolean

            result = !isTaskComplete && taskNum > 0
        }
        return result
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_person_bottom_menu, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // Holders of any other type are left unbound.
        if (holder !is BaseViewHolder) return

        val item = getItem(position) ?: return
        val baseHolder = holder

        if (UserTypeChecker.instance.isCurrentCode801() || UserTypeChecker.instance.isCurrentCode802()) {
            baseHolder.getView2<ImageView>(R.id.icon_arrow_right)?.apply {
                imageTintList = null
                setImageResource(R.drawable.person_icon_arrow_user_info)
            }
        }

        // Set title
        baseHolder.getView2<TextView>(R.id.tv_title)?.text = item.name

        // Load icon image
        val iconView = baseHolder.getView2<ImageView>(R.id.iv_icon)
        UxinImageLoader.getInstance().displayWithOptions(iconView, item.picUrl, placeholderOptions)

        // Check if should show red point for new user task
        if (item.id == 2) {
            // The result is written back onto the item and re-evaluated on every bind.
            item.isShowRedPoint = shouldShowTaskRedPoint()
        }

        // Show/hide red point flag
        if (item.isShowRedPoint) {
            // Both branches set visibility so a recycled row never keeps the previous item's flag
            // state.
            baseHolder.getView2<ImageView>(R.id.iv_flag)?.visibility = View.VISIBLE
        } else {
            baseHolder.getView2<ImageView>(R.id.iv_flag)?.visibility = View.GONE
        }
    }
}
