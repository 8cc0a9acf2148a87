/*
 * Shows one anchor's guard gift activity, as a full page or as a panel, with its gift gears in a
 * swipeable pager. The presenter's answers drive the screen: requestHomePage leads to showActivity
 * or showEmptyState, requestBuyFansState leads to showGroupInfo, and requestRecipients leads to
 * showAwardRecipients. Paging changes selectedGearId and selectedGift, and these control the
 * receive button and the recipient query. The bottom bar needs both activityData and the group
 * info, so updateJoinBottomView runs after each of them arrives. initView must run before
 * initData, because initData changes layout params of the views found there and starts the first
 * load.
 */
package com.solrino.room.guard.gift

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.dynamic.view.OverlayView
import com.solrino.collect.login.account.ILoginUtil
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.collect.route.CollectModule
import com.solrino.data.guard.DataUserGuardGroupInfo
import com.solrino.room.R
import com.solrino.room.event.UpdatePlaybackGuardGiftUnClaimAmountEvent
import com.solrino.room.guard.gift.widget.GroupGiftJoinBottomView
import com.solrino.room.network.data.DataGuardGiftActivityResp
import com.solrino.room.network.data.DataGuardGiftAwardRecipient
import com.solrino.room.network.data.DataGuardGiftRecordVO
import com.solrino.room.network.data.DataGuardianGiftList
import com.solrino.room.panel.audience.guard.AudienceGuardLoader
import com.solrino.room.panel.audience.guard.GuardianGroupJoinDialogFragment
import com.solrino.room.panel.audience.guard.GuardianRankingPayListener
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayBean
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.banner.ScaleInTransformer
import account.ServiceHub
import app.eventbus.EventBusHelper
import app.time.TimeUtils
import app.appinit.AppResources
import date.DateFormatter
import fansgroup.FansGroupStateEvent
import app.log.AppLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refresh.RefreshEvent

/**
 * The presenter calls the GuardGiftActivityView methods. Plain View.OnClickListener handles the
 * avatars, the more button, the back button and the question button, while the receive button and
 * the value record use the throttled listener below.
 */
