/*
 * Shows the detail page of a music album (a `DataRadioDrama`) on top of `BaseMusicDetailActivity`,
 * with an `AlbumDetailPresenter` holding the data. `start` packs the jump parameters into intent
 * extras and `initViews` binds the views. Once the presenter has the drama, `showLoadingState`
 * preloads gift panel data, fills the feed area, sets up the live-room entry and toggles the
 * download icon. Most user actions (gift panel, actor list, music manager, stick dialog) go
 * through the presenter. The EventBus subscribers open gift-related dialogs only when the event's
 * hash matches this page, so other open pages ignore them.
 */
package com.solrino.radio.music.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import account.ServiceHub
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import giftevent.ShellMallEvent
import giftevent.SuitMallEvent
import giftevent.TarotEvent
import app.gift.model.TaskState
import adv.LiveAdvReporter
import app.log.AppLogger
import app.eventbus.EventBusHelper
import uxa.UxaPageProvider
import chat.JumpServiceLocator
import noble.JumpParams
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.rank.gift.GiftRankNavigator
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDrama
import com.solrino.gift.decor.DecorPanelDialog
import com.solrino.gift.event.OpenGiftPanelEvent
import com.solrino.gift.event.ShowDecorationPanelEvent
import com.solrino.gift.event.ShowGashaponHiddenGiftEvent
import com.solrino.gift.event.ShowGiftRankPanelEvent
import com.solrino.gift.event.ShowGiftRefiningPanelEvent
import com.solrino.gift.event.ShowGroupGiftEvent
import com.solrino.gift.groupgift.GroupGiftPanelDialog
import com.solrino.gift.listener.IShowGiftPanel
import com.solrino.gift.panelpage.originplace.OriginPlacePanel
import com.solrino.gift.refining.GiftRefiningDialog
import com.solrino.gift.shell.ShellMallPanelDialog
import com.solrino.gift.suit.SuitMallPanelDialog
import com.solrino.gift.tarot.TarotPanelDialog
import com.solrino.radio.R
import com.solrino.radio.detail.ActorListActivity
import com.solrino.radio.play.liveentry.LiveEntryDetailView
import com.solrino.radio.view.AvatarRippleView
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils
import com.solrino.sharedbox.radio.RadioFavoriteEvent
import com.solrino.sharedbox.radio.StickDramaDialog
import com.solrino.sharedbox.utils.DisplayUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 作品详情
 */
