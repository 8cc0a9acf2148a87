/*
 * A recommendation card that shows one podcast set: a cover, a title, a set description, an
 * optional corner mark image and a quick-play control. setData fills the views and remembers the
 * set. The shared debounced listener then uses that set to open either the drama detail page or
 * playback, and sends a click analytics event. That event carries the module info handed in with
 * the same setData call.
 */
package com.solrino.radio.recommendv2.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.radio.R
import com.solrino.radio.play.jump.RadioDramaJumper
import com.solrino.radio.play.jump.RadioStatusChecker
import com.solrino.router.jump.extra.RadioJumpExtra
import com.solrino.sharedbox.utils.DisplayUtils
import skin.support.widget.SkinCompatConstraintLayout

class RecommendPodcastSetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    private var coverView: ImageView? = null
    private var signView: ImageView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var quickPlayView: RadioQuickPlayView? = null
    /**
     * Last set passed to setData; the jump and report methods return without acting while it is
     * null.
     */
    private var dramaSet: DataRadioDramaSet? = null
    /**
     * Sent with click events as the module fields; overwritten on every setData call, including
     * calls that pass a null set.
     */
    var moduleInfo: ReportModuleInfo? = null
    /**
     * Has no initializer, so it must be assigned in init; it is only read by setData for the mark
     * image.
     */
    private var markOptions: ImageLoadOptions?

    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.iv_cover -> {
                    jumpToPlay()
                }
                R.id.tv_desc -> {
                    jumpToPlay()
                }
                R.id.tv_title -> {
                    jumpToDetail()
                }
            }
            reportClick()
        }
    }

    init {
        initView()
        // Mark images are resized to 18dp high at their original aspect ratio.
        markOptions = ImageLoadOptions.create().setResizeHeightDp(18).enableOriginalSize()
    }

    private fun initView() {
        skin.support.SkinCompat.register(context, this)
        // Inflates with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout and findViewById works right after.
        LayoutInflater.from(context).inflate(R.layout.radio_view_podcast_set, this, true)
        coverView = findViewById(R.id.iv_cover)
        signView = findViewById(R.id.iv_sign)
        titleView = findViewById(R.id.tv_title)
        descView = findViewById(R.id.tv_desc)
        quickPlayView = findViewById(R.id.iv_play)
        coverView?.setOnClickListener(clickListener)
        titleView?.setOnClickListener(clickListener)
        descView?.setOnClickListener(clickListener)
    }

    private fun reportClick() {
        val dramaSet = dramaSet
        if (dramaSet != null) {
            val reportMap: MutableMap<String, String> = HashMap(4)
            reportMap["radiosetId"] = dramaSet.setId.toString()
            reportMap["radioId"] = dramaSet.radioDramaId.toString()

            // Left empty when moduleInfo is null, so the event is still sent, just without module
            // fields.
            val param: MutableMap<String?, String?> = HashMap(8)
            moduleInfo?.let {
                param["module_name"] = it.getModuleName()
                param["module_index"] = it.getModuleIndex().toString()
                param["module_id"] = it.getModuleId().toString()
                param["module_type"] = it.getModuleType().toString()
            }
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "click_music_recommend_music")
                .setEventType("1")
                .setContentParams(reportMap)
                .setExtraParams(param)
                .commit()
        }
    }

    /**
     * Takes the id and bizType from the nested radioDramaResp, and either may be null there.
     */
    fun jumpToDetail() {
        val dramaSet = dramaSet
        if (dramaSet == null) {
            return
        }
        val jump = DataRadioDetailJump.Builder()
            .radioDramaId(dramaSet.radioDramaResp?.radioDramaId)
            .bizType(dramaSet.radioDramaResp?.bizType)
            .build()
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(context, jump)
    }

    /**
     * Unlike jumpToDetail, this uses the bizType from the set itself, plus the set and drama ids,
     * under the "index_recommend" source.
     */
    fun jumpToPlay() {
        val dramaSet = dramaSet
        if (dramaSet != null) {
            val jumpExtra = RadioJumpExtra.build()
            jumpExtra.bizType = dramaSet.bizType
            RadioStatusChecker.playListenList(
                context, "index_recommend",
                dramaSet.setId, dramaSet.radioDramaId, jumpExtra, null
            )
        }
    }

    /**
     * Only asks the quick-play view to refresh its state; the stored set is kept.
     */
    fun releaseQuickPlay() {
        quickPlayView?.refreshState()
    }

    fun setData(dramaSet: DataRadioDramaSet?, moduleInfo: ReportModuleInfo?) {
        this.moduleInfo = moduleInfo
        // A null set hides the card but keeps the previous dramaSet, so the jump methods still act
        // on the older set.
        if (dramaSet == null) {
            this.visibility = GONE
            return
        }
        this.visibility = VISIBLE
        this.dramaSet = dramaSet
        // Binds the quick-play control to the same set id, drama id and bizType used for playback.
        quickPlayView?.let {
            it.drama(dramaSet.setId, dramaSet.radioDramaId, dramaSet.radioDramaResp?.bizType)
        }
        // The cover is resized to 84x84dp, with one drawable used as both placeholder and error
        // image.
        UxinImageLoader.getInstance().displayWithOptions(
            coverView,
            dramaSet.radioDramaResp?.coverPic,
            ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                .setResizeSizeDp(84, 84)
        )
        titleView?.text = this.dramaSet?.radioDramaResp?.title
        descView?.text = this.dramaSet?.setTitle
        val markUrl = dramaSet.radioDramaResp?.markUrl
        // An empty or null mark URL hides the mark view, so a recycled card never shows a stale
        // mark.
        if (!TextUtils.isEmpty(markUrl)) {
            signView?.visibility = VISIBLE
            UxinImageLoader.getInstance().displayWithOptions(signView, markUrl, markOptions)
        } else {
            signView?.visibility = GONE
        }
    }


    companion object {
        /**
         * Sized for a LinearLayout parent: full width and a fixed 96dp height.
         */
        fun create(context: Context): RecommendPodcastSetView {
            val view = RecommendPodcastSetView(context)
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPxInt(96)
            )
            view.setLayoutParams(lp)
            return view
        }
    }
}