class GuardGiftActivitiesFragment : BaseMVPFragment<GuardGiftPresenter>(), GuardGiftActivityView,
    View.OnClickListener {

    private var backButton: ImageView? = null
    private var backgroundView: View? = null
    private var contentBgView: View? = null
    private var titleView: View? = null
    private var questionButton: ImageView? = null
    private var anchorAvatarView: AvatarImageView? = null
    private var anchorNameView: TextView? = null
    private var dateCycleView: TextView? = null
    private var countDownView: TextView? = null
    private var viewPager: ViewPager2? = null
    private var guardValueView: TextView? = null // 守护值（我的贡献值）
    private var receiveGiftButton: TextView? = null // 立即领取 or 兑换
    private var receiveEmptyView: TextView? = null
    private var receiveAreaLayout: LinearLayout? = null
    private var receiveAvatarsView: OverlayView? = null
    private var receiveMoreButton: ImageView? = null
    private var bottomAreaLayout: LinearLayout? = null
    private var joinBottomView: GroupGiftJoinBottomView? = null
    private var valueRecordView: TextView? = null
    private var pagerAdapter: GuardGiftGoodsDetailPagerAdapter? = null

    /**
     * Set in initData by comparing anchorUid with the current account id. When true, the join bar,
     * the receive button setup and the fans group request are all skipped.
     */
    private var isOwnAnchor = false
    private var roomId = 0L
    private var activityData: DataGuardGiftActivityResp? = null
    private var isPanel = false
    /**
     * Read only once. After the first pager build, PAGE_TYPE_RECORD opens the record page and this
     * value then drops back to PAGE_TYPE_DEFAULT.
     */
    private var pageType = 0
    /**
     * Set by pageChangeListener, or by updateViewPager2 when it refreshes an existing adapter. The
     * receive button and the receive click both read it.
     */
    private var selectedGift: DataGuardianGiftList? = null
    private var anchorUid = 0L // 主播Uid
    private var activityId = 0L // 活动Id
    private var countDownTimer: CountDownTimer? = null // 倒计时
    /**
     * The adapter is built from this list, and later refreshes clear and refill it in place before
     * notifyDataSetChanged.
     */
    private var goodsFragments: MutableList<GuardGiftGoodsDetailFragment> = ArrayList()
    /**
     * A negative value means no gear is chosen yet. initData fills it from the arguments, which
     * default to NO_GEAR_ID, and any negative value makes updateViewPager2 pick a default gear.
     */
    private var selectedGearId = -1

    /**守护团数据*/
    private var isBuyFansGroup: Boolean? = false
    /**
     * Filled by showGroupInfo. A null id is sent to the loader as 0.
     */
    private var fansGroupId: Long? = 0
    private var fansGroupName = ""
    /**
     * Stays false until showGroupInfo has run at least once, and updateJoinBottomView does nothing
     * until then.
     */
    private var hasFansGroupInfo = false
    /**
     * Created on the first join click and released in onDestroy.
     */
    private var groupJoinPresenter: AudienceGuardLoader? = null
    /**
     * Copied into each detail fragment when the pages are built, so it must be set before
     * showActivity runs for the pages to get it.
     */
    var mGuardGiftActivitiesPageCallBack: GuardGiftActivitiesPageCallBack? = null

    /**
     * The listener is installed once and the loader is reused after that. Each call shows a
     * waiting dialog, and either loader callback dismisses it.
     */
    private fun showGroupJoinDialog() {
        if (groupJoinPresenter == null) {
            groupJoinPresenter = AudienceGuardLoader()
            groupJoinPresenter?.setListener(object : GuardianRankingPayListener {
                override fun onRankingPayBean(bean: DataGuardRankingPayBean?) {
                    // If the fragment is already destroyed, the callback returns before touching
                    // childFragmentManager.
                    if (isDestoryed) return
                    dismissWaitingDialogIfShowing()
                    GuardianGroupJoinDialogFragment.create(
                        fansGroupId, fansGroupName,
                        roomId, anchorUid, bean
                    )
                        .show(childFragmentManager)
                }

                override fun onPanelRefresh() {
                    if (isDestoryed) return
                    dismissWaitingDialogIfShowing()
                }
            })
        }
        showWaitingDialog()
        groupJoinPresenter?.load(fansGroupId ?: 0L, pageName)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateViewPager2(guardianGiftList: List<DataGuardianGiftList>?) {
        if (guardianGiftList.isNullOrEmpty()) {
            AppLogger.common(TAG, "updateViewPager() guardianGiftList is null")
            return
        }
        // A default is picked only when neither the arguments nor an earlier page choice set a
        // gear, so a refresh keeps the user's gear.
        if (selectedGearId < 0) {
            selectDefaultGear(guardianGiftList)
        }
        goodsFragments.clear()
        val contribution = activityData?.contribution
        guardianGiftList.forEachIndexed { index, item ->
            val fragment =
                GuardGiftGoodsDetailFragment.newInstance(contribution, item, isOwnAnchor, index)
            fragment.mGuardGiftActivitiesPageCallBack = mGuardGiftActivitiesPageCallBack
            // Tapping a page scrolls the pager to that page's index.
            fragment.itemClickListener = (object : GuardGiftGoodsDetailFragment.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    viewPager?.setCurrentItem(position)
                }
            })
            goodsFragments.add(fragment)
        }
        // On a refresh, the selected gift is looked up again by gear id and the old object is kept
        // if that gear is gone. currentItem is not moved.
        if (pagerAdapter != null) {
            pagerAdapter?.notifyDataSetChanged()
            selectedGift =
                guardianGiftList.find { this.selectedGearId == it.gearId } ?: selectedGift
            updateGiftState()
        } else {
            setupPagerAdapter(guardianGiftList)
        }
        // Done after the pager is set up, so the record page gets the loaded gift list.
        if (pageType == PAGE_TYPE_RECORD) {
            showRecordPage()
            pageType = PAGE_TYPE_DEFAULT
        }
    }

    /**
     * Picks the first gear not yet received. For example, with isAlreadyReceive values [true,
     * false, false] the pick is index 1 and its gearId; if all are received, index 0 is used.
     */
    private fun selectDefaultGear(guardianGiftList: List<DataGuardianGiftList>?) {
        if (guardianGiftList.isNullOrEmpty()) {
            AppLogger.common(TAG, "getSelectDefaultIndex() gift list is null, mCurGearId")
            selectedGearId = 0
        } else {
            var selectIndex =
                guardianGiftList.indexOfFirst { !it.isAlreadyReceive }.takeIf { it >= 0 } ?: 0
            selectedGearId = guardianGiftList[selectIndex].gearId
        }
    }

    private fun setupPagerAdapter(guardianGiftList: List<DataGuardianGiftList>?) {
        // The pager gets its pages from goodsFragments.
        pagerAdapter = GuardGiftGoodsDetailPagerAdapter(this, goodsFragments as ArrayList)
        viewPager?.run {
            adapter = pagerAdapter
            // This relies on ViewPager2 keeping its RecyclerView as child 0. With 35dp side
            // padding and clipToPadding off, the neighbouring pages show at the edges, scaled by
            // ScaleInTransformer.
            val recyclerView = getChildAt(0) as RecyclerView
            recyclerView.setPadding(
                DisplayUtils.dpToPxInt(35),
                0,
                DisplayUtils.dpToPxInt(35),
                0
            )
            recyclerView.setClipToPadding(false)
            this.offscreenPageLimit = 3
            setPageTransformer(ScaleInTransformer(0.9f))
            // Unregistering first keeps the callback from being added twice if the setup runs
            // again.
            unregisterOnPageChangeCallback(pageChangeListener)
            registerOnPageChangeCallback(pageChangeListener)
            // indexOfGear falls back to page 0 when the gear is not in the list.
            this.currentItem = indexOfGear(guardianGiftList, selectedGearId)
        }
    }

    /**
     * Assumes each page position matches the same index in activityData.guardianGiftList, which
     * holds because the pages are built in list order.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Hidden until requestRecipients answers through showAwardRecipients, which makes it
            // visible again.
            receiveAreaLayout?.visibility = View.INVISIBLE
            activityData?.guardianGiftList?.get(position)?.run {
                selectedGearId = this.gearId
                selectedGift = this
                updateGiftState()
            }
        }
    }

    /**
     * Replaces the contents of fl_container with the record list for the current gear. When a gift
     * is chosen there, its recipients are pushed back into this page's avatar row.
     */
    private fun showRecordPage() {
        val guardGiftRecordVO =
            DataGuardGiftRecordVO(activityId, anchorUid, activityData?.guardianGiftList)
        val recordFragment =
            GuardGiftRecordFragment.newInstance(isPanel, selectedGearId, guardGiftRecordVO)
        recordFragment.setGiftSelectListener {
            onRecordAwardRefresh(this@GuardGiftActivitiesFragment, it)
        }
        childFragmentManager.beginTransaction().replace(R.id.fl_container, recordFragment).commitAllowingStateLoss()
    }

    private fun onRecordAwardRefresh(
        fragment: GuardGiftActivitiesFragment,
        giftList: DataGuardianGiftList?
    ) {
        // Skips the update once the fragment is detached, destroyed or hidden.
        if (fragment.isDetached || fragment.isDestoryed || fragment.isHidden) return
        fragment.showAwardRecipients(giftList?.awardRecipient)
    }

    /**
     * The activity is always requested. The fans group state is requested only for a logged-in
     * viewer who is not the anchor.
     */
    private fun refreshData() {
        presenter?.requestHomePage(anchorUid)
        val loginUtil: ILoginUtil? = LoginFactory.getInstance().loginUtil
        if (loginUtil != null && loginUtil.isLogin) {
            if (isOwnAnchor.not())
                presenter?.requestBuyFansState(
                    roomId,
                    anchorUid,
                    ServiceHub.getInstance().accountService.getAccountId(),
                    true
                )
        }
    }

    /**
     * Chooses between the join bar and the contribution bar. Logged-out users get the contribution
     * bar. Otherwise nothing happens until both the activity and the group info have arrived.
     * After that, isBuyFansGroup == false shows the join bar, and true or null shows the
     * contribution bar.
     */
    private fun updateJoinBottomView() {
        if (isOwnAnchor) {
            //主播自己不展示
            return
        }
        val loginUtil: ILoginUtil? = LoginFactory.getInstance().loginUtil
        if (loginUtil != null && loginUtil.isLogin.not()) {
            showNotLoggedIn()
            return
        }
        val data = activityData
        if (hasFansGroupInfo.not() || data == null) return
        if (isBuyFansGroup == false) {
            //未购买守护团
            joinBottomView?.visibility = View.VISIBLE
            bottomAreaLayout?.visibility = View.GONE
            joinBottomView?.setData(data)
            // The callback is set again on every call, replacing the previous one.
            joinBottomView?.setIGuardGiftBottomCallback(object : IGuardGiftBottomCallback {
                override fun onJoinGroupClick() {
                    //加入守护团回调
                    showGroupJoinDialog()
                    val map = HashMap<String, String>(2)
                    map["anchorId"] = anchorUid.toString()
                    presenter?.reportEvent(map, "1", "giftguard_joingroup_click")
                }

                override fun onValueRecordClick() {
                    //守护值明细回调
                    GuardGiftValueRecordDialog.newInstance(anchorUid, activityId)
                        .show(childFragmentManager)
                }

            })
        } else {
            //已购买守护团
            showNotLoggedIn()
        }
    }

    /**
     * Each call first resets the background and makes the button clickable, then picks one state.
     * Logged out shows login text. A received gift shows redeem text. Otherwise the contribution
     * is compared with the condition: with contribution 80 and condition 100 the button is greyed
     * and disabled, and with 120 it stays enabled.
     */
    private fun updateReceiveButton(isGiftReceived: Boolean, condition: Long?) {
        receiveGiftButton?.run {
            val isLogin = LoginFactory.getInstance().loginUtil.isLogin
            this.background = ContextCompat.getDrawable(
                AppResources.getInstance().context,
                R.drawable.live_rect_fff7e1_ffecb6_c9
            )
            isClickable = true
            if (!isLogin) {
                this.setText(R.string.click_login)
                return@run
            }
            if (isGiftReceived) {
                this.setText(R.string.live_guard_reward_to_redeem)
                return@run
            }
            // With no activity data, the button keeps the reset background and whatever text it
            // had before.
            val contribution = activityData?.contribution ?: return@run
            if (condition == null || contribution < condition) {
                isClickable = false
                this.setText(R.string.live_guard_reward_receiver)
                this.background = ContextCompat.getDrawable(
                    AppResources.getInstance().context,
                    R.drawable.live_rect_b4adb1_c9
                )
            } else {
                this.setText(R.string.live_guard_reward_receiver)
            }
        }
    }

    /**
     * Also used for viewers who already bought the group. It shows the contribution, or 0 when
     * there is no activity data.
     */
    private fun showNotLoggedIn() {
        bottomAreaLayout?.visibility = View.VISIBLE
        joinBottomView?.visibility = View.GONE
        val guardValueText = StringResUtil.format(
            R.string.live_my_guard_value,
            NumberFormatUtil.formatNumber(activityData?.contribution ?: 0)
        )
        guardValueView?.text = guardValueText
    }

    /**
     * Called after every gear change, so the button and the recipient row follow the selected
     * gear.
     */
    private fun updateGiftState() {
        updateReceiveButton(selectedGift?.isAlreadyReceive == true, selectedGift?.condition)
        presenter?.requestRecipients(anchorUid, activityId, selectedGearId)
    }

    private val clickListener: ThrottleClickListener = object : ThrottleClickListener() {
        override fun onThrottleClick(v: View?) {
            val viewId = v?.id
            when (viewId) {
                R.id.tv_receive_gift_btn -> {
                    // 领取奖励
                    if (CollectModule.getInstance().isOverseasGPChannel) {
                        return
                    }
                    selectedGift?.run {
                        // A received gift opens its link. An unreceived one asks the presenter to
                        // claim it, and the result comes back through showAwardResult.
                        if (this.isAlreadyReceive) {
                            mGuardGiftActivitiesPageCallBack?.jumpMiniProgram(this.qigumiLink)
                        } else {
                            mPresenter?.receiveGift(roomId, anchorUid, activityId, this.gearId)
                        }
                    }
                }
                R.id.tv_value_record -> {
                    GuardGiftValueRecordDialog.newInstance(anchorUid, activityId)
                        .show(childFragmentManager)
                }
            }
        }
    }

    /**
     * Cancelling the old timer first keeps only one timer running. It ticks every
     * TICK_INTERVAL_MILLIS.
     */
    fun startCountDown(millisUntilFinished: Long) {
        countDownTimer?.cancel()
        countDownTimer = ActivityCountDownTimer(millisUntilFinished, this)
        countDownTimer?.start()
    }

    override fun createPresenter(): GuardGiftPresenter {
        return GuardGiftPresenter()
    }

    override fun getUI(): GuardGiftActivitiesFragment {
        return this
    }

    /**
     * Shows the toast, then closes the page the same way the back button does.
     */
    override fun showEmptyState() {
        ToastUtils.postResource(R.string.live_activity_endding)
        dismissMySelf()
    }

    /**
     * Fills the header, the countdown, the bottom area and the pager, in that order. activityData
     * must be stored first, because updateJoinBottomView and updateViewPager2 read it.
     */
    override fun showActivity(guardGiftData: DataGuardGiftActivityResp) {
        if (isDetached) return
        activityData = guardGiftData
        activityId = guardGiftData.activityId
        // 用户信息
        guardGiftData.anchorUserResp?.let { user ->
            anchorAvatarView?.setData(user)
            anchorNameView?.text = user.nickname
        }
        dateCycleView?.text = StringResUtil.format(
            R.string.live_guard_gift_activity_date_cycle,
            TimeUtils.formatTimeShort(guardGiftData.startTime),
            TimeUtils.formatTimeShort(guardGiftData.endTime)
        )
        // 倒计时
        val countdownMillis: Long =
            guardGiftData.endTime - DateFormatter.currentTimeMillis()
        // For example, an end 90 minutes away shows a fixed text that is formatted once, while 30
        // minutes away starts the ticking timer. An end that is already past shows zeros and asks
        // the host to close.
        if (countdownMillis <= 0L) {
            countDownView?.text = StringResUtil.format(
                R.string.live_guard_gift_remaining_time,
                "00:00:00"
            )
            mGuardGiftActivitiesPageCallBack?.onClose()

        } else if (countdownMillis > ONE_HOUR_MILLIS) {
            countDownView?.text = StringResUtil.format(
                R.string.live_guard_gift_remaining_time,
                TimeUtils.formatCountdown(activity, countdownMillis)
            )
        } else {
            startCountDown(countdownMillis)
        }
        // The anchor's own view keeps the receive button at its layout visibility and never shows
        // the join bar.
        if (isOwnAnchor.not()) {
            receiveGiftButton?.visibility = View.VISIBLE
            updateJoinBottomView()
        }
        updateViewPager2(guardGiftData.guardianGiftList)
        presenter?.reportPageShow(
            anchorUid,
            activityId,
            isOwnAnchor,
            isPanel
        )
    }

    override fun getCurrentPageId(): String {
        return "guardgift_page"
    }

    /**
     * Marks the claimed gift as received in the local list. It then shows the result dialog, whose
     * confirm opens the returned link. The button changes only if the claimed gear is still the
     * one selected.
     */
    override fun showAwardResult(gearId: Int, giftName: String?, giftCode: String?) {
        val obtainedGift = activityData?.guardianGiftList
            .let {
                val index = indexOfGear(it, gearId)
                val gift = it?.get(index)
                gift?.status = 1 // 修改领取状态
                gift
            } ?: return
        GuardGiftReceiveDialogFragment.newInstance(
            giftName,
            giftCode,
            obtainedGift,
            anchorUid,
            activityId
        ).apply {
            show(this@GuardGiftActivitiesFragment.childFragmentManager)
            setConfirmListener(object : GuardGiftReceiveDialogFragment.ConfirmListener {
                override fun onConfirm(qigumiLink: String?) {
                    this@GuardGiftActivitiesFragment.mGuardGiftActivitiesPageCallBack?.jumpMiniProgram(qigumiLink)
                }
            })
        }
        if (selectedGearId == gearId) {
            updateReceiveButton(true, obtainedGift.condition)
        }
    }

    /**
     * Returns the gear's index, or 0 when the list is null or the gear is absent. With gears [3,
     * 5, 7], gearId 5 gives 1 and gearId 9 gives 0.
     */
    private fun indexOfGear(guardianGiftList: List<DataGuardianGiftList>?, gearId: Int) =
        guardianGiftList
            ?.indexOfFirst { it.gearId == gearId }
            .takeIf { it != -1 } ?: 0

    /**
     * A null info still marks the info as received and keeps the defaults, so isBuyFansGroup stays
     * false and the join bar shows.
     */
    override fun showGroupInfo(info: DataUserGuardGroupInfo?) {
        hasFansGroupInfo = true
        if (info != null) {
            isBuyFansGroup = info.isBuyFansGroup
            fansGroupId = info.fansGroupId
            fansGroupName = info.fansGroupName
        }
        updateJoinBottomView()
    }

    /**
     * An empty list shows the empty text instead of avatars. Otherwise the row is rebuilt from
     * scratch.
     */
    override fun showAwardRecipients(list: List<DataGuardGiftAwardRecipient>?) {
        receiveAreaLayout?.visibility = View.VISIBLE
        if (list.isNullOrEmpty()) {
            receiveAvatarsView?.visibility = View.GONE
            receiveMoreButton?.visibility = View.GONE
            receiveEmptyView?.visibility = View.VISIBLE
            return
        }
        receiveAvatarsView?.run {
            visibility = View.VISIBLE
            receiveMoreButton?.visibility = View.VISIBLE
            receiveEmptyView?.visibility = View.GONE
            removeAllViews()
            // 最多展示 3 个头像
            val size = if (list.size > 3) 3 else list.size
            for (i in 0 until size) {
                val userResp = list[i].userResp
                // 当前用户或非隐身用户的头像着色
                setAvatarColoring(
                    (userResp != null && userResp.isCurrentUser) ||
                        (userResp != null && !userResp.isStealthState)
                )
                addView(createAvatarView(userResp, 1.5f))
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back_btn -> {
                dismissMySelf()
            }
            R.id.iv_question_btn -> {
                GuardGiftRuleDialogFragment.show(
                    childFragmentManager,
                    activityData?.introduce
                )
            }
            // Tapping the avatars or the more button opens the full record list.
            R.id.ov_receive_avatar, R.id.iv_receive_user_more -> {
                // 跳转
                // 更多
                showRecordPage()
            }
            else ->{}
        }
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // initView runs before initData, because initData changes layout params of the views it
        // looks up.
        val rootView =
            inflater?.inflate(R.layout.fragment_guard_gift_activity_layout, container, false)
        initView(rootView)
        initData()
        return rootView
    }

    /**
     * Reads the arguments, starts loading, then adapts the layout for panel or full page mode. A
     * missing page type or id reads as 0, and a missing gear id reads as NO_GEAR_ID.
     */
    private fun initData() {
        arguments?.let {
            isPanel = it.getBoolean(ARG_IS_PANEL)
            selectedGearId = it.getInt(ARG_GEAR_ID, NO_GEAR_ID)
            pageType = it.getInt(ARG_PAGE_TYPE)
            roomId = it.getLong(ARG_ROOM_ID)
            anchorUid = it.getLong(ARG_ANCHOR_UID)
            // Must be set before refreshData, which reads it to decide whether to request the
            // group state.
            isOwnAnchor = anchorUid == ServiceHub.getInstance().accountService.getAccountId()
            refreshData()
        }
        backgroundView?.setBackgroundResource(
            if (isPanel) R.color.color_transparent else R.color.color_2E375C
        )
        (contentBgView?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            topMargin = if (isPanel) 0 else DensityUtils.dpToPx(context, 38.0f)
        }
        (questionButton?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            this.bottomMargin = if (isPanel) 0 else DensityUtils.dpToPx(context, -5.0f)
            // In ConstraintLayout params, -1 means unset, so each mode clears the constraints of
            // the other.
            this.topToTop = if (isPanel) R.id.tv_title else -1
            this.bottomToBottom = if (isPanel) R.id.tv_title else -1
            this.bottomToTop = if (isPanel) -1 else R.id.iv_guard_gift_bg
        }
        (backButton?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            this.topToTop = if (isPanel) R.id.tv_title else R.id.iv_question_btn
            this.bottomToBottom = if (isPanel) R.id.tv_title else R.id.iv_question_btn
        }
        backButton?.visibility = if (isPanel) View.GONE else View.VISIBLE
    }

    private fun initView(rootView: View?) {
        backButton = rootView?.findViewById(R.id.iv_back_btn)
        backgroundView = rootView?.findViewById(R.id.iv_guard_gift_top_bg)
        contentBgView = rootView?.findViewById(R.id.iv_guard_gift_bg)
        titleView = rootView?.findViewById(R.id.tv_title)
        questionButton = rootView?.findViewById(R.id.iv_question_btn)
        anchorAvatarView = rootView?.findViewById(R.id.iv_anchor_avatar)
        anchorNameView = rootView?.findViewById(R.id.tv_anchor_name)
        dateCycleView = rootView?.findViewById(R.id.tv_date_cycle)
        countDownView = rootView?.findViewById(R.id.tv_count_down_times)
        viewPager = rootView?.findViewById(R.id.vp2_guard_gift_detail)
        guardValueView = rootView?.findViewById(R.id.tv_guard_value)
        receiveGiftButton = rootView?.findViewById(R.id.tv_receive_gift_btn)
        receiveEmptyView = rootView?.findViewById(R.id.tv_receive_empty)
        receiveAreaLayout = rootView?.findViewById(R.id.ll_receive_area)
        receiveAvatarsView = rootView?.findViewById(R.id.ov_receive_avatar)
        receiveMoreButton = rootView?.findViewById(R.id.iv_receive_user_more)
        bottomAreaLayout = rootView?.findViewById(R.id.ll_guard_bottom_area)
        joinBottomView = rootView?.findViewById(R.id.groupGiftJoinBottomView)
        valueRecordView = rootView?.findViewById(R.id.tv_value_record)
        receiveAvatarsView?.setOnClickListener(this)
        receiveMoreButton?.setOnClickListener(this)
        receiveGiftButton?.setOnClickListener(clickListener)
        backButton?.setOnClickListener(this)
        questionButton?.setOnClickListener(this)
        valueRecordView?.setOnClickListener(clickListener)
    }

    /**
     * A panel removes itself from its fragment manager, while a full page sends a back press to
     * the host activity.
     */
    private fun dismissMySelf() {
        if (isPanel) {
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        } else {
            activity?.onBackPressed()
        }
    }

    /**
     * Stops the pager callback, the timer and the join loader. It then posts a sticky
     * unclaimed-amount event, so subscribers that register later still receive it.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        val timer = countDownTimer
        countDownTimer?.cancel()
        timer?.let {
            countDownTimer = null
        }
        groupJoinPresenter?.release()
        groupJoinPresenter = null
        //发送更新未领取数量事件
        EventBusHelper.postSticky(
            UpdatePlaybackGuardGiftUnClaimAmountEvent()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        event ?: return
        refreshData()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FansGroupStateEvent) {
        if (event.anchorId == anchorUid) {
            presenter?.requestBuyFansState(
                roomId,
                anchorUid,
                ServiceHub.getInstance().accountService.getAccountId(),
                true
            )
        }
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * Holds the fragment and writes the remaining time into its countdown view once per second.
     */
    class ActivityCountDownTimer(
        millisInFuture: Long,
        private val fragment: GuardGiftActivitiesFragment
    ) : CountDownTimer(millisInFuture, TICK_INTERVAL_MILLIS) {

        /**
         * The cancel is skipped if the fragment is already destroyed.
         */
        override fun onFinish() {
            if (!fragment.isDestoryed) {
                fragment.countDownTimer?.cancel()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            fragment.countDownView?.text = StringResUtil.format(
                R.string.live_guard_gift_remaining_time,
                TimeUtils.formatCountdown(fragment.context, millisUntilFinished)
            )
            if (millisUntilFinished <= 0L && !fragment.isDestoryed) {
                fragment.countDownTimer?.cancel()
            }
        }

    }

    companion object {
        const val TAG = "GuardGiftActivitiesFragment"
        private const val ARG_ROOM_ID = "room_id"
        private const val ARG_ANCHOR_UID = "anchor_uid"
        private const val ARG_GEAR_ID = "GEAR_ID"
        private const val ARG_IS_PANEL = "is_panel"
        private const val ARG_PAGE_TYPE = "page_type" // 0 默认, 1 记录
        const val NO_GEAR_ID = -1
        const val PAGE_TYPE_DEFAULT = 0
        const val PAGE_TYPE_RECORD = 1
        private const val TICK_INTERVAL_MILLIS = 1000L // 倒计时间隔
        /**
         * 60 × 60 × 1000 = 3,600,000 ms. Above this, showActivity shows fixed text instead of
         * starting a timer.
         */
        private const val ONE_HOUR_MILLIS: Long = 60 * 60 * 1000 // 一小时的毫秒数

        /**
         * Leaving gearId as NO_GEAR_ID lets the page pick a default gear. pageType
         * PAGE_TYPE_RECORD opens the record page after the first load.
         */
        fun newInstance(
            roomId: Long,
            anchorUid: Long,
            gearId: Int = NO_GEAR_ID,
            isPanel: Boolean,
            pageType: Int = PAGE_TYPE_DEFAULT
        ): GuardGiftActivitiesFragment {
            val fragment = GuardGiftActivitiesFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_GEAR_ID, gearId)
            bundle.putBoolean(ARG_IS_PANEL, isPanel)
            bundle.putLong(ARG_ROOM_ID, roomId)
            bundle.putLong(ARG_ANCHOR_UID, anchorUid)
            bundle.putInt(ARG_PAGE_TYPE, pageType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
