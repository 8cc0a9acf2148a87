/*
 * Shows the crown panel inside a live room and turns the presenter's panel data into views for
 * either the anchor (host) or a viewer. The arguments bundle supplies the room id, the anchor id
 * and an optional first panel detail. The host flag is set once, by comparing the logged-in
 * account id with the anchor id. Presenter callbacks from CrownInfoCallback and the rank adapter's
 * click hook call back into the fragment. updateInfo redraws the state view, task progress, rank
 * list, holder row and bottom hint in that order. A viewer's button click runs selectGoods, then
 * the fans-group check, then the noble check, and finally a confirm dialog whose confirm places
 * the gift order through roomCallback. giftDialog holds at most one open dialog and is cleared on
 * dismiss and in onDestroyView.
 */
package com.solrino.room.crown

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.AppLogger
import app.pay.ConsumeReporter
import app.time.PluralUtils
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.data.gift.goods.DataGoods
import com.solrino.data.noble.DataNobleGoodsResp
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.crown.data.DataCrownPanelDetail
import com.solrino.room.crown.data.DataCrownRankList
import com.solrino.room.crown.data.DataWinCrownTask
import com.solrino.room.crown.open.CrownOpenDialogCallback
import com.solrino.room.crown.view.CrownAnchorTaskView
import com.solrino.room.crown.view.CrownTopStateView
import com.solrino.room.dialog.RoomDialogs
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.ui.dialog.CommonDialog
import account.ServiceHub
import timeformat.TimeFormatter
import noble.ActionRequest
import refresh.RefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own BaseView, presenter callback target and rank-row click listener, so every update
 * path lands on this one instance.
 */
class WinCrownFragment : BaseMVPFragment<WinCrownPresenter2>(), CrownInfoCallback, WinCrownRankAdapter.OnHolderClickListener {
    private var roomId = 0L
    private var anchorId = 0L
    private var isHost = false
    /**
     * Read in createPresenter, so it must be assigned before the presenter is created or the
     * presenter's countdown timer stays null.
     */
    var roomCallback: CrownRoomCallback? = null
    private var goodsBgImage: ImageView? = null
    private var rankArea: FrameLayout? = null
    private var rankListView: UxinRecyclerView? = null
    private var rankAdapter: WinCrownRankAdapter? = null
    private var holdingInfoLayout: ConstraintLayout? = null
    private var rankNumText: TextView? = null
    private var anchorAvatar: AvatarImageView? = null
    private var nameText: TextView? = null
    private var holdingTimeText: TextView? = null
    private var winCrownBtn: TextView? = null
    private var hostDescText: TextView? = null
    private var guestHintText: TextView? = null
    private var stateView: CrownTopStateView? = null
    private var anchorTaskView: CrownAnchorTaskView? = null
    /**
     * Receives every panel update and is asked to dismiss after any gift or prompt confirm.
     * winCrownDialogCallback below is only used by the host button and is cleared when the view is
     * destroyed.
     */
    var openCallback: CrownOpenDialogCallback? = null
    private var winCrownDialogCallback: CrownOpenDialogCallback? = null
    /**
     * Reference to the dialog currently shown, if any. Each show call replaces it, and each
     * dialog's dismiss listener resets it to null.
     */
    private var giftDialog: CommonDialog? = null

