/*
 * Drives a user profile screen in MVI style. onIntent routes each UserProfileIntent to a handler,
 * and each handler does one or more of four things: updates the MviStore state, sends a one-off
 * UserProfileEvent through that same store, opens another screen through router services, or
 * records a tracking event. Init reads the target user, the tab position and an optional user
 * object from the launch Intent. LoadUserInfo and LoadPersonalTabs then fetch data through
 * DataSource and fold the results into the userInfo and tabs parts of the state. The mutable
 * fields are shared between handlers and exposed through getters and setters. Init has to run
 * before the loads and clicks, because they read the user id and user object that Init puts into
 * DataSource.
 */
package com.solrino.person.personal.homepage.theme

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import account.ServiceHub
import bus.EventBus
import com.solrino.base.baseclass.PageNameHost
import com.solrino.base.baseclass.mvi.BaseMVIViewModel
import com.solrino.base.baseclass.mvi.MviIntent
import com.solrino.base.baseclass.mvi.extension.createStore
import com.solrino.base.baseclass.mvi.extension.onError
import com.solrino.base.baseclass.mvi.extension.onSuccess
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.MviStore
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.VisitorHelper
import com.solrino.common.utils.RouteUtils
import com.solrino.data.person.DataPersonalTabList
import com.solrino.data.person.DataUserBaseInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.helper.PersonHelper
import com.solrino.person.personal.homepage.theme.datasource.DataSource
import com.solrino.person.utils.HomeBgConfig
import com.solrino.sharedbox.dynamic.DynamicEvent
import com.solrino.sharedbox.utils.ModeHolder
import kotlinx.coroutines.flow.launchIn
import level.LevelRepository
import com.solrino.base.log.Logger
import chat.JumpServiceLocator
import userinfo.UserRespWrapper

class UserProfileViewModel : BaseMVIViewModel() {
    companion object {
        /**
         * Code that both isCodeOk and the error branch of loadUserInfo compare against. Only an
         * error carrying exactly this code leads to the toast and the FirstShowCompleted event.
         */
        private const val REQUEST_CODE = 1328
    }
    /**
     * Created on first use. It holds the user id, user object and room info that initFromIntent
     * sets, and the loads and click handlers read them back from here.
     */
    private val dataSource by lazy { createDataSource() }
    private val levelRepository by lazy { createLevelRepository() }
    /**
     * The initial state has empty user-info and tab sub-states. Every reducer copies them through
     * a safe call such as state.userInfo?.copy, so a null sub-state would stay null.
     */
    private val store by createStore(
        UserProfileState(
            UserProfileState.UserInfoState(),
            UserProfileState.TabsState(),
        ),
    )
    /**
     * The same store instance, handed to the view through getStateFlow. Both store.update and
     * sendEvent go through it.
     */
    private val stateFlow: MviStore<UserProfileState, IUIEvent> = store
    fun getStateFlow() = stateFlow
    /**
     * Holds PersonHelper.isLoginUser for the id from the intent. It sets isLetter in the state,
     * gates the FirstShow event and visitor interception on follow and fans clicks, and is passed
     * to several routers.
     */
    private var isFollowed = false
    /**
     * Lets FirstShow be sent at most once. It is cleared by the first LoadUserInfo or by
     * ProfileVisitShow, whichever comes first.
     */
    private var firstShow = true
    /**
     * Kept parallel to tabList; resetTabs and loadPersonalTabs replace both together.
     */
    private var tabNames: MutableList<String>? = null
    private var tabList: List<DataPersonalTabList>? = null
    private var dynamicType: String? = null
    /**
     * Stays -1 when the intent lacks the extra or there is no intent. It is copied unchanged into
     * the tabs state on every tab update, as is subTabId.
     */
    private var tabIndex = -1
    private var subTabId = -1

