/*
 * Binds discover-feed creator cards, each showing one audio set taken from a TimelineItemResp,
 * along with its first singer's avatar and name, play count, duration, labels and a quick-add
 * queue icon. updateItems supplies the items together with a play list and a discover module that
 * every card shares. Listeners are attached once per holder when it is created. At click time they
 * find the set from the holder's current adapter position. Payload binds refresh only the play
 * view or the quick-add icon, and leave the rest of the card as it is. Clicks open the singer's
 * homepage, the set detail or the more panel, start playback of the shared list, or add the set to
 * the queue, and several of them also send an analytics event carrying the module id and type.
 */
package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.detail.VoiceDetailActivity
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.collect.voice.panel.voicemore.VoiceMorePanel
import com.solrino.collect.voice.view.VoiceFlexboxLayoutRadioAdapter
import com.solrino.collect.voice.view.VoiceFlexboxLayoutView
import com.solrino.analytics.AnalyticsTracker
import com.solrino.data.radio.DataCVInfo
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.radio.DataRadioLabel
import com.solrino.sharedbox.radio.view.CommonPlayView
import com.solrino.sharedbox.radio.view.PlayViewHelper
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp
import account.ServiceHub
import player.PlayProgressEvent
import player.PlayListStatusEvent
import app.appinit.AppResources
import listener.ClickListener
import chat.JumpServiceLocator
import app.time.PluralUtils
import app.voice2.VoiceTimeFormatter

