/*
 * Backs a user profile page through an MVI store: the UI sends HomepageThemeAction intents to
 * handleIntent, which routes each one to a loader, a click handler or a state reducer. Startup
 * data comes from the launching Intent through initFromIntent. On resume, user base info and tabs
 * are fetched, and each result is folded into UserProfileState by copy-based reducers that read
 * the view model's mutable fields. Click handlers open other screens through jump services and
 * report analytics through trackEvent. A delayed Handler message drives the follow-guide prompt;
 * it is scheduled after user info loads or on resume, and cleared when the user is already
 * followed or the UI releases it.
 */
package com.solrino.person.personal.homepage.theme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import androidx.lifecycle.viewModelScope
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvi.BaseMviViewModel
import com.solrino.base.baseclass.mvi.MviIntent
import com.solrino.base.baseclass.mvi.extension.createStore
import com.solrino.base.baseclass.mvi.extension.onError
import com.solrino.base.baseclass.mvi.extension.onSuccess
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.MutableUiStore
import com.solrino.base.baseclass.mvi.internal.UiStore
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.utils.RouteUtils
import com.solrino.data.person.DataPersonalTabList
import com.solrino.data.person.DataUserBaseInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.helper.PayChannelHelper
import com.solrino.person.personal.homepage.theme.datasource.UserProfileDataSourceImpl
import com.solrino.person.utils.UserStateHelper
import com.solrino.sharedbox.dynamic.DynamicEvent
import com.solrino.sharedbox.utils.UserTypeChecker
import app.eventbus.EventBusHelper
import app.follow.FollowGuideManager
import kotlinx.coroutines.flow.launchIn
import app.log.AppLogger
import mine.MineDataSourceImpl
import chat.JumpServiceLocator
import account.ServiceHub
import app.person.state.LoginHolder

/**
 * Keeps tab and follow data in plain mutable fields next to the store; the reducers read those
 * fields when setState runs, so a field must be updated before the setState call that depends on
 * it.
 */
class ProfileThemeViewModel : BaseMviViewModel() {

    companion object {
        /**
         * Used both to post the countdown and to check hasMessages on resume, so the same constant
         * keeps the timer from being scheduled twice.
         */
        private const val MSG_FOLLOW_GUIDE_COUNTDOWN = 1001
        /**
         * Response code that loadUserInfo handles specially, and the only code isAlertCode reports
         * as true.
         */
        private const val ALERT_CODE = 1328
    }

    // region 依赖
    private val dataSource by lazy { UserProfileDataSourceImpl() }
    /**
     * Used only to fetch the level center when the level icon is clicked.
     */
    private val repository by lazy { MineDataSourceImpl() }
    /**
     * Both sub-states start non-null, which the reducers rely on: they update through `?.copy`, so
     * a null sub-state would stay null and the update would be lost.
     */
    private val stateStore: MutableUiStore<UserProfileState, IUIEvent> by createStore(
        UserProfileState(
            userInfoState = UserProfileState.UserInfoState(),
            updateTabList = UserProfileState.UpdateTabList()
        )
    )
    /**
     * The same store object under its read-only type, so the UI can observe state and events but
     * cannot set state.
     */
    val uiEvents: UiStore<UserProfileState, IUIEvent> = stateStore
    // endregion

    // region 状态
    private var subTabId: Int = 0
    /**
     * -1 means no tab was requested. It is passed unchanged into every tab-list state update.
     */
    private var tabIndex: Int = -1
    /**
     * Set in initFromIntent from PayChannelHelper.isCurrentAccount on the page's user id, not from
     * DataLogin.isFollowed. It gates the login checks in the fans and follow-count clicks and is
     * passed to the jump services.
     */
    private var followed = false
    private var tabs: List<DataPersonalTabList>? = null
    /**
     * Holds the names of the entries in tabs. It is replaced on each tab load, while removeTabAt
     * shrinks it in place.
     */
    private var tabNames: MutableList<String>? = null
    private var dynamicType: String? = null
    /**
     * Stays true until the first resume; sendInitialEvent and the OnResumeAfter branch both clear
     * it, so SimpleEventThird can be sent at most once.
     */
    private var firstLoad = true
    // endregion

    // region Handler
    private val countdownHandler by lazy { createCountdownHandler() }

    /**
     * The callback receives every message posted to this handler; all of them go through
     * handleCountdownMessage.
     */
    private fun createCountdownHandler(): LeakSafeHandler {
        return LeakSafeHandler { msg -> handleCountdownMessage(msg) }
    }