    override fun createPresenter(): WinCrownPresenter2 {
        val presenter = WinCrownPresenter2()
        // The timer is taken from roomCallback once, at creation time. A callback set later does
        // not reach this presenter.
        presenter.countdownTimer = roomCallback?.getRoomTimer()
        return presenter
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val root = inflater.inflate(R.layout.live_fragment_win_crown, container, false)
        initView(root)
        // Without arguments, roomId and anchorId stay 0 and isHost stays false, unless the account
        // id returned is also 0.
        arguments?.run {
            roomId = getLong(ROOM_ID_KEY)
            anchorId = getLong(ANCHOR_ID_KEY)
            val loginUid = ServiceHub.getInstance().accountService.getAccountId()
            // The host is whoever is logged in with the anchor's id. Every later branch between
            // host and viewer reads this flag.
            isHost = loginUid == anchorId
            // Only a value that really is a DataCrownPanelDetail is bound. Anything else leaves
            // the presenter without initial data until a request completes.
            val detail = getSerializable(PAGE_DATA_KEY)
            if (detail is DataCrownPanelDetail) {
                presenter?.bindData(roomId, anchorId, isHost, detail)
            }
        }
        AppLogger.common(TAG, "mRoomId = $roomId anchorId = $anchorId isHost = $isHost")
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateView?.reset()
        winCrownDialogCallback = null
        // Dismissing here stops a confirm or permission dialog from outliving the fragment's
        // views.
        giftDialog?.dismiss()
        giftDialog = null
        AppLogger.common(TAG, "onDestroyView")
    }

    /**
     * Any RefreshEvent, whatever it carries, reloads the panel with the source tag
     * "visitor_login". The event object itself is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        mPresenter?.requestPanelDetail(roomId, "visitor_login")
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun onFansCountChanged(holdingTime: Long) {
        // Whole seconds from milliseconds, with the remainder dropped: 65,400 ms formats as 65.
        holdingTimeText?.text = ResourceUtils.getString(R.string.live_win_crown_holding_time).format((holdingTime / 1000).toInt())
    }

    override fun showMessage(rankNumStr: String) {
        rankNumText?.text = rankNumStr
    }

    override fun onUserInfoLoaded(nextTrapCrownLeftTime: Long) {
        updateNextTaskText(nextTrapCrownLeftTime)
    }

    /**
     * Only the host sees this text. Viewers' button visibility is left as it was.
     */
    private fun updateNextTaskText(nextTrapCrownLeftTime: Long) {
        // 下个劫冠开启时间
        if (isHost) {
            winCrownBtn?.visibility = View.VISIBLE
            winCrownBtn?.run {
                // Below one second the countdown is dropped: 999 ms shows the plain open text,
                // while 1,000 ms or more shows the formatted duration.
                text = if (nextTrapCrownLeftTime >= ONE_SECOND_MILLIS) {
                    getString(R.string.live_win_crown_open_next_task_time).format(TimeFormatter.formatDuration(nextTrapCrownLeftTime))
                } else {
                    getString(R.string.live_win_crown_open_next_task).format()
                }
            }
        }
    }

    override fun onLoginResult(login: DataLogin?, millis: Long) {
        stateView?.setHeldSeconds(millis)
    }

    /**
     * 刷新按钮
     */
    fun refresh() {
        // Reloads the panel with the source tag "refresh_btn", the same request that a
        // RefreshEvent triggers.
        presenter?.requestPanelDetail(roomId, "refresh_btn")
    }

    override fun onAnchorChanged(anchorId: Long) {
        stateView?.setCountdownSeconds(anchorId)
    }

    override fun updateInfo(data: DataCrownPanelDetail, from: String) {
        // The outer dialog and the room entrance are updated before this fragment's own views, and
        // they get the same data and source tag.
        openCallback?.onStateUpdate(data)
        //刷新房间入口
        roomCallback?.updateEntrance(data, from)
        // 更新礼物背景图
        goodsBgImage?.run {
            // Loads the gift picture at a 314 by 314 target size. A null picture is passed
            // straight to the loader.
            UxinImageLoader.getInstance().display(this, data.goodsResp?.pic, 314, 314)
        }
        // 更新皇冠状态
        stateView?.setDetail(data)
        // 更新主播任务信息
        data.scrambleCrownTask?.run {
            // Task progress is only pushed when the detail has a task, so a detail without one
            // leaves the last progress shown.
            anchorTaskView?.updateProgress(this)
        }
        // 更新排行榜
        updateRankArea(data)
        // 更新持有者信息
        updateHoldingInfo(data)
        // 更新底部提醒语
        updateBottomHint(data)
    }