    /**
     * Fallback used when tab loading fails or returns no list. The old names list is cleared
     * before reassigning because getTabNames hands out that same object, so anyone holding it sees
     * it emptied rather than stale. dynamicType keeps whatever the last load set.
     */
    private fun resetTabs() {
        tabList = buildDefaultTabs()
        tabNames?.clear()
        tabNames = tabList?.map { item -> item.name }?.toMutableList()
        store.update { state ->
            state.copy(
                tabs = state.tabs?.copy(
                    isLoading = false,
                    tabList = tabList,
                    tabIndex = tabIndex,
                    subTabId = subTabId,
                    tabNames = tabNames,
                    dynamicType = dynamicType,
                    userId = dataSource.getUserId(),
                ),
            )
        }
    }

    /**
     * True only when room info exists and its status is 4 or 11. Missing room info counts as not
     * living, and the room info is read once for each status.
     */
    private fun isLiving(): Boolean {
        return dataSource.getRoomInfo()?.let { roomInfo ->
            roomInfo.status == 4
        } ?: false || dataSource.getRoomInfo()?.let { roomInfo ->
            roomInfo.status == 11
        } ?: false
    }

    private fun createLevelRepository() = LevelRepository()
    private fun createDataSource() = DataSource()
    /**
     * Runs synchronously. The loads launch coroutines in viewModelScope, so their state updates
     * arrive after this returns.
     */
    override fun onIntent(intent: MviIntent) {
        when (intent) {
            is UserProfileIntent.Init -> {
                initFromIntent(
                    intent = intent.intent,
                    context = intent.context,
                )
            }
            is UserProfileIntent.LoadUserInfo -> {
                loadUserInfo(intent.userId)
                // Runs right after the load is started, not after it finishes, so FirstShow can be
                // sent before the user info arrives.
                maybeEmitFirstShow()
            }

            is UserProfileIntent.ProfileVisitShow -> {
                // Cleared before tracking, so a later LoadUserInfo will not send FirstShow.
                firstShow = false
                onProfileVisitShow(intent)
            }

            is UserProfileIntent.LoadPersonalTabs -> {
                loadPersonalTabs(intent)
            }

            is UserProfileIntent.EditInfoClick -> {
                onEditInfoClick(intent)
            }

            is UserProfileIntent.NoAction -> Unit

            is UserProfileIntent.RemarkUpdated -> {
                // Changes the remark on the shared user object itself. reduceRemark then wraps
                // that object anew, so the state gets a new wrapper.
                dataSource.getLoginUser()?.setRemarkName(intent.remarkName)
                store.update { state ->
                    reduceRemark(state)
                }
            }

            is UserProfileIntent.Ignored -> onIgnoredIntent(intent)
            is UserProfileIntent.HeadClick -> onHeadClick(intent)
            is UserProfileIntent.PrivateMessageClick -> onPrivateMessageClick(intent)
            is UserProfileIntent.DiamondTotalClick -> onDiamondTotalClick(intent)
            is UserProfileIntent.FollowCountClick -> onFollowCountClick(intent)
            is UserProfileIntent.FansClick -> onFansClick(intent)
            is UserProfileIntent.RemarkClick -> onRemarkClick(intent)
            is UserProfileIntent.PasserClick -> onPasserClick(intent)
            is UserProfileIntent.BrandStationClick -> onBrandStationClick(intent)
            is UserProfileIntent.ShareClick -> onShareClick(intent)
            is UserProfileIntent.FollowClick -> onFollowClick(intent)
            is UserProfileIntent.AccountInfoChanged -> emitNameUpdate()
            is UserProfileIntent.VisitMessageClick -> onVisitMessageClick(intent)
            is UserProfileIntent.DiamondClick -> onDiamondClick(intent)
            is UserProfileIntent.LevelIconClick -> onLevelIconClick(intent)
        }
    }