    /**
     * Returns true for every message. When the countdown fires, it checks the follow flag of the
     * user carried in msg.obj at that moment. If that user is followed, all pending messages are
     * cleared; otherwise ShowFollowGuideEvent is sent with the user's id. A missing or
     * non-DataLogin obj does nothing.
     */
    private fun handleCountdownMessage(msg: Message): Boolean {
        return when (msg.what) {
            MSG_FOLLOW_GUIDE_COUNTDOWN -> {
                val user = msg.obj as? DataLogin
                if (user != null) {
                    if (user.isFollowed) {
                        countdownHandler.removeCallbacksAndMessages(null)
                    } else {
                        sendEvent(ProfileThemeEvent.ShowFollowGuideEvent(user.id))
                    }
                }
                true
            }

            else -> true
        }
    }
    // endregion

    // region getters
    fun getUserId() = dataSource.userId
    fun getLogin() = dataSource.dataLogin
    fun isFollowed() = followed
    /**
     * True only when the room status is 4 or 11. Missing room info yields null, which falls to
     * false.
     */
    private fun isLiving(): Boolean {
        return when (dataSource.getRoomInfo()?.status) {
            4, 11 -> true
            else -> false
        }
    }
    fun getTabs() = tabs
    fun getTabNames() = tabNames
    fun getDynamicType() = dynamicType
    fun setDynamicType(value: String?) { dynamicType = value }
    fun setTabs(value: List<DataPersonalTabList>?) { tabs = value }
    fun setTabNames(value: MutableList<String>?) { tabNames = value }
    fun setFollowed(value: Boolean) { followed = value }
    /**
     * Checks only the upper bound and touches only tabNames; tabs is left as is. A null tabNames
     * has size 0, so nothing is removed.
     */
    fun removeTabAt(index: Int) {
        if ((tabNames?.size ?: 0) > index) {
            tabNames?.removeAt(index)
        }
    }
    // endregion

    // region 初始化
    fun initFromIntent(intent: Intent?, context: Context) {
        // Stays null when there is no intent, which skips the follow check and the preference
        // write. With an intent, a missing "user_id" extra gives -1.
        var userId: Long? = null
        var user: DataLogin? = null
        intent?.let {
            userId = it.getLongExtra("user_id", -1)
            tabIndex = it.getIntExtra("tab_index", -1)
            subTabId = it.getIntExtra("sub_tab_id", -1)
            user = it.getSerializableExtra("user_info") as? DataLogin
            dataSource.dataLogin = user
            // The uid of the serialized user takes precedence over the extra; for example, extra
            // 42 with a user uid of 7 stores 7.
            userId = user?.uid ?: userId
            dataSource.userId = userId
        }
        userId?.let {
            // The preference flag is written only when the check is true; a false result leaves
            // any earlier value untouched.
            followed = PayChannelHelper.isCurrentAccount(it)
            if (followed) {
                SpUtils.put(context, "is_show_info_card_redpoint", true)
            }
        }
        // Both lists are reset to empty so the getters return non-null before any tab response
        // arrives.
        tabNames = mutableListOf()
        tabs = mutableListOf()
        val payedLogin = PayChannelHelper.isPayedLogin(user)
        // Needs a VIP or paid login and a non-blank background URL; for example, a VIP user with a
        // blank URL gets false.
        val isChangeSkinBg = (UserStateHelper.isVipUser() || payedLogin)
                && user?.backgroundPicUrl?.isNotBlank() == true
        // Runs after followed is computed above, because applyLoginState copies that field into
        // the state.
        stateStore.setState { applyLoginState(user, isChangeSkinBg, this) }
        // 未带入用户信息时先进入加载状态
        if (user == null) showLoading()
    }
    // endregion

