/*
 * Shows discover-page voice cards in a RecyclerView, each sized from the screen width and filled
 * from a TimelineItemResp's radio drama set: the first singer's avatar and name, the title,
 * description, play count, duration, labels and a quick-add icon. updateData replaces the items
 * together with the play list and discover package, which clicks and analytics read later.
 * Listeners are attached once per holder and look up the current item through the holder's adapter
 * position when tapped, so a recycled holder acts on whatever it now shows. Payload rebinds
 * refresh only the play state or the quick-add icon instead of the whole card.
 */
package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import account.ServiceHub
import app.appinit.AppResources
import app.time.PluralUtils
import app.voice2.VoiceTimeFormatter
import chat.JumpServiceLocator
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.detail.VoiceDetailActivity
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.collect.voice.panel.voicemore.VoiceMorePanel
import com.solrino.collect.voice.view.VoiceFlexboxLayoutView
import com.solrino.collect.voice.view.LormeVioAdapter
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataCVInfo
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.radio.DataRadioLabel
import com.solrino.sharedbox.radio.view.CommonPlayView
import com.solrino.sharedbox.radio.view.PlayViewHelper
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp
import player.PlayListStatusEvent
import player.PlayProgressEvent
import ui.click.DebouncedClickListener

class DiscoverVoiceAdapter(private val context: Context?) :
    BaseRecyclerAdapter<TimelineItemResp>() {

    companion object {
        /**
         * Payload string that makes bindItemClickWithPayloads redraw only the quick-add icon
         * rather than rebinding the whole card.
         */
        const val FLAG_UPDATE_QUICK_ICON = "flag_update_quick_icon"
        /**
         * Set as ImageView.imageAlpha, whose scale runs from 0 to 255, so 20 draws the background
         * avatar faintly behind the card.
         */
        private const val IMAGE_ALPHA = 20
    }

    /**
     * Card width in pixels: the screen width minus 192/4 = 48 dp. On a 1080 px screen at density 3
     * this is 1080 - 144 = 936. It sizes every holder and the background image resize.
     */
    private val itemWidth =
        DensityUtils.getScreenWidth(AppResources.getInstance().context) - DensityUtils.dip2px(
            AppResources.getInstance().context,
            192F / 4f
        )

    /**
     * Fills the module_id and module_type fields of every analytics event sent from a card.
     */
    private var discoverPackage: DataPackageDiscoverItem? = null
    /**
     * Queue passed to playDrama when a card's play button is tapped.
     */
    private var playList: List<DataRadioDramaSet>? = null

    fun updateData(
        itemList: List<TimelineItemResp>,
        playList: List<DataRadioDramaSet>,
        discoverPackage: DataPackageDiscoverItem?
    ) {
        // Clicks read playList and discoverPackage when tapped, not at bind time, so they always
        // use the values from the latest call.
        setItems(itemList)
        this.playList = playList
        this.discoverPackage = discoverPackage
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflating with the parent but without attaching gives the view layout params from the
        // parent, which VoiceViewHolder needs before it overwrites their width.
        val itemView = inflater.inflate(R.layout.voice_discover_item_creator_voice, parent, false)
        val viewHolder =
            VoiceViewHolder(itemView, itemWidth)
        // Listeners are attached here once per holder instead of on every bind.
        bindClickListeners(viewHolder)
        return viewHolder
    }

    /**
     * Sends user_click. When nobody is logged in, member_type is "0", and missing package fields
     * are sent empty; the two set reports below instead omit member_type and send "0" for the
     * module fields.
     */
    private fun reportUserClick(userId: Long) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "user_click")
            .setEventType("1")
            .setExtraData(LinkedHashMap<String, String>().apply {
                put("member_type", (LoginInfoManager.getInstance().dataLogin?.memberType ?: 0).toString())
                put("module_id", discoverPackage?.id?.toString() ?: "")
                put("module_type", discoverPackage?.type?.toString() ?: "")
            })
            .setParams(LinkedHashMap<String, String>().apply {
                put("userId", userId.toString())
            })
            .commit()
    }

    private fun bindClickListeners(holder: VoiceViewHolder) {
        // 头像点击
        holder.avatarView.setOnClickListener {
            run {
                // Avatar and nickname taps open the first singer's homepage. A null uid is passed
                // as 0 both to the jump service and to the report.
                findCvForHolder(holder)?.let { data ->
                    JumpServiceLocator.getInstance().appJumpService
                        .openUserHomepage(context, data.cvResp?.uid ?: 0L)
                    reportUserClick(data.cvResp?.uid ?: 0L)
                }
            }
        }
        // 昵称点击
        holder.nameView.setOnClickListener {
            run {
                findCvForHolder(holder)?.let { data ->
                    JumpServiceLocator.getInstance().appJumpService
                        .openUserHomepage(context, data.cvResp?.uid ?: 0L)
                    reportUserClick(data.cvResp?.uid ?: 0L)
                }
            }
        }
        // 播放次数点击
        holder.playCountView.setOnClickListener {
            // Opens the same homepage as the avatar tap, but sends no user_click event.
            findCvForHolder(holder)?.let { data ->
                JumpServiceLocator.getInstance().appJumpService
                    .openUserHomepage(context, data.cvResp?.uid ?: 0L)
            }
        }
        // 播放按钮点击
        holder.playView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val set = findSetForHolder(holder)
                set?.let { data ->
                    reportCoverPlayClick(
                        data.radioDramaId,
                        data.setId,
                        data.bizType,
                        data.chargeType,
                        // 将播放状态映射为上报用的 is_play 值
                        when (val status = ServiceHub.getInstance().radioModuleService.getSetIndex(
                            data.setId,
                            0L
                        )) {
                            // Status from getSetIndex for this set: 4097 and 4098 report is_play
                            // 1, 4099 reports 0, and any other value is sent unchanged.
                            4097,
                            4098 -> {
                                1
                            }

                            4099 -> { 0 }
                            else -> {
                                status
                            }
                        }
                    )
                }
                // Playback starts even when the set lookup returned null; a null set skips only
                // the report. The queue is the playList stored by updateData.
                PlayViewHelper.onPlayViewClick(holder.playView)
                ServiceHub.getInstance().radioModuleService.playDrama(
                    context,
                    "mw_index_discover",
                    playList,
                    set,
                    false,
                    false,
                    true
                )
            }
        })
        // 更多按钮点击
        holder.moreView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The panel needs a FragmentManager, so with a plain Context or a null context the
                // tap does nothing.
                if (context is FragmentActivity) {
                    VoiceMorePanel.show(
                        context.supportFragmentManager,
                        findSetForHolder(holder)
                    )
                }
            }
        })
        // 快速添加按钮
        holder.quickAddView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                findSetForHolder(holder)?.let { set ->
                    val purchased =
                        ServiceHub.getInstance().radioModuleService.isSetPurchased(set)
                    // A set that is already purchased shows the success toast at once. Otherwise
                    // the permission check's callback picks the success or the failure toast.
                    if (purchased) {
                        ToastUtils.postResource(R.string.voice_more_panel_add_to_queue_successfully)
                    } else {
                        ServiceHub.getInstance().radioModuleService.checkPlayPermission(set) { purchased ->
                            ToastUtils.postResource(
                                if (purchased) R.string.voice_more_panel_add_to_queue_successfully else R.string.voice_more_panel_add_to_queue_failed
                            )
                        }
                    }
                }
            }
        })
        // 点击整体
        holder.itemView.setOnClickListener {
            // A tap on the whole card opens the detail page for the drama and set, then reports
            // the recommend click.
            findSetForHolder(holder)?.let { set ->
                VoiceDetailActivity.navigateTo(context, set.radioDramaId, set.setId)
                reportMusicRecommendClick(
                    set.radioDramaId,
                    set.setId,
                    set.bizType,
                    set.chargeType
                )
            }
        }
    }

    /**
     * Full bind: shows the singer info, the set and its category labels. A position with no item
     * leaves the holder as it was.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        if (holder !is VoiceViewHolder) return
        getItem(position)?.let { timelineItemResp ->
            val cvInfos = timelineItemResp.radioDramaSetResp?.singers
            bindCvInfo(holder, cvInfos)
            bindSetInfo(holder, timelineItemResp.radioDramaSetResp)
            bindLabels(holder, timelineItemResp.radioDramaSetResp?.categoryLabels)
        }
    }

    override fun bindItemClickWithPayloads(
        holder: RecyclerView.ViewHolder?,
        adapterPosition: Int,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // With no payload the base full bind runs. Otherwise only payloads[0] is read, and any
        // later payloads are ignored.
        if (payloads.isNullOrEmpty() || payloads.size <= 0) {
            super.bindItemClickWithPayloads(holder, adapterPosition, position, payloads)
        } else {
            val payload = payloads[0]
            if (holder !is VoiceViewHolder) return
            val set = getItem(position)?.radioDramaSetResp
            when (payload) {
                is PlayProgressEvent -> {
                    // A progress event only refreshes the play button through stopPlay.
                    holder.stopPlay()
                }

                is PlayListStatusEvent -> {
                    // A play list change and the flag string both just redraw the quick-add icon
                    // from the current purchase status.
                    updateQuickAddIcon(holder.quickAddView, set)
                }

                is String -> {
                    if (FLAG_UPDATE_QUICK_ICON == payload) {
                        updateQuickAddIcon(holder.quickAddView, set)
                    }
                }
            }
        }
    }

    /**
     * Only voice sets show the icon, with the added or the add drawable chosen by purchase status.
     * With a null view or set, visibility stays as it was.
     */
    private fun updateQuickAddIcon(quickAddView: ImageView?, set: DataRadioDramaSet?) {
        quickAddView?.let { view ->
            set?.let {
                if (it.isVoice) {
                    val purchased =
                        ServiceHub.getInstance().radioModuleService.isSetPurchased(it)
                    view.setBackgroundResource(
                        if (purchased) R.drawable.voice_icon_already_quick_add else
                            R.drawable.voice_icon_quick_add
                    )
                    view.isVisible = true
                } else {
                    view.isVisible = false
                }
            }
        }
    }

    private fun bindSetInfo(holder: VoiceViewHolder, setInfo: DataRadioDramaSet?) {
        setInfo?.let { set ->
            if (set.watchCount > 0L) {
                holder.playCountView.apply {
                    text = this@DiscoverVoiceAdapter.context?.let {
                        PluralUtils.getQuantityStringLong(
                            it,
                            R.plurals.voice_detail_plays,
                            set.watchCount,
                            NumberFormatUtil.formatCount(set.watchCount)
                        )
                    } ?: ""
                    isVisible = true
                }
            } else {
                holder.playCountView.isVisible = false
            }
            holder.titleView.text = set.setTitle
            holder.descView.text = set.desc
            // The duration is converted to minutes and passed both as the plural quantity and as
            // the shown number; for example, 5 minutes fills the plural with 5.
            val timeStr = VoiceTimeFormatter.toMinutes(set.duration).let {
                PluralUtils.getQuantityStringInt(
                    AppResources.getInstance().context,
                    R.plurals.voice_common_time_duration,
                    it,
                    it
                )
            } ?: ""
            // The play view gets the duration text and the set id, and the quick-add icon is
            // refreshed from the same set.
            holder.playView.setContentText(timeStr)
            holder.playView.setItemId(set.setId)
            updateQuickAddIcon(holder.quickAddView, set)
        }
    }

    private fun bindLabels(holder: VoiceViewHolder, labels: List<DataRadioLabel>?) {
        // Null labels leave the tag list unchanged. Otherwise a new LormeVioAdapter is built on
        // each bind, and the labels are copied into a mutable list.
        labels?.let {
            holder.tagListView.setData(
                LormeVioAdapter(context), it.toMutableList(), 3
            )
        }
    }

    private fun bindCvInfo(holder: VoiceViewHolder, cvInfos: List<DataCVInfo>?) {
        // An empty singer list becomes null, so a card without singers keeps the avatar and name
        // it showed before.
        cvInfos?.let {
            it.ifEmpty {
                null
            }?.let { cvInfos ->
                val cvInfo = cvInfos[0]
                // 头像
                UxinImageLoader.getInstance().displayWithOptions(
                    holder.avatarView,
                    cvInfo.cvHeadUrl,
                    smallHeadOptions
                )
                // 背景图
                holder.avatarBgView.imageAlpha = IMAGE_ALPHA
                // The same head URL is loaded twice: small for the avatar, and resized to the card
                // width for the background.
                UxinImageLoader.getInstance().displayWithOptions(
                    holder.avatarBgView,
                    cvInfo.cvHeadUrl,
                    largeHeadOptions
                )

                holder.nameView.text = cvInfo.cvNickname
            }
        }

    }

    /**
     * The resize follows the item width by 90 dp, so the background fills the card at any screen
     * width.
     */
    private val largeHeadOptions by lazy {
        ImageLoadOptions.create()
            .setResizeSizePx(itemWidth, DisplayUtils.dpToPxInt(90))
            .disableAutoPlay()
    }

    /**
     * Built lazily once per adapter and shared by all holders; it requests the avatar at 72 by 72
     * dp.
     */
    private val smallHeadOptions by lazy {
        ImageLoadOptions.create()
            .setResizeSizeDp(72, 72)
            .setCropHeight(R.drawable.voice_user_head)
    }

    /**
     * Reads the item at the holder's current adapter position when tapped. An empty singer list
     * gives null, so the callers skip the jump.
     */
    private fun findCvForHolder(holder: RecyclerView.ViewHolder): DataCVInfo? {
        return getItem(holder.adapterPosition)?.radioDramaSetResp?.singers?.ifEmpty {
            null
        }?.firstOrNull()
    }

    /**
     * Same position lookup as findCvForHolder, but returns the set itself.
     */
    private fun findSetForHolder(holder: RecyclerView.ViewHolder): DataRadioDramaSet? {
        return getItem(holder.adapterPosition)?.radioDramaSetResp
    }

    /**
     * Sends click_music_recommend_music with the set, drama, biz type and charge type. member_type
     * is added only when logged in, and missing package fields are sent as "0".
     */
    private fun reportMusicRecommendClick(radioId: Long, setId: Long, bizType: Int, chargeType: Int) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "click_music_recommend_music")
            .setEventType("1")
            .setExtraData(HashMap<String, String>(5).apply {
                LoginInfoManager.getInstance().dataLogin?.let {
                    put("member_type", it.memberType.toString())
                }
                put("module_id", discoverPackage?.id?.toString() ?: "0")
                put("module_type", discoverPackage?.type?.toString() ?: "0")
            })
            .setParams(LinkedHashMap<String, String>().apply {
                put("radiosetId", setId.toString())
                put("radioId", radioId.toString())
                put("biz_type", bizType.toString())
                put("audio_charge_type", chargeType.toString())
            })
            .commit()
    }

    /**
     * Same fields as reportMusicRecommendClick, plus is_play from the status mapping in the play
     * click.
     */
    private fun reportCoverPlayClick(radioId: Long, setId: Long, bizType: Int, chargeType: Int, isPlay: Int) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "audio_cover_play_button_click")
            .setEventType("1")
            .setExtraData(HashMap<String, String>(5).apply {
                LoginInfoManager.getInstance().dataLogin?.let {
                    put("member_type", it.memberType.toString())
                }
                put("module_id", discoverPackage?.id?.toString() ?: "0")
                put("module_type", discoverPackage?.type?.toString() ?: "0")
            })
            .setParams(LinkedHashMap<String, String>().apply {
                put("radiosetId", setId.toString())
                put("radioId", radioId.toString())
                put("biz_type", bizType.toString())
                put("audio_charge_type", chargeType.toString())
                put("is_play", isPlay.toString())
            })
            .commit()
    }

    /**
     * Holds the card's child views, found once, so binds and listeners reach them without further
     * lookups.
     */
    class VoiceViewHolder(itemView: View, width: Int) : RecyclerView.ViewHolder(itemView) {

        val avatarView: ShapeableImageView = itemView.findViewById(R.id.iv_user_head)
        val avatarBgView: AppCompatImageView = itemView.findViewById(R.id.iv_user_bg)
        val nameView: AppCompatTextView = itemView.findViewById(R.id.tv_user_name)
        val playView: CommonPlayView = itemView.findViewById(R.id.voice_play_view)
        val playCountView: AppCompatTextView = itemView.findViewById(R.id.tv_play_count)
        val quickAddView: AppCompatImageView = itemView.findViewById(R.id.iv_quick_add)
        val moreView: AppCompatImageView = itemView.findViewById(R.id.iv_more)
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_voice_title)
        val descView: AppCompatTextView = itemView.findViewById(R.id.tv_voice_desc)
        val tagListView: VoiceFlexboxLayoutView = itemView.findViewById(R.id.tag_list)

        init {
            // Fixes the card to the adapter's computed width; this needs the layout params set at
            // inflation.
            itemView.layoutParams.width = width
            // Clips the avatar to its view outline, so the image follows the view's shape.
            avatarView.clipToOutline = true
        }

        /**
         * Called for PlayProgressEvent payloads; the play view recomputes its own state.
         */
        fun stopPlay() {
            playView.updatePlayState()
        }
    }
}
