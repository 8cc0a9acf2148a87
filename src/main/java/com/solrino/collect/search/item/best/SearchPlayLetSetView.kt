/*
 * Displays the episode label of a short drama: an episode-number text plus an optional pay-type
 * badge, inflated from view_search_playlet_set_card by every constructor. setData picks one of two
 * format strings depending on isNormalPlayLetEpisode and fills it with setNo. The badge is shown
 * and loaded only when payTypeIcon is non-empty. A null bean hides the whole view, and a later
 * non-null call shows it again.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show

/**
 * 短剧合集样式View
 * 展示集数文本：第14集/彩蛋第2集，剧集角标
 */
class SearchPlayLetSetView : ConstraintLayout {

    private var episodeText: TextView? = null
    private var labelImage: ImageView? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_search_playlet_set_card, this, true)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_search_playlet_set_card, this, true)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_search_playlet_set_card, this, true)
        initViews()
    }

    private fun initViews() {
        episodeText = findViewById(R.id.tv_episode)
        labelImage = findViewById(R.id.iv_label)
    }

    /**
     * 设置数据
     *
     * @param contentBean 视频内容数据，包含集数信息和付费标签
     */
    fun setData(contentBean: DataHomeVideoContent?) {
        // 数据为空时隐藏View
        if (contentBean != null) {
            // Shows the view again because an earlier null call may have hidden it.
            show()
            // Both branches pass setNo into the format string, so, for example, setNo 2 fills in
            // the number 2 in either the regular-episode text or the bonus-episode text.
            episodeText?.text = if (contentBean.isNormalPlayLetEpisode()) {
                // 正片：第14集
                String.format(
                    context.resources.getString(R.string.search_number_episodes),
                    contentBean.setNo
                )
            } else {
                // 彩蛋：彩蛋第2集
                String.format(context.resources.getString(R.string.search_number_easter_egg),
                    contentBean.setNo
                )
            }

            // 添加付费标签
            if (!contentBean.payTypeIcon.isNullOrEmpty()) {
                labelImage?.show()
                // 加载付费标签图片
                UxinImageLoader.getInstance().displayWithOptions(
                    labelImage, contentBean.payTypeIcon,
                    ImageLoadOptions().setResizeHeightDp(15).enableOriginalSize()
                )
            } else {
                // Hiding the badge here keeps a recycled view from showing the icon left by a
                // previous bean.
                labelImage?.hide()
            }
        } else {
            hideSelf()
        }
    }

    private fun hideSelf() {
        this.hide()
    }
}
