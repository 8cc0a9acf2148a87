/*
 * Shows one music set from an active partition as a square cover with a title and a singer line. A
 * debounced click starts playback of that set and then reports an analytics event. setData binds a
 * set together with its partition's text colours; it hides the view when either is missing and
 * skips rebinding when an equal set arrives. The bound set and list position are the state that
 * jumpToPlay and reportClick read later, so nothing plays until setData has bound a set. Every
 * instance shares one cover size, computed once in the companion object.
 */
package com.solrino.radio.active.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.appinit.AppResources
import account.ServiceHub
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.R
import com.solrino.radio.network.data.DataActivePartitionResp
import com.solrino.radio.play.jump.RadioStatusChecker
import com.solrino.router.jump.extra.RadioJumpExtra
import ui.click.DebouncedClickListener

class RadioActiveMusicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var data: DataRadioDramaSet? = null
    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var position: Int = 0

    /**
     * Playback runs before reporting; a tap before any set is bound still reports the click, but
     * jumpToPlay returns without playing.
     */
    private var clickListener: DebouncedClickListener? = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            jumpToPlay()
            reportClick()
        }
    }

    init {
        initView()
    }

    private fun jumpToPlay() {
        val set = data ?: return
        val extra = RadioJumpExtra.build()
        // bizType is copied only when the set carries a drama response; otherwise the extra keeps
        // whatever build() gave it.
        set.radioDramaResp?.let { extra.bizType = it.bizType }
        RadioStatusChecker.playListenList(
            context, "index_recommend_event",
            set.setId, set.radioDramaId, extra, null
        )
    }

    private fun initView() {
        inflate(context, R.layout.radio_view_active_music_view, this)
        coverView = findViewById(R.id.iv_cover)
        titleView = findViewById(R.id.tv_title)
        subTitleView = findViewById(R.id.tv_sub_title)

        // Forces the cover to a coverSize square; if the inflated cover has no layout params,
        // nothing is resized.
        val layoutParams: ViewGroup.LayoutParams? = coverView?.layoutParams
        layoutParams?.apply {
            height = coverSize
            width = coverSize
        }
        coverView?.layoutParams = layoutParams
        // The listener is attached on a later main-thread pass, so taps that arrive before then
        // are not handled.
        post { setOnClickListener(clickListener) }
    }

    fun setData(set: DataRadioDramaSet?, partition: DataActivePartitionResp?, pos: Int) {
        if (set == null || partition == null) {
            visibility = GONE
            return
        }
        // The equality check means that rebinding an equal set keeps the earlier position and
        // colours, even if the new pos or partition differ.
        if (data == set) {
            return
        }
        visibility = VISIBLE
        data = set
        position = pos
        titleView?.text = set.setTitle
        subTitleView?.text = data?.singerName

        titleView?.setTextColor(DensityUtils.parseColor(partition.contentTitleColor))
        subTitleView?.setTextColor(DensityUtils.parseColor(partition.contentSubTitleColor))

        val options = ImageLoadOptions.create()
            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
            .setResizeSizePx(coverSize, coverSize)
        UxinImageLoader.getInstance().displayWithOptions(coverView, set.setPic, options)
    }

    fun reportClick() {
        val map = HashMap<String, String>(4)
        // With no account or service, Kotlin's nullable toString stores the text "null".
        map["member_type"] = ServiceHub.getInstance().accountService?.account?.memberType.toString()
        // Position is reported one-based, so pos 0 is sent as "1".
        map["position"] = (position + 1).toString()
        AnalyticsManager
            .getInstance().createEventBuilderForPage(
                context,
                "consume", "click_event_music",
            ).setEventType("1").setParams(map).report()
    }

    /**
     * Evaluated once, from the application context, when the class is first used; for example, a
     * 1080px screen at density 3 gives 64dp = 192px and (1080 - 192) / 4 = 222px per cover.
     */
    companion object {
        // Four covers share the screen width minus 64dp of margins.
        val coverSize = (DensityUtils.getScreenWidth(
            AppResources.getInstance().context,
        ) - DensityUtils.dip2px(AppResources.getInstance().context, 64.0f)) / 4
    }

}
