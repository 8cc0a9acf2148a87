/*
 * Binds a live-room download entry to a list row. Construction looks up the start time and divider
 * views, widens the cover and sets up image options. bind() hides the row unless the item carries
 * roomInfo, then fills the cover, gold price, title, host nickname, start time and formatted file
 * size. In selection mode, setIconVisible shows the more button only when the icon is hidden.
 */
package download.item

import android.view.View
import android.widget.TextView
import app.time.TimeUtils
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.person.R
import com.solrino.person.R.id as ViewIds
import com.solrino.person.my.helper.DownloadDialogHelper
import com.solrino.person.network.data.DataDownloadItem
import com.solrino.sharedbox.utils.DisplayUtils

/**
 * 直播下载列表项 ViewHolder
 */
class DownloadLiveViewHolder(itemView: View) : BaseDownloadHolder<DataDownloadItem>(itemView) {

    /**
     * Looked up in bindViews; the null-safe calls in bind() still work if a layout lacks the view.
     */
    private var startTimeView: TextView? = null
    private var divideView: View? = null

    /**
     * Kotlin runs superclass initialization before this block, so inherited properties such as
     * coverIcon are already set when bindViews reads them.
     */
    init {
        bindViews()
    }

    fun bindViews() {
        // 128 dp converted to pixels; the 128 by 72 sizes given to largeOptions below keep a 16:9
        // ratio.
        val imageWidth = DisplayUtils.dpToPxInt(128)

        // Only the width is changed, and only when layout params already exist.
        coverIcon?.let { icon ->
            icon.layoutParams?.width = imageWidth
        }

        startTimeView = itemView.findViewById(ViewIds.tv_start_time)
        divideView = itemView.findViewById(ViewIds.v_divide)

        // 直播显示更多按钮
        moreIcon?.let { it.visibility = View.VISIBLE }

        largeOptions
            .width(128)
            .height(72)
            .setPlaceholder(R.drawable.base_bg_default_placeholder_live)
    }

    override fun bind(item: DataDownloadItem?) {
        // The row is hidden first, so a recycled row stays hidden when the item or its roomInfo is
        // null.
        itemView.visibility = View.GONE
        if (item == null) return

        val roomInfo = item.roomInfo ?: return

        itemView.visibility = View.VISIBLE

        // 加载封面
        if (!roomInfo.backPic.isNullOrEmpty()) {
            UxinImageLoader.getInstance().displayWithOptions(
                coverIcon,
                roomInfo.backPic,
                largeOptions
            )
        } else {
            // With no backPic, the host's avatar from userInfo is the cover; note that the
            // subtitle reads userResp instead.
            roomInfo.userInfo?.let { user ->
                UxinImageLoader.getInstance().displayWithOptions(
                    coverIcon,
                    user.headPortraitUrl,
                    largeOptions
                )
            }
        }

        // 金币价格
        if (roomInfo.goldPrice > 0) {
            // Shown only for a positive price; zero or negative hides the gold text.
            goldCountText?.text = roomInfo.goldPrice.toString()
            goldCountText?.visibility = View.VISIBLE
        } else {
            goldCountText?.visibility = View.GONE
        }

        // 标题
        titleText?.text = roomInfo.title

        // 副标题（主播昵称）
        subTitleText?.text = roomInfo.userResp?.nickname

        // 开播时间
        if (roomInfo.actualTime == 0L) {
            // A start time of 0 hides both the time and its divider, so no stray separator
            // remains.
            startTimeView?.visibility = View.GONE
            divideView?.visibility = View.GONE
        } else {
            startTimeView?.visibility = View.VISIBLE
            divideView?.visibility = View.VISIBLE
            startTimeView?.text = TimeUtils.formatDateTimeSmart(roomInfo.actualTime)
        }

        // 文件大小
        val formatSize = DownloadDialogHelper.formatFileSize(roomInfo.totalSizeBytes)
        descText?.text = formatSize

        adjustSymbolSize()
    }

    override fun setIconVisible(visible: Boolean) {
        super.setIconVisible(visible)

        // The more button is the inverse of visible: showing the icon hides it.
        if (visible) {
            // 隐藏更多按钮
            moreIcon?.visibility = View.GONE
        } else {
            // 显示更多按钮
            moreIcon?.visibility = View.VISIBLE
        }
    }
}