class AlbumDetailActivity : BaseMusicDetailActivity(), RecordFeedViewContainer.OnEventListener,
    DramaDetailLayoutView, IShowGiftPanel {

    /**
     * Feed area; `initViews` makes it visible and registers this activity as its listener, and
     * `showBottomBar` refills it with the current drama.
     */
    private var feedView: RecordFeedViewContainer? = null
    /**
     * Avatar with a ripple animation; `updateLiveEntry` shows it only for live or preview room
     * states.
     */
    private var avatarRipple: AvatarRippleView? = null
    /**
     * Live-room entry that appears after the avatar animation ends; it is released in `onDestroy`.
     */
    private var liveEntryView: LiveEntryDetailView? = null
    /**
     * Returned by `getTopBar`.
     */
    private var rlGiftContainer: RelativeLayout? = null
    /**
     * Returned by `getBottomBar`.
     */
    private var llGiftContainer: LinearLayout? = null

    /**
     * `detailPresenter.initAutoBuy` casts the presenter, so this depends on the presenter being
     * the `AlbumDetailPresenter` built by `createPresenter`; any other type would throw
     * `ClassCastException` here.
     */
    override fun initViews() {
        feedView = findViewById(R.id.feed_view)
        avatarRipple = findViewById(R.id.avatar_ripple)
        liveEntryView = findViewById(R.id.live_entry_view)

        llGiftContainer = findViewById(R.id.ll_gift_container)
        rlGiftContainer = findViewById(R.id.rl_gift_container)

        feedView?.visibility = View.VISIBLE
        feedView?.onEventListener = this

        getCommonTagView()?.style = DetailTagStyle()

        detailPresenter.initAutoBuy(this)
    }

    /**
     * Uses the 400x500 placeholder only when the drama is loaded and cannot be fed; with no
     * presenter, no drama, or a feedable drama it falls back to 400x600.
     */
    override fun getCoverPlaceholderId(): Int {
        presenter?.run {
            val radioDrama = radioDrama
            if (radioDrama != null) {
                return if (radioDrama.isCanFeed) {
                    R.drawable.radio_icon_music_cover_place_400x600
                } else {
                    R.drawable.radio_icon_music_cover_place_400x500
                }
            }
        }
        return R.drawable.radio_icon_music_cover_place_400x600
    }

    /**
     * Does nothing until the presenter holds a drama, so every step below can rely on
     * `dramaDetailResp` being non-null.
     */
    override fun showLoadingState() {
        val dramaDetailResp = presenter?.radioDrama ?: return
        // 初始化礼物面板数据
        ServiceHub.getInstance().giftModuleService?.preloadGiftPanelData(
            getUI().pageName, 3,
            dramaDetailResp.bizType,
            dramaDetailResp.ownerId,
            dramaDetailResp.radioDramaId, 0
        )

        // Shared drama info is bound before the album-specific singer name, feed area, live entry
        // and download icon below.
        bindDramaInfo(dramaDetailResp)

        // An empty or null `singerName` falls back to the owner's nickname; if `ownerResp` is also
        // null, the view's text is set to null.
        val singerName = if (!TextUtils.isEmpty(dramaDetailResp.singerName)) {
            dramaDetailResp.singerName
        } else {
            dramaDetailResp.ownerResp?.nickname
        }
        singerNameView?.text = singerName

        // 加载礼物底栏
        showBottomBar()

        // 加载直播
        updateLiveEntry(dramaDetailResp)

        // 下载按钮
        downloadIcon?.visibility = if (dramaDetailResp.isDownload()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun getSkeletonLayoutId(): Int {
        return R.layout.radio_record_skeleton_dark_layout
    }

    /**
     * Number of copies of the skeleton layout from `getSkeletonLayoutId` shown while loading.
     */
    override fun getSkeletonCount(): Int {
        return 6
    }

    override fun isTitleBarTransparent(): Boolean {
        return true
    }

    /**
     * Adds the radio tracking parameters only when the presenter is an `AlbumDetailPresenter`;
     * otherwise `params` is left untouched.
     */
    override fun fillTrackObjectParams(params: MutableMap<String, String>?) {
        if (presenter is AlbumDetailPresenter) {
            detailPresenter.putRadioParams(params)
        }
    }

    override fun getTopLayoutId(): Int {
        return R.layout.radio_layout_record_detail_top
    }

    override fun getTitleText(): String {
        return getString(R.string.radio_record)
    }

    /**
     * Page state is reset before the reload, so the reload starts from a clean page.
     */
    override fun refreshPanels() {
        resetPageState()
        reloadDetailData()
    }

    /**
     * Gives each of the share, comment and favorite buttons the same treatment: text color, a dark
     * left icon, 8dp icon padding and the same rectangular background.
     */
    override fun applySkinStyle() {
        getPlayButton()?.visibility = View.VISIBLE
        skin.support.SkinCompat.setTextColor(getShareText(), R.color.color_text)
        getShareText()?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_icon_skin_share_dark, 0, 0, 0
        )
        getShareText()?.compoundDrawablePadding = DisplayUtils.dpToPxInt(8)
        getShareContainer()?.setBackgroundResource(R.drawable.radio_icon_skin_detail_rect_f8f8f8)

        skin.support.SkinCompat.setTextColor(getCommentText(), R.color.color_text)
        getCommentText()?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_icon_skin_comment_dark, 0, 0, 0
        )
        getCommentText()?.compoundDrawablePadding = DisplayUtils.dpToPxInt(8)
        getCommentContainer()?.setBackgroundResource(R.drawable.radio_icon_skin_detail_rect_f8f8f8)

        skin.support.SkinCompat.setTextColor(getFavoriteText(), R.color.color_text)
        getFavoriteText()?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_icon_skin_favorite_dark, 0, 0, 0
        )
        getFavoriteText()?.compoundDrawablePadding = DisplayUtils.dpToPxInt(8)
        getFavoriteContainer()?.setBackgroundResource(R.drawable.radio_icon_skin_detail_rect_f8f8f8)
    }

    /**
     * Tag style that `initViews` installs on the common tag view: a rounded translucent
     * background, the normal text color, and clickable tags.
     */
    inner class DetailTagStyle : CommonTagView.Style() {

        override fun getBackgroundRes(): Int {
            return R.drawable.radio_rect_60272a2b_c2
        }

        override fun getTextColor(): Int {
            return R.color.color_text
        }

        override fun isClickable(): Boolean {
            return true
        }
    }

    /**
     * A null task state is ignored; otherwise its retries and start time go to the origin-place
     * panel together with the presenter's gift operation listener.
     */
    private fun showOriginPlacePanel(taskState: TaskState?) {
        taskState ?: return
        val startTime = taskState.startTime
        val manager = supportFragmentManager;

        OriginPlacePanel.showDialog(
            manager,
            taskState.retries, startTime,
            detailPresenter.giftOperationListener, this
        )
    }

    /**
     * The cast runs on every access, so it throws whenever the presenter is not an
     * `AlbumDetailPresenter`.
     */
    private val detailPresenter: AlbumDetailPresenter
        get() = presenter as AlbumDetailPresenter

    /**
     * A null media id is ignored; otherwise the play state is reset before the detail of the new
     * track is loaded.
     */
    override fun onTrackChanged(mediaId: Long?, reason: Int?) {
        mediaId ?: return
        resetPlayState()
        loadTrackDetail(mediaId)
    }

    /**
     * 直播
     */
    private fun updateLiveEntry(drama: DataRadioDrama?) {
        // If the drama, its room response or the room's user info is missing, the method returns
        // before touching the live views, so they keep whatever state they had.
        drama ?: return
        val resp = drama.roomAssembleResp
        val roomResp = resp?.roomResp ?: return
        val userInfo = roomResp.userInfo ?: return
        // 上报直播间曝光
        reportLiveRoomExpose(roomResp)
        // 初始化直播气泡状态
        avatarRipple?.hide()
        // Both views are hidden and set to `GONE` first, so any room status not listed below
        // leaves no live content showing.
        liveEntryView?.hideWithAnimation(false)
        // 先隐藏所有直播内容
        avatarRipple?.visibility = View.GONE
        liveEntryView?.visibility = View.GONE
        // 根据直播间状态显示：1 为预告，4 和 11 为直播中
        val roomStatus = roomResp.status
        if (roomStatus == 1 || roomStatus == 4 || roomStatus == 11) {
            avatarRipple?.visibility = View.VISIBLE
            val finalUrl = AvatarUrlUtils.resolveAvatarUrl(userInfo.uid, userInfo.headPortraitUrl)
            avatarRipple?.setImageUrl(finalUrl)
            // 头像动画结束后再显示直播入口
            avatarRipple?.show()
            // The entry view appears only after the avatar's show animation completes, not at the
            // same moment as the avatar.
            avatarRipple?.setShowAnimCompleteListener {
                liveEntryView?.showWithAnimation()
                liveEntryView?.visibility = View.VISIBLE
            }
            // 设置点击事件
            val onClickListener = View.OnClickListener {
                // The jump source is 22009 when the drama is a radio drama and 23009 otherwise.
                val liveRoomJumpParam = JumpParams()
                liveRoomJumpParam.fromType = if (drama.isRadio) 22009L else 23009L
                liveRoomJumpParam.radioDramaId = drama.radioDramaId

                // Ad data is copied into the jump parameters only when the room has ad info with a
                // non-zero entry message id.
                roomResp.roomAdvCommon?.takeIf { it.entryMessageId != 0L }?.let {
                    LiveAdvReporter.applyAdvToMessage(roomResp, liveRoomJumpParam)
                }

                JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(this, this.pageName, roomResp.roomId, liveRoomJumpParam)
                // 上报直播入口点击
                val reportStatus = if (liveEntryView == null) "0" else liveEntryView?.status
                detailPresenter.reportLiveRecommendClick(roomResp, reportStatus)
            }
            // The avatar and the entry view share one click listener, so both open the same room
            // and send the same report.
            avatarRipple?.setOnClickListener(onClickListener)
            liveEntryView?.setOnClickListener(onClickListener)

            liveEntryView?.setData(drama)

            // Statuses 4 and 11 show the live title and live state; status 1 shows the preview
            // title and adds a 5dp stroke in white at 15% alpha.
            if (roomStatus == 4 || roomStatus == 11) {
                avatarRipple?.setTvLiveIconTitle(getString(R.string.live_living))
                avatarRipple?.setLiveState(true)
            } else {
                avatarRipple?.setTvLiveIconTitle(getString(R.string.str_live_preview))
                avatarRipple?.setLiveState(false)
                avatarRipple?.setRippleViewStroke(
                    ContextCompat.getColor(this, R.color.white_15alpha),
                    DisplayUtils.dpToPxInt(5)
                )
            }

            // 上报直播间曝光
            detailPresenter.reportLiveZoneShow(roomResp.roomId)
            // These two reports run only for the listed statuses, while `reportLiveRoomExpose`
            // above runs for any room that has user info.
            LiveAdvReporter.reportSingleHeatingShow(roomResp, this)
        }
    }

    /**
     * Wraps the single room in a one-element list because `reportAdvGet` takes a list.
     */
    private fun reportLiveRoomExpose(roomResp: DataLiveRoomInfo) {
        val liveList = ArrayList<DataLiveRoomInfo>(1)
        liveList.add(roomResp)
        LiveAdvReporter.reportAdvGet(liveList, this)
    }

    /**
     * 刷新投喂区数据
     */
    override fun showBottomBar() {
        // feed
        presenter?.run {
            // No-op while the presenter or its drama is null.
            radioDrama?.also {
                feedView?.setData(it)
            }
        }
    }

    override fun getBottomBar(): LinearLayout? {
        return llGiftContainer
    }

    override fun getTopBar(): RelativeLayout? {
        return rlGiftContainer
    }

    /**
     * The entry view is released after the base class finishes its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        liveEntryView?.release()
    }

    /**
     * 弹出作品置顶弹窗
     */
    override fun hideTopBar() {
        // Despite the method name, this opens the stick dialog for the current drama and passes
        // the drama id as both `radioId` and `radiosetId`. It does nothing while no drama is
        // loaded.
        val dramaDetailResp = presenter?.radioDrama
        dramaDetailResp?.run {
            StickDramaDialog(
                this@AlbumDetailActivity, entryKey = "NOT_SHOW_STICK_SUCC_HINT", bizType = bizType,
                radioId = radioDramaId, radiosetId = radioDramaId, nowPageName = this@AlbumDetailActivity.pageName
            ).showStickDialog()
        }
    }

    /**
     * Shows a toast only when a drama is loaded and cannot be fed; the panel opens when the drama
     * is feedable or not loaded yet. The click is reported in every case.
     */
    override fun showGiftPanel() {
        val dramaDetailResp = presenter?.radioDrama
        if (dramaDetailResp != null && !dramaDetailResp.isCanFeed) {
            ToastUtils.show4(getString(R.string.radio_can_not_feed_hint))
        } else {
            detailPresenter.openGiftPanel(supportFragmentManager)
        }
        detailPresenter.reportTouweiClick()
    }

    override fun openMusicManager() {
        MusicManagerActivity.Launcher.startWithListId(this, presenter.radioDrama?.radioDramaId)
    }

    /**
     * `receiverUid` and `fromType` are only logged; the tab and goods are preselected before the
     * panel opens, and the drama's feedable flag is not checked here.
     */
    override fun showGiftPanelLocateGift(
        receiverUid: Long,
        goodsId: Long,
        tabId: Int,
        fromType: Int
    ) {
        AppLogger.common("tabId:$tabId goodsId:$goodsId receiverUid:$receiverUid fromType:$fromType")
        ServiceHub.getInstance().giftModuleService.setGiftSelectedPosition(tabId, goodsId, false)
        detailPresenter.openGiftPanel(supportFragmentManager)
    }

    /**
     * This is the instance that `detailPresenter` casts back to.
     */
    override fun createPresenter(): BaseMusicDetailPresenter {
        return AlbumDetailPresenter()
    }

    override fun isPaid(): Boolean {
        return false
    }

    override fun openActorList() {
        presenter?.run {
            radioDrama?.let {
                ActorListActivity.startWithBizType(
                    this@AlbumDetailActivity,
                    it.title,
                    it.radioDramaId,
                    it.bizType.toLong()
                )
            }
        }
    }

    /**
     * Removes the fragment with this tag and also dismisses it if it is a dialog; the transaction
     * is committed even when nothing was found. The "allowing state loss" calls let this run after
     * the activity state is saved.
     */
    private fun dismissPanelDialog(tag: String) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        fm.findFragmentByTag(tag)?.let {
            ft.remove(it)
            if (it is DialogFragment) {
                it.dismissAllowingStateLoss()
            }
        }
        ft.commitAllowingStateLoss()
    }

    companion object {

        /**
         * 打开作品详情
         *
         * @param context    页面上下文
         * @param jumpDetail 参数对象
         */
        fun start(context: Context, jumpDetail: DataRadioDetailJump?) {
            // With a null `jumpDetail`, no drama extras are added and only the source page data
            // and flags below apply.
            val intent = Intent(context, AlbumDetailActivity::class.java)
            jumpDetail?.also {
                intent.putExtra("play_list_id", it.radioDramaId)
                intent.putExtra("play_list_type", it.bizType)
                intent.putExtra("from_page", it.fromPage)
                intent.putExtra("fenqu_type", it.fenquType)
                intent.putExtra("recommend_source", it.recommendSource)
                intent.putExtra("recommend_type", it.recommendType)
                val pageName: String? = it.sourcePageName
                // The custom source page name is added only when it is non-empty.
                if (!TextUtils.isEmpty(pageName)) {
                    intent.putExtra("custom_source_page_name", it.sourcePageName)
                }
            }

            // When the caller is a `UxaPageProvider`, its page id and page data are passed along
            // as the source.
            if (context is UxaPageProvider) {
                val pageProvider: UxaPageProvider = context
                intent.putExtra("key_source_page", pageProvider.getUxaPageId())
                intent.putExtra("key_source_data", pageProvider.getUxaPageData())
            }
            // Android requires `FLAG_ACTIVITY_NEW_TASK` when an activity is started from a
            // non-activity context such as an application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Every subscriber below first compares the event's hash with this page's hash, so only the
     * page that raised the event reacts to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OpenGiftPanelEvent) {
        if (event.syncPageHashCode == hashCode()) {
            showGiftPanel()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowDecorationPanelEvent) {
        if (event.hashCode != hashCode()) {
            return
        }
        DecorPanelDialog.show(supportFragmentManager, event.tabId, event.subPageId, hashCode())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowGiftRankPanelEvent) {
        if (event.hashCode != hashCode()) {
            return
        }
        GiftRankNavigator.showGiftRankDialog(
            supportFragmentManager,
            event.type,
            event.goodsId,
            event.receiveId,
            event.sourceType
        )
    }

    /**
     * The decor panel is removed before the suit mall opens, so the two panels are not shown at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SuitMallEvent) {
        if (event.hashCode != hashCode()) return
        dismissPanelDialog(DecorPanelDialog.TAG)
        SuitMallPanelDialog.show(supportFragmentManager, event.suitId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShellMallEvent) {
        if (event.hashCode != hashCode()) return
        ShellMallPanelDialog.show(supportFragmentManager, event.shellPageId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TarotEvent) {
        if (event.hashCode != hashCode()) return
        TarotPanelDialog.show(supportFragmentManager, event.tarotData, hashCode())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowGiftRefiningPanelEvent) {
        if (event.syncPageHashCode != hashCode()) {
            return
        }
        GiftRefiningDialog.show(
            supportFragmentManager,
            event.pageType,
            event.raceType,
            event.sourceType
        )
    }

    /**
     * 处理扭蛋隐藏礼物的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowGashaponHiddenGiftEvent) {
        // Unlike the other subscribers, this one compares against `getUI().hashCode()` rather than
        // the activity's own `hashCode()`.
        if (event.syncPageHashCode != getUI().hashCode()) {
            return
        }
        presenter ?: return
        val goodsList = event.dataGoods
        // Only draw-card results with at least one goods item are handled. Each non-null item is
        // passed to the send-success callback with its count as both count arguments and the
        // current time. After that the draw card is hidden and a sticky `RadioFavoriteEvent(2,
        // radioId)` is posted.
        if (event.isFromDrawCardGift && goodsList?.isNotEmpty() == true) {
            goodsList?.forEach {
                it?.let { dataGoods ->
                    detailPresenter.giftOperationListener.onGiftOrderSendSuccess(
                        dataGoods,
                        dataGoods.count,
                        dataGoods.count,
                        System.currentTimeMillis(),
                        false,
                        false,
                        -1,
                        false,
                        true,
                        0,
                        0,
                        detailPresenter.radioId,
                        0
                    )
                }
            }
            detailPresenter.drawCardHide()
            EventBusHelper.postSticky(RadioFavoriteEvent(2, detailPresenter.radioId))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowGroupGiftEvent) {
        // The page type for the group gift dialog comes from the gift module service, based on the
        // event's page host.
        if (event.syncPageHashCode != hashCode()){
            return
        }
        val fragment = GroupGiftPanelDialog.newInstance(
            ServiceHub.getInstance().giftModuleService.showGroupGiftPageType(event.pageHost),
            event.serialNumber, event.groupActivityId, event.sourceType
        )
        fragment.show(supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TaskState) {
        // For `TaskState` the page hash is carried in `kind`, and only position 3 opens the
        // origin-place panel.
        if (event.kind != hashCode()) {
            return
        }
        if (event.position == 3) {
            showOriginPlacePanel(event)
        }
    }

    /**
     * Same dark favorite icon that `applySkinStyle` puts on the favorite button.
     */
    override fun getFavoriteIconId(): Int {
        return R.drawable.radio_icon_skin_favorite_dark
    }
}