    // region 统一入口
    override fun handleIntent(intent: MviIntent) {
        // Each action type maps to exactly one handler; OnPauseAfter and ToPraised do nothing.
        when (intent) {
            is HomepageThemeAction.GetTabList -> loadPersonalTabs(intent)
            is HomepageThemeAction.InitData -> initFromIntent(intent.intent, intent.context)
            is HomepageThemeAction.OnResumeBefore -> {
                // Loads user info and then sends the one-time initial event; the network result
                // arrives later, after sendInitialEvent has already run.
                loadUserInfo(intent.pageName)
                sendInitialEvent()
            }
            is HomepageThemeAction.OnResumeAfter -> {
                // Cleared here as well, so a resume that skipped OnResumeBefore still prevents a
                // later SimpleEventThird.
                firstLoad = false
                trackProfileVisitShow(intent)
                // A countdown that is already pending is left running rather than restarted.
                if (countdownHandler.hasMessages(MSG_FOLLOW_GUIDE_COUNTDOWN).not()) {
                    startFollowGuideCountdown()
                }
            }
            is HomepageThemeAction.OnPauseAfter -> { }
            is HomepageThemeAction.SetRemark -> {
                // Changes the DataLogin object shared with dataSource; applyRemark then wraps that
                // same object in a new LoginHolder so the state holds a new value.
                getLogin()?.remarkName = intent.name
                stateStore.setState { applyRemark(this) }
            }
            is HomepageThemeAction.UserHeaderClick -> onAvatarClick(intent)
            is HomepageThemeAction.EditUserInfo -> onEditInfoClick(intent)
            is HomepageThemeAction.FollowBtnClick -> onFollowClick(intent)
            is HomepageThemeAction.ShowLevelInfo -> onLevelIconClick(intent)
            is HomepageThemeAction.SmallShopClick -> onBrandStationClick(intent)
            is HomepageThemeAction.ToDiamondPage -> onDiamondRankClick(intent)
            is HomepageThemeAction.ToEditUserRemarkName -> onRemarkClick(intent)
            is HomepageThemeAction.ToFansPage -> onFansClick(intent)
            is HomepageThemeAction.ToFollowPage -> onFollowCountClick(intent)
            is HomepageThemeAction.ToGuardRank -> onTotalDiamondClick(intent)
            is HomepageThemeAction.ToPraised -> { }
            is HomepageThemeAction.ReleaseFollowCountDownTask -> countdownHandler.removeCallbacksAndMessages(null)
            is HomepageThemeAction.ClickEditUserRemarkName -> showProfileInfo()
            is HomepageThemeAction.SendPerMsg -> onVisitorProfileVisitClick(intent)
            is HomepageThemeAction.SendPerMsgCheck -> onVisitorMessageClick(intent)
            is HomepageThemeAction.GuardSealClick -> onGuardActivityClick(intent)
            is HomepageThemeAction.FollowStatusChange -> onFollowStatusChange(intent)
        }
    }

    private fun sendEvent(event: IUIEvent) {
        stateStore.sendEvent(event)
    }

    /**
     * Nickname and remark are sent as null when no login data is loaded.
     */
    private fun showProfileInfo() {
        val user = getLogin()
        sendEvent(
            ProfileThemeEvent.NavigateToEditRemarkEvent(
                getUserId(),
                user?.nickname,
                user?.remarkName
            )
        )
    }

    /**
     * Passed to fetchUserBaseInfo as a predicate, and decides on the code alone.
     */
    private fun isAlertCode(
        code: Int,
        message: String): Boolean {
        return code == ALERT_CODE
    }

    /**
     * Preconditions in order: a positive value from FollowGuideManager.getLastShowTime(), loaded
     * login data, a non-zero isAnchor, not followed, and shouldShow allowing this id. That value
     * is used directly as the sendMessageDelayed delay in milliseconds.
     */
    private fun startFollowGuideCountdown() {
        val timeStamp = FollowGuideManager.getLastShowTime()
        if (timeStamp <= 0) return
        val user = getLogin() ?: return
        if (user.isAnchor == 0) {
            return
        }
        if (user.isFollowed) {
            AppLogger.other("UserProfileThemeActivity", "handleStartFollowGuideCountdown() already followed, uid = ${user.id}")
            return
        }
        if (FollowGuideManager.shouldShow(user.id).not()) {
            AppLogger.other("UserProfileThemeActivity", "handleStartFollowGuideCountdown() already shown, uid = ${user.id}")
            return
        }
        // Clears anything pending so only one countdown exists, since both a user-info load and
        // resume can call this method.
        countdownHandler.removeCallbacksAndMessages(null)
        val msg = Message.obtain()
        // The user object goes with the message, so the handler checks the follow flag on this
        // same instance when it fires.
        msg.obj = user
        msg.what = MSG_FOLLOW_GUIDE_COUNTDOWN
        countdownHandler.sendMessageDelayed(msg, timeStamp)
    }