class CreatorVoiceCardViewAdapter(private val context: Context?) :
    BaseListRecyclerAdapter<TimelineItemResp>() {

    companion object {

        private const val PAGE_SIZE = 20

        /**
         * 更新快速加入队列按钮信号
         */
        const val UPDATE_QUICK_ICON_FLAG = "flag_update_quick_icon"
    }

    /**
     * Handed unchanged to playDrama, together with the clicked set, on every play click.
     */
    private var playList: List<DataRadioDramaSet>? = null

    /**
     * Source of module_id and module_type in every analytics report. When it is null the reports
     * fall back to "0" or to an empty string, depending on the report.
     */
    private var discoverModule: DataPackageDiscoverItem? = null
    // 默认最大宽度
    private val itemWidth =
        DensityUtils.getScreenWidth(AppResources.getInstance().context) - DensityUtils.dip2px(48)

    /**
     * Lazy, so each options object is built on first use and then shared by all holders.
     */
    private val headOptions: ImageOptions by lazy {
        buildHeadOptions()
    }
    /**
     * Background options resize to itemWidth (screen width minus 48dp) by 90dp, with radius 50.
     */
    private val avatarOptions : ImageOptions by lazy {
        buildAvatarOptions()
    }

    /**
     * Replaces all three inputs together. playList and discoverModule are read only when a click
     * happens, so the new values also apply to cards that were bound earlier.
     */
    fun updateItems(
        itemList: List<TimelineItemResp>,
        playList: List<DataRadioDramaSet>,
        discoverModule: DataPackageDiscoverItem?,
    ) {
        data = itemList
        this.playList = playList
        this.discoverModule = discoverModule
    }

    /**
     * Fills in the card's text, images and labels for this position. No listeners are attached
     * here; they are set once in createItemViewHolder. A null item passes nulls down, and each
     * binder then returns without changing the views.
     */
    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        adapterPosition: Int,
        position: Int
    ) {
        if (holder !is VoiceCardHolder){
            return
        }
        val item = getItem(position)

        val singers = item?.radioDramaSetResp?.singers
        bindCvInfo(holder, singers)
        bindSetInfo(holder, item?.radioDramaSetResp)
        bindLabels(holder, item?.radioDramaSetResp?.categoryLabels)
    }

    /**
     * Called from full binds and from payload refreshes. For voice sets the icon shows the
     * already-added drawable when isSetPurchased returns true, and the plain drawable otherwise.
     * Any other set hides the icon.
     */
    private fun bindQuickAddIcon(
        quickAddView: ImageView?,
        set: DataRadioDramaSet?
    ) {
        if (quickAddView == null || set == null) {
            return
        }
        if (set.isVoice) {
            quickAddView.setBackgroundResource(
                if (ServiceHub.getInstance().radioModuleService.isSetPurchased(set)) {
                    R.drawable.voice_icon_already_quick_add
                } else {
                    R.drawable.voice_icon_quick_add
                }
            )
            quickAddView.visibility = View.VISIBLE
        } else {
            quickAddView.visibility = View.GONE
        }
    }

    private fun bindSetInfo(holder: VoiceCardHolder, set: DataRadioDramaSet?) {
        if (set == null) {
            return
        }
        // A zero or negative watchCount hides the count. With a null context the count view stays
        // visible but shows empty text.
        if (set.watchCount > 0) {
            val count = if (context != null) {
                PluralUtils.getQuantityStringLong(
                    context,
                    R.plurals.voice_detail_plays,
                    set.watchCount,
                    NumberFormatUtils.formatCount(set.watchCount),
                )
            } else {
                null
            }
            holder.playCountView.text = count ?: ""
            holder.playCountView.visibility = View.VISIBLE
        } else {
            holder.playCountView.visibility = View.GONE
        }

        holder.titleView.text = set.setTitle
        holder.descView.text = set.desc

        // The same minutes value (at least 1) is both the plural quantity and the format argument.
        // For example, 95 selects the form for 95 and prints 95.
        val intTime =
            VoiceTimeFormatter.toMinutes(set.duration)
        val formatTime = PluralUtils.getQuantityStringInt(
            AppResources.getInstance().context,
            R.plurals.voice_common_time_duration,
            intTime,
            intTime,
        )
        // A null formatted duration is shown as empty text.
        holder.playView.setContentText(formatTime ?: "")
        holder.playView.setItemId(set.setId)

        bindQuickAddIcon(holder.quickAddView, set)
    }

    /**
     * Tags are only set when the list is non-null. With a null list, the tag view keeps whatever a
     * recycled holder showed before. The adapter is rebuilt with the current context on every
     * bind.
     */
    private fun bindLabels(holder: VoiceCardHolder, labels: MutableList<DataRadioLabel>?) {
        if (labels != null) {
            holder.tagListView.setData(VoiceFlexboxLayoutRadioAdapter(context), labels, 3)
        }
    }

    private fun bindCvInfo(
        holder: VoiceCardHolder,
        singers: List<DataCVInfo>?
    ) {
        // Only the first singer is shown. A null or empty list returns early and leaves the head,
        // background and name as they were.
        if (singers.isNullOrEmpty()) {
            return
        }
        val singer = singers[0]
        ImageLoader.getInstance().display(holder.headView, singer.cvHeadUrl, headOptions)
        // imageAlpha runs from 0 to 255, so 20 draws the background faintly. The background loads
        // the same head URL as the avatar.
        holder.cvBgView.imageAlpha = 20
        ImageLoader.getInstance().display(holder.cvBgView, singer.cvHeadUrl, avatarOptions)
        holder.cvNameView.text = singer.cvNickname
    }

    /**
     * Listeners are attached here once per holder, not on each bind. Because they look up data by
     * adapterPosition when clicked, a recycled holder acts on its current item.
     */
    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val itemView =
            inflater.inflate(R.layout.voice_discover_item_creator_voice, parent, false)
        return VoiceCardHolder(
            itemView,
            itemWidth,
        ).also { bindHolderActions(it) }
    }

    private fun buildHeadOptions(): ImageOptions {
        return ImageOptions.getInstance()
            .size(72, 72)
            .placeholder(R.drawable.voice_user_head)
    }

    private fun buildAvatarOptions(): ImageOptions {
        return ImageOptions.getInstance()
            .resize(itemWidth, DensityUtils.dp(90))
            .radius(50)
    }

    /**
     * Avatar and name both open the first singer's homepage and report user_click. The play count
     * opens the same homepage.
     */
    private fun bindClickListeners(holder: VoiceCardHolder) {
        holder.headView.setOnClickListener { openCvProfileFromAvatar(holder, it) }
        holder.cvNameView.setOnClickListener { openCvProfileFromName(holder, it) }
        holder.playCountView.setOnClickListener { openCvProfileFromPlayCount(holder, it) }
    }

    private fun openCvProfileFromAvatar(holder: VoiceCardHolder, view: View) {
        val firstSinger = findFirstSinger(holder) ?: return
        // A singer without cvResp yields uid 0, and that uid is still passed to openUserHomepage
        // and to the report.
        val uid = firstSinger.cvResp?.uid ?: 0L
        JumpServiceLocator.getInstance().appJumpService.openUserHomepage(context, uid)
        reportUserClick(uid)
    }

    private fun openCvProfileFromName(holder: VoiceCardHolder, view: View) {
        val firstSinger = findFirstSinger(holder) ?: return
        val uid = firstSinger.cvResp?.uid ?: 0L
        JumpServiceLocator.getInstance().appJumpService.openUserHomepage(context, uid)
        reportUserClick(uid)
    }

    private fun openCvProfileFromPlayCount(holder: VoiceCardHolder, view: View) {
        val firstSinger = findFirstSinger(holder) ?: return
        val uid = firstSinger.cvResp?.uid ?: 0L
        JumpServiceLocator.getInstance().appJumpService.openUserHomepage(context, uid)
    }

    /**
     * Opens the set detail, then reports click_music_recommend_music with the set's ids, biz type
     * and charge type.
     */
    private fun openVoiceDetail(holder: VoiceCardHolder, view: View) {
        val set = findSet(holder) ?: return
        VoiceDetailActivity.navigateTo(context, set.radioDramaId, set.setId)
        reportMusicRecommendClick(set.radioDramaId, set.setId, set.bizType, set.chargeType)
    }

    /**
     * The position is read at click time. When getItem yields null, every caller returns early or
     * skips its work.
     */
    private fun findSet(holder: RecyclerView.ViewHolder): DataRadioDramaSet? {
        return getItem(holder.adapterPosition)?.radioDramaSetResp
    }

    private fun findFirstSinger(holder: RecyclerView.ViewHolder): DataCVInfo? {
        val item = getItem(holder.adapterPosition) ?: return null
        val singers = item.radioDramaSetResp?.singers
        // Returns the first singer, or null when the item has no set or the list is null or empty.
        return if (singers.isNullOrEmpty()) {
            null
        } else {
            singers[0]
        }
    }

    /**
     * Ids go in the params map and user and module context go in the extra params. member_type is
     * added only when login data exists. The module fields default to "0". Each extra value is
     * turned into a string before reporting.
     */
    private fun reportMusicRecommendClick(
        radioDramaId: Long,
        setId: Long,
        bizType: Int,
        chargeType: Int,
    ) {
        val mapParams: MutableMap<String, String?> = LinkedHashMap()
        mapParams["radiosetId"] = setId.toString()
        mapParams["radioId"] = radioDramaId.toString()
        mapParams["biz_type"] = bizType.toString()
        mapParams["audio_charge_type"] = chargeType.toString()
        val mapTrackParams = HashMap<String, Any>(5)
        val dataLogin = LoginInfoManager.getInstance().dataLogin
        if (dataLogin != null) {
            val memberType = dataLogin.memberType
            mapTrackParams["member_type"] = memberType
        }
        mapTrackParams["module_id"] = discoverModule?.id ?: "0"
        mapTrackParams["module_type"] = discoverModule?.type ?: "0"
        AnalyticsTracker.getInstance()
            .event(context, "default", "click_music_recommend_music")
            .setEventType("1").setExtraParams(mapTrackParams.mapValues { it.value.toString() })
            .setParams(mapParams).report()
    }

    /**
     * Same layout as reportMusicRecommendClick, with the converted play state added as is_play.
     */
    private fun reportAudioCoverPlayClick(
        radioDramaId: Long,
        setId: Long,
        bizType: Int,
        chargeType: Int,
        isPlay: Int,
    ) {
        val mapParams: MutableMap<String, String?> = LinkedHashMap()
        mapParams["radiosetId"] = setId.toString()
        mapParams["radioId"] = radioDramaId.toString()
        mapParams["biz_type"] = bizType.toString()
        mapParams["audio_charge_type"] = chargeType.toString()
        mapParams["is_play"] = isPlay.toString()
        val mapTrackParams = HashMap<String, Any>(5)
        val dataLogin =LoginInfoManager.getInstance().dataLogin
        if (dataLogin != null) {
            val memberType = dataLogin.memberType
            mapTrackParams["member_type"] = memberType
        }
        mapTrackParams["module_id"] = discoverModule?.id ?: "0"
        mapTrackParams["module_type"] = discoverModule?.type ?: "0"
        AnalyticsTracker.getInstance()
            .event(context, "default", "audio_cover_play_button_click")
            .setEventType("1").setExtraParams(mapTrackParams.mapValues { it.value.toString() })
            .setParams(mapParams).report()
    }

    /**
     * Unlike the other two reports, member_type is always present, as "0" when there is no login
     * data. The module fields become empty strings when there is no discover module.
     */
    private fun reportUserClick(userId: Long) {
        val mapParams: MutableMap<String, String?> = LinkedHashMap<String, String?>()
        mapParams["userId"] = userId.toString()
        val mapTrackParams = LinkedHashMap<String, Any?>()
        val dataLogin =LoginInfoManager.getInstance().dataLogin
        mapTrackParams["member_type"] = (dataLogin?.memberType ?: 0).toString()
        mapTrackParams["module_id"] = discoverModule?.id?.toString() ?: ""
        mapTrackParams["module_type"] = discoverModule?.type?.toString() ?: ""
        AnalyticsTracker.getInstance()
            .event(context, "default", "user_click")
            .setEventType("1").setExtraParams(mapTrackParams.mapValues { it.value.toString() })
            .setParams(mapParams).report()
    }

    private fun bindHolderActions(holder: VoiceCardHolder) {
        bindClickListeners(holder)
        // getSetIndex is read before playDrama runs, so the reported value describes the set's
        // state before this click.
        holder.playView.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                val set = findSet(holder)
                if (set != null) {
                    var isPlay = ServiceHub.getInstance()
                        .radioModuleService.getSetIndex(set.setId, 0L)
                    // 将播放状态转换为上报值
                    when (isPlay) {
                        // Traced: 4097 or 4098 is reported as 1, and 4099 as 0. Any other value is
                        // reported exactly as getSetIndex returned it.
                        4097, 4098 -> {
                            isPlay = 1
                        }

                        4099 -> {
                            isPlay = 0
                        }
                    }
                    reportAudioCoverPlayClick(
                        set.radioDramaId,
                        set.setId,
                        set.bizType,
                        set.chargeType,
                        isPlay
                    )
                }
                // These two calls run even when findSet returned null, and in that case playDrama
                // receives the null set.
                PlayViewHelper.onPlayViewClick(holder.playView)
                ServiceHub.getInstance().radioModuleService
                    .playDrama(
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

        holder.moreView.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                // The more panel can only be shown from a FragmentActivity context. With any other
                // context the click does nothing.
                if (context is FragmentActivity) {
                    val fm = context.supportFragmentManager
                    VoiceMorePanel.show(fm, findSet(holder))
                }
            }
        })

        holder.quickAddView.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                val set = findSet(holder)
                if (set != null) {
                    val playController = ServiceHub.getInstance().radioModuleService
                    // An already-added set shows the success toast at once and skips
                    // checkPlayPermission.
                    if (playController.isSetPurchased(set)) {
                        ToastUtils.showResource(R.string.voice_more_panel_add_to_queue_successfully)
                        return
                    }
                    // The result arrives in the callback, which picks the success or failure
                    // toast.
                    playController.checkPlayPermission(set) { success ->
                        showAddQueueToast(success)
                    }
                }
            }

            private fun showAddQueueToast(success: Boolean) {
                ToastUtils.showResource(
                    if (success) {
                        R.string.voice_more_panel_add_to_queue_successfully
                    } else {
                        R.string.voice_more_panel_add_to_queue_failed
                    }
                )
            }
        })

        // A tap anywhere else on the card opens the set detail.
        holder.itemView.setOnClickListener { openVoiceDetail(holder, it) }
    }

    /**
     * Only the first payload is inspected. Whenever there is at least one payload, super is never
     * called, so the text and images are not rebound.
     */
    override fun bindPartialItem(
        holder: RecyclerView.ViewHolder?,
        adapterPosition: Int,
        position: Int,
        payloads: List<Any?>?
    ) {
        if (!payloads.isNullOrEmpty()) {
            val payload = payloads[0]
            if (holder !is VoiceCardHolder) {
                return
            }
            val item = getItem(position)
            val set = item?.radioDramaSetResp
            if (payload is PlayProgressEvent) {
                // A play progress event resets only the play view, leaving text and images as bound.
                holder.resetPlayView()
            } else if (payload is PlayListStatusEvent) {
                // PlayListStatusEvent and UPDATE_QUICK_ICON_FLAG both re-run only the quick-add
                // icon binding. Any other string payload is ignored.
                bindQuickAddIcon(holder.quickAddView, set)
            } else if (payload is String) {
                if (payload == UPDATE_QUICK_ICON_FLAG){
                    bindQuickAddIcon(holder.quickAddView, set)
                }
            }
        } else {
            // Null or empty payloads are handed to the base implementation.
            super.bindPartialItem(holder, adapterPosition, position, payloads)
        }
    }

    /**
     * Looks up every child view once at creation, so binds and clicks reuse the same references.
     */
    class VoiceCardHolder(
        itemView: View,
        width: Int,
    ) : RecyclerView.ViewHolder(itemView) {
        val headView: ShapeableImageView = itemView.findViewById(R.id.iv_user_head)
        val cvBgView: AppCompatImageView = itemView.findViewById(R.id.iv_user_bg)
        val cvNameView: AppCompatTextView = itemView.findViewById(R.id.tv_user_name)
        val playView: CommonPlayView = itemView.findViewById(R.id.voice_play_view)
        val playCountView: AppCompatTextView = itemView.findViewById(R.id.tv_play_count)
        val quickAddView: AppCompatImageView = itemView.findViewById(R.id.iv_quick_add)
        val moreView: AppCompatImageView = itemView.findViewById(R.id.iv_more)
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_voice_title)
        val descView: AppCompatTextView = itemView.findViewById(R.id.tv_voice_desc)
        val tagListView: VoiceFlexboxLayoutView = itemView.findViewById(R.id.tag_list)

        init {
            // inflate with a parent and attachToRoot false gives the view layout params from that
            // parent, so they exist here. The width is overridden with itemWidth.
            itemView.layoutParams.width = width
            // Clips the head image to its view outline.
            headView.clipToOutline = true
        }

        /**
         * Used for play progress payloads. It only asks the play view to refresh its play state.
         */
        fun resetPlayView() {
            this.playView.updatePlayState()
        }
    }

}