    /**
     * 更新排行榜单
     */
    private fun updateRankArea(detail: DataCrownPanelDetail) {
        // A null or empty list hides the whole rank area, and the adapter keeps its old items.
        if (detail.rankList.isNullOrEmpty()) {
            rankArea?.visibility = View.GONE
            AppLogger.common(TAG, "updateRankListArea() rankList is NullOrEmpty, return")
            return
        }
        rankArea?.visibility = View.VISIBLE
        rankAdapter?.setItems(detail.rankList)
    }

    /**
     * 更新持有者信息
     */
    private fun updateHoldingInfo(detail: DataCrownPanelDetail) {
        // The holder row is for viewers only, and it needs a logged-in user in the detail.
        if (isHost || detail.loginer == null) {
            holdingInfoLayout?.visibility = View.GONE
            return
        }
        holdingInfoLayout?.visibility = View.VISIBLE
        // 更新排名
        presenter?.run {
            val myRankIndex = getMySelfRankIndex()
            rankNumText?.run {
                // Only ranks 0 to 2 show a number, shown one-based: index 1 shows "2". Index 5 or
                // a negative index shows the horizontal-line string.
                text = if (myRankIndex >= 0 && myRankIndex < 3) {
                    "${myRankIndex + 1}"
                } else {
                    getString(R.string.live_horizontal_line)
                }
            }
        }
        // 更新头像昵称
        anchorAvatar?.setData(detail.loginer)
        nameText?.run {
            text = detail.loginer?.nickname
        }
        // Same seconds formatting as onFansCountChanged, but taken from the detail's
        // loginerHoldingTime.
        holdingTimeText?.text = ResourceUtils.getString(R.string.live_win_crown_holding_time).format((detail.loginerHoldingTime / 1000).toInt())
    }

