/*
 * Shows one radio drama set from a discover-page timeline item as a card with a cover, an optional
 * corner mark, a title, a singer, a play count and a hand label, and handles taps on it. setData
 * stores the timeline item and its parent discover item, then fills the child views or hides the
 * whole card when the item has no radioDramaSetResp. The card, the play icon and the more icon
 * share one debounced ClickHandler, which chooses an action by view id: the more panel, background
 * playback, or the detail page. Playing and opening the detail page each send an analytics event
 * built from the drama set's ids and the discover item's id and type. Taps do nothing useful until
 * setData has stored an item, because every handler reads the stored timeline item.
 */
package com.solrino.collect.voice.ui.discover.view

import account.ServiceHub
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.time.PluralUtils
import androidx.fragment.app.FragmentActivity
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.detail.VoiceDetailActivity
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.collect.voice.panel.voicemore.VoiceMorePanel
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.unitydata.TimelineItemResp
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

/**
 * 发现页 -- 音频
 */
class DiscoverBigVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The enclosing discover module. It supplies module_id and module_type for analytics, and its
     * itemRespList becomes the play queue in playRadioSet.
     */
    private var discoverItem: DataPackageDiscoverItem? = null

    private var coverView: ShapeableImageView? = null
    private var markView: ShapeableImageView? = null
    private var playButton: ImageView? = null
    private var moreButton: ImageView? = null
    private var titleView: TextView? = null
    private var tagView: TextView? = null
    private var singerView: TextView? = null
    private var playsView: TextView? = null
    private var coverOptions: ImageLoadOptions? = null
    private var timelineItem: TimelineItemResp? = null
    private var markOptions: ImageLoadOptions? = null
    /**
     * Kotlin runs property initializers and init blocks in source order, so this field must stay
     * above the init block; otherwise initView would attach a listener that is not set yet.
     */
    private val clickListener: DebouncedClickListener = ClickHandler(context,this)

    init {
        initView()
    }

    private fun initView() {
        // Built once here and reused on every setData call: a placeholder or error image and an
        // 88x88 dp resize for the cover.
        coverOptions = ImageLoadOptions.create()
            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo)
            .setResizeSizeDp(88, 88)

        markOptions = ImageLoadOptions.create()
            .setResizeHeightDp(18)
            .enableOriginalSize()

        // The card registers the same listener as its buttons, so this id is how ClickHandler
        // tells a tap on the card apart from a tap on iv_play or iv_more.
        id = R.id.item_view
        skin.support.SkinCompat.register(context, this)

        // With attachToRoot true the layout's children are added directly under this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.voice_view_discover_big_voice,this,true)

        coverView = findViewById(R.id.iv_cover)
        markView = findViewById(R.id.iv_mark)
        playButton = findViewById(R.id.iv_play)
        moreButton = findViewById(R.id.iv_more)

        tagView = findViewById(R.id.tv_tag)

        singerView = findViewById(R.id.tv_singer)
        playsView = findViewById(R.id.tv_plays)

        titleView = findViewById(R.id.tv_title)

        playButton?.setOnClickListener(clickListener)
        moreButton?.setOnClickListener(clickListener)
        setOnClickListener(clickListener)
    }

    /**
     * Sends the card-tap event. The drama ids and types go in as relation data. member_type is
     * added only when a login exists, and module id and type fall back to "0" when discoverItem is
     * null. ClickHandler calls this after it starts the detail page.
     */
    private fun reportDramaClick(radioId: Long, radioSetId: Long, bizType: Int, chargeType: Int) {
        val bizParam = mutableMapOf<String, String>()
        bizParam["radiosetId"] =
            radioSetId.toString() // 广播剧集ID
        bizParam["radioId"] = radioId.toString() // DataRadioDramaSet.getRadioDramaId()+"" 广播剧ID
        bizParam["biz_type"] = bizType.toString() // DataRadioDramaSet.getBizType()+"" 音频类型
        bizParam["audio_charge_type"] =
            chargeType.toString() // DataRadioDramaSet.getChargeType()音频付费类型

        val mediaMap = HashMap<String, Any>(5)
        val dataLogin = LoginInfoManager.getInstance().getDataLogin()
        if (dataLogin != null) {
            mediaMap["member_type"] = dataLogin.memberType
        }
        mediaMap["module_id"] = discoverItem?.id ?: "0"
        mediaMap["module_type"] = discoverItem?.type ?: "0"

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "click_music_recommend_music")
            .setEventType("1")
            .setContentParams(mediaMap)
            .setRelationData(bizParam)
            .report()
    }

    /**
     * Same shape as reportDramaClick, but it uses the play-button event name and adds is_play =
     * "1".
     */
    private fun reportPlayClick(radioId: Long, radioSetId: Long, bizType: Int, chargeType: Int) {
        val bizParam = mutableMapOf<String, String>()
        bizParam["radiosetId"] = radioSetId.toString()
        bizParam["radioId"] = radioId.toString()
        bizParam["biz_type"] = bizType.toString()
        bizParam["audio_charge_type"] =
            chargeType.toString() // DataRadioDramaSet.getChargeType()音频付费类型
        bizParam["is_play"] = "1"
        val mediaMap = HashMap<String, Any>(5)
        val dataLogin = LoginInfoManager.getInstance().getDataLogin()
        if (dataLogin != null) {
            mediaMap["member_type"] = dataLogin.memberType
        }
        mediaMap["module_id"] = discoverItem?.id ?: "0"
        mediaMap["module_type"] = discoverItem?.type ?: "0"

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "audio_cover_play_button_click")
            .setEventType("1")
            .setContentParams(mediaMap)
            .setRelationData(bizParam)
            .report()
    }

    /**
     * Returns without doing anything when there is no stored item or the item has no drama set.
     * The queue keeps the discover item's entries in order and skips those without a drama set. It
     * is empty when discoverItem is null. The tapped set is passed as its own argument next to the
     * queue.
     */
    fun playRadioSet() {
        val radioSetItem: DataRadioDramaSet = timelineItem?.radioDramaSetResp?: return
        val dataList = mutableListOf<DataRadioDramaSet>()
        discoverItem?.itemRespList?.forEach {
            it.radioDramaSetResp?.let { set -> dataList.add(set) }
        }
        ServiceHub.getInstance().radioModuleService.playDramaInBackground(context,
            "mw_index_discover", dataList, radioSetItem, false, true, true)

        radioSetItem.let {
            reportPlayClick(it.radioDramaId,it.setId,it.bizType,it.chargeType)
        }
    }

    /**
     * Both items are stored before the visibility check, so later taps read the newest data even
     * when the card ends up hidden. When hidden, the child views keep whatever they showed before.
     */
    fun setData(timelineItem: TimelineItemResp?, discoverItem: DataPackageDiscoverItem?) {
        this.timelineItem = timelineItem
        this.discoverItem = discoverItem
        val radioDramaSetResp = timelineItem?.radioDramaSetResp
        if (radioDramaSetResp == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            UxinImageLoader.getInstance()
                .displayWithOptions(coverView, radioDramaSetResp.setPic, coverOptions)

            // 角标
            val markPic = radioDramaSetResp.markUrl
            // Hiding the mark when the URL is empty stops an earlier item's mark from staying
            // visible after setData runs again.
            if (!TextUtils.isEmpty(markPic)) {
                markView?.visibility = View.VISIBLE
                UxinImageLoader.getInstance().displayWithOptions(markView, markPic, markOptions)
            } else {
                markView?.visibility = View.GONE
            }

            // 标题
            titleView?.text = radioDramaSetResp.setTitle ?: ""

            singerView?.text = radioDramaSetResp.singerName ?: ""

            // 收听
            val hostNum = radioDramaSetResp.watchCount
            // A count of 0 leaves the line blank. Otherwise the raw count picks the plural form
            // and formatCount supplies the shown number.
            if (hostNum == 0L) {
                playsView?.text = ""
            } else {
                var unitText = R.plurals.voice_detail_plays
                // This reads the singer text set just above, so the singer line must be filled
                // first. Any non-empty singer switches to voice_list_plays; an empty one keeps
                // voice_detail_plays.
                val singerTextLength = singerView?.text?.length ?: 0
                if (singerTextLength > 0) {
                    unitText = R.plurals.voice_list_plays
                }
                playsView?.text = PluralUtils.getQuantityStringLong(
                    context,
                    unitText,
                    hostNum,
                    NumberFormatUtil.formatCount(hostNum)
                )
            }

            tagView?.text = radioDramaSetResp.handLabel ?: ""
        }
    }

    companion object {
        /**
         * Gives the view full width and wrap-content height as LinearLayout params, for adding it
         * straight into a LinearLayout.
         */
        fun create(context: Context):DiscoverBigVoiceView {
            val view = DiscoverBigVoiceView(context)
            view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            return view
        }
    }

    /**
     * Holds the outer view explicitly because a nested class that is not inner has no implicit
     * reference to it.
     */
    private class ClickHandler(private val context: Context, private val discoverView: DiscoverBigVoiceView) : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            val viewId = view?.id;
            when (viewId) {
                R.id.iv_more -> {
                    // The panel needs a supportFragmentManager, so the tap is ignored for any
                    // other kind of context. The drama set passed in may be null.
                    if (context is FragmentActivity) {
                        VoiceMorePanel.show(
                            context.supportFragmentManager,
                            discoverView.getTimelineItem()?.radioDramaSetResp
                        )
                    }
                }

                R.id.iv_play -> {
                    discoverView.playRadioSet()
                }

                // Opens the detail page and reports the tap only when the stored item has a drama
                // set.
                R.id.item_view -> {
                    val item: TimelineItemResp? = discoverView.getTimelineItem()
                    if (item != null) {
                        item.radioDramaSetResp?.let {
                            VoiceDetailActivity.navigateTo(context, it.radioDramaId, it.setId)
                            discoverView.reportDramaClick(it.radioDramaId,it.setId,it.bizType,it.chargeType)
                        }
                    }
                }
            }
        }
    }

    /**
     * Private, yet reachable from the nested ClickHandler, which reads the current item through it
     * on every tap.
     */
    private fun getTimelineItem(): TimelineItemResp? {
        return timelineItem;
    }
}