    /**
     * Fallback used when the server returns no tab list or an error. It rebuilds tabs locally and
     * derives the names from them before updating state.
     */
    private fun reloadTabs() {
        tabs = buildTabList()
        tabNames?.clear()
        tabNames = tabs?.map { it.name }?.toMutableList()
        stateStore.setState { updateTabsState(this) }
    }

    private fun buildTabList(): List<DataPersonalTabList> {
        // Returns an empty list when either user-type check is true; otherwise returns two tabs
        // with ids 1 and 3.
        return if (UserTypeChecker.instance.isCurrentCode11() || UserTypeChecker.instance.isCurrentCode0()) {
            mutableListOf()
        } else {
            ArrayList<DataPersonalTabList>(2).apply {
                add(DataPersonalTabList(1, ResourceUtils.getString(R.string.person_homepage_data)))
                add(DataPersonalTabList(3, ResourceUtils.getString(R.string.person_homepage_dynamic)))
            }
        }
    }

    /**
     * A response with a tab list takes the server tabs. A null response, a null list or an error
     * falls back to reloadTabs. dynamicType is set from the response even when the list is null.
     */
    private fun loadPersonalTabs(intent: HomepageThemeAction.GetTabList) {
        dataSource.fetchPersonTab(intent.pageName)
            .onSuccess { tabsResp, _ ->
                setDynamicType(tabsResp?.dynamicType)
                val tabList = tabsResp?.tabList
                if (tabList == null) {
                    reloadTabs()
                } else {
                    setTabs(tabList)
                    getTabNames()?.clear()
                    setTabNames(getTabs()?.map { it.name }?.toMutableList())
                    // applyTabList reads tabNames and dynamicType through the getters, so they
                    // must be set before this call.
                    stateStore.setState { applyTabList(tabList, this) }
                }
            }
            .onError { _, _, _ ->
                reloadTabs()
            }
            .launchIn(viewModelScope)
    }

    /**
     * A successful response with a null body only hides loading. With a body, the state is updated
     * first and the follow-guide countdown starts afterwards, using the login held by dataSource.
     */
    private fun loadUserInfo(pageName: String?) {
        dataSource.fetchUserBaseInfo(pageName) { code, message -> isAlertCode(code, message) }
            .onSuccess { resp, _ ->
                resp?.let {
                    val payed = PayChannelHelper.isPayedLogin(it.userResp)
                    val isChangeSkinBg = (UserStateHelper.isVipUser() || payed)
                            && it.userResp?.backgroundPicUrl?.isNotBlank() == true
                    stateStore.setState { applyUserInfoState(it, isChangeSkinBg, this) }
                    startFollowGuideCountdown()
                }
                hideLoading()
            }
            .onError { code, message, header ->
                hideLoading()
                // For ALERT_CODE, the toast shows only when the header flags an alert, but
                // SimpleEventFirst is sent either way; other error codes only hide loading.
                if (code == ALERT_CODE) {
                    if (header?.isAlert == true) {
                        ToastUtils.show(message)
                    }
                    sendEvent(ProfileThemeEvent.SimpleEventFirst)
                }
            }
            .launchIn(viewModelScope)
    }
    // endregion

    // region 按钮点击处理
    private fun onAvatarClick(intent: HomepageThemeAction.UserHeaderClick) {
        // A live user opens the live room; anyone else has their avatar shown. The "goto_living"
        // tracking runs after either branch unless room info is missing, in which case the early
        // return skips it.
        val living = isLiving()
        if (living) {
            if (dataSource.getRoomInfo() == null) {
                AppLogger.other("HomeMineFragmentTheme", "roomInfo is null")
                return
            }
            dataSource.getRoomInfo()?.let {
                JumpServiceLocator.getInstance().liveJumpService
                    .jumpToLiveRoom(intent.context, intent.pageName, it.roomId, 18005L)
            }
        } else {
            getLogin()?.let {
                JumpServiceLocator.getInstance().personJumpService
                    .showAvatar(intent.context as? Activity, followed, it.avatar, it.nickname)
            }
        }
        val params = HashMap<String, String>(2).apply { put("goto_living", if (living) "1" else "0") }
        trackEvent(intent.context, "default", "click_profile_userhead", "1", params)
    }

    private fun onEditInfoClick(intent: HomepageThemeAction.EditUserInfo) {
        sendEvent(ProfileThemeEvent.SimpleEventSecond)
        trackEvent(intent.context, "default", "click_edit_info", "1", null)
    }

