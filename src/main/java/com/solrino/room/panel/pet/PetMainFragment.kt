/*
 * Drives the main page of the live-room pet panel. It reads the anchor uid, the pet activity id
 * and the entry source from its arguments, asks PetMainPresenter to load the page, and draws what
 * comes back through the PetView overrides such as showPetPage, showActivityState and
 * showRewardList. A pager of pet activities sets the selected pet: each selection writes
 * currentPosition and currentPetActivity, which the binders, buttons and dialogs below then read.
 * The dialogs and panels it opens report back through listener objects, and these call
 * requestPetAction with a SOURCE_* constant so the presenter reloads that one pet. Host-set
 * callbacks, the fade animator and the lifecycle callback are cleared in onDestroy.
 */
package com.solrino.room.panel.pet

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.collect.dynamic.view.OverlayView
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.data.gift.DataPetActivityRaceInfo
import com.solrino.data.gift.DataPetSkillInfo
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.gift.view.NullAbleAnimatorListenerAdapter
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.dialog.RoomDialogs
import com.solrino.room.panel.pet.adapter.PetStylePagerAdapter
import com.solrino.room.panel.pet.aptitude.PetAptitudeFragmentDialog
import com.solrino.room.panel.pet.blessing.PetBlessingCallback
import com.solrino.room.panel.pet.blessing.PetBlessingFragment
import com.solrino.room.panel.pet.catalog.PetCatalogFragment
import com.solrino.room.panel.pet.data.DataPetRewardList
import com.solrino.room.panel.pet.data.DataWashPulpResult
import com.solrino.room.panel.pet.data.PetActivityData
import com.solrino.room.panel.pet.data.PetIntimacyData
import com.solrino.room.panel.pet.data.PetPageData
import com.solrino.room.panel.pet.data.PetReplaceConfirmResp
import com.solrino.room.panel.pet.feed.FeedPetDialog
import com.solrino.room.panel.pet.follow.PetFollowCallback
import com.solrino.room.panel.pet.follow.PetFollowDialog
import com.solrino.room.panel.pet.follow.PetReplaceConfirmDialog
import com.solrino.room.panel.pet.guide.DismissReason
import com.solrino.room.panel.pet.guide.GuideButtonTarget
import com.solrino.room.panel.pet.intimacy.PetIntimacyFragment
import com.solrino.room.panel.pet.love.LoveRankFragment
import com.solrino.room.panel.pet.nickname.PetNickNameFragmentDialog
import com.solrino.room.panel.pet.race.PetRaceDialog
import com.solrino.room.panel.pet.record.PetGrowthRecordDialogFragment
import com.solrino.room.panel.pet.skill.PetSkillDialog
import com.solrino.room.panel.pet.LevelUpFrameListener
import com.solrino.room.panel.pet.view.PetAnimViewPager
import com.solrino.room.panel.pet.view.PetBasicsInfoView
import com.solrino.room.panel.pet.view.PetButtonContainer
import com.solrino.room.panel.pet.view.PetGrowthValueProgressBar
import com.solrino.room.panel.pet.view.PetLevelUpgradeView
import com.solrino.room.panel.pet.wakeup.PetWakeUpFragment
import com.solrino.room.panel.pet.wakeup.PetWakeUpSuccessDialog
import com.solrino.room.panel.pet.washpulp.PetWashPulpFragment
import com.solrino.room.panel.pet.washpulp.PetWashPulpResultDialog
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.hideView
import com.solrino.sharedbox.ext.isVisible
import com.solrino.sharedbox.ext.setVisibleOrHidden
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.common.utils.RouteUtils
import app.time.TimeUtils
import app.log.AppLogger
import account.ServiceHub
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refresh.RefreshEvent
import dismiss.DismissEvent
import ui.click.DebouncedClickListener
import router.UxRouter

/**
 * 直播间宠物面板的首页 fragment
 */
