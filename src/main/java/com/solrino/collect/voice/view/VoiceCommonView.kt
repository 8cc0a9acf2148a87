/*
 * Renders one audio work from a timeline item as a list row: cover, title, tags or a text label,
 * play and upload info, favorites, an add-to-queue icon and a play button. The host sets flags
 * such as showTagText and the favorite visibility, then calls setData. The bindDramaSet,
 * bindTimelineItem and bindTimelineStatus overrides refresh parts of the row later without a full
 * rebind. All taps go through one debounced listener that switches on view id and stores no click
 * state. The last item given to setData is kept in timelineItem and read by both click handling
 * and the analytics reports.
 */
package com.solrino.collect.voice.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.collect.voice.panel.voicemore.VoiceMorePanel
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.sharedbox.radio.SortTypeListener
import com.solrino.sharedbox.radio.WorkCommonItemView
import com.solrino.sharedbox.radio.view.CommonPlayView
import com.solrino.sharedbox.radio.view.PlayViewHelper
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp
import ui.helper.formatUploadTime
import app.time.PluralUtils
import net.lanvotro.NetworkUtils2
import ui.click.DebouncedClickListener
import app.voice2.VoiceTimeFormatter
import account.ServiceHub

/**
 * 声音专用通用样式视图
 */
class VoiceCommonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WorkCommonItemView(context, attrs, defStyleAttr) {

    //region View
    /**
     * 封面
     */
    private var coverImage: ShapeableImageView? = null
    private var symbolView: ImageView? = null // vip尊享图标
    private var moreButton: ImageView? = null
    private var playView: CommonPlayView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var tagContainer: VoiceFlexboxLayoutView? = null
    private var playInfoView: TextView? = null
    private var addListView: ImageView? = null // 添加到播放队列
    private var collectView: ImageView? = null // 收藏
    private var tagView: TextView? = null // 文本标签
    private var constraintGroup: Group? = null
    private var collectCountView: TextView? = null

    //region Data
    var mType: Int? = null // 上报类型，1为模块
    var contentId: Long? = null
    var orderType: Int? = null
    /**
     * Supplies the list passed to playDrama so playback can continue through the host's list
     * rather than a single item.
     */
    var mOnClickPlayListener: ListProvider? = null // 用于列表播放
    /**
     * Called with the current set and dataPosition only from onPlayClick, after the network and
     * login checks pass.
     */
    var callback: Function2<DataRadioDramaSet?, Int, Unit>? = null // 收藏点击回调
    /**
     * Passed unchanged to callback so the host can tell which row was tapped.
     */
    var dataPosition = 0
    var showTagText = false // 是否显示文本标签，取代标签容器
    /**
     * When true, setData shows the add-to-queue icon only for sets whose isVoice is true; when
     * false the icon is always shown.
     */
    private var whenNotVoiceHideAddPlayList = false
    //endregion View


    //region Model
    /**
     * 播放列表
     */
    private val listData: MutableList<DataRadioDramaSet>
        get() = mOnClickPlayListener?.let { return it.getList() } ?: ArrayList()
    private var timelineItem: TimelineItemResp? = null
    private var fragmentManager: FragmentManager? = null
    private val tagAdapter by lazy { LormeVioAdapter2(context) }
    /**
     * 排序类型监听
     */
    var mOnGetWorkClickListener: SortTypeListener? = null
    //endregion Model

    /**
     * 添加占位图
     */
    private val placeHolder = ImageLoadOptions.create()
        .setResizeWidthDp(42)
        .setResizeHeightDp(42)
        .placeHolderAndError(com.solrino.collect.R.drawable.bg_placeholder_94_94)

    private val separator = " · "

    fun setWhenNotVoiceHideAddPlayList(hide: Boolean) {
        whenNotVoiceHideAddPlayList = hide
    }