    private fun onFollowClick(intent: HomepageThemeAction.FollowBtnClick) {
        // currentAIsFollow true means the tap is an unfollow, so "unfollow_click" is reported;
        // false reports "follow_click".
        val action = if (intent.currentAIsFollow) "unfollow_click" else "follow_click"
        val params = HashMap<String, String>(1).apply { put("type", intent.locationType) }
        trackEvent(intent.context, "default", action, "1", params)
    }

    private fun onFollowStatusChange(intent: HomepageThemeAction.FollowStatusChange) {
        // Broadcast over the event bus with the new status, from type 100, the page's user id and
        // the follow content type, so other screens can react.
        val dynamicEvent = DynamicEvent()
        dynamicEvent.setFollowStatus(intent.followStatus)
        dynamicEvent.setFromType(100)
        dynamicEvent.setUid(getUserId())
        dynamicEvent.setContentType(DynamicEvent.ContentType.ContentTypeFollow)
        EventBusHelper.post(dynamicEvent)
    }

    private fun onLevelIconClick(intent: HomepageThemeAction.ShowLevelInfo) {
        trackEvent(intent.context, "default", "level_icon_click", "1", null)
        // Tracking happens before the coordinate check, so a click without coordinates is still
        // counted but loads no level center.
        if (intent.x == null || intent.y == null) return
        repository.fetchLevelCenter(getUserId(), (intent.context as? BaseView)?.pageName)
            .onSuccess { levelCenter, _ ->
                levelCenter ?: return@onSuccess
                sendEvent(ProfileThemeEvent.ShowLevelDialogEvent(
                    intent.x, intent.y, levelCenter, getUserId()
                ))
            }
            .launchIn(viewModelScope)
    }

    private fun onBrandStationClick(intent: HomepageThemeAction.SmallShopClick) {
        // Returns when there is no login or no brand station. A null or blank link does nothing,
        // and tracking runs only after a jump.
        val getUserBrandStationResp = getLogin()?.userBrandStationResp ?: return
        getUserBrandStationResp.link?.let {
            if (it.isNotBlank()) {
                RouteUtils.jump(intent.context, it)
                val params = HashMap<String, String>(2).apply { put("fromType", "1") }
                trackEvent(intent.context, "default", "click_shop_station", "1", params)
            }
        }
    }

    private fun onDiamondRankClick(intent: HomepageThemeAction.ToDiamondPage) {
        // Same call and event key as onTotalDiamondClick, so both actions behave the same way.
        JumpServiceLocator.getInstance().liveJumpService.commonToGuardRank(intent.context, getUserId(), 1, true)
        trackEvent(intent.context, "default", "click_total_diamond", "1", null)
    }

    private fun onRemarkClick(intent: HomepageThemeAction.ToEditUserRemarkName) {
        // A true result from the login guard ends the handler before navigation and tracking.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return
        val user = getLogin()
        if (user != null) {
            JumpServiceLocator.getInstance().imJumpService
                .toEditRemarkName(intent.context as? Activity, intent.pageName, getUserId(), user.nickname, user.remarkName)
        }
        trackEvent(intent.context, "default", "set_remark_click", "1", null)
    }