    /**
     * Reads the launch extras and seeds the state from them. Example: user_id=42 with a user_info
     * whose uid is 7 gives userId 7, because the object's uid wins. With no user_info, 42 is kept,
     * and a missing user_id extra gives -1. A null intent leaves userId null, so DataSource is not
     * touched and isFollowed keeps its value.
     */
    fun initFromIntent(intent: Intent?, context: Context) {
        val tabNames = ArrayList<String>()
        var loginUser: DataLogin? = null
        var userId: Long? = null
        intent?.let {
            userId = it.getLongExtra("user_id", -1)
            tabIndex = it.getIntExtra("tab_index", -1)
            subTabId = it.getIntExtra("sub_tab_id", -1)
            // The safe cast gives null when the extra is missing or of another type. That null is
            // still stored in DataSource, replacing any earlier user.
            loginUser = it.getSerializableExtra("user_info") as? DataLogin
            dataSource.setLoginUser(loginUser)
            userId = loginUser?.uid ?: userId
            dataSource.setUserId(userId)
        }
        userId?.let {
            isFollowed = PersonHelper.isLoginUser(it)
            if (isFollowed) {
                // Stores the preference flag only when isFollowed is true; nothing in this class
                // clears it.
                SpUtils.put(
                    context,
                    "is_show_info_card_redpoint",
                    true,
                )
            }
        }
        // Starts with empty tab names and an empty tab list; the real tabs arrive through
        // LoadPersonalTabs.
        this.tabNames = tabNames.toMutableList()
        tabList = ArrayList()

        val isAvatarPendant = PersonHelper.canShowBackground(loginUser)
        // Example: with the config enabled and a URL of "  ", the result is false. With the config
        // disabled, canShowBackground true and a non-blank URL, it is true. With no user object,
        // it is false.
        val shouldShowHomeBg =
            if (HomeBgConfig.isEnabled() || isAvatarPendant) {
                (loginUser?.backgroundPicUrl?.isNotBlank() == true)
            } else {
                false
            }
        // liveCardResp and staffRecruitmentResp are cleared here; only a successful loadUserInfo
        // fills them.
        store.update { state ->
            state.copy(
                userInfo = state.userInfo?.copy(
                    userResp = UserRespWrapper(loginUser),
                    liveCardResp = null,
                    staffRecruitmentResp = null,
                    showHomeBg = shouldShowHomeBg,
                    isLetter = isFollowed,
                ),
            )
        }
        // Loading is shown only when no user came with the intent. hideLoading runs once the user
        // load finishes, whether it succeeds or fails.
        if (loginUser == null) {
            showLoading()
        }
    }

    /**
     * Returns an empty list, meaning no tabs, when ModeHolder reports living or followed.
     * Otherwise it returns two tabs with ids 1 and 3 and localized names. Each call builds a fresh
     * mutable list.
     */
    private fun buildDefaultTabs(): MutableList<DataPersonalTabList> {
        val modelHolder = ModeHolder.get()
        return if (modelHolder.isLiving() || modelHolder.isFollowed()) {
            mutableListOf()
        } else {
            mutableListOf<DataPersonalTabList>().apply {
                add(
                    DataPersonalTabList(
                        1,
                        ResourceUtils.getString(R.string.person_homepage_data),
                    ),
                )
                add(
                    DataPersonalTabList(
                        3,
                        ResourceUtils.getString(R.string.person_homepage_dynamic),
                    ),
                )
            }
        }
    }

