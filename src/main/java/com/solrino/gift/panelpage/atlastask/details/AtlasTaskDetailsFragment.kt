/*
 * Shows the gift tasks of one task owner as a four-column grid and turns taps on the grid into
 * gift-sending actions. When the view is created, the fragment reads the owner uid, task id and
 * live-room flag from its arguments, works out whether the viewer owns the task, and asks the
 * presenter for the details after a short delay. The presenter answers through showTaskDetails or
 * showEmptyState, and the adapter built there holds the detail page that later gift lists and
 * receiver lookups read. Sending either jumps to the receiver's live room or goes through the
 * LiveRoomHost's dialogs and panels, and onDestroy reverses the reward and showcase image changes
 * made at creation.
 */
package com.solrino.gift.panelpage.atlastask.details

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.ServiceHub
import app.log.AppLogger
import chat.JumpServiceLocator
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.utils.GradientDrawableFactory
import com.solrino.common.utils.RouteUtils
import com.solrino.data.gift.card.DataBigCardParam
import com.solrino.data.gift.goods.DataGoods
import com.solrino.data.gift.goods.MultiSendGoodsParams
import com.solrino.data.gift.wall.DataAlbumTaskDetail
import com.solrino.gift.panelpage.atlastask.details.adapter.AtlasTaskDetailsAdapter
import com.solrino.gift.panelpage.atlastask.main.AtlasTaskCallBack
import com.solrino.gift.panelpage.network.data.DataAtlasTaskDetailPage
import com.solrino.gift.panelpage.network.data.DataAtlasTaskDetailsItem
import com.solrino.gift.panelpage.network.data.DataAtlasTaskReceiverInfo
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.gift.utils.WebTypeH5JumpUtil
import com.solrino.giftmodule.R
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.live.LiveRoomHost
import noble.JumpParams
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refresh.RefreshEvent

/**
 * Takes the presenter's results through TaskDetailsView and keeps the live-room host and task
 * callback only as plain fields, so they exist only on instances built by newInstance.
 */
class AtlasTaskDetailsFragment : BaseMVPFragment<AtlasTaskDetailsPresenter>(), TaskDetailsView {

    companion object {
        const val TAG = "AtlasTaskDetailsFragment"

        const val MY_TAG = "MY_AtlasTaskDetailsFragment"

        private const val KEY_TASK_UID = "key_task_uid"

        private const val KEY_TASK_ID = "key_task_id"

        private const val KEY_LIVE_ROOM_SOURCE = "key_live_room_source"

        /**
         * The two callbacks are set as fields before the Bundle is attached, because
         * parseArguments later reads the host id from liveRoomCallBack. Only the two ids and the
         * flag go into the arguments.
         */
        fun newInstance(
            taskUid: Long,
            taskId: Long,
            isLiveRoomSource: Boolean,
            iBaseLiveRoom: LiveRoomHost?,
            taskCallBack: AtlasTaskCallBack?
        ): AtlasTaskDetailsFragment {
            val fragment = AtlasTaskDetailsFragment()
            fragment.liveRoomCallBack = iBaseLiveRoom
            fragment.setTaskCallBack(taskCallBack)
            val bundle = Bundle()
            bundle.putLong(KEY_TASK_UID, taskUid)
            bundle.putLong(KEY_TASK_ID, taskId)
            bundle.putBoolean(KEY_LIVE_ROOM_SOURCE, isLiveRoomSource)
            fragment.arguments = bundle
            return fragment
        }

        fun showInDialog(
            fragmentManager: FragmentManager?,
            containerId: Int,
            taskUid: Long,
            taskId: Long,
            isLiveRoomSource: Boolean,
            fragmentTag: String,
            iBaseLiveRoom: LiveRoomHost?,
            taskCallBack: AtlasTaskCallBack?
        ) {
            // Without a FragmentManager nothing is added and no instance is created.
            if (fragmentManager == null) {
                return
            }
            GiftFragmentHelper.addWithRightIn(
                fragmentManager,
                containerId,
                newInstance(taskUid, taskId, isLiveRoomSource, iBaseLiveRoom, taskCallBack),
                fragmentTag
            )
        }
    }