class PetMainFragment :
    BaseMVPFragment<PetMainPresenter>(),
    PetView,
    PetActivityCallback,
    FeedPetDialog.FeedResultListener,
    LoveRankFragment.RankListener,
    PetBlessingCallback,
    PetFollowCallback {

    /**
     * Anchor uid taken from ARG_HOST_UID. It is compared with the logged-in account id to decide
     * the host-only UI, and it is passed to the presenter calls and dialogs.
     */
    private var hostUid = 0L
    /**
     * Activity id from the arguments, used only to load and reload the whole page. The selected
     * pet is held in currentPetActivity, and the methods that declare a local activityId shadow
     * this field.
     */
    private var activityId = 0L
    /**
     * Forwarded to presenter reports. It stays -1 only when the fragment has no arguments, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private var fromSource: Int = -1
    /**
     * Found and styled lazily on the first call to showOrHideEmptyView.
     */
    private var emptyView: View? = null
    private var dateText: TextView? = null
    private var avatarView: AvatarImageView? = null
    private var nameText: TextView? = null
    private var storyView: View? = null
    private var loveListView: OverlayView? = null
    private var loveText: TextView? = null
    private var beanText: TextView? = null
    private var recordText: TextView? = null
    private var getFoodText: TextView? = null
    private var foodNumberText: TextView? = null

    private var basicsInfoView: PetBasicsInfoView? = null
    private var growthProgressBar: PetGrowthValueProgressBar? = null
    private var buttonContainer: PetButtonContainer? = null
    private var animViewPager: PetAnimViewPager? = null

    private var skeletonView: FrameLayout? = null

    private var blessingIcon: ImageView? = null
    private var blessingNumberText: TextView? = null

    private var levelUpgradeView: PetLevelUpgradeView? = null

    /**
     * Pager index and data of the selected pet. They are written by the pager's select listener,
     * and showActivityState replaces the data when the same pet is reloaded. Until a page is
     * selected the data is null, and most click handlers return early.
     */
    private var currentPosition: Int = 0
    private var currentPetActivity: PetActivityData? = null
    /**
     * Called by FragmentLifecycleCallback with R.id.iv_question: false when another fragment's
     * view is created in this fragment's manager, true when that view is destroyed.
     */
    var onTabSelectedListener: ((Int, Boolean) -> Unit)? = null

    /**
     * Callbacks set by the host. resetState fires onCloseCallback once and then nulls every one of
     * them from onActivityChangeListener down.
     */
    var onActivityChangeListener: ((PetActivityData?) -> Unit)? = null
    var onPetUpdateListener: ((PetActivityData?) -> Unit)? = null
    var onGuideListener: ((DismissReason) -> Unit)? = null
    var onFollowCallback: ((Long) -> Unit)? = null
    var onSummonCallback: ((Long) -> Unit)? = null
    var onDialogResultCallback: ((Long) -> Unit)? = null
    var onCloseCallback: (() -> Unit)? = null

    /**
     * Text cached by showPetError. While it is non-empty, a nickname click reopens the dialog with
     * this text instead of asking the presenter again.
     */
    private var nickName: String = ""

    /**
     * hashCode of this fragment, set at the end of initView so the lifecycle callback can skip
     * events about this fragment itself. The value -1 means not set yet and matches nothing.
     */
    private var fragmentHash = -1

    /**
     * Built once by lazy, so the instance registered in initView is the same one resetState
     * unregisters.
     */
    private val lifecycleCallback: FragmentManager.FragmentLifecycleCallbacks by lazy {
        createLifecycleCallback()
    }

    /**
     * One debounced listener shared by the record, rank, catalog, blessing, story and love-list
     * views. PetActionClickListener tells them apart by view id.
     */
    private val storyClickListener by lazy {
        createStoryClickListener()
    }

    /**
     * Shared by the bean-record text and the get-food text.
     */
    private val recordClickListener by lazy {
        createRecordClickListener()
    }

    /**
     * Drives the fade played when the user swipes between pets. Start binds the newly selected
     * pet, each update applies the animated value as content alpha, and end sets alpha to 1.
     * Because ValueAnimator.cancel also reports end, a cancelled fade leaves the content fully
     * opaque.
     */
    private val animatorListener: NullAbleAnimatorListenerAdapter =
        object : NullAbleAnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                setContentAlpha(1f)
            }

            override fun onAnimationStart(animation: Animator?) {
                bindPetData(getCurrentActivity(), true)
            }

            override fun onAnimationUpdate(animation: ValueAnimator?) {
                // Only Float values are applied. With ofFloat(0f, 1f) and linear timing over 300
                // ms, the alpha is 0.5 at 150 ms.
                val value = animation?.animatedValue
                if (value is Float) {
                    val alpha = value
                    setContentAlpha(alpha)
                }
            }
        }

    /**
     * Built on first use by createLevelAnimator. During teardown stopLevelAnimator cancels it and
     * removes all of its listeners.
     */
    private val levelAnimator: ValueAnimator by lazy {
        createLevelAnimator()
    }

    /**
     * Handles results from PetWakeUpFragment. New data reports its activity id to the host (0 when
     * the data is null) and opens the success dialog. A price prompt opens the low-balance dialog,
     * and a retry reloads the pet tagged SOURCE_WAKEUP.
     */
    private val wakeUpListener = object : PetWakeUpFragment.WakeUpListener {
        override fun onPetData(data: PetActivityData?) {
            onDialogResultCallback?.invoke(data?.activityId ?: 0L)
            showWakeUpSuccess(data)
        }

        override fun onPriceConfirmed(topVitality: Long) {
            showPetDialogOf(topVitality, "205")
        }

        override fun onWakeUpRetry(data: PetActivityData?) {
            requestPetAction(SOURCE_WAKEUP, hostUid, data?.activityId ?: 0L)
        }
    }

    /**
     * Confirming the success dialog reloads the pet with SOURCE_WAKEUP_OK. That is one of the
     * constants for which showActivityState plays the aptitude icon and level-up animations.
     */
    private val wakeUpSuccessListener = object : PetWakeUpSuccessDialog.WakeUpConfirmListener {
        override fun onConfirm(data: PetActivityData?) {
            AppLogger.liveLog("PetMainFragment onWakeupClickOk ${data?.activityId?.toString() ?: "null"}")
            requestPetAction(SOURCE_WAKEUP_OK, hostUid, data?.activityId ?: 0L)
        }
    }

    /**
     * Handles results from PetWashPulpFragment. A price prompt opens the low-balance dialog and a
     * failure reloads with SOURCE_WASH_FAIL. A result opens the result dialog, whose confirm then
     * picks the reload source.
     */
    private val washPulpListener = object : PetWashPulpFragment.WashPulpListener {
        override fun onPriceReady(topVitality: Long) {
            showPetDialogOf(topVitality, "206")
        }

        override fun onWashFailed(data: PetActivityData?) {
            requestPetAction(SOURCE_WASH_FAIL, hostUid, data?.activityId ?: 0L)
        }

        override fun onWashResult(result: DataWashPulpResult?, data: PetActivityData?) {
            showWashPulpResult(result, data)
        }
    }

    private val washPulpResultListener = object : PetWashPulpResultDialog.ResultListener {
        override fun onResultConfirmed(result: DataWashPulpResult?, data: PetActivityData?) {
            AppLogger.liveLog("PetMainFragment onWashPulpClickOk ${data?.activityId} ${result?.status}")
            // Only an explicit true from isWashSuccess counts as success; a null result takes the
            // failure reload.
            if (result?.isWashSuccess() == true) {
                requestPetAction(SOURCE_WASH_SUCCESS, hostUid, data?.activityId ?: 0L)
            } else {
                requestPetAction(SOURCE_WASH_FAIL, hostUid, data?.activityId ?: 0L)
            }
        }
    }

    /**
     * Entry for the awaken button. After logging, it opens the wake-up fragment, which is built
     * from currentPetActivity and the presenter's page data.
     */
    override fun updateActivity(position: Int, data: PetActivityData?) {
        AppLogger.liveLog("pet onAwakenClickListener id ${data?.activityId?.toString() ?: "null"}")
        showWakeUpFragment()
    }

    override fun setActivity(position: Int, data: PetActivityData?) {
        // Feeding needs both the pet and its vitality data; if either is missing, nothing opens.
        // The dialog gets the exp bonus ratio, the exp per gold and the user's gold (0 when page
        // data is missing), and the result comes back to onFeedFinished or onFeedCancelled.
        data ?: return
        val vitalityData = data.petVitalityResp ?: return
        FeedPetDialog.newInstance(
            data.id,
            hostUid,
            data.activityId,
            vitalityData.extraExpRatio,
            data.petExpPerGold,
            presenter?.pageData?.petGold ?: 0L,
            vitalityData.name ?: ""
        ).apply {
            // The dialog is added to the child manager under a fixed tag, and this fragment is
            // then set as its listener.
            GiftModuleKotlinExtendBridge.addByTag(this@PetMainFragment.childFragmentManager, this, "FeedPetDialog")
            setListener(this@PetMainFragment)
        }
    }

    /**
     * Feed Pet finish
     */
    override fun onFeedFinished(entityId: Long) {
        // Reports the entity id to the host, then reloads the pet with SOURCE_PET_HOST_CHANGE. For
        // that constant showActivityState animates the growth bar and checks whether the level
        // rose.
        onFollowCallback?.invoke(entityId)
        requestPetAction(SOURCE_PET_HOST_CHANGE, hostUid, entityId)
    }

    override fun onFeedCancelled(entityId: Long) {
        // A cancelled feed still reloads the pet, tagged SOURCE_PET_FOLLOW_CHANGE.
        requestPetAction(SOURCE_PET_FOLLOW_CHANGE, hostUid, entityId)
    }

    override fun onPetOperationResult(isPetFollowing: Boolean, activityId: Long, room_id: Int) {
        // When the pet now follows, the pager shows the selected pet again and the host hears of
        // the summon. In both cases the pet is then reloaded with SOURCE_SUMMON_CHANGE.
        if (isPetFollowing) {
            animViewPager?.showPetActivity(currentPosition, currentPetActivity)
            onSummonCallback?.invoke(activityId)
        }
        requestPetAction(SOURCE_SUMMON_CHANGE, hostUid, activityId)
    }

    override fun createPresenter(): PetMainPresenter {
        return PetMainPresenter()
    }

    override fun getActivityStatus(): Int {
        // Answers with the pager index of the selected pet.
        return currentPosition
    }

    override fun getCurrentActivity(): PetActivityData? {
        return currentPetActivity
    }

    override fun getCurrentPageId(): String {
        return "pet_page"
    }

    override fun getUI(): PetMainFragment {
        return this
    }

    /**
     * Public entry points that run the same flows as the buttons, on the selected pet.
     */
    fun clickAwaken() {
        updateActivity(currentPosition, currentPetActivity)
    }

    fun clickFeed() {
        setActivity(currentPosition, currentPetActivity)
    }

    fun clickFollow() {
        val activity = currentPetActivity ?: return
        // isPetFollowing() can return null, and in that case no follow flow starts.
        activity.isPetFollowing()?.let {
            refreshActivity(currentPosition, activity, it)
        }
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater?.inflate(R.layout.live_layout_pet_main, container, false)
        // readArguments also starts the page load. initView then finds the views and sets the
        // listeners before the root view is returned.
        readArguments()
        initView(rootView)
        return rootView
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(skeletonView)
            .i(R.layout.live_skeleton_layout_pet)
            .d()
    }

    override fun onRankUsersLoaded(loveList: List<DataLogin>) {
        // Refills the selected pet's cached loveRankList in place, so later rebinds of this pet
        // show the same users, and then redraws the avatars.
        getCurrentActivity()?.apply {
            loveRankList?.apply {
                clear()
                addAll(loveList)
            }
        }
        bindLoveRank(loveList)
    }

    override fun showRewardList(petRewardList: DataPetRewardList?) {
        petRewardList ?: return
        val activityId = petRewardList.activityId
        // Lists for any pet other than the selected one are ignored. For the selected pet the icon
        // is shown. A redPointNum of 2 shows "2" on the badge, and 0 or less hides the badge.
        if (activityId == getCurrentActivity()?.activityId) {
            blessingIcon?.visibility = View.VISIBLE
            val petRedPoint = petRewardList.redPointNum
            if (petRedPoint > 0) {
                blessingNumberText?.apply {
                    visibility = View.VISIBLE
                    text = "$petRedPoint"
                }
            } else {
                blessingNumberText?.visibility = View.GONE
            }
        }
    }

    override fun showOrHideEmptyView(isShowEmptyView: Boolean) {
        // Views are found and styled only on the first call; later calls just switch visibility.
        if (emptyView == null) {
            emptyView = mRootView?.findViewById<View>(R.id.empty_view)
            emptyView?.setBackgroundResource(R.drawable.live_pet_bg)
            mRootView?.run {
                val emptyTextView = this.findViewById<TextView>(R.id.empty_tv)
                emptyTextView?.setText(R.string.live_pet_acting_end)
            }
        }
        emptyView?.setVisibleOrHidden(isShowEmptyView)
        if (isShowEmptyView) {
            // Showing the empty page also dismisses the guide with PAGE_EMPTY.
            onGuideListener?.invoke(DismissReason.PAGE_EMPTY)
        }
    }

    override fun showPetPage(data: PetPageData, targetActivityId: Long?) {
        bindAnchor(data.anchorResp)
        bindPageData(data)

        // A null activity list gives an empty adapter. The adapter receives a mutable copy of the
        // list.
        val activityList = data.petActivityResps ?: emptyList<PetActivityData>()
        val adapter = PetStylePagerAdapter(requireContext(), activityList.toMutableList())
        adapter.setPageClickListener { _, activityData ->
            showPrinoLiaForCard(hostUid, activityData)
        }
        adapter.setIntimacyClickListener { _, activityData ->
            showPetIntimacyFragment(activityData?.activityId ?: 0L, activityData?.petIntimacy)
        }
        // The first page shown is the index that getShowPetIndex picks for the requested activity
        // id.
        animViewPager?.setAdapter(adapter, data.getShowPetIndex(targetActivityId))
    }

    override fun showActivityState(
        loadType: Int,
        pageData: PetPageData?,
        newActivity: PetActivityData?,
        oldActivity: PetActivityData?
    ) {
        // Page data, when present, rebinds the bean count and the get-food entry; when it is null,
        // the call only logs.
        pageData?.apply {
            this@PetMainFragment.bindPageData(this)
        } ?: run {
            AppLogger.liveInfo(TAG, "updateSinglePageData data is null, source = $loadType")
        }
        // The pager gets the new data first. The panel below is rebound only when the new data
        // equals the selected pet, so a reload of a pet the user has swiped away from updates only
        // its page.
        animViewPager?.updatePetData(newActivity)
        val current = getCurrentActivity()
        // == uses PetActivityData.equals. When it holds, the new object replaces the selected one
        // and any running swipe fade is cut to full alpha before rebinding.
        if (current != null && current == newActivity) {
            currentPetActivity = newActivity
            onPetUpdateListener?.invoke(newActivity)

            cancelLevelAnimator()
            setContentAlpha(1f)

            // For SOURCE_PET_HOST_CHANGE, bindPetData gets false and leaves the progress bar
            // alone. setPlayProgressAnim then animates from the old values to the new ones.
            val isScroll = loadType != SOURCE_PET_HOST_CHANGE
            bindPetData(newActivity, isScroll)
            // After a wake-up confirm or a wash success, the aptitude icon animates.
            // refreshLevelUp then plays the upgrade animation whenever old and new are the same
            // pet, whatever their levels.
            if (loadType == SOURCE_WAKEUP_OK || loadType == SOURCE_WASH_SUCCESS) {
                basicsInfoView?.setPetAptitudeIconPlayAnim(newActivity?.petVitalityResp?.icon ?: "")
                refreshLevelUp(newActivity, oldActivity, loadType)
            } else if (loadType == SOURCE_PET_HOST_CHANGE) {
                growthProgressBar?.run {
                    setPlayProgressAnim(newActivity, oldActivity)
                    setProgressRatio(newActivity?.petAwaken ?: false, newActivity?.petVitalityResp?.extraExpRatio ?: 0)
                }
                // After a feed, the level-up plays only when the level rose: old 3 and new 4 plays
                // it, old 4 and new 4 plays nothing.
                checkLevelUpgrade(newActivity, oldActivity)
            }
            animViewPager?.showPetActivity(currentPosition, currentPetActivity)
        }
    }

    private fun readArguments() {
        // A missing key reads as 0. When there are no arguments at all, the load is still
        // requested, with uid 0 and activity id 0.
        arguments?.apply {
            hostUid = getLong(ARG_HOST_UID)
            activityId = getLong(ARG_PET_ACTIVITY_ID)
            fromSource = getInt(ARG_FROM_SOURCE)
        }
        presenter?.loadPetPage(hostUid, activityId)
    }

    private fun initView(rootView: View?) {
        rootView?.run {
            skeletonView = findViewById(R.id.skeleton_view)
            animViewPager = findViewById(R.id.pet_vp)
            basicsInfoView = findViewById(R.id.pet_info)
            growthProgressBar = findViewById(R.id.pet_pb)
            buttonContainer = findViewById(R.id.pet_button_container)
            findViewById<View>(R.id.pet_record)?.setOnClickListener(storyClickListener)
            findViewById<View>(R.id.pet_rank)?.setOnClickListener(storyClickListener)
            findViewById<View>(R.id.pet_catalog)?.setOnClickListener(storyClickListener)
            blessingIcon = findViewById(R.id.pet_blessing)
            blessingNumberText = findViewById(R.id.tv_blessing_number)
            blessingIcon?.setOnClickListener(storyClickListener)
            blessingNumberText?.setOnClickListener(storyClickListener)
            dateText = findViewById(R.id.tv_date)
            avatarView = findViewById(R.id.iv_avatar)
            nameText = findViewById(R.id.tv_name)
            storyView = findViewById(R.id.pet_story)
            storyView?.setOnClickListener(storyClickListener)
            loveListView = findViewById(R.id.iv_love_list)
            loveText = findViewById(R.id.tv_love_text)
            beanText = findViewById(R.id.tv_my_bean)
            recordText = findViewById(R.id.tv_record)
            getFoodText = findViewById(R.id.tv_get_food)
            foodNumberText = findViewById(R.id.tv_food_number)
            levelUpgradeView = findViewById(R.id.pet_level_up)
            // The get-food text takes a custom typeface from the font provider when one is found;
            // otherwise the default typeface stays.
            val fontService = UxRouter.instance.findProviderByPath<IFontService>("/collect/font")
            fontService?.createTypeface(context, "jiuzhouzhenshu")?.let {
                getFoodText?.typeface = it
            }

            recordText?.setOnClickListener(recordClickListener)
            getFoodText?.setOnClickListener(recordClickListener)
        }
        // Runs on every pet selection. A fade still running is cancelled first. A manual swipe
        // then starts the fade, whose start callback binds the pet; a programmatic change binds at
        // once at full alpha.
        animViewPager?.setOnSelectedListener { position, activity, isScrollManual ->
            currentPosition = position
            currentPetActivity = activity
            cancelLevelAnimator()
            if (isScrollManual) {
                levelAnimator.start()
            } else {
                setContentAlpha(1f)
                bindPetData(getCurrentActivity(), true)
            }

            // The presenter's cached reward list sets the blessing icon at once: hidden when the
            // list is empty, shown otherwise. A fresh query then follows, the page view is
            // reported with fromSource, and the host hears of the change.
            val petRewardList = presenter?.getRewardList(activity?.activityId ?: 0L)
            if (petRewardList?.petRewardResps.isNullOrEmpty()) {
                onPetRefresh()
            } else {
                showRewardList(petRewardList)
            }
            presenter?.run {
                queryRewardList(hostUid, activity?.activityId ?: 0L)
                reportPetPageShow(fromSource, activity)
            }
            onActivityChangeListener?.invoke(activity)
        }
        // The aptitude explanation dialog receives the vitality configs, which are null when page
        // data is missing.
        growthProgressBar?.setOnAptitudeExplainListener {
            PetAptitudeFragmentDialog.show(childFragmentManager, presenter?.pageData?.petVitalityConfigs)
        }
        basicsInfoView?.setOnNickNameListener {
            // Once showPetError has stored a text in nickName, later clicks reopen the dialog with
            // that text and send no new query.
            if (nickName.isEmpty()) {
                presenter?.queryPetNickNameDesc()
            } else {
                showPetError(nickName)
            }
        }
        // Skill and race clicks pass the activity id from the info view together with the tapped
        // item.
        basicsInfoView?.setOnPetSkillClickListener { activityId, skillInfo ->
            showSkillDialog(activityId, skillInfo)
        }
        basicsInfoView?.setOnPetRaceClickListener { activityId, raceInfo ->
            showRaceDialog(activityId, raceInfo)
        }
        // The button container reports its taps to this fragment.
        buttonContainer?.listener = this
        // Registered non-recursively on the manager that holds this fragment, which is also the
        // manager addChildFragment adds panels to. So those panels trigger onTabSelectedListener,
        // while dialogs added to childFragmentManager do not.
        fragmentManager?.registerFragmentLifecycleCallbacks(lifecycleCallback, false)
        fragmentHash = this.hashCode()
    }

    private fun stopLevelAnimator() {
        // Teardown form of cancelLevelAnimator: after cancelling, it drops every listener so the
        // fade can no longer call into this fragment.
        cancelLevelAnimator()
        levelAnimator.removeAllUpdateListeners()
        levelAnimator.removeAllListeners()
    }

    private fun cancelLevelAnimator() {
        // cancel is only called while the fade runs, so an idle animator sends no end callback and
        // alpha is not reset.
        if (levelAnimator.isRunning) {
            levelAnimator.cancel()
        }
    }

    private fun createLevelAnimator(): ValueAnimator {
        // A 300 ms linear run from 0 to 1. animatorListener is attached both as the lifecycle
        // listener and as the update listener.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        animator.addListener(animatorListener.get())
        animator.addUpdateListener(animatorListener)
        return animator
    }

    /**
     * Binds the selected pet's info, growth progress and buttons
     */
    private fun bindPetData(data: PetActivityData?, isAnim: Boolean) {
        // Null data leaves the panel as it is.
        data ?: return

        basicsInfoView?.run {
            // isHost holds only when the page's anchor is the logged-in account.
            val isHost = hostUid == ServiceHub.getInstance().accountService.accountId
            setPetInfo(
                data.activityId,
                data.petAwaken,
                data.petLevel.toInt(),
                data.petName ?: "",
                if (data.petNickname.isNullOrEmpty()) {
                    data.tierName ?: ""
                } else {
                    data.petNickname ?: ""
                },
                if (data.petSkillResp == null || data.petSkillResp?.isEmpty() == true) {
                    null
                } else {
                    data.petSkillResp?.get(0)
                },
                data.petRaceResp, isHost
            )
            setPetAptitudeIcon(data.petVitalityResp?.icon ?: "")
        }

        // Progress is set directly only when isAnim is true. After a feed, showActivityState
        // passes false so its animated progress is not overwritten.
        if (isAnim) {
            growthProgressBar?.run {
                setProgress(data.petExp, data.petExpGoal)
                setProgressRatio(data.petAwaken, data.petVitalityResp?.extraExpRatio ?: 0)
            }
        }

        buttonContainer?.run {
            // The buttons depend on host status, whether the pet has not ended and has started,
            // awaken state, pay type, top vitality, summon deadline and follow state.
            showButtons(
                hostUid == ServiceHub.getInstance().accountService.accountId,
                !data.isStateEnd(),
                data.isStateStart(),
                data.petAwaken,
                resolvePayType(data.petCardPayType),
                data.isTopVitality,
                data.isExceedSummoningDeadline(),
                data.isPetFollowing(),
            )
        }
        // Dates, the story link, the love rank and the summon deadline are bound last.
        bindTimeAndInfo(data)
    }

    private fun resolvePayType(petGoldList: List<Int?>?): Int {
        // Returns 2 only when the list holds 2 and lacks 1. For example, [2] gives 2, while [1,
        // 2], an empty list and null all give 1.
        if (petGoldList == null) {
            return 1
        }
        return if (!petGoldList.contains(1) && petGoldList.contains(2)) {
            2
        } else {
            1
        }
    }

    private fun showPetDialogOf(topVitality: Long, source: String) {
        // Skipped once the fragment is destroyed. The source string tells the low-balance dialog
        // which flow asked.
        if (isDestoryed) {
            return
        }
        RoomDialogs.showBalanceLowDialogForSource(context, topVitality, source, 1)
    }

    private fun setContentAlpha(alpha: Float) {
        // Fades the basics info and the love text. The love avatar row is faded only while it is
        // visible.
        basicsInfoView?.setChildViewAlpha(alpha)
        val loveListView = loveListView
        if (loveListView != null && loveListView.isVisible()) {
            loveListView.alpha = alpha
        }
        loveText?.alpha = alpha
    }

    private fun invokeGuideEntry() {
        onGuideListener?.invoke(DismissReason.ENTRY_CLICK)
    }

    private fun onCatalogPetSelected(pet: Long?) {
        // A pet picked in the catalog makes the presenter locate that activity for this host; a
        // null pick does nothing.
        pet?.let { this@PetMainFragment.presenter?.locatePetActivity(this@PetMainFragment.hostUid, it) }
    }

    private fun onFoodTaskRedChanged(redCount: Int) {
        // Writes the new count into the presenter's page data, so later bindPageData calls keep
        // it, and redraws the badge.
        mPresenter?.pageData?.apply {
            this.taskRed = redCount
            this@PetMainFragment.bindTaskRed(this)
        }
    }

    override fun showPetError(msg: String?) {
        // A non-null message is stored in nickName and opens the nickname dialog with the current
        // nickname. On save the new name is applied locally and the success is reported; a null
        // message only logs.
        if (msg != null) {
            nickName = msg
            PetNickNameFragmentDialog.show(
                childFragmentManager,
                currentPetActivity?.activityId ?: 0L,
                hostUid,
                currentPetActivity?.petNickname ?: "", msg
            ) { newNickName ->
                updateNickName(newNickName)
                presenter?.reportNicknameSuccess(fromSource, currentPetActivity)
                AppLogger.liveInfo(TAG, "showPetNickNameDesc msg is $newNickName")
            }
        } else {
            AppLogger.liveInfo(TAG, "showPetNickNameDesc msg is null")
        }
    }

    private fun updateNickName(msg: String) {
        // Changes the selected pet object in place, so the pager and later rebinds see the new
        // nickname without a reload.
        currentPetActivity?.apply {
            val activity = this
            petNickname = msg
            animViewPager?.updatePetData(activity)
            basicsInfoView?.setPetInfo(
                activityId,
                petAwaken,
                petLevel.toInt(),
                petName ?: "",
                if (petNickname.isNullOrEmpty()) {
                    tierName ?: ""
                } else {
                    petNickname ?: ""
                },
                if (petSkillResp == null || petSkillResp?.isEmpty() == true) {
                    null
                } else {
                    petSkillResp?.get(0)
                },
                petRaceResp,
                this@PetMainFragment.hostUid == ServiceHub.getInstance().accountService.accountId
            )
        }
    }

    private fun hasOnlinePet(data: PetPageData): Boolean {
        // True as soon as one non-null entry is online. A null or empty list gives false.
        data.petActivityResps?.forEach {
            if (it?.isStateOnline() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Binds the page level data: bean count and the get-food entry
     */
    private fun bindPageData(data: PetPageData?) {
        if (data == null) {
            return
        }
        bindTaskRed(data)
        // The bean count is formatted by NumberFormatUtil before it goes into the string resource.
        beanText?.text = getString(R.string.live_pet_my_bean, NumberFormatUtil.format(data.petGold))
        // The get-food entry works only while some pet is online, and its label asks for login
        // when the user is signed out. With no pet online it is dimmed to 0.4 and cannot be
        // clicked.
        if (hasOnlinePet(data)) {
            if (ServiceHub.getInstance().accountService.isLogin) {
                getFoodText?.setText(R.string.live_pet_get_food)
            } else {
                getFoodText?.setText(R.string.click_login)
            }
            getFoodText?.alpha = 1f
            getFoodText?.isClickable = true
        } else {
            getFoodText?.alpha = 0.4f
            getFoodText?.isClickable = false
            getFoodText?.setText(R.string.live_pet_get_food)
        }
    }

    private fun bindTaskRed(data: PetPageData?) {
        if (data == null) {
            return
        }
        // With taskRed 3 and a pet online, the badge shows "3". A zero count, or no pet online,
        // hides it.
        val hasTaskRed = data.taskRed != 0
        val hasOnlinePet = hasOnlinePet(data)
        if (hasTaskRed && hasOnlinePet) {
            foodNumberText?.visibility = View.VISIBLE
            foodNumberText?.text = "${data.taskRed}"
        } else {
            foodNumberText?.visibility = View.GONE
        }
    }

    private fun isFragmentHash(hashCode: Int): Boolean {
        // Always false until initView has stored the hash.
        return this.fragmentHash != -1 && this.fragmentHash == hashCode
    }

    /**
     * Watches the fragments of the manager it is registered on, skipping this fragment itself.
     * When any other fragment's view is created it reports false, when that view is destroyed it
     * reports true, both with R.id.iv_question.
     */
    class FragmentLifecycleCallback(
        private val fragment: PetMainFragment
    ) : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            if (fragment.isFragmentHash(f.hashCode())) {
                return
            }
            fragment.onTabSelectedListener?.invoke(R.id.iv_question, false)
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            if (fragment.isFragmentHash(f.hashCode())) {
                return
            }
            fragment.onTabSelectedListener?.invoke(R.id.iv_question, true)
        }
    }

    /**
     * Routes its two texts by id once ThrottleClickListener calls onLoginRequired.
     */
    class FoodRecordClickListener(private val fragment: PetMainFragment) : ThrottleClickListener() {
        override fun onLoginRequired(view: View?) {
            val id = view?.id
            if (id == R.id.tv_get_food) {
                fragment.gotoGetFood()
            } else if (id == R.id.tv_record) {
                fragment.gotoRecord()
            }
        }
    }

    class PetActionClickListener(private val fragment: PetMainFragment) : DebouncedClickListener() {

        /**
         * One instance serves several views, and each id opens its own flow. The story view opens
         * the pet's intro url, and the record view opens the growth record for the selected pet,
         * whose id may be null.
         */
        override fun onDebouncedClick(view: View?) {
            val id = view?.id
            if (id == R.id.pet_story) {
                RouteUtils.openUrl(fragment.context, fragment.currentPetActivity?.petIntroUrl)
            } else if (id == R.id.pet_record) {
                val activityId = fragment.currentPetActivity?.activityId
                val anchorUid = fragment.hostUid
                AppLogger.common(TAG, "click pet_record anchorUid$anchorUid, activityId:$activityId")
                PetGrowthRecordDialogFragment.show(fragment.childFragmentManager, anchorUid, activityId)
            } else if (id == R.id.pet_catalog) {
                fragment.handleCatalogClick()
            } else if (id == R.id.pet_rank) {
                fragment.handleRankClick()
            } else if (id == R.id.iv_love_list || id == R.id.tv_love_text) {
                fragment.handleLoveRankClick()
            } else if (id == R.id.pet_blessing || id == R.id.tv_blessing_number) {
                fragment.handleBlessingClick()
            }
        }
    }

    private fun handleCatalogClick() {
        // Catalog, rank and blessing clicks first dismiss the guide with ENTRY_CLICK. The catalog
        // panel's pick goes to onCatalogPetSelected.
        invokeGuideEntry()
        addChildFragment(
            PetCatalogFragment.createInstance(hostUid) { onCatalogPetSelected(it) },
            "PetCatalogFragment"
        )
    }

    private fun handleRankClick() {
        invokeGuideEntry()
        // The guide is dismissed even when no pet is selected and nothing opens.
        val activity = currentPetActivity ?: return
        val activityId = activity.activityId
        val rankFragment = PetRankFragment.newInstance(activityId, hostUid)
        addChildFragment(rankFragment, "PetRankDialog")
    }

    private fun handleLoveRankClick() {
        val activity = currentPetActivity ?: return
        // Passes both the pet's id and its activityId. The rank fragment reports loaded users back
        // to onRankUsersLoaded.
        val activityId = activity.id
        val newInstance = LoveRankFragment.newInstance(activityId, hostUid, activity.activityId)
        newInstance.rankListener = this
        addChildFragment(newInstance, "LoveRankFragment")
    }

    private fun handleBlessingClick() {
        invokeGuideEntry()
        // -1 stands in as the activity id when no pet is selected, and the presenter's cached list
        // is handed to the panel as it is.
        val petRewardList = presenter?.getRewardList(currentPetActivity?.activityId ?: -1L)
        val fragment = PetBlessingFragment.newInstance(
            petRewardList,
            hostUid
        )
        fragment.listener = this@PetMainFragment
        addChildFragment(fragment, "PetBlessingFragment")
    }

    private fun showWashPulpFragment() {
        val presenter = presenter ?: return
        // Needs the presenter and its page data; without them nothing opens.
        val pageData = presenter.pageData ?: return
        // name of the first vitality level above the current one
        val nextConfig = pageData.petVitalityConfigs
            ?.firstOrNull { (it?.level ?: 0) > (currentPetActivity?.petVitalityResp?.level ?: 0) }
        // The first config in list order whose level is above the pet's wins, and null levels
        // count as 0. With levels 1, 2, 3 and the pet at 1, this gives the name of level 2; at 3
        // nothing matches and the name is empty.
        val resName = if (nextConfig != null) nextConfig.name else ""
        val fragment = PetWashPulpFragment.newInstance(pageData.anchorResp, currentPetActivity, resName)
        fragment.listener = washPulpListener
        PetWashPulpFragment.show(fragment, childFragmentManager)
    }

    private fun showWakeUpFragment() {
        val presenter = presenter ?: return
        // Like the wash flow, this needs page data for the anchor info and shows the fragment
        // through the child manager.
        val pageData = presenter.pageData ?: return
        val fragment = PetWakeUpFragment.newInstance(pageData.anchorResp, currentPetActivity)
        fragment.setListener(wakeUpListener)
        PetWakeUpFragment.show(fragment, childFragmentManager)
    }

    private fun showSkillDialog(id: Long, petSkillData: DataPetSkillInfo?) {
        // Opens only when there is skill data and the context is a FragmentActivity; every other
        // path just logs.
        if (petSkillData != null) {
            if (context != null && context is FragmentActivity) {
                PetSkillDialog.show(childFragmentManager, id, hostUid, petSkillData, 1)
                AppLogger.liveInfo(TAG, "showPetSkillDialog petSkill success")
            } else {
                AppLogger.liveInfo(TAG, "showPetSkillDialog context is null")
            }
        } else {
            AppLogger.liveInfo(TAG, "showPetSkillDialog petSkillData is null")
        }
    }

    private fun showRaceDialog(id: Long, petRaceData: DataPetActivityRaceInfo?) {
        // A context that is not an activity returns without a log; missing race data logs.
        if (context != null && context is FragmentActivity) {
            if (petRaceData != null) {
                PetRaceDialog.show(
                    childFragmentManager,
                    id,
                    hostUid,
                    petRaceData,
                    1
                )
                AppLogger.liveInfo(TAG, "click petRaceInfo success")
            } else {
                AppLogger.liveInfo(TAG, "click petRaceInfoData is null")
            }
        }
    }

    private fun showWakeUpSuccess(data: PetActivityData?) {
        // Skipped once the fragment is destroyed. The dialog is shown on the context directly, and
        // the presenter then records the success with the anchor and the pet.
        if (isDestoryed) {
            AppLogger.liveLog("PetMainFragment showWakeupSuccessDialog isDestoryed")
            return
        }
        val context = context ?: return
        val anchorResp = mPresenter?.pageData?.anchorResp
        val dialog = PetWakeUpSuccessDialog.newInstance(context, anchorResp, data)
        dialog.setListener(wakeUpSuccessListener)
        dialog.show()
        presenter?.reportCallSuccess(anchorResp, data)
    }

    private fun showWashPulpResult(result: DataWashPulpResult?, data: PetActivityData?) {
        // Same guards as showWakeUpSuccess. The dialog's confirm goes to washPulpResultListener,
        // which picks the reload source.
        if (isDestoryed) {
            AppLogger.liveLog("PetMainFragment showWashPulpResult isDestoryed")
            return
        }
        val context = context ?: return
        val anchorResp = mPresenter?.pageData?.anchorResp
        val dialog = PetWashPulpResultDialog.create(context, anchorResp, result, data)
        dialog.listener = washPulpResultListener
        dialog.show()
        presenter?.reportWashResult(anchorResp, result, data)
    }

    private fun requestPetAction(source: Int = -1, id: Long, activityId: Long) {
        // The single path for pet reloads: the presenter receives the source constant, the host
        // uid and the activity id.
        presenter?.queryPetSinglePage(source, id, activityId)
    }

    private fun gotoGetFood() {
        AppLogger.liveLog("pet gotoGetFood")
        // Needs a selected pet. The dialog reports the new task red count, which goes to
        // onFoodTaskRedChanged.
        val activity = currentPetActivity ?: return
        val activityId = activity.activityId
        GetFoodDialogFragment.show(
            childFragmentManager,
            activityId,
            hostUid) { onFoodTaskRedChanged(it) }
    }

    private fun gotoRecord() {
        AppLogger.liveLog("pet gotoRecord")
        // Needs a selected pet. The bean record opens as a panel through addChildFragment.
        val activity = currentPetActivity ?: return
        val activityId = activity.activityId
        addChildFragment(FairyBeanRecordFragment.newInstance(activityId, hostUid), "FairyBeanRecordDialog")
    }

    private fun addChildFragment(fragment: Fragment, tag: String) {
        // Panels go to fragmentManager, the manager holding this fragment, not to
        // childFragmentManager, into R.id.pet_child_container. Nothing is added while that manager
        // is null.
        fragmentManager?.apply {
            GiftModuleKotlinExtendBridge.addWithRightIn(this, R.id.pet_child_container, fragment, tag)
        }
    }

    private fun bindAnchor(anchorResp: DataLogin?) {
        // A null anchor clears the name to an empty string.
        avatarView?.setData(anchorResp)
        nameText?.text = anchorResp?.nickname ?: ""
    }

    private fun bindTimeAndInfo(data: PetActivityData?) {
        data ?: return

        // Pets with a long end time show only a short start time. Others show the start and end
        // dates, and newEndTime is used over endTime when present.
        if (data.isLongEndTime()) {
            val startTime = data.startTime?.let { TimeUtils.formatTimeShort(it.toLong()) } ?: ""
            dateText?.text = StringResUtil.formatString(
                R.string.live_pet_main_date_start,
                startTime
            )
        } else {
            val startTime = data.startTime?.let { TimeUtils.formatDateNoTime(it.toLong()) } ?: ""
            val endTime = (data.newEndTime ?: data.endTime)?.let { TimeUtils.formatDateNoTime(it) } ?: ""
            dateText?.text = StringResUtil.formatString(
                R.string.live_pet_main_date,
                startTime,
                endTime
            )
        }
        // The story entry shows only when an intro url exists. The love rank is bound before the
        // summon deadline, so a deadline tip overwrites the rank tip text.
        val visible = !data.petIntroUrl.isNullOrEmpty()
        storyView?.setVisibleOrHidden(visible)
        bindLoveRank(data.loveRankList)
        bindSummonDeadline(data.presentTime)
    }

    /**
     * Shows the remaining summoning time in place of the love rank tip
     */
    private fun bindSummonDeadline(presentTime: String?) {
        // Runs only for a selected pet whose isShowSummoningDeadline holds. An empty presentTime
        // fills the template with the live_pet_wu string. The tip is parsed as HTML, loses the
        // arrow drawable and is shown in bold.
        if (this.getCurrentActivity() != null && this.getCurrentActivity()!!.isShowSummoningDeadline()) {
            loveText?.run {
                val tip = if (presentTime.isNullOrEmpty()) {
                    String.format(ResourceUtils.getString(R.string.live_pet_remaining_summoning_time), ResourceUtils.getString(R.string.live_pet_wu))
                } else {
                    String.format(ResourceUtils.getString(R.string.live_pet_remaining_summoning_time), presentTime)
                }
                text = HtmlCompat.fromHtml(StringResUtil.formatHtml(tip), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            loveText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            loveText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            loveText?.show()
        }
    }

    private fun bindLoveRank(loveList: List<DataLogin>?) {
        // The avatars are cleared on every call. A missing or unawakened pet hides both the row
        // and the text.
        val loveListView = loveListView ?: return
        loveListView.removeAllViews()

        if (this.currentPetActivity == null || !this.currentPetActivity!!.petAwaken) {
            loveText?.hide()
            loveListView.hideView()
            return
        }

        loveText?.show()

        // An empty or null list hides the row and shows the empty message with no click listener.
        if (loveList == null || loveList.isEmpty()) {
            setLoveListEnabled(true)
            return
        }

        // At most the first three non-null users are shown, added from last to first: for A, B, C,
        // D the code adds C, then B, then A, with reverse mode on.
        val processedList = loveList.filterNotNull()
        setLoveListEnabled(false)
        loveListView.setReverse(true)
        loveListView.setAvatarColoring(true)

        val shownList = processedList.take(3)
        for (index in shownList.indices.reversed()) {
            loveListView.addView(
                loveListView.createAvatarView(shownList[index], 1.0f)
            )
        }
    }

    private fun setLoveListEnabled(loveListIsEmpty: Boolean) {
        // true means there are no users: listeners are removed, the row is hidden, and the empty
        // text shows without an arrow. false restores the shared listener, the tip text and the
        // arrow. Either way the typeface goes back to normal, undoing the bold set by
        // bindSummonDeadline.
        val clickListener = if (loveListIsEmpty) null else storyClickListener

        loveListView?.let {
            it.setOnClickListener(clickListener)
            it.setVisibleOrHidden(!loveListIsEmpty)
        }

        loveText?.let {
            it.setOnClickListener(clickListener)
            it.setText(
                if (loveListIsEmpty) {
                    R.string.live_pet_main_love_empty
                } else {
                    R.string.live_pet_main_love_tip
                }
            )
            it.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (loveListIsEmpty) {
                    null
                } else {
                    ResourceUtils.getDrawable(R.drawable.live_icon_pet_record_arrow)
                },
                null
            )
            it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    private fun refreshLevelUp(newActivity: PetActivityData?, oldActivity: PetActivityData?, type: Int) {
        // Plays only when both snapshots are the same pet by equals; otherwise it only logs.
        if (newActivity != null && newActivity == oldActivity) {
            playLevelUpgradeAnim(type)
            return
        }
        AppLogger.common(TAG, "type $type feedPetLevelUpgrade not id")
    }

    private fun checkLevelUpgrade(newActivity: PetActivityData?, oldActivity: PetActivityData?) {
        if (newActivity != null && newActivity == oldActivity) {
            // A null old snapshot counts as level 0, though the equals check before it already
            // needs a non-null one.
            if ((oldActivity?.petLevel ?: 0L) < newActivity.petLevel) {
                playLevelUpgradeAnim(SOURCE_PET_HOST_CHANGE)
            }
            return
        }
        AppLogger.common(TAG, "feedPetLevelUpgrade not id")
    }

    private fun playLevelUpgradeAnim(type: Int) {
        // An empty frame listener is set before the upgrade animation starts.
        levelUpgradeView?.setFrameAnimListener(object : LevelUpFrameListener {})
        levelUpgradeView?.startUpgradeAnim()
    }

    private fun showPrinoLiaForCard(anchorUid: Long, activity: PetActivityData?) {
        activity?.apply {
            // Needs a cardId. The pet picked in the card dialog makes the presenter locate that
            // activity for this anchor.
            val cardIdLong = cardId ?: return
            GiftBigCardDialogHelper.show(
                context as? FragmentActivity,
                anchorUid,
                cardIdLong,
                8,
                null
            ) { onPrinoLiaSelected(anchorUid, it) }
        }
    }

    private fun onPrinoLiaSelected(anchorUid: Long, pet: Long?) {
        pet?.let {
            this@PetMainFragment.presenter?.locatePetActivity(anchorUid, it)
        }
    }

    private fun showPetIntimacyFragment(id: Long, petIntimacyData: PetIntimacyData?) {
        // Opens only when there is intimacy data and the context is a FragmentActivity, and passes
        // just the progress value.
        if (petIntimacyData != null) {
            if (context != null && context is FragmentActivity) {
                PetIntimacyFragment.show(childFragmentManager, id, hostUid, petIntimacyData.petIntimacyProgress)
            } else {
                AppLogger.liveInfo(TAG, "showPetIntimacyFragment context is null")
            }
        } else {
            AppLogger.liveInfo(TAG, "showPetIntimacyFragment petIntimacyData is null")
        }
    }

    override fun showPetLevel(type: Int) {
        // type is used as the pager index and scrolled to smoothly.
        animViewPager?.setCurrentItem(type, true)
    }

    override fun showReplaceConfirm(replaceResp: PetReplaceConfirmResp) {
        // The confirm dialog is added to the child manager under a fixed tag.
        val petReplaceConfirmDialog = PetReplaceConfirmDialog.newInstance(replaceResp)
        GiftModuleKotlinExtendBridge.addByTag(childFragmentManager, petReplaceConfirmDialog, "PetReplaceConfirmDialog")
    }

    fun setCurrentActivity(guideTarget: GuideButtonTarget) {
        // Maps a guide target to a button container mode; NONE resets it.
        when (guideTarget) {
            GuideButtonTarget.NONE -> buttonContainer?.resetState()
            GuideButtonTarget.FEED -> buttonContainer?.setFeedMode()
            GuideButtonTarget.FOLLOW -> buttonContainer?.setFollowMode()
            GuideButtonTarget.AWAKEN -> buttonContainer?.setAwakenMode()
        }
    }

    override fun onPetRefresh() {
        // Hides the blessing icon together with its badge.
        blessingIcon?.visibility = View.GONE
        blessingNumberText?.visibility = View.GONE
    }

    override fun refreshActivity(position: Int, data: PetActivityData?, isFollowing: Boolean) {
        data ?: return
        val petDialog = getParentPetDialog()
        // During a PK in the parent PetDialog the confirm dialog is skipped and followPet gets the
        // flipped state, so isFollowing true sends false. The name sent is the nickname when
        // non-empty, else the pet name.
        if (petDialog != null && petDialog.isCurrentRoomPkIng()) {
            val petName = data.petNickname?.takeIf { it.isNotEmpty() } ?: data.petName ?: ""
            presenter?.followPet(data.activityId, position, petDialog.getRoomId(), !isFollowing, petName)
            return
        }
        // Outside a PK the follow dialog decides, and it is given this fragment as its
        // PetFollowCallback.
        val followDialog = PetFollowDialog.newInstance(data, isFollowing, position)
        followDialog.setCallback(this)
        GiftModuleKotlinExtendBridge.addByTag(childFragmentManager, followDialog, "PetFollowDialog")
    }

    override fun onDestroy() {
        // resetState runs after super.onDestroy, and then the pager's listener is unregistered.
        super.onDestroy()
        resetState()
        animViewPager?.unregisterListener()
    }

    private fun resetState() {
        // onCloseCallback fires before the callbacks are nulled, so the host hears of the close
        // once. After that the animator, the custom views and the lifecycle callback are released.
        onCloseCallback?.invoke()
        onActivityChangeListener = null
        onPetUpdateListener = null
        onGuideListener = null
        onFollowCallback = null
        onSummonCallback = null
        onDialogResultCallback = null
        onCloseCallback = null
        stopLevelAnimator()
        animViewPager?.release()
        growthProgressBar?.release()
        basicsInfoView?.reset()
        buttonContainer?.reset()
        fragmentManager?.apply {
            unregisterFragmentLifecycleCallbacks(lifecycleCallback)
        }
    }

    private fun createLifecycleCallback(): FragmentManager.FragmentLifecycleCallbacks {
        return FragmentLifecycleCallback(this@PetMainFragment)
    }

    private fun createStoryClickListener(): PetActionClickListener {
        return PetActionClickListener(this@PetMainFragment)
    }

    private fun createRecordClickListener(): FoodRecordClickListener {
        return FoodRecordClickListener(this@PetMainFragment)
    }

    override fun isBindEventBus(): Boolean {
        // Turns on EventBus delivery for the two onEventMainThread handlers.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // Only refresh events matching the host activity's hash reload the page; -1 is used when
        // the fragment is detached.
        if (!event.matches(activity?.hashCode() ?: -1)) return
        presenter?.loadPetPage(hostUid, activityId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DismissEvent) {
        // Closes the parent PetDialog when there is one.
        getParentPetDialog()?.dismissDialog()
    }

    private fun getParentPetDialog(): PetDialog? {
        // Null when this fragment is hosted by anything other than a PetDialog.
        return parentFragment as? PetDialog
    }

    override fun removeActivity(position: Int, activity: PetActivityData?) {
        // Entry for the aptitude button: after logging, it opens the wash flow for the selected
        // pet.
        AppLogger.liveLog("pet onAptitudeClickListener id ${activity?.activityId?.toString() ?: "null"}")
        showWashPulpFragment()
    }

    override fun onFollowChanged(activityId: Long, isChecked: Boolean, petId: Int, petName: String) {
        // The room id is -1 when the parent is not a PetDialog.
        presenter?.followPet(activityId, petId, getParentPetDialog()?.getRoomId() ?: -1L, isChecked, petName)
    }

    override fun onBlessingReward(activityId: Long, petRewardList: DataPetRewardList?) {
        // The presenter's cache is updated for any pet. The blessing icon changes only for the
        // selected one, and is hidden when the list is empty.
        presenter?.putRewardList(activityId, petRewardList)
        if (activityId == currentPetActivity?.activityId) {
            if (petRewardList?.petRewardResps.isNullOrEmpty()) {
                onPetRefresh()
            } else {
                showRewardList(petRewardList)
            }
        }
    }

    /**
     * The SOURCE_* values tag why a single pet is reloaded. showActivityState branches on
     * SOURCE_WAKEUP_OK, SOURCE_WASH_SUCCESS and SOURCE_PET_HOST_CHANGE.
     */
    companion object {
        const val TAG = "PetMainFragment"

        /**
         * Argument keys read by readArguments.
         */
        const val ARG_HOST_UID = "HOST_UID"
        const val ARG_PET_ACTIVITY_ID = "pet_activity_id"
        const val ARG_FROM_SOURCE = "FROM_SOURCE"

        const val SOURCE_WAKEUP_OK = 1

        const val SOURCE_WAKEUP = 2

        /**
         * 来自洗髓测试——打分成功的 scene 值
         */
        const val SOURCE_WASH_SUCCESS = 3

        /**
         * 来自洗髓测试——打分失败的 scene 值
         */
        const val SOURCE_WASH_FAIL = 4

        const val SOURCE_PET_HOST_CHANGE = 5

        const val SOURCE_PET_FOLLOW_CHANGE = 6

        private const val SOURCE_SUMMON_CHANGE = 7

        private const val SOURCE_DEFAULT = 3
    }
}