    /**
     * 更新底部文案提醒
     */
    private fun updateBottomHint(detail: DataCrownPanelDetail) {
        // In-progress, finished and inactive are checked in that order, so the first true state
        // wins. If none is true, the hint views keep their previous state.
        if (detail.isInProgress) {
            if (isHost) {
                // 隐藏劫冠按钮
                winCrownBtn?.visibility = View.GONE
                // 展示主播端口tips
                hostDescText?.run {
                    visibility = View.VISIBLE
                    // The host sees only a description that needs the next combo count and the
                    // gift name. Viewers get a tappable button instead.
                    text = getString(R.string.live_win_crown_send_bottom_host).format(detail.nextComboCount, detail.goodsResp?.name)
                }
            } else {
                // 展示劫冠按钮
                winCrownBtn?.visibility = View.VISIBLE
                // 展示观众提示tips
                guestHintText?.visibility = View.VISIBLE
                // 劫冠按钮文案
                winCrownBtn?.text = if (detail.isMySelfHolder) {
                    getString(R.string.live_win_crown_send_bottom_hold)
                } else {
                    getString(R.string.live_win_crown_send_bottom)
                }.format(detail.nextComboCount, detail.goodsResp?.name)
                // 观众提醒
                guestHintText?.run {
                    text = if (detail.isMySelfHolder) {
                        getString(R.string.live_win_crown_send_bottom_holder_guest_des)
                    } else {
                        getString(R.string.live_win_crown_send_bottom_guest_des)
                    }.format(detail.nextComboCount, detail.goodsResp?.name)
                }
            }
        } else if (detail.isFinished) {
            // 隐藏tips
            hostDescText?.visibility = View.GONE
            guestHintText?.visibility = View.GONE
            if (isHost) {
                winCrownBtn?.visibility = View.VISIBLE
                winCrownBtn?.run {
                    // After a finished round the host sees a countdown while remainingTime is
                    // positive, and the plain open text at 0 or below.
                    text = if (detail.remainingTime > 0) {
                        getString(R.string.live_win_crown_open_next_task_time).format(TimeFormatter.formatDuration(detail.remainingTime))
                    } else {
                        getString(R.string.live_win_crown_open_next_task).format()
                    }
                }
            } else {
                winCrownBtn?.visibility = View.GONE
            }
        } else if (detail.isUnActive) {
            // 隐藏tips
            hostDescText?.visibility = View.GONE
            guestHintText?.visibility = View.GONE
            if (isHost) {
                winCrownBtn?.visibility = View.VISIBLE
                winCrownBtn?.run {
                    text = getString(R.string.live_win_crown_open_next_task).format()
                }
            } else {
                winCrownBtn?.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化控件
     */
    private fun initView(root: View) {
        goodsBgImage = root.findViewById(R.id.iv_bg_goods)
        stateView = root.findViewById(R.id.state_view)
        anchorTaskView = root.findViewById(R.id.v_anchor_task)
        holdingInfoLayout = root.findViewById(R.id.cl_my_holding_info)
        rankNumText = root.findViewById(R.id.tv_rank_num)
        anchorAvatar = root.findViewById(R.id.iv_anchor_avatar)
        nameText = root.findViewById(R.id.tv_name)
        holdingTimeText = root.findViewById(R.id.tv_holding_time)
        winCrownBtn = root.findViewById(R.id.tv_win_crown_btn)
        hostDescText = root.findViewById(R.id.tv_win_crown_host_des)
        guestHintText = root.findViewById(R.id.tv_win_crown_guest_hint_des)
        rankArea = root.findViewById(R.id.fl_rank_area)
        // The fragment registers itself as the adapter's row listener, so a tap on a row reaches
        // onHolderClick.
        rankAdapter = WinCrownRankAdapter().apply {
            listener = this@WinCrownFragment
        }
        rankListView = root.findViewById(R.id.rv_rank_list)
        rankListView?.layoutManager = LinearLayoutManager(root.context)
        rankListView?.adapter = rankAdapter
        // Both binders run after every view lookup above, because they attach to stateView,
        // winCrownBtn and anchorAvatar.
        bindStateViewCallback()
        bindClickListeners(root)
    }

    /**
     * 处理劫冠按钮点击
     */
    private fun handleCrownOpenState(data: DataCrownPanelDetail) {
        // A null presenter counts as zero remaining time, which sends the click down the reopen
        // path.
        val remainingTime = presenter?.getRemainingTime() ?: 0L
        // When inactive, or once the countdown has run out, the host reopens the crown dialog and
        // then dismisses the current one, in that order. For example, a finished round with 0 ms
        // left reopens.
        if (data.isUnActive || remainingTime <= 0L) {
            winCrownDialogCallback?.reOpenWinCrownDialog()
            winCrownDialogCallback?.dismissDialog()
        } else {
            // A finished round that still has time left only repeats the button's countdown text
            // as a toast. In progress with time left does nothing.
            if (data.isFinished) {
                ToastUtils.showAppToastDefault(winCrownBtn?.text.toString())
            }
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners(root: View) {
        // Both views share one throttled listener, which tells them apart by view id.
        winCrownBtn?.setOnClickListener(btnClickListener)
        anchorAvatar?.setOnClickListener(btnClickListener)
    }

    /**
     * 绑定按钮点击事件
     */
    private val btnClickListener: ThrottleClickListener = object : ThrottleClickListener() {
        override fun onThrottleClick(view: View?) {
            when (view?.id) {
                R.id.tv_win_crown_btn -> {
                    val crownPanelDetail = presenter?.panelDetail
                    // With no panel detail loaded yet, a tap on the button does nothing.
                    if (crownPanelDetail != null) {
                        AppLogger.common(TAG, "click tv_win_crown_btn, isHost = $isHost, cur status = ${crownPanelDetail.status}")
                        if (isHost) {
                            // 点击劫冠按钮，处理状态
                            handleCrownOpenState(crownPanelDetail)
                        } else if (crownPanelDetail.isInProgress) {
                            // Viewers can only send while a round is in progress. The send-gift
                            // tracking fires right after selectGoods, whether or not a dialog was
                            // blocked or shown.
                            selectGoods(crownPanelDetail.goodsResp, crownPanelDetail.nextComboCount)
                            presenter?.trackSendGift(context, crownPanelDetail.goodsResp, crownPanelDetail.nextComboCount)
                        }
                    }
                }
                R.id.iv_anchor_avatar -> {
                    // The avatar in the holder row opens the current account's card, not the
                    // holder's.
                    val myself = ServiceHub.getInstance().accountService.getAccount()
                    if (myself != null) {
                        roomCallback?.onLogin(myself)
                    }
                }
            }
        }
    }

    /**
     * 绑定状态页点击事件
     */
    private fun bindStateViewCallback() {
        stateView?.run {
            // A tap on the state view's header opens the holder's card, and only when the data has
            // a holder.
            setClickHeaderListener { data ->
                data.holder?.run {
                    roomCallback?.onLogin(this)
                }
            }
        }
    }

    /**
     * 礼物为粉丝团专属时，检测是否可发送
     */
    private fun tryFansGroupGift(selectedGood: DataGoods): Boolean {
        // Without a roomCallback the membership cannot be checked, so the method returns false and
        // the send goes ahead.
        roomCallback?.run {
            if (selectedGood.isFansGroupGift) {
                // Both the membership and level queries use the anchor id.
                val isJoinFansGroup = isJoinFansGroup(this@WinCrownFragment.anchorId)
                val fansGroupLevel = getFansGroupLevel(this@WinCrownFragment.anchorId)
                // Blocked when the user is not a member, or is a member below the gift's level.
                // For example, a member at level 3 meets a level 5 gift and is blocked, with the
                // level message, the level-up button and prompt type 2.
                val noPerm = (isJoinFansGroup && selectedGood.level > fansGroupLevel) || !isJoinFansGroup
                if (noPerm) {
                    val messageRes = if (!isJoinFansGroup) {
                        getString(R.string.gift_win_crown_not_join_group)
                    } else {
                        getString(R.string.gift_win_crown_not_group_level, selectedGood.level)
                    }
                    val btnText = if (!isJoinFansGroup) {
                        R.string.live_open_guard
                    } else {
                        R.string.live_win_crown_gift_level_up
                    }
                    // Prompt type 1 means not a member and 2 means the level is too low. The same
                    // value goes to the show tracker and to the confirm listener.
                    val promptType = if (isJoinFansGroup) {
                        2
                    } else {
                        1
                    }
                    presenter?.trackGrabPopupShow(context, promptType)
                    // 弹弹窗
                    giftDialog = RoomDialogs.showCrownGiftDialog(context, messageRes, btnText, selectedGood.pic, OpenAudienceClickListener(this, this@WinCrownFragment, promptType))?.apply {
                        setOnDismissListener { con ->
                            giftDialog = null
                        }
                    }
                    AppLogger.common(TAG, "send gift fail, isJoinGroup:$isJoinFansGroup userGroupLevel: $fansGroupLevel needGroupLevel: ${selectedGood.level}")
                    // Returning true tells selectGoods to stop before the noble check and the
                    // confirm dialog.
                    return true
                }
            }
        }
        return false
    }

    /**
     * 粉丝团弹窗确认点击，打开观众面板
     */
    private class OpenAudienceClickListener(
        private val roomCallback: CrownRoomCallback,
        private val winCrownFragment: WinCrownFragment,
        private val promptType: Int
    ) : CommonDialog.OnCheckedConfirmListener {
        override fun onCheckedConfirm(v: View?, withdraw: Boolean) {
            // Opens the audience panel with the fixed arguments shown, closes the outer crown
            // dialog, then tracks the confirm with the prompt type it was built with.
            roomCallback.openAudiencePanel(0, 11)
            winCrownFragment.openCallback?.dismissDialog()
            winCrownFragment.presenter?.trackConfirmGrab(winCrownFragment.context, promptType)
        }
    }

    /**
     * 检查贵族礼物, 展示开通贵族弹窗
     */
    private fun tryNobleGift(selectedGood: DataGoods): Boolean {
        roomCallback?.run {
            if (selectedGood.isNobelGift) {
                val nobleGoodsResp = selectedGood.nobleGoodsResp
                val account = ServiceHub.getInstance().accountService.getAccount()
                // With no account or no noble data on the gift, nothing is blocked and the send
                // goes on to the confirm dialog.
                if (account != null && nobleGoodsResp != null) {
                    // Blocked when the user is not noble, or holds a noble level below the gift's.
                    // For example, level 2 against a level 4 gift is blocked.
                    val noPerm = !account.isNobleUser || account.userNobleResp.level < nobleGoodsResp.level
                    if (noPerm) {
                        val messageRes = getString(R.string.gift_open_noble_text, nobleGoodsResp.name)
                        val btnText = R.string.gift_win_crown_open_noble
                        // Prompt type 3 marks the noble prompt here and again in
                        // NobleOpenClickListener's confirm tracking.
                        val promptType = 3
                        giftDialog = RoomDialogs.showCrownGiftDialog(context, messageRes, btnText, selectedGood.pic, NobleOpenClickListener(this, this@WinCrownFragment, nobleGoodsResp))?.apply {
                            setOnDismissListener {
                                giftDialog = null
                            }
                        }
                        AppLogger.common(TAG, "send gift fail, user is noble:${account.isNobleUser} user noble level: ${account.userNobleResp?.level} need noble Level: ${nobleGoodsResp.level}")
                        presenter?.trackGrabPopupShow(context, promptType)
                        return true
                    }
                }
            }
        }
        return false
    }

    private class NobleOpenClickListener(
        private val roomCallback: CrownRoomCallback,
        private val winCrownFragment: WinCrownFragment,
        private val nobleGoodsResp: DataNobleGoodsResp
    ) : CommonDialog.OnCheckedConfirmListener {
        override fun onCheckedConfirm(v: View?, withdraw: Boolean) {
            // The anchor's nickname comes from the room info at confirm time. It may be null if
            // room or user info is missing.
            winCrownFragment.onNobleOpenClick(nobleGoodsResp.nobleId, roomCallback.getRoomInfo()?.userInfo?.nickname, winCrownFragment.roomId)
            winCrownFragment.openCallback?.dismissDialog()
            winCrownFragment.presenter?.trackConfirmGrab(winCrownFragment.context, 3)
        }
    }

    fun onNobleOpenClick(
        nobleId: Long, nickname: String?, roomId: Long) {
        val loginNavigator = JumpServiceLocator.getInstance().personJumpService
        // The reporter's sub scene is set before the noble center is launched. The request carries
        // the same scene value in invokeScene.
        ConsumeReporter.getInstance().setSubScene("1")
        val actionRequest = ActionRequest().apply {
            this.selectId = nobleId
            this.roomId = roomId
            this.anchorName = nickname
        }
        AppLogger.common(TAG, "onNobleOpenBtnClick: roomId =" + roomId + " nobleId:" + nobleId)
        actionRequest.invokeScene = "1"
        loginNavigator.launchNobleCenter(context, actionRequest)
    }


    /**
     * 发送礼物二次确认弹窗的确认点击
     */
    private class SendGiftClickListener(
        private val roomCallback: CrownRoomCallback,
        private val curChoosedGoods: DataGoods,
        private val curComboNum: Int,
        private val winCrownFragment: WinCrownFragment,
        private val context: Context
    ) : CommonDialog.OnCheckedConfirmListener {
        override fun onCheckedConfirm(v: View?, withdraw: Boolean) {
            val orderCreator = roomCallback.getGiftOrderCreator()
            // Each missing prerequisite (order creator, room info, host user info) logs and
            // returns. The dialog stays open and nothing is tracked.
            if (orderCreator == null) {
                AppLogger.common(TAG, "send gift : orderCreator  is null ")
                return
            }
            val dataLiveRoomInfo = roomCallback.getRoomInfo()
            if (dataLiveRoomInfo == null) {
                AppLogger.common(TAG, "send gift : room info is null ")
                return
            }
            val userInfo = dataLiveRoomInfo.userInfo
            if (userInfo == null) {
                AppLogger.common(TAG, "send gift : hostInfo info is null ")
                return
            }
            // The order goes to the room's host user and room id with the selected gift and combo
            // count, plus the fixed value shown.
            GiftModuleKotlinExtendBridge.orderCreateHelperBridge(orderCreator, curChoosedGoods, curComboNum, userInfo.uid, userInfo.nickname, dataLiveRoomInfo.roomId, 25)
            winCrownFragment.openCallback?.dismissDialog()
            // Tracks the confirm with prompt type 0, the same type that showGiftConfirmDialog used
            // when the dialog was shown.
            winCrownFragment.presenter?.trackConfirmGrab(context, 0)
        }
    }

    /**
     * 展示二次确认礼物弹窗
     */
    private fun showGiftConfirmDialog(selectedGood: DataGoods, curComboCount: Int) {
        // Without a context or a roomCallback no dialog is shown and nothing is tracked.
        val context = context ?: return
        val callback = roomCallback ?: return
        // 总价去掉小数部分
        val price = selectedGood.price.times(curComboCount.toLong()).toString()
        // Keeps only the digits before the first dot: a total string of "37.5" becomes 37, which
        // feeds both the plural choice and the formatted number.
        val formatPrice = price.substring(0, price.indexOf(".")).toLong()
        val priceDesc = PluralUtils.getQuantityStringLong(context, R.plurals.live_win_crown_gift_price, formatPrice, NumberFormatUtil.formatNumber(formatPrice))
        val messageDesc = getString(R.string.live_win_crown_gift_out_gift, curComboCount.toString(), selectedGood.name)
        giftDialog = RoomDialogs.showCrownGiftConfirmDialog(context, messageDesc, priceDesc, selectedGood.pic, SendGiftClickListener(callback, selectedGood, curComboCount, this, context))?.apply {
            setOnDismissListener { dialog ->
                giftDialog = null
            }
        }
        presenter?.trackGrabPopupShow(context, 0)
    }

    /**
     * 礼物任务选中，检测是否可赠送
     * 1、是否时粉丝团专属礼物
     * 2、贵族礼物
     */
    fun selectGoods(selectedGood: DataGoods?, curComboCount: Int?) {
        AppLogger.common(TAG, "win crown select goods id:${selectedGood?.id} goods name :${selectedGood?.name}  num : $curComboCount")
        // A null gift or a null count ends the call after logging, so no check or dialog runs.
        selectedGood ?: return
        curComboCount ?: return
        // The fans-group check runs first. A gift that is both fans-group and noble only ever
        // shows the fans-group prompt.
        if (tryFansGroupGift(selectedGood)) return
        if (tryNobleGift(selectedGood)) return
        showGiftConfirmDialog(selectedGood, curComboCount)
    }

    override fun onHolderClick(login: DataLogin?) {
        // Rank-row taps pass the row's user straight on, even when it is null.
        roomCallback?.onLogin(login)
    }

    override fun onRankLoaded(index: Int, rankData: DataCrownRankList) {
        // Replaces one adapter row at the given index, whereas onRankListLoaded replaces the whole
        // list.
        rankAdapter?.updateRankItem(index, rankData)
    }

    override fun onRankListLoaded(index: Int, rankDataList: List<DataCrownRankList>) {
        rankAdapter?.setItems(rankDataList)
    }

    fun setWinCrownDialogCallback(callBack: CrownOpenDialogCallback) {
        this.winCrownDialogCallback = callBack
    }

    fun submitWinCrownTask(data: DataWinCrownTask) {
        // Forwards a task push to the presenter, which decides what changes on the panel.
        presenter?.onWinCrownTask(data)
    }

    /**
     * The three keys name the argument bundle entries read in onCreateViewExecute.
     * ONE_SECOND_MILLIS is the countdown display threshold.
     */
    companion object {
        const val TAG = "WinCrownFragment"
        const val ONE_SECOND_MILLIS = 1000L
        const val ROOM_ID_KEY = "ROOM_ID"
        const val PAGE_DATA_KEY = "PAGE_DATA"
        const val ANCHOR_ID_KEY = "ANCHOR_ID"
    }
}