    /**
     * Uid of the task's owner. It is compared with the account id to set isSelf and is used as the
     * receiveId for big-card dialogs.
     */
    private var taskUid: Long = 0

    private var taskId: Long = 0

    private var anchorUid: Long = 0

    private var isLiveRoomSource: Boolean = false

    private var myUid: Long = 0

    /**
     * True when the logged-in account owns the task. It is recomputed on every RefreshEvent.
     */
    private var isSelf: Boolean = false

    /**
     * Stays false until showTaskDetails copies it from the detail page, so jumps to a live room
     * are refused before details arrive.
     */
    private var hasRoom: Boolean = false

    private var backImage: ImageView? = null

    private var avatarView: AvatarImageView? = null

    private var nameView: TextView? = null

    private var recyclerView: RecyclerView? = null

    private var adapter: AtlasTaskDetailsAdapter? = null

    private var emptyViewStub: ViewStub? = null

    private var emptyView: View? = null

    private var bgView: View? = null

    private var skeletonContainer: ViewGroup? = null

    var liveRoomCallBack: LiveRoomHost? = null

    private var taskCallBack: AtlasTaskCallBack? = null

    /**
     * Runs the delayed load. onDestroy clears it so that a pending load never reaches a destroyed
     * fragment.
     */
    val handler: LeakSafeHandler by lazy {
        createHandler()
    }

    private fun onBackClick(view: View) {
        // The tag has to match the one used in showInDialog, so the tag this fragment was added
        // with is used. Only without one does it fall back to MY_TAG for your own task, TAG otherwise.
        val fragmentTag = tag ?: if (isSelf) MY_TAG else TAG
        val fragmentManager = fragmentManager ?: return
        GiftFragmentHelper.removeWithRightOut(fragmentManager, fragmentTag)
    }

    /**
     * Leaving the room is only limited when the page was opened from a live room. A missing host
     * also counts as allowed.
     */
    private fun canJumpOutOfRoom(): Boolean {
        return if (isLiveRoomSource) {
            liveRoomCallBack?.isCanJumpOutOfRoom() ?: return true
        } else {
            true
        }
    }

    /**
     * Other people's tasks always enable gifting. The owner's own task enables it only inside a
     * live room whose host is someone else, for example myUid 5 with anchorUid 9 gives true and
     * anchorUid 5 gives false.
     */
    private fun isGiftEnabled(): Boolean {
        return if (isSelf) {
            isSelf && isLiveRoomSource && anchorUid != myUid
        } else {
            true
        }
    }

    /**
     * Opens the receiver's live room with the send-gift dialog preset to these goods, and tags the
     * send with the task ids and use type.
     */
    private fun jumpToLiveSendGift(receiverUid: Long, goodsList: List<DataGoods>?, useType: Int) {
        if (receiverUid <= 0) {
            AppLogger.liveInfo(TAG, "jumpToLiveSendGift: mReceiverUid is 0")
            return
        }
        // hasRoom comes from the loaded detail page, so without a room the user gets a toast and
        // nothing opens.
        if (!hasRoom) {
            showToast(com.solrino.giftmodule.R.string.gift_not_live_room_not_give)
            return
        }
        val param = JumpParams()
        param.isShowSendGiftDialog = true
        param.sourceId = 18020L
        param.sendGoodsList = goodsList
        param.multiSendGoodsParams = MultiSendGoodsParams(taskUid, taskId, useType)
        JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(context, pageName, receiverUid, param)
        dismissDialog()
    }

