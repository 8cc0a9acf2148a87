/*
 * Renders one compact discover-feed entry from a timeline item and the module it belongs to.
 * setData stores both, hides the row when the item has no radio drama set, and otherwise fills in
 * the cover, an optional mark, the title, singer, category and play count. One debounced
 * ClickListener is shared by the play button, the more button and the row itself, and it
 * dispatches by view id; the row matches because initViews gives it the item_view id. Play queues
 * the module's sets in the background starting at this one, and a row click opens the detail
 * screen; each then reports an analytics event built from the stored module.
 */
package com.solrino.collect.voice.ui.discover.view

import account.ServiceHub
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ui.click.DebouncedClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.R
import com.solrino.collect.R.id as ViewIds
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.detail.VoiceDetailActivity
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.collect.voice.panel.voicemore.VoiceMorePanel
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.unitydata.TimelineItemResp
import skin.support.widget.SkinCompatConstraintLayout
import app.time.PluralUtils

class DiscoverSmallVoiceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * View references stay null until initViews finds them after inflation, and every access goes
     * through ?. so a missing id leaves that part unset instead of throwing.
     */
    private var coverView: ShapeableImageView? = null
    private var markView: ShapeableImageView? = null
    private var playButton: ImageView? = null
    private var moreButton: ImageView? = null
    private var titleView: TextView? = null
    private var singerView: TextView? = null
    private var infoView: TextView? = null
    private var playsView: TextView? = null
    /**
     * Holds the data last passed to setData; click handling and the analytics helpers read it
     * later, so a click always acts on the most recent binding.
     */
    private var timelineItem: TimelineItemResp? = null
    private var discoverItem: DataPackageDiscoverItem? = null
    private var coverOptions: ImageLoadOptions? = null
    private var markOptions: ImageLoadOptions? = null
    /**
     * Built before the init block runs, because Kotlin initializes properties and init blocks in
     * declaration order; initViews then attaches this one instance to three views.
     */
    private val clickListener = ClickListener(context, this)

    init {
        initViews()
    }

    private fun initViews() {
        // The cover loads resized to 60x60 dp, with one drawable used as both placeholder and
        // error image, while the mark keeps its original proportions at 14 dp height.
        coverOptions = ImageLoadOptions.create()
            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo)
            .setResizeSizeDp(60, 60)
        markOptions = ImageLoadOptions.create()
            .setResizeHeightDp(14)
            .enableOriginalSize()
        // Giving the root the item_view id is what lets ClickListener tell a row click apart from
        // clicks on the play and more buttons.
        id = ViewIds.item_view
        skin.support.SkinCompat.register(context, this)
        // Inflating with attachToRoot true puts the layout's children directly inside this view,
        // so the findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.voice_view_discover_small_voice, this, true)
        coverView = findViewById(ViewIds.iv_cover)
        markView = findViewById(ViewIds.iv_mark)
        playButton = findViewById(ViewIds.iv_play)
        moreButton = findViewById(ViewIds.iv_more)
        infoView = findViewById(ViewIds.tv_info)
        singerView = findViewById(ViewIds.tv_singer)
        titleView = findViewById(ViewIds.tv_title)
        playsView = findViewById(ViewIds.tv_plays)

        playButton?.setOnClickListener(clickListener)
        moreButton?.setOnClickListener(clickListener)
        setOnClickListener(clickListener)
    }

    /**
     * Reports a row click. The extra params keep insertion order through LinkedHashMap. Relation
     * data gets member_type only when a login exists, and module id and type fall back to "0" when
     * no module is bound; mapValues turns every value into a string.
     */
    private fun sendRecommendClick(radioId: Long, setId: Long, bizType: Int, audioChargeType: Int) {
        val extraMap = LinkedHashMap<String, String>().apply {
            put("radiosetId", setId.toString())
            put("radioId", radioId.toString())
            put("biz_type", bizType.toString())
            put("audio_charge_type", audioChargeType.toString())
        }
        val businessMap = HashMap<String, Any>(5).apply {
            val loginData = LoginInfoManager.getInstance().dataLogin
            if (loginData != null) {
                put("member_type", loginData.memberType)
            }
            put("module_id", discoverItem?.id ?: "0")
            put("module_type", discoverItem?.type ?: "0")
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "click_music_recommend_music").setEventType("1").setRelationData(businessMap.mapValues { it.value.toString() }).setExtraParams(extraMap).report()
    }

    /**
     * Sends the same payload as sendRecommendClick plus is_play set to "1", reported under a
     * separate event name for the play button.
     */
    private fun sendAudioPlayClick(radioId: Long, setId: Long, bizType: Int, audioChargeType: Int) {
        val extraMap = LinkedHashMap<String, String>().apply {
            put("radiosetId", setId.toString())
            put("radioId", radioId.toString())
            put("biz_type", bizType.toString())
            put("audio_charge_type", audioChargeType.toString())
            put("is_play", "1")
        }
        val businessMap = HashMap<String, Any>(5).apply {
            val loginData = LoginInfoManager.getInstance().dataLogin
            if (loginData != null) {
                put("member_type", loginData.memberType)
            }
            put("module_id", discoverItem?.id ?: "0")
            put("module_type", discoverItem?.type ?: "0")
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "audio_cover_play_button_click").setEventType("1").setRelationData(businessMap.mapValues { it.value.toString() }).setExtraParams(extraMap).report()
    }

    /**
     * Does nothing when the bound item has no set. Otherwise it collects each non-null set of the
     * module's items in list order, skipping items without one, and hands that list to the radio
     * service with this row's set as the starting entry; with no module bound the list stays
     * empty.
     */
    fun openDiscoverPlayList() {
        val currentSet = timelineItem?.radioDramaSetResp ?: return
        val playList = ArrayList<DataRadioDramaSet>()
        val moduleItem = discoverItem
        if (moduleItem != null) {
            val responses = moduleItem.itemRespList
            if (responses != null) {
                for (response in responses) {
                    response.radioDramaSetResp?.also { playList.add(it) }
                }
            }
        }
        ServiceHub.getInstance().radioModuleService.playDramaInBackground(context, "mw_index_discover", playList, currentSet, false, true, true)
    }

    /**
     * Keeps an explicit reference to the outer view so it can read the bound item and call the
     * view's private report helpers.
     */
    private class ClickListener(private val context: Context, private val owner: DiscoverSmallVoiceView) : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            val viewId = view?.id
            if (viewId == ViewIds.iv_more) {
                // The more panel needs a fragment manager, so a click with a context that is not a
                // FragmentActivity is ignored; the set passed to the panel may be null.
                val fragmentActivity = context
                if (fragmentActivity is FragmentActivity) {
                    val timelineItem = owner.timelineItem
                    VoiceMorePanel.show(fragmentActivity.supportFragmentManager, timelineItem?.radioDramaSetResp)
                }
            } else if (viewId == ViewIds.iv_play) {
                // Playback starts before reporting, and the report is sent only when the bound
                // item carries a set.
                owner.openDiscoverPlayList()
                val timelineItem = owner.timelineItem
                timelineItem?.radioDramaSetResp?.let {
                    owner.sendAudioPlayClick(it.radioDramaId, it.setId, it.bizType, it.chargeType)
                }
            } else if (viewId == ViewIds.item_view) {
                // Navigation and reporting both need the set, so without a bound item or set the
                // click does nothing.
                val timelineItem = owner.timelineItem ?: return
                val setResp = timelineItem.radioDramaSetResp
                if (setResp != null) {
                    VoiceDetailActivity.navigateTo(context, setResp.radioDramaId, setResp.setId)
                    owner.sendRecommendClick(setResp.radioDramaId, setResp.setId, setResp.bizType, setResp.chargeType)
                }
            }
        }
    }

    /**
     * Returns the name of the first category label whose subType is 1, or null when there are no
     * labels or none matches; the return inside forEach exits this whole function.
     */
    private fun getPlayCategoryName(): String? {
        val labels = timelineItem?.radioDramaSetResp?.categoryLabels
        labels?.forEach { label ->
            if (label.subType == 1) {
                return label.name
            }
        }
        return null
    }

    companion object {
        fun create(context: Context): DiscoverSmallVoiceView {
            val view = DiscoverSmallVoiceView(context)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, meant for a LinearLayout
            // parent.
            val params = LinearLayout.LayoutParams(-1, -2)
            view.layoutParams = params
            return view
        }
    }

    /**
     * Both arguments are stored before the null check, so a hidden row still keeps the module for
     * later reads.
     */
    fun setData(itemData: TimelineItemResp?, packageItem: DataPackageDiscoverItem?) {
        timelineItem = itemData
        discoverItem = packageItem
        val setResp = itemData?.radioDramaSetResp
        if (setResp == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val requestManager = UxinImageLoader.getInstance()
        requestManager.displayWithOptions(coverView, setResp.setPic, coverOptions)
        val markUrl = setResp.markUrl

        // The mark view is shown only when a mark URL is present; otherwise it is GONE so it takes
        // no space.
        if (!TextUtils.isEmpty(markUrl)) {
            markView?.visibility = VISIBLE
            requestManager.displayWithOptions(markView, markUrl, markOptions)
        } else {
            markView?.visibility = GONE
        }
        titleView?.text = setResp.setTitle ?: ""

        singerView?.text = setResp.singerName ?: ""

        // The info line depends on the singer text set just above. A category is wrapped in the
        // voice_tag string when a singer name is shown and appears bare otherwise; for example, an
        // empty singer with category Pop gives just Pop.
        val playCategoryName = getPlayCategoryName() ?: ""

        if (TextUtils.isEmpty(playCategoryName)) {
            infoView?.text = ""
        } else {
            infoView?.text = infoView?.run {
                if ((singerView?.text?.length ?: 0) > 0) {
                    this@DiscoverSmallVoiceView.context?.getString(R.string.voice_tag, playCategoryName)
                } else {
                    playCategoryName
                }
            }
        }

        // Zero plays leaves the count blank. Otherwise the plural resource depends on the singer
        // and info texts set above, so this step must stay after them; with an empty singer and
        // category Pop the info line is non-empty and voice_list_plays is chosen.
        val playCount = setResp.watchCount
        if (playCount == 0L) {
            playsView?.text = ""
        } else {
            // The shorter plural form is used when other info is shown in the same row
            var pluralsId: Int = R.plurals.voice_detail_plays
            if ((singerView?.text?.length ?: 0) > 0 || (infoView?.text?.length ?: 0) > 0) {
                pluralsId = R.plurals.voice_list_plays
            }
            // The raw count selects the plural form, while the formatted count fills the string's
            // format argument.
            playsView?.let {
                it.setText(
                    PluralUtils.getQuantityStringLong(
                        context,
                        pluralsId,
                        playCount,
                        NumberFormatUtil.formatCount(playCount)
                    )
                )
            }
        }
    }
}