    private fun onFansClick(intent: HomepageThemeAction.ToFansPage) {
        // The login guard runs only when followed is true; otherwise the list opens directly.
        if (followed && VisitorLoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return
        JumpServiceLocator.getInstance().personJumpService
            .toFansList(intent.context, followed, getUserId())
        trackEvent(intent.context, "default", "num_fans_click", "1", null)
    }

    private fun onFollowCountClick(intent: HomepageThemeAction.ToFollowPage) {
        // Same guard rule as onFansClick, applied to the follow list.
        if (followed && VisitorLoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return
        JumpServiceLocator.getInstance().personJumpService
            .toFollowList(intent.context, followed, getUserId())
        trackEvent(intent.context, "default", "num_follow_click", "1", null)
    }

    private fun onTotalDiamondClick(intent: HomepageThemeAction.ToGuardRank) {
        JumpServiceLocator.getInstance().liveJumpService
            .commonToGuardRank(intent.context, getUserId(), 1, true)
        trackEvent(intent.context, "default", "click_total_diamond", "1", null)
    }

    private fun onVisitorProfileVisitClick(intent: HomepageThemeAction.SendPerMsg) {
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return
        val user = getLogin()
        if (user != null) {
            // Uses the page user id and the intent's page name; onVisitorMessageClick instead uses
            // the login's uid and the BaseView page name, and both report the same event key.
            ServiceHub.getInstance()
                .chatService
                .showPanelFromActivity(intent.context as Activity, intent.pageName, getUserId(), user.nickname, user.isLetter)
        }
        trackEvent(intent.context, "default", "click_tuoke_profile_visit_message", "1", null)
    }

    private fun onVisitorMessageClick(intent: HomepageThemeAction.SendPerMsgCheck) {
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return
        getLogin()?.let {
            ServiceHub.getInstance().chatService.showPanelFromActivity(
                intent.context,
                (intent.context as? BaseView)?.pageName,
                it.uid,
                it.nickname,
                it.isLetter
            )
        }
        trackEvent(intent.context, "default", "click_tuoke_profile_visit_message", "1", null)
    }

    private fun onGuardActivityClick(intent: HomepageThemeAction.GuardSealClick) {
        // Jumps only for a non-blank URL and records no tracking event.
        val url = getLogin()?.passerActivityResp?.url
        if (!url.isNullOrBlank()) {
            RouteUtils.jump(intent.context, url)
        }
    }
    // endregion

    // region 事件同步
    private fun sendInitialEvent() {
        // Sent only on the first resume and only when followed is true.
        if (firstLoad && followed) {
            sendEvent(ProfileThemeEvent.SimpleEventThird)
        }
        firstLoad = false
    }

    // endregion

    // region 状态更新
    private fun applyLoginState(
        user: DataLogin?,
        changeSkinBg: Boolean,
        state: UserProfileState
    ): UserProfileState {
        // Positional copy: the login holder, two nulls that reset the next two fields, the skin
        // flag, then the current followed value.
        return state.copy(
            userInfoState = state.userInfoState?.copy(LoginHolder(user), null, null, changeSkinBg, followed)
        )
    }

    private fun updateTabsState(state: UserProfileState): UserProfileState {
        // Positional copy that starts with false, then the current tabs, tabIndex, subTabId,
        // names, dynamic type and user id.
        return state.copy(
            updateTabList = state.updateTabList?.copy(
                false, tabs, tabIndex, subTabId, tabNames, dynamicType, dataSource.userId
            )
        )
    }

    private fun applyUserInfoState(
        it: DataUserBaseInfo,
        changeSkinBg: Boolean,
        state: UserProfileState
    ): UserProfileState {
        // Fills all five leading fields from the response; the follow value comes from the
        // followed field, not from the response.
        return state.copy(
            userInfoState = state.userInfoState?.copy(
                LoginHolder(it.userResp),
                it.liveCardResp,
                it.staffRecruitmentResp,
                changeSkinBg,
                isFollowed()
            )
        )
    }

    private fun applyTabList(
        tabList: List<DataPersonalTabList>,
        state: UserProfileState
    ): UserProfileState {
        return state.copy(
            updateTabList = state.updateTabList?.copy(
                false, tabList, tabIndex, subTabId, getTabNames(), getDynamicType(), dataSource.userId
            )
        )
    }

    private fun applyRemark(state: UserProfileState): UserProfileState {
        // Replaces only the login holder, keeping the other user-info fields.
        return state.copy(userInfoState = state.userInfoState?.copy(LoginHolder(dataSource.dataLogin)))
    }
    // endregion

    // region 私有工具
    private fun trackProfileVisitShow(intent: HomepageThemeAction.OnResumeAfter) {
        // "goodid" falls back to 0 without a background pack. A null user id is written as the
        // text "null", because toString on a null Long? returns "null".
        val params = HashMap<String, String>(6).apply {
            put("goodid", (getLogin()?.backgroundPicResp?.packId ?: 0L).toString())
            put("pagetype", intent.collapseState.toString())
            put("user", getUserId().toString())
            put("diamondDisplayStatus", if (getLogin()?.statisticInfo?.isDiamondSwitcher == true) "1" else "0")
        }
        // Reported under the "consume" topic with act type "7", unlike the click events, which use
        // "default" and "1".
        trackEvent(intent.activity, "consume", "profile_visit_show", "7", params)
    }

    fun trackEvent(
        context: Context?,
        topic: String,
        eventKey: String,
        actType: String,
        map: HashMap<String, String>?
    ) {
        // The page id is passed only when the context is a BaseView; otherwise it is null.
        reportEvent(
            context,
            eventKey,
            actType,
            map,
            topic = topic,
            currentPageId = (context as? BaseView)?.currentPageId
        )
    }

    // endregion
}