    /**
     * Like jumpToLiveSendGift, but opens the room's gift panel on the given tab and gift instead
     * of a send dialog.
     */
    private fun jumpToLiveShowGiftPanel(receiverUid: Long, tabId: Int, locationGiftId: Long) {
        if (receiverUid <= 0) {
            AppLogger.liveInfo(TAG, "jumpToLiveShowGiftPanel: mReceiverUid is 0")
            return
        }
        if (!hasRoom) {
            showToast(com.solrino.giftmodule.R.string.gift_not_live_room_not_give)
            return
        }
        val param = JumpParams()
        param.showGift = true
        param.sourceId = 18020L
        param.selectedGiftPosition = tabId
        param.selectedGiftTab = locationGiftId
        JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(context, pageName, receiverUid, param)
        dismissDialog()
    }

    /**
     * Shows the big card for the recommended goods, with id 0 when none is present. In a live room
     * the host shows it. Elsewhere the helper shows it on the activity and also sets the full-page
     * sub-source type.
     */
    private fun onClickGiftCard(data: DataAtlasTaskDetailsItem?) {
        if (data == null) {
            AppLogger.liveInfo(TAG, "onClickGiftCard: data is null")
            return
        }
        if (isLiveRoomSource) {
            liveRoomCallBack?.showGiftBigCardDialog(
                taskUid,
                data.recommendGoods?.goodsResp?.id ?: 0L,
                11,
                DataBigCardParam().apply {
                    receiveId = taskUid
                    sourceType = DataBigCardParam.SOURCE_TYPE_ATLAS_TASK
                }
            ) ?: AppLogger.liveInfo(TAG, "onClickGiftCard: data is null")
        } else {
            GiftBigCardDialogHelper.show(
                activity,
                taskUid,
                data.recommendGoods?.goodsResp?.id ?: 0L,
                12,
                DataBigCardParam().apply {
                    receiveId = taskUid
                    sourceType = DataBigCardParam.SOURCE_TYPE_ATLAS_TASK
                    subSourceType = DataBigCardParam.SUB_SOURCE_TYPE_ATLAS_TASK_FULL
                }
            )
        }
    }