    /**
     * Reports the profile view with the background pack id (0 when there is no user or no
     * background), the page type and the user id.
     */
    private fun onProfileVisitShow(event: UserProfileIntent.ProfileVisitShow) {
        val map = HashMap<String, String>(4)
        map["goodid"] = (dataSource.getLoginUser()?.backgroundPicResp?.packId ?: 0L).toString()
        map["pagetype"] = event.pageType.toString()
        map["user"] = dataSource.getUserId().toString()
        trackEvent(
            context = event.activity,
            topic = "consume",
            eventKey = "profile_visit_show",
            actType = "7",
            map = map,
        )
    }
    /**
     * The click is tracked before any check, so it is recorded even when the level or page name is
     * missing and no dialog follows.
     */
    private fun onLevelIconClick(event: UserProfileIntent.LevelIconClick) {
        trackEvent(
            context = event.context,
            topic = "default",
            eventKey = "level_icon_click",
            actType = "1",
            map = null,
        )
        val level = event.level
        val pageName = event.pageName
        if (level == null || pageName == null) {
            return
        }
        // The page name for the request comes from the context when it is a PageNameHost, not from
        // event.pageName. A null info sends nothing, and errors are not handled here.
        levelRepository.loadLevel(dataSource.getUserId(), (event.context as? PageNameHost)?.getPageName())
            .onSuccess { info, _ ->
                if (info != null) {
                    sendEvent(
                        UserProfileEvent.LevelDialog(
                            level,
                            pageName,
                            info,
                            dataSource.getUserId(),
                        ),
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * dynamicType is taken before the null checks. So even when falling back to resetTabs, the
     * state gets the server's dynamicType, or null when the whole response is null.
     */
    private fun loadPersonalTabs(event: UserProfileIntent.LoadPersonalTabs) {
        dataSource.loadTabs(event.id)
            .onSuccess { dataPersonalTabs, _ ->
                dynamicType = dataPersonalTabs?.dynamicType
                val userTabList = dataPersonalTabs?.tabList
                if (dataPersonalTabs != null && userTabList != null) {
                    tabList = userTabList
                    tabNames?.clear()
                    tabNames = tabList?.map { item -> item.name }?.toMutableList()
                    store.update { state ->
                        state.copy(
                            tabs = state.tabs?.copy(
                                isLoading = false,
                                tabList = userTabList,
                                tabIndex = tabIndex,
                                subTabId = subTabId,
                                tabNames = tabNames,
                                dynamicType = dynamicType,
                                userId = dataSource.getUserId(),
                            ),
                        )
                    }
                } else {
                    // A response without a tab list and an error both end with the default tabs
                    // and isLoading false.
                    resetTabs()
                }
            }
            .onError { _, _, _ ->
                resetTabs()
            }
            .launchIn(viewModelScope)
    }

    /**
     * The lambda handed to loadUserInfo returns true only for REQUEST_CODE and ignores the
     * message.
     */
    private fun loadUserInfo(userId: String) {
        dataSource.loadUserInfo(userId) { code, message -> isCodeOk(code, message) }
            .onSuccess { data, _ ->
                if (data != null) {
                    val showAvatarFrame = PersonHelper.canShowBackground(data.userResp)
                    val shouldShowHomeBg =
                        if (HomeBgConfig.isEnabled() || showAvatarFrame) {
                            (data.userResp?.backgroundPicUrl?.isNotBlank() == true)
                        } else {
                            false
                        }
                    store.update { state ->
                        reduceUserInfo(
                            userInfo = data,
                            showHomeBg = shouldShowHomeBg,
                            state = state,
                        )
                    }
                }
                // Runs whether or not data was null, so the loading shown by initFromIntent always
                // ends on success.
                hideLoading()
            }
            .onError { code, message, header ->
                hideLoading()
                // Other error codes only hide loading. With REQUEST_CODE, a toast appears only if
                // the header asks for an alert, and FirstShowCompleted is sent either way.
                if (code == REQUEST_CODE) {
                    if (header?.isAlert == true) {
                        ToastUtils.show(message)
                    }
                    sendEvent(UserProfileEvent.FirstShowCompleted)
                }
            }
            .launchIn(viewModelScope)
    }

    private fun isCodeOk(code: Int, message: String?): Boolean {
        return code == REQUEST_CODE
    }

    /**
     * Example: the first LoadUserInfo with isFollowed true sends FirstShow, and a second one sends
     * nothing because firstShow is now false. With isFollowed false nothing is sent, but the flag
     * is still cleared.
     */
    private fun maybeEmitFirstShow() {
        if (firstShow && isFollowed) sendEvent(UserProfileEvent.FirstShow)
        firstShow = false
    }

    /**
     * Replaces the user, live card and staff recruitment data from the response. isLetter re-reads
     * isFollowed, so a setFollowed call shows up in the state on the next successful load.
     */
    private fun reduceUserInfo(
        userInfo: DataUserBaseInfo,
        showHomeBg: Boolean,
        state: UserProfileState,
    ): UserProfileState {
        return state.copy(
            userInfo = state.userInfo?.copy(
                userResp = UserRespWrapper(userInfo.userResp),
                liveCardResp = userInfo.liveCardResp,
                staffRecruitmentResp = userInfo.staffRecruitmentResp,
                showHomeBg = showHomeBg,
                isLetter = isFollowedState(),
            ),
        )
    }

    private fun reduceRemark(state: UserProfileState): UserProfileState {
        return state.copy(
            userInfo = state.userInfo?.copy(
                userResp = UserRespWrapper(dataSource.getLoginUser()),
            ),
        )
    }

    /**
     * Sends the current nickname and remark from the shared user object; both are null when no
     * user object is set.
     */
    private fun emitNameUpdate() {
        val loginUser = dataSource.getLoginUser()
        sendEvent(
            UserProfileEvent.NameUpdated(
                userId = dataSource.getUserId(),
                nickname = loginUser?.nickname,
                remarkName = loginUser?.remarkName,
            ),
        )
    }

    /**
     * When the user is living, opens the live room. Otherwise it opens the bind-account screen,
     * passing a null activity if the context is not an Activity. Without a user object nothing
     * opens, but the click is still tracked.
     */
    private fun onHeadClick(event: UserProfileIntent.HeadClick) {
        val livingRoom = isLiving()
        if (livingRoom) {
            // Returns before tracking, so this path records no event.
            if (dataSource.getRoomInfo() == null) {
                Logger.print("HomeMineFragmentTheme", "roomInfo is null")
                return
            }
            dataSource.getRoomInfo()?.let {
                JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(event.context, event.id, it.roomId, 18005L)
            }
        } else {
            dataSource.getLoginUser()?.let { loginUser ->
                JumpServiceLocator.getInstance().personJumpService.openBindAccount(
                    event.context as? Activity,
                    isFollowed,
                    loginUser.avatar,
                    loginUser.nickname,
                )
            }
        }
        // goto_living reports which branch ran: 1 for the live room, 0 otherwise.
        val map = HashMap<String, String>(2)
        map["goto_living"] = if (livingRoom) "1" else "0"
        trackEvent(
            context = event.context,
            topic = "default",
            eventKey = "click_profile_userhead",
            actType = "1",
            map = map,
        )
    }

    /**
     * Only sends EditInfo and tracks; any navigation is left to whoever receives the event.
     */
    private fun onEditInfoClick(event: UserProfileIntent.EditInfoClick) {
        sendEvent(UserProfileEvent.EditInfo)
        trackEvent(
            context = event.context,
            topic = "default",
            eventKey = "click_edit_info",
            actType = "1",
            map = null,
        )
    }

    private fun onPrivateMessageClick(event: UserProfileIntent.PrivateMessageClick) {
        // When the visitor check intercepts, the method stops here, and neither the chat nor the
        // tracking happens.
        if (VisitorHelper.getInstance().interceptVisitor(event.context)) return
        // event.context must be an Activity, because the plain cast throws ClassCastException
        // otherwise. The chat targets the DataSource user id with the user object's nickname.
        dataSource.getLoginUser()?.let { loginUser ->
            ServiceHub.getInstance().getMessageRouter()
                .openPrivateChat(
                    event.context as Activity,
                    event.pageName,
                    dataSource.getUserId(),
                    loginUser.nickname,
                    loginUser.isLetter,
                )
        }
        trackEvent(
            context = event.context,
            topic = "default",
            eventKey = "click_tuoke_profile_visit_message",
            actType = "1",
            map = null,
        )
    }

    /**
     * Opens the guard rank for the viewed user with the same arguments as onDiamondClick and
     * tracks under the same key.
     */
    private fun onDiamondTotalClick(event: UserProfileIntent.DiamondTotalClick) {
        JumpServiceLocator.getInstance().liveJumpService.commonToGuardRank(event.context, dataSource.getUserId(), 1, true)
        trackEvent(
            context = event.context,
            topic = "default",
            eventKey = "click_total_diamond",
            actType = "1",
            map = null,
        )
    }

    private fun onFollowCountClick(event: UserProfileIntent.FollowCountClick) {
        // Visitor interception applies only when isFollowedState is true; otherwise the list opens
        // for anyone. The flag is also passed on to the list.
        if (isFollowedState() && VisitorHelper.getInstance().interceptVisitor(event.context)) return
        JumpServiceLocator.getInstance().appJumpService.openFollowList(event.context, isFollowedState(), dataSource.getUserId())
        trackEvent(
            context = event.context,
            topic = "default",
            eventKey = "num_follow_click",
            actType = "1",
            map = null,
        )
    }

    private fun onFansClick(event: UserProfileIntent.FansClick) {
        // Same gating as onFollowCountClick, but the fans list opens through the person router.
        if (isFollowedState() && VisitorHelper.getInstance().interceptVisitor(event.context)) return
        JumpServiceLocator.getInstance().getPersonRouter()
            .openFansList(event.context, isFollowedState(), dataSource.getUserId())
        trackEvent(
            context = event.context,
            topic = "default",
            eventKey = "num_fans_click",
            actType = "1",
            map = null,
        )
    }

    private fun onRemarkClick(event: UserProfileIntent.RemarkClick) {
        // An intercepted visitor gets neither the editor nor tracking. The editor receives the
        // current nickname and remark from the user object.
        if (VisitorHelper.getInstance().interceptVisitor(event.context)) return
        dataSource.getLoginUser()?.let { loginUser ->
            JumpServiceLocator.getInstance().getUserRouter()
                .editRemark(
                    event.context as? Activity,
                    event.pageName,
                    dataSource.getUserId(),
                    loginUser.nickname,
                    loginUser.remarkName,
                )
        }
        trackEvent(
            context = event.context,
            topic = "default",
            eventKey = "set_remark_click",
            actType = "1",
            map = null,
        )
    }

    /**
     * Opens only a non-blank passer URL and tracks nothing.
     */
    private fun onPasserClick(event: UserProfileIntent.PasserClick) {
        dataSource.getLoginUser()?.passerActivityResp?.url
            ?.takeIf { url -> url.isNotBlank() }
            ?.let { url -> RouteUtils.open(event.context, url) }
    }

    /**
     * Tracking, with fromType 1, happens only when a non-blank link was actually opened.
     */
    private fun onBrandStationClick(event: UserProfileIntent.BrandStationClick) {
        dataSource.getLoginUser()?.userBrandStationResp?.link
            ?.takeIf { link -> link.isNotBlank() }
            ?.let { link ->
                RouteUtils.open(event.context, link)
                val map = HashMap<String, String>(2)
                map["fromType"] = "1"
                trackEvent(
                    context = event.context,
                    topic = "default",
                    eventKey = "click_shop_station",
                    actType = "1",
                    map = map,
                )
            }
    }

    /**
     * Broadcast on EventBus with type 100 and the follow content type. Nothing in the store state
     * changes.
     */
    private fun onShareClick(event: UserProfileIntent.ShareClick) {
        val dynamicEvent = DynamicEvent().apply {
            content = event.content
            type = 100
            userId = dataSource.getUserId()
            contentType = DynamicEvent.ContentType.ContentTypeFollow
        }
        EventBus.post(dynamicEvent)
    }

    /**
     * Only tracks. event.isFollowed picks unfollow_click when true and follow_click otherwise; the
     * follow state itself is not changed here.
     */
    private fun onFollowClick(event: UserProfileIntent.FollowClick) {
        val page = if (event.isFollowed) "unfollow_click" else "follow_click"
        trackEvent(
            context = event.context,
            topic = "default",
            eventKey = page,
            actType = "1",
            map = null,
        )
    }

    /**
     * Differs from onPrivateMessageClick in three ways: it passes the context without a cast,
     * takes the page name from a PageNameHost context, and targets loginUser.uid instead of the
     * DataSource user id. It is tracked under the same key.
     */
    private fun onVisitMessageClick(event: UserProfileIntent.VisitMessageClick) {
        if (VisitorHelper.getInstance().interceptVisitor(event.context)) return
        dataSource.getLoginUser()?.let { loginUser ->
            ServiceHub.getInstance().getMessageRouter()
                .openPrivateChat(
                    event.context,
                    (event.context as? PageNameHost)?.getPageName(),
                    loginUser.uid,
                    loginUser.nickname,
                    loginUser.isLetter,
                )
        }
        trackEvent(
            context = event.context,
            topic = "default",
            eventKey = "click_tuoke_profile_visit_message",
            actType = "1",
            map = null,
        )
    }

    private fun onDiamondClick(event: UserProfileIntent.DiamondClick) {
        JumpServiceLocator.getInstance().liveJumpService
            .commonToGuardRank(
                event.context,
                dataSource.getUserId(),
                1,
                true,
            )
        trackEvent(
            context = event.context,
            topic = "default",
            eventKey = "click_total_diamond",
            actType = "1",
            map = null,
        )
    }

    /**
     * Fills pageName from the context when it is a PageNameHost, and null otherwise, then forwards
     * to the overload that takes pageName.
     */
    fun trackEvent(
        context: Context?,
        topic: String,
        eventKey: String,
        actType: String,
        map: HashMap<String, String>?,
    ) {
        trackEvent(
            context = context,
            topic = topic,
            eventKey = eventKey,
            pageName = (context as? PageNameHost)?.getPageName(),
            actType = actType,
            map = map,
        )
    }

    private fun onIgnoredIntent(event: UserProfileIntent.Ignored) {
    }

    /**
     * Every one-off event in this class goes through store.send, the same store that holds the
     * state.
     */
    private fun sendEvent(event: IUIEvent) {
        store.send(event)
    }

    fun getUserId(): Long = dataSource.getUserId()

    fun getLoginUser(): DataLogin? = dataSource.getLoginUser()

    fun getTabNames(): MutableList<String>? = tabNames

    fun getTabList(): List<DataPersonalTabList>? = tabList

    fun getDynamicType(): String? = dynamicType

    fun isFollowedState(): Boolean = isFollowed

    /**
     * Does nothing when no list exists or the index is at or past the end. Only the field list
     * changes; the tabs state in the store keeps its names.
     */
    fun removeTabName(index: Int) {
        if ((tabNames?.size ?: 0) > index) {
            tabNames?.removeAt(index)
        }
    }

    /**
     * This and the next two setters change only the fields. The tabs state in the store keeps its
     * old values until the next tab update copies the fields in.
     */
    fun setDynamicType(dynamicType: String?) {
        this.dynamicType = dynamicType
    }

    fun setTabList(tabList: List<DataPersonalTabList>?) {
        this.tabList = tabList
    }

    fun setTabNames(tabNames: MutableList<String>?) {
        this.tabNames = tabNames
    }

    /**
     * isFollowedState reads this at once for visitor gating and routing, but isLetter in the state
     * changes only on the next successful loadUserInfo.
     */
    fun setFollowed(followed: Boolean) {
        this.isFollowed = followed
    }
}