    private fun onPlayClick() {
        if (!NetworkUtils2.isNetworkConnected(context)) {
            ToastUtils.showResource(com.solrino.collect.R.string.base_no_net_work_tips)
            return
        }
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
            return
        }
        callback?.invoke(timelineItem?.getRadioDramaSetResp(), dataPosition)
    }

    private fun bindClickListeners() {
        moreButton?.setOnClickListener(clickListener)
        playView?.setOnClickListener(clickListener)
        addListView?.setOnClickListener(clickListener)
        collectView?.setOnClickListener(clickListener)
        setOnClickListener(clickListener)
    }

    /**
     * 初始化View
     */
    private fun bindViews(view: View) {
        // Giving the root the cl_root id is what lets a tap on the row body reach the cl_root
        // branch of the shared click listener.
        id = com.solrino.collect.R.id.cl_root
        coverImage = view.findViewById(R.id.iv_cover)
        moreButton = view.findViewById(R.id.iv_more)
        titleView = view.findViewById(R.id.tv_title)
        symbolView = view.findViewById(R.id.iv_symbol)
        descView = view.findViewById(R.id.tv_des)
        playView = view.findViewById(R.id.iv_play_single)
        addListView = view.findViewById(R.id.iv_add_list)
        tagContainer = view.findViewById(R.id.tag_container)
        playInfoView = view.findViewById(R.id.tv_play_info)
        collectView = view.findViewById(R.id.iv_collect)
        collectCountView = view.findViewById(R.id.tv_collect_count)
        tagView = view.findViewById(R.id.tv_tag_view)
    }

    /**
     * 根据状态更新alpha
     */
    private fun updateAlpha(set: DataRadioDramaSet) {
        // Dims unavailable works (status 0) to 40% opacity, the same status test that isNotOnSale
        // uses to block clicks.
        alpha = if (set.status == 0) 0.4f else 1f
    }

    /**
     * A null set leaves the previous play info text in place. Otherwise the text joins the
     * formatted duration and saved progress with the upload time, using the
     * voice_string_point_format string.
     */
    private fun updatePlayInfo(set: DataRadioDramaSet?) {
        set?.let {
            val progressSeconds = ServiceHub.getInstance().radioModuleService
                .getSetProgress(set)
            playInfoView?.text =
                String.format(ResourceUtils.getString(R.string.voice_string_point_format),
                    VoiceTimeFormatter.formatPlayTime(set.duration, progressSeconds),
                    formatUploadTime(set.firstPublishTime))
        }
    }

    /**
     * 判断作品是否不可用
     */
    fun DataRadioDramaSet?.isNotOnSale(): Boolean {
        // A null receiver counts as on sale. The click branches then go on, and the null set is
        // dealt with by their later calls.
        if (this != null) return status == 0
        return false
    }

    /**
     * 绑定收藏信息
     */
    override fun bindDramaSet(set: DataRadioDramaSet?) {
        // Only the icon and count change here, which lets a favorite toggle refresh the row
        // without going through setData.
        set ?: return
        collectView?.setImageResource(
            if (set.isSetFavorite) com.solrino.collect.R.drawable.voice_icon_collect else com.solrino.collect.R.drawable.voice_icon_uncollect)
        collectCountView?.run {
            text = NumberFormatUtil.formatCount(set.favoriteCount)
            // INVISIBLE rather than GONE keeps the count's layout space when there are no
            // favorites, so the row does not shift.
            visibility = if (set.favoriteCount == 0L) INVISIBLE else VISIBLE
        }
    }

    override fun bindTimelineItem(resp: TimelineItemResp?) {
        // The set may be null here and is passed straight to isSetPurchased.
        updateAddListIcon(ServiceHub.getInstance().radioModuleService
            .isSetPurchased(resp?.getRadioDramaSetResp()))
    }

    override fun bindTimelineStatus(resp: TimelineItemResp?) {
        // Refreshes the play button, the queue icon and the progress text, in that order, for
        // status changes such as playback progress or a purchase.
        playView?.updatePlayState()
        bindTimelineItem(resp)
        updatePlayInfo(resp?.getRadioDramaSetResp())
    }

    private fun updateAddListIcon(purchased: Boolean) {
        addListView?.setImageResource(if (purchased) com.solrino.collect.R.drawable.voice_icon_more_panel_added_to_queue else com.solrino.collect.R.drawable.voice_icon_more_panel_add_to_queue)
    }

    fun setCollectVisibility(visible: Boolean) {
        // Both the icon and the count are hidden together. setData only binds favorite data when
        // the icon is visible, so call this before setData.
        collectView?.visibility = if (visible) VISIBLE else GONE
        collectCountView?.visibility = if (visible) VISIBLE else GONE
    }

    private fun alignTagView() {
        //重新布局与playView对齐
        playView?.run {
            // The params are assigned back so the view lays itself out again with the new
            // constraint. Params of any other type are left unchanged.
            val layoutParam = layoutParams
            // Places the play button under the text label instead of its layout position, but only
            // when a label is shown.
            if (layoutParam is ConstraintLayout.LayoutParams) layoutParam.topToBottom = R.id.tv_tag_view
            layoutParams = layoutParam
        }
    }

    /**
     * 设置数据
     */
    override fun setData(resp: TimelineItemResp?) {
        // Stored before the null check, so a null set still updates what click handling and
        // analytics see, while the views keep their previous content.
        timelineItem = resp
        val set: DataRadioDramaSet = resp?.getRadioDramaSetResp() ?: return
        UxinImageLoader.getInstance().displayWithOptions(coverImage, set.setPic, placeHolder)
        titleView?.text = set.setTitle ?: ""
        tagAdapter.timelineItem = resp
        // Text label mode replaces the tag container. An empty label hides both, and the play
        // button is re-anchored only when a label is present.
        if (showTagText) {
            tagContainer?.visibility = GONE
            tagView?.visibility = VISIBLE
            tagView?.text = set.getHandLabel()
            if (set.getHandLabel().isNullOrEmpty()) {
                tagView?.visibility = GONE
            } else {
                alignTagView()
            }
        } else {
            tagContainer?.visibility = VISIBLE
            tagView?.visibility = GONE
            // Hidden when there are no category labels, but still given the list and a limit of 2
            // so the container's state matches the data.
            if (set.categoryLabels.isNullOrEmpty()) tagContainer?.visibility = GONE
            tagContainer?.setData(tagAdapter, set.categoryLabels, 2)
        }
        playView?.setItemId(set.setId)
        updateAddListIcon(ServiceHub.getInstance().radioModuleService.isSetPurchased(set))
        symbolView?.visibility = if (set.isVipFree) VISIBLE else GONE
        updatePlayInfo(set)
        val desc = StringBuilder()
        // The first category label with subType 1 is used. When none exists this gives an empty
        // string, and the separator then falls away.
        val natureLabel =
            set.categoryLabels.firstOrNull { label -> label.subType == 1 }?.name
                ?: ""
        if (showNatureLabel) desc.append(natureLabel)
        // The separator goes only between two parts. For example, label "Rock" with 1200 plays
        // gives "Rock · " plus the plural play-count text, while a hidden label with 0 plays
        // leaves the description empty.
        if (set.watchCount > 0) {
            if (desc.isNotEmpty()) {
                desc.append(separator)
            }
            desc.append(
                PluralUtils.getQuantityStringLong(
                    context,
                    R.plurals.voice_detail_plays,
                    set.watchCount,
                    NumberFormatUtil.formatCount(set.watchCount)))

        }
        descView?.text = desc
        // Favorite data is bound only when the favorite icon is visible.
        if (collectView?.isVisible == true) {
            bindDramaSet(set)
        }
        updateAlpha(set)
        if (whenNotVoiceHideAddPlayList) addListView?.visibility = if (set.isVoice) VISIBLE else GONE
        else addListView?.visibility = VISIBLE
    }

    /**
     * Declared above init, so it is already set when init calls bindClickListeners. Moving it
     * below init would register null listeners.
     */
    private val clickListener = object : DebouncedClickListener() {

        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.iv_more -> {
                    // Unavailable works and a missing fragment manager make the more button do
                    // nothing.
                    if (timelineItem?.getRadioDramaSetResp().isNotOnSale()) return
                    val fm = fragmentManager ?: return
                    timelineItem?.getRadioDramaSetResp()?.let {
                        VoiceMorePanel.show(fm, it)
                    }
                }
                R.id.iv_play_single -> {
                    // The report and the play view update happen before the on-sale and network
                    // checks, so they run even when playback is then refused.
                    reportPlayEvent()
                    PlayViewHelper.onPlayViewClick(playView)
                    if (timelineItem?.getRadioDramaSetResp().isNotOnSale()) return
                    if (!NetworkUtils2.isNetworkConnected(context)) {
                        // Uses postResource here, while onPlayClick uses showResource for the same
                        // message.
                        ToastUtils.postResource(com.solrino.collect.R.string.base_no_net_work_tips)
                        return
                    }
                    ServiceHub.getInstance()
                        .radioModuleService
                        .playDrama(context, TAG, listData, timelineItem?.getRadioDramaSetResp(), false, false, true)
                }
                R.id.iv_add_list -> {
                    // The click is reported before the availability check, so taps on unavailable
                    // works are still recorded.
                    reportClickEvent("queue_add_click")
                    if (timelineItem?.getRadioDramaSetResp().isNotOnSale()) return
                    ServiceHub.getInstance()
                        .radioModuleService
                        .checkPlayPermission(timelineItem?.getRadioDramaSetResp()) { purchased ->
                            ToastUtils.postResource(if (purchased) com.solrino.collect.R.string.voice_more_panel_add_to_queue_successfully else com.solrino.collect.R.string.voice_more_panel_add_to_queue_failed)
                        }
                }
                R.id.iv_collect -> {
                    if (timelineItem?.getRadioDramaSetResp().isNotOnSale()) return
                    // The favorite tap goes through onPlayClick, which checks the network and
                    // login before calling callback.
                    onPlayClick()
                }
                R.id.cl_root -> {
                    reportClickEvent("click_music_recommend_music")
                    // Passes event code 62 and the current item to the inherited
                    // onWorkClickListener, if one is set.
                    onWorkClickListener?.onEvent(62, timelineItem)
                }
            }
        }
    }

    init {
        // Pads 6dp on all sides before inflating the layout, which is attached to this view.
        val dp6 = DisplayUtils.dpToPxCached(6f)
        setPadding(dp6, dp6, dp6, dp6)
        val view = View.inflate(context, com.solrino.collect.R.layout.layout_voice_common, this)
        bindViews(view)
        bindClickListeners()
    }

    //region Analytics
    /**
     * 上报播放埋点
     */
    fun reportPlayEvent() {
        // Nothing is reported unless both a timeline item and its set exist.
        val trackResp = timelineItem ?: return
        val set = trackResp.getRadioDramaSetResp() ?: return
        val params: MutableMap<String, String> = HashMap(8)
        params["radioId"] =
            java.lang.String.valueOf(set.radioDramaId)
        params["radiosetId"] =
            java.lang.String.valueOf(set.setId)
        params["biz_type"] = set.bizType.toString()
        params["radio_charge_type"] =
            java.lang.String.valueOf(set.chargeType)

        // 当前是否正在播放
        val radioModuleService = ServiceHub.getInstance().radioModuleService
        // is_play is "0" only when getSetIndex returns 4099 for this set id; any other value gives
        // "1".
        val status = radioModuleService.getSetIndex(set.setId, 0)
        if (status == 4099) {
            params["is_play"] = "0"
        } else {
            params["is_play"] = "1"
        }
        val reportParams: MutableMap<String, Any> = HashMap(4)
        val commonService = ServiceHub.getInstance()
            .accountService
        val dataLogin = commonService.getAccount()
        if (null != dataLogin) {
            reportParams["uid"] =
                java.lang.String.valueOf(dataLogin.uid)
            reportParams["member_type"] =
                java.lang.String.valueOf(dataLogin.memberType)
        }
        // order_type is added only when a sort listener is present: "1" for sort type 1, otherwise
        // "0".
        if (mOnGetWorkClickListener != null) {
            if (mOnGetWorkClickListener?.getSortType() == 1) {
                reportParams["order_type"] = "1"
            } else {
                reportParams["order_type"] = "0"
            }
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "consume",
                "radio_cover_play_button_click")
            .setType("1")
            .setParams(params)
            .setExtraParams(reportParams.mapValues { it.value.toString() })
            .report()
    }

    /**
     * 上报点击埋点
     */
    fun reportClickEvent(pageId: String) {
        val trackResp = timelineItem ?: return
        val set = trackResp.getRadioDramaSetResp() ?: return
        val params: MutableMap<String, String> = HashMap(8)
        params["radioId"] =
            java.lang.String.valueOf(set.radioDramaId)
        params["radiosetId"] =
            java.lang.String.valueOf(set.setId)
        params["biz_type"] = set.bizType.toString()
        params["setType"] = java.lang.String.valueOf(set.type)
        // The charge type is sent under audio_charge_type for VOICE biz type and under
        // radio_charge_type for all others.
        if (set.bizType == BizType.VOICE.code) {
            params["audio_charge_type"] =
                java.lang.String.valueOf(set.chargeType)
        } else {
            params["radio_charge_type"] =
                java.lang.String.valueOf(set.chargeType)
        }
        // is_play is added only when the event id matches the play button event; the other events
        // sent here go without it.
        if (TextUtils.equals("radio_cover_play_button_click", pageId)) {
            params["is_play"] = "1"
        }
        val reportParams: MutableMap<String, Any> = HashMap(4)
        val commonService = ServiceHub.getInstance()
            .accountService
        val dataLogin = commonService.getAccount()
        if (null != dataLogin) {
            reportParams["uid"] =
                java.lang.String.valueOf(dataLogin.uid)
            reportParams["member_type"] =
                java.lang.String.valueOf(dataLogin.memberType)
        }
        // With a contentId set, mType 1 reports it as module_id, any other non-null type as
        // tag_id, and a null type adds nothing.
        if (null != contentId) {
            when (mType) {
                null -> Unit
                1 -> // 模块
                    reportParams["module_id"] =
                        java.lang.String.valueOf(contentId)
                else -> // 标签
                    reportParams["tag_id"] =
                        java.lang.String.valueOf(contentId)
            }
        }
        if (mOnGetWorkClickListener != null) {
            if (mOnGetWorkClickListener?.getSortType() == 1) {
                reportParams["order_type"] = "1"
            } else {
                reportParams["order_type"] = "0"
            }
        }
        // Only the recommend-music row click without a sort listener goes to the "default"
        // channel; every other event goes to "consume".
        val pageChannelId: String =
            if (TextUtils.equals(pageId,
                    "click_music_recommend_music") && mOnGetWorkClickListener == null
            ) "default" else "consume"
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, pageChannelId, pageId)
            .setType("1")
            .setParams(params)
            .setExtraParams(reportParams.mapValues { it.value.toString() })
            .report()
    }
    //endregion Analytics

    companion object {
        const val TAG = "Android_VoiceCommonView"
    }

    /**
     * A fun interface, so the host can pass a lambda that returns its current list.
     */
    fun interface ListProvider {
        fun getList(): MutableList<DataRadioDramaSet>
    }

    override fun setFragmentManager(fragmentManager: FragmentManager?) {
        // Needed for the more panel; until it is set, taps on the more button are ignored.
        this.fragmentManager = fragmentManager
    }

    override fun setGetSortTypeListener(listener: SortTypeListener?) {
        // Stored in mOnGetWorkClickListener, which both reports read for order_type and
        // reportClickEvent also uses to pick the channel.
        mOnGetWorkClickListener = listener
    }
}
