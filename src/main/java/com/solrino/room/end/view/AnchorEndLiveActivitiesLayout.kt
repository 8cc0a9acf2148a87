/*
 * Shows the end-of-live activities module and decides whether it appears at all. setActivitiesData
 * hides the whole view when there is no info, or when there is no entrance and no activity list.
 * Otherwise it stores the info, shows the banner group according to showEntrance and fills the
 * description. It reports each activity's type to the callback, and swaps the background and the
 * button margin when the list is empty. The debounced button listener later reads the stored info
 * to open its H5 URL and asks the callback to refresh the anchor info.
 */
package com.solrino.room.end.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.solrino.common.utils.RouteUtils
import com.solrino.data.live.endlive.DataEndLiveActivityListInfo
import com.solrino.room.R
import com.solrino.room.end.anchor.AnchorEndView
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener

/**
 * 下播页活动模块
 */
class AnchorEndLiveActivitiesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var titleText: AppCompatTextView? = null
    private var descText: AppCompatTextView? = null
    private var viewButton: AppCompatButton? = null
    private var bannerGroup: Group? = null

    /**
     * The last info that setActivitiesData accepted. The click listener reads it, and it keeps its
     * old value when a call hides the module.
     */
    private var activityInfo: DataEndLiveActivityListInfo? = null

    var callback: AnchorEndView? = null

    /**
     * Property initializers run before the init block, so this listener already exists when
     * initViews attaches it to the button.
     */
    private val clickListener: DebouncedClickListener = ActivityClickListener(context, this)

    init {
        LayoutInflater.from(context).inflate(R.layout.live_layout_anchor_end_live_activities, this, true)
        initViews()
        // This is the default background; setActivitiesData replaces it when the activity list is
        // null or empty.
        setBackgroundResource(R.drawable.live_rect_2c2b32_top_c5)
    }

    private fun initViews() {
        titleText = findViewById(R.id.tv_activities_title)
        descText = findViewById(R.id.tv_activities_desc)
        viewButton = findViewById(R.id.bt_view)
        bannerGroup = findViewById(R.id.group_banner)

        viewButton?.setOnClickListener(clickListener)
    }

    /**
     * 设置布局可见性
     * @param visible true为可见，false为不可见
     */
    private fun setLayoutVisible(visible: Boolean) {
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置活动数据
     * @param info 活动信息，为空或既不展示入口又没有活动列表时隐藏整个模块
     * 控制banner是否展示只根据 showEntrance。
     */
    fun setActivitiesData(info: DataEndLiveActivityListInfo?) {
        // For example, showEntrance false with a null list hides the module. showEntrance false
        // with one activity shows it, with the banner gone.
        if (info == null || (!info.showEntrance && info.activityList.isNullOrEmpty())) {
            setLayoutVisible(false)
            return
        }
        setLayoutVisible(true)
        activityInfo = info

        bannerGroup?.visibility = if (info.showEntrance) View.VISIBLE else View.GONE

        descText?.text = info.entranceDesc

        // The lambda parameter shadows the field of the same name, and showAvatar runs once per
        // element, duplicates included.
        info.activityList?.forEach { activityInfo ->
            callback?.showAvatar(activityInfo.type.toString())
        }

        // 活动列表为空时，背景图切换，按钮位置更新
        if (info.activityList.isNullOrEmpty()) {
            setBackgroundResource(R.drawable.live_rect_2c2b32_c5)
            // The 16 dp are converted to pixels and written into the button's existing layout
            // params.
            val lp = viewButton?.layoutParams as LayoutParams
            lp.bottomMargin = DisplayUtils.dpToPxInt(16)
        }
    }

    private class ActivityClickListener(
        private val context: Context,
        private val layout: AnchorEndLiveActivitiesLayout
    ) : DebouncedClickListener() {

        override fun onDebouncedClick(v: View?) {
            // The URL comes from the info stored by the last accepted setActivitiesData call; the
            // host is then asked to refresh anchor info.
            if (v?.id == R.id.bt_view) {
                val activityInfo = layout.activityInfo
                RouteUtils.openUrl(context, activityInfo?.activityH5Url)

                layout.callback?.refreshAnchorInfo()
            }
        }
    }
}