    /**
     * Sends enough direct gifts to finish the task. For example, completionQuantity 10 and
     * completedNum 7 give three goods. A finished task gives a count of 0 or less, so sendGift
     * receives null and stops.
     */
    private fun onClickOnceComplete() {
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) return
        val detailPage = adapter?.detailPage
        val taskDetail = detailPage?.albumTaskResp?.taskDetail
        val sendCount = if (taskDetail != null) {
            taskDetail.completionQuantity - taskDetail.completedNum
        } else {
            0
        }
        sendGift(getGoodsList(sendCount), 1)
    }

    /**
     * Asks for as many goods as there are direct gifts, so every non-null direct gift is sent with
     * use type 2.
     */
    private fun onClickQuickUpgrade() {
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) return
        val detailPage = adapter?.detailPage
        val sendCount = detailPage?.directGifts?.size ?: 0
        sendGift(getGoodsList(sendCount), 2)
    }

    /**
     * Items with itemType -998 send their single recommended goods at once with use type 3. All
     * other items go through onSendPlayGift, which opens a panel or page instead.
     */
    private fun onClickSend(data: DataAtlasTaskDetailsItem?) {
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) return
        if (data == null) {
            AppLogger.liveInfo(TAG, "onClickSend: data is null")
            return
        }
        if (data.itemType == -998) {
            val goodsList = mutableListOf<DataGoods>()
            data.recommendGoods?.goodsResp?.let {
                goodsList.add(it)
            }
            sendGift(goodsList, 3)
        } else {
            onSendPlayGift(data)
        }
    }

    /**
     * Chooses the send path from getReceiverData. Jump cases open the receiver's room, unless the
     * host forbids leaving, and the other cases show the host's multi-send confirm dialog in the
     * current room.
     */
    private fun sendGift(
        giftList: List<DataGoods>?,
        useType: Int
    ) {
        if (giftList.isNullOrEmpty()) {
            AppLogger.liveInfo(TAG, "onSendGift: gift list data is null")
            return
        }
        val receiverInfo = getReceiverData()
        if (receiverInfo.isJumpLiveRoom) {
            if (canJumpOutOfRoom()) {
                jumpToLiveSendGift(
                    receiverInfo.receiver?.uid ?: 0,
                    giftList,
                    useType
                )
            } else {
                AppLogger.liveInfo(TAG, "onSendGift: is anchor or is mic or is request mic")
            }
        } else {
            showSendGiftDialog(
                receiverInfo.receiver,
                giftList,
                useType
            )
        }
    }

    /**
     * Group-gift goods open their scheme page. Other goods open a gift panel on the goods' tab and
     * location gift, either in the receiver's room after a jump or in the current room through the
     * host.
     */
    private fun onSendPlayGift(data: DataAtlasTaskDetailsItem?) {
        if (data == null || data.recommendGoods == null) {
            AppLogger.liveInfo(TAG, "onSendPlayGift: gift data is null")
            return
        }
        val recommendGoods = data.recommendGoods ?: return
        if (recommendGoods.isGroupGiftGoods()) {
            showGroupGiftPage(data.getSchemeUrl())
        } else {
            val receiverInfo = getReceiverData()
            if (receiverInfo.isJumpLiveRoom) {
                if (canJumpOutOfRoom()) {
                    val tabId = recommendGoods.tabId
                    val locationGiftId = recommendGoods.getLocationGiftId()
                    jumpToLiveShowGiftPanel(
                        receiverInfo.receiver?.uid ?: 0,
                        tabId,
                        locationGiftId
                    )
                } else {
                    AppLogger.liveInfo(TAG, "onSendPlayGift: is anchor or is mic or is request mic")
                }
            } else {
                showGiftPanel(
                    receiverInfo.receiver?.uid ?: 0,
                    recommendGoods.tabId,
                    recommendGoods.getLocationGiftId()
                )
            }
        }
    }

    /**
     * Builds the tracking values from the item type. -998 reports source 1 and type 1. -996
     * reports source 2 and type 4, which becomes 2, 3 or 5 for draw-card, gashapon or group goods,
     * checked in that order. Any other item sends null source and type.
     */
    private fun reportGiftClick(data: DataAtlasTaskDetailsItem?) {
        var giftSource: Int? = null
        var giftType: Int? = null
        var goodId: Long? = null
        if (data != null && data.itemType == -998) {
            giftSource = 1
            giftType = 1
        } else if (data != null && data.itemType == -996) {
            giftSource = 2
            giftType = 4
            if (data.recommendGoods?.isDrawCardType() == true) {
                giftType = 2
            } else if (data.recommendGoods?.isGashaponType() == true) {
                giftType = 3
            } else if (data.recommendGoods?.isGroupGiftGoods() == true) {
                giftType = 5
            }
        }

        // The goods id is read for every item, including items whose type leaves source and type
        // null.
        goodId = data?.recommendGoods?.goodsResp?.id
        presenter?.trackRecommendedGiftClick(taskUid, taskId, giftSource, giftType, goodId)
    }

    /**
     * Handles every footer click from the adapter. The two task-wide buttons send and then track,
     * the send button handles the item at the position and reports it, and the gift image opens
     * the big card.
     */
    private fun onItemChildClick(
        adapter: AtlasTaskDetailsAdapter,
        baseAdapter: BaseRecyclerAdapter<*>?,
        view: View?,
        position: Int
    ) {
        when (view?.id) {
            R.id.tv_once_complete -> {
                onClickOnceComplete()
                presenter?.trackOneFinishClick(adapter.missionId, adapter.anchorId)
            }

            R.id.tv_quick_upgrade -> {
                onClickQuickUpgrade()
                presenter?.trackQuickLevelClick(adapter.missionId, adapter.anchorId)
            }

            R.id.tv_send -> {
                val data = adapter.getItem(position)
                onClickSend(data)
                reportGiftClick(data)
            }

            R.id.iv_gift -> {
                onClickGiftCard(adapter.getItem(position))
            }
        }
    }

    /**
     * Called at creation and after a RefreshEvent. onDestroy applies the opposite choice to
     * restore the image.
     */
    private fun refreshRewardImage() {
        if (isSelf) {
            taskCallBack?.hideMyTaskRewardImage()
        } else {
            taskCallBack?.showMyTaskRewardImage(taskId)
        }
    }

    /**
     * Hides the showcase image while this page is open. onDestroy shows it again.
     */
    private fun refreshShowcaseImage() {
        taskCallBack?.hideAchievementShowcaseImage()
        refreshRewardImage()
    }

    /**
     * Opens the gift panel of the current room through the host and closes the dialog. Unlike the
     * jump variants, it does not check hasRoom.
     */
    private fun showGiftPanel(receiverUid: Long, tabId: Int, locationGiftId: Long) {
        if (receiverUid <= 0) {
            AppLogger.liveInfo(TAG, "showGiftPanel: mReceiverUid is 0")
            return
        }
        liveRoomCallBack?.showGiftPanel(
            receiverUid,
            tabId,
            locationGiftId,
            110
        )
        dismissDialog()
    }

    /**
     * Inside a live room the scheme opens as an H5 panel bound to the host's UI hash code and the
     * dialog closes. Outside one the scheme is routed and the dialog stays open.
     */
    private fun showGroupGiftPage(schemeUrl: String?) {
        if (schemeUrl.isNullOrEmpty()) {
            AppLogger.liveInfo(TAG, "showGroupGiftPage: schemeUrl is null")
            return
        }
        if (isLiveRoomSource) {
            WebTypeH5JumpUtil.handleActivityPanelOpen(
                context,
                schemeUrl,
                false,
                "",
                liveRoomCallBack?.getUIHashCode() ?: 0
            )
            dismissDialog()
        } else {
            RouteUtils.jumpByScheme(context, schemeUrl)
        }
    }

    /**
     * Needs both a receiver and a host, because the confirm dialog is shown by the host. The same
     * task ids and use type as a jump are passed along.
     */
    private fun showSendGiftDialog(
        receiver: DataLogin?,
        giftList: List<DataGoods>?,
        useType: Int
    ) {
        if (receiver == null || liveRoomCallBack == null) {
            AppLogger.liveInfo(TAG, "showSendGiftDialog: receiver data is null")
            return
        }
        liveRoomCallBack?.showMultiSendGiftConfirmDialog(
            receiver,
            giftList,
            MultiSendGoodsParams(taskUid, taskId, useType)
        )
    }

    /**
     * The root view gets its own click listener so that touches stop here.
     */
    private fun initListener(rootView: View?) {
        rootView?.setOnClickListener {
            // 拦截点击事件，不传输到下方视图
        }
        backImage?.setOnClickListener {
            onBackClick(it)
        }
    }

    /**
     * Looks up the views by id. The empty stub is only found here and is inflated later in
     * showEmptyState.
     */
    private fun initView(rootView: View?) {
        rootView?.run {
            backImage = findViewById(R.id.iv_back)
            avatarView = findViewById(R.id.iv_avatar)
            nameView = findViewById(R.id.tv_name)
            recyclerView = findViewById(R.id.rv_view)

            bgView = findViewById(R.id.view_bg)
            skeletonContainer = findViewById(R.id.cl_skeleton_container)

            // 设置背景渐变
            bgView?.background = GradientDrawableFactory.createGradientDrawable(
                colors = intArrayOf(
                    ResourceUtils.getColor(R.color.color_00FFFFFF),
                    ResourceUtils.getColor(R.color.color_26FFFFFF)
                ),
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )

            emptyViewStub = findViewById(R.id.view_stub_empty)
        }
    }

    private fun dismissDialog() {
        taskCallBack?.dismissDialog()
    }

    /**
     * isSelf follows the current account, so it changes when the user logs in or switches
     * accounts.
     */
    private fun refreshSelfUid() {
        myUid = ServiceHub.getInstance().accountService.getAccountId()
        isSelf = myUid == taskUid
    }

    /**
     * Decides who gets the gift and whether reaching them needs a jump. The owner's own task
     * inside a room sends to the room host with no jump. Another user's task inside a room jumps
     * unless that user is the host or on connected mic. Outside a room it always jumps to the task
     * owner.
     */
    private fun getReceiverData(): DataAtlasTaskReceiverInfo {
        val receiverInfo = DataAtlasTaskReceiverInfo()
        if (isLiveRoomSource) {
            if (isSelf) {
                receiverInfo.isJumpLiveRoom = false
                receiverInfo.receiver = liveRoomCallBack?.hostData
                AppLogger.liveInfo(TAG, "getReceiverData: in live room, receiver is anchor")
            } else {
                // For example, if taskUid is the current host, isHost is true and the gift stays
                // in this room. A null host makes both checks false, so the code jumps.
                receiverInfo.isJumpLiveRoom = !(
                        (liveRoomCallBack?.isHost(taskUid) == true) ||
                                (liveRoomCallBack?.isConnectMicUser(taskUid) == true)
                        )
                receiverInfo.receiver = adapter?.detailPage?.albumTaskResp?.userResp
                AppLogger.liveInfo(
                    TAG,
                    "getReceiverData: in live room, receiver is task belonger, " +
                            "isJumpLiveRoom = ${receiverInfo.isJumpLiveRoom}"
                )
            }
        } else {
            receiverInfo.isJumpLiveRoom = true
            receiverInfo.receiver = adapter?.detailPage?.albumTaskResp?.userResp
            AppLogger.liveInfo(TAG, "getReceiverData: not in live room, receiver is task belonger")
        }
        AppLogger.liveInfo(
            TAG,
            "getReceiverData: receiverInfo = [uid : ${receiverInfo.receiver?.uid}, " +
                    "nickname : ${receiverInfo.receiver?.nickname}]"
        )
        return receiverInfo
    }

    /**
     * Counts 0 or below give null. Otherwise the result holds up to sendCount goods from
     * directGifts, in order.
     */
    private fun getGoodsList(sendCount: Int): List<DataGoods>? {
        if (sendCount <= 0) {
            return null
        }
        val goodsList = mutableListOf<DataGoods>()
        val detailPage = adapter?.detailPage

        // mapNotNull runs before take, so null entries and entries without goods don't use up the
        // count. For example [A, null, B, C] with a count of 2 gives the goods of A and B. With no
        // direct gifts the list stays empty, which sendGift rejects.
        detailPage?.directGifts?.takeIf { it.isNotEmpty() }?.let { directGifts ->
            goodsList.addAll(
                directGifts
                    .mapNotNull { it?.goodsResp }
                    .take(sendCount)
            )
        }
        return goodsList
    }

    /**
     * Returns null until showTaskDetails has built the adapter.
     */
    fun getTaskDetail(): DataAlbumTaskDetail? {
        return adapter?.detailPage?.albumTaskResp?.taskDetail
    }

    /**
     * An owner viewing from a live room requests data for the room's host, and every other case
     * requests data for the task owner. taskUid and taskId are always sent as well.
     */
    private fun scheduleLoad() {
        val requestUid = if (isLiveRoomSource && isSelf) anchorUid else taskUid
        handler.postDelayed({
            loadTaskDetail(requestUid)
        }, 300)
    }

    private fun loadTaskDetail(requestUid: Long) {
        presenter?.loadAtlasTaskDetail(taskUid, taskId, requestUid)
    }

    private fun createHandler(): LeakSafeHandler {
        return LeakSafeHandler()
    }

    /**
     * Must run after liveRoomCallBack is set. Without a host, anchorUid stays 0. isSelf is
     * recomputed here once taskUid is known.
     */
    private fun parseArguments() {
        arguments?.run {
            taskUid = getLong(KEY_TASK_UID)
            taskId = getLong(KEY_TASK_ID)
            isLiveRoomSource = getBoolean(KEY_LIVE_ROOM_SOURCE)
            anchorUid = liveRoomCallBack?.getHostId() ?: 0
            refreshSelfUid()
        }
    }

    fun setTaskCallBack(taskCallBack: AtlasTaskCallBack?) {
        this.taskCallBack = taskCallBack
    }

    fun getTaskCallBack(): AtlasTaskCallBack? {
        return this.taskCallBack
    }

    /**
     * Each result builds a fresh adapter that takes the detail page, the items and the
     * gift-enabled flag computed now. The fragment's adapter field is replaced, so later clicks
     * read the new detail page.
     */
    override fun showTaskDetails(
        detailPage: DataAtlasTaskDetailPage,
        taskDetails: List<DataAtlasTaskDetailsItem>
    ) {
        emptyView?.visibility = View.GONE
        hasRoom = detailPage.isHasRoom()
        recyclerView?.run {
            visibility = View.VISIBLE
            layoutManager = GridLayoutManager(
                context,
                4
            )
            // The adapter's anchorId is set from taskId and its missionId from taskUid. These are
            // the values the tracking calls in onItemChildClick read back.
            val adapter = AtlasTaskDetailsAdapter(context).apply {
                anchorId = this@AtlasTaskDetailsFragment.taskId
                missionId = taskUid
                reportSource = currentPageId
                this.detailPage = detailPage
                isRaceEnabled = isGiftEnabled()
                items = taskDetails
                setFooterListener { baseAdapter, view, position ->
                    onItemChildClick(this, baseAdapter, view, position)
                }
            }
            this@AtlasTaskDetailsFragment.adapter = adapter
            this.adapter = adapter
        }
    }

    override fun getCurrentPageId(): String {
        return "giftmissiondetails_page"
    }

    override fun showEmptyState() {
        // A ViewStub can be inflated only once, so the stub is inflated on first use and the
        // inflated view is reused after that.
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.text =
                ResourceUtils.getString(com.solrino.giftmodule.R.string.gift_data_empty_text)
        }

        emptyView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    override fun initSkeletonParams(): SkeletonParams {
        val skeletonParams = SkeletonParams.a_2()
            .k(skeletonContainer)
            .i(R.layout.gift_skeleton_atlas_task_details_page)
            .d()
        return skeletonParams
    }

    override fun createPresenter(): AtlasTaskDetailsPresenter {
        return AtlasTaskDetailsPresenter()
    }

    override fun getUI(): AtlasTaskDetailsFragment {
        return this
    }

    /**
     * The order matters. The views must exist before the listeners are set. The arguments must be
     * parsed before scheduleLoad picks a uid and before refreshShowcaseImage checks isSelf.
     */
    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View? = inflater?.inflate(R.layout.gift_atlas_task_details_layout, container, false)
        initView(rootView)
        initListener(rootView)

        parseArguments()
        scheduleLoad()

        refreshShowcaseImage()
        return rootView
    }

    /**
     * Cancels the pending load, undoes the image changes made by refreshShowcaseImage, then drops
     * both callbacks so that later calls find null.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        if (isSelf) {
            taskCallBack?.showMyTaskRewardImage(taskId)
        } else {
            taskCallBack?.hideMyTaskRewardImage()
        }
        taskCallBack?.showAchievementShowcaseImage()
        liveRoomCallBack = null
        taskCallBack = null
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * On each RefreshEvent the account id is read again and the reward image and adapter rows are
     * refreshed for the new ownership.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        refreshSelfUid()
        AppLogger.liveInfo(TAG, "login success," + " oneselfUid = " + myUid + ", taskUid = " + taskUid)
        refreshRewardImage()
        adapter?.notifyDataSetChanged()
    }

    /**
     * A null login leaves the avatar and name views unchanged.
     */
    override fun showLoginInfo(data: DataLogin?) {
        if (data != null) {
            avatarView?.run {
                visibility = View.VISIBLE
                setData(data)
            }
            nameView?.run {
                visibility = View.VISIBLE
                text = data.nickname
            }
        }
    }
}
