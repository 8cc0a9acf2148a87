/*
 * Shows a discover module's header: its name, an optional play-all control and a more link.
 * setData stores the module and decides from its type whether play-all appears, and both click
 * handlers then read that stored module. Play-all opens the module's set list through the radio
 * service; more reports an analytics event and then opens a destination chosen by the module type.
 */
package com.solrino.collect.voice.ui.discover.view

import account.ServiceHub
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.R.id as ViewIds
import com.solrino.collect.voice.network.data.DataIndexRecommendItem
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.collect.voice.voicelist.VoiceListActivity
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.sharedbox.radio.view.CommonPlayView
import com.solrino.sharedbox.radio.view.PlayViewHelper
import skin.support.widget.SkinCompatConstraintLayout

class DiscoverTitleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : SkinCompatConstraintLayout(context, attributeSet, defStyle) {

    private var titleView: AppCompatTextView? = null
    private var playView: CommonPlayView? = null
    private var moreView: AppCompatTextView? = null
    /**
     * Stays null until setData is called; more clicks return early while it, or its id, is
     * missing.
     */
    private var item: DataPackageDiscoverItem? = null

    fun setData(data: DataPackageDiscoverItem?) {
        item = data
        titleView?.text = data?.name
        // isShowPlayAll decides both the button text and its visibility, so a hidden play view
        // also has its text cleared.
        val shouldShowPlay = DataIndexRecommendItem.isShowPlayAll(data?.type)
        if (playView != null) {
            playView?.setContentText(if (shouldShowPlay) ResourceUtils.getString(R.string.voice_detail_play) else "")
        }
        playView?.visibility = if (shouldShowPlay) View.VISIBLE else View.GONE
    }

    /**
     * start becomes the top margin and end the bottom margin, and the view's layout params are
     * replaced with match-parent width and wrap-content height.
     */
    fun setTitleMargin(start: Int, end: Int) {
        val params = ViewGroup.MarginLayoutParams(-1, -2)
        params.setMargins(0, start, 0, end)
        layoutParams = params
    }

    /**
     * Declared before the init block, so it is already assigned when bindClickListeners runs;
     * placing it after init would attach it before it is set.
     */
    private var clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            if (view?.id == ViewIds.voice_play_title) {
                // Only the play view uses this listener. The click goes to PlayViewHelper first,
                // and then the module's play-all list opens with TAG as the source.
                PlayViewHelper.onPlayViewClick(playView)
                ServiceHub.getInstance().radioModuleService.openDramaList(context, TAG, item?.playAllSetList, false, false, true)
            }
        }
    }

    private fun bindClickListeners() {
        playView?.setOnClickListener(clickListener)
        moreView?.setOnClickListener {
            // Without a bound module id nothing is reported or opened; the report is sent before
            // any navigation.
            val itemIdValue = item?.id ?: return@setOnClickListener
            reportMoreClick()
            val itemType = item?.type
            // The "more" target depends on the module type
            when {
                // Types not listed in this when still report the click but open nothing.
                itemType == 24 -> JumpServiceLocator.getInstance().appShellService.openGroupPage(context, false, 0, "2")
                itemType == 14 || itemType == 16 || itemType == 15 -> VoiceListActivity.launchAudioList(context, itemIdValue)
                itemType == 13 -> JumpServiceLocator.getInstance().appShellService.openGroupPage(context, false, 1, "")
                itemType == 20 || itemType == 18 || itemType == 19 || itemType == 17 -> {
                    JumpServiceLocator.getInstance().appShellService.openUserSpace(context, item?.id)
                }
            }
        }
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.voice_discover_item_title, this, true)
        titleView = findViewById(ViewIds.tv_title_discover)
        playView = findViewById(ViewIds.voice_play_title)
        moreView = findViewById(ViewIds.tv_more_title)
    }

    /**
     * Sends nothing when no module is bound. module_id goes into the extra params, while uid and
     * member_type are added to relation data only when an account exists.
     */
    fun reportMoreClick() {
        if (item == null) {
            return
        }
        val itemIdMap = HashMap<String, String>(2)
        itemIdMap["module_id"] = item?.id.toString()
        val businessMap = HashMap<String, Any>(2)
        val loginData = ServiceHub.getInstance().accountService.account
        if (loginData != null) {
            businessMap["uid"] = loginData.uid.toString()
            businessMap["member_type"] = loginData.memberType.toString()
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "index_module_more_click").setEventType("1").setExtraParams(itemIdMap).setRelationData(businessMap.mapValues { it.value.toString() }).report()
    }

    /**
     * Inflation must come before binding, because bindClickListeners uses the views that initViews
     * finds.
     */
    init {
        initViews()
        bindClickListeners()
    }

    companion object {
        const val TAG: String = "Android_DiscoverTitleView"
        const val TYPE_MORE: String = "2"
        const val DEFAULT_MODE: Int = 0
        const val PLAY_MODE: Int = 1
    }
}
