/*
 * Drives the personal-center tab screen: the view sends TabIntent values to handleIntent, which
 * routes each one to a private handler. Page data flows from the repository's cached personal
 * center, then from a network fetch, through updateCenterState into a single MineState held in
 * uiStore. Clicks mostly become one-off ThemeTabEvent values sent through dispatch, often paired
 * with a reportEvent analytics call. Some handlers open screens directly through
 * JumpServiceLocator, ServiceHub or RouteUtils instead. The fields isSelf, isLoading and
 * personalCenter are shared between handlers, and isSelf stays false until the first
 * updateCenterState runs, so click handlers that read it behave as "not self" before any data has
 * loaded.
 */
package com.solrino.person.personal.center.theme.tab

import android.app.Activity
import android.content.Context

import androidx.lifecycle.viewModelScope

import app.appinit.AppResources

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvi.MviIntent
import com.solrino.base.baseclass.mvi.BaseMviViewModel
import com.solrino.base.baseclass.mvi.extension.createStore
import com.solrino.base.baseclass.mvi.extension.onError
import com.solrino.base.baseclass.mvi.extension.onSuccess
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.MutableUiStore
import com.solrino.base.baseclass.mvi.internal.MviStore
import com.solrino.base.utils.ResourceUtils
import com.solrino.basemodule.utils.AccountUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.RouteUtils
import com.solrino.data.gift.DataGiftCardResp
import com.solrino.data.person.DataPersonalCenter
import com.solrino.person.R
import com.solrino.basemodule.utils.CurrentUserUtils
import com.solrino.base.utils.SpUtils
import com.solrino.person.utils.UserStateHelper
import com.solrino.collect.basic.BasicModeManager
import com.solrino.collect.youth.utils.YouthModelUtils

import app.state.StateRecord

import gift.PrinoLiaState

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

import com.solrino.base.log.Logger

import app.pay.ConsumeReporter

import mine.MineDataSourceImpl

import chat.JumpServiceLocator

import account.ServiceHub

import analytics3.AnalyticsUtil

class HomeMineViewModel :
    BaseMviViewModel() {
    /**
     * Single data source for cached and remote user, live-room, gift and personal-center data;
     * every handler below reads through it rather than keeping its own copies.
     */
    private val repository = MineDataSourceImpl()
    /**
     * Set only by updateCenterState. It is true when the loaded user is the current user or when
     * no uid is known, and it gates the login checks on the follow and fan counters.
     */
    private var isSelf: Boolean = false
    /**
     * Starts as true and is read only by onProfileHeadClick, where it picks the edit-profile path
     * over the bind-account path.
     */
    private var isEditMode: Boolean = true
    /**
     * Re-entry guard for loadPersonalCenter. It is cleared only in the success and error
     * callbacks, so a refresh that arrives while a fetch is in flight is dropped rather than
     * queued.
     */
    private var isLoading: Boolean = false
    /**
     * Last personal-center payload, first from the local cache and then replaced by each
     * successful remote fetch; callers outside can read or overwrite it through the accessors
     * below.
     */
    private var personalCenter: DataPersonalCenter? = null
    /**
     * Mutable state holder seeded with empty sub-states. Handlers update a sub-state with copy on
     * the nullable field, so a sub-state that is null stays null and the update is silently
     * skipped.
     */
    private val uiStore: MutableUiStore<MineState, IUIEvent> by createStore(
        MineState(
            MineState.CompletePersonalData(),
            MineState.UIState(),
            MineState.ShowCardDownRedPoint(false),
            MineState.ScanIconShowState(false),
            MineState.UserBgState(null),
        ),
    )
    /**
     * Read-only view of the same store, handed to the view through getStore so only this ViewModel
     * can set state or send events.
     */
    private val store: MviStore<MineState, IUIEvent> = uiStore

    /**
     * Maps every TabIntent to exactly one handler; simple navigation intents go straight to
     * dispatch without analytics, the rest go through a handler that may check login, read the
     * repository or report an event.
     */
    override fun handleIntent(intent: MviIntent) {
        when (intent) {
            is TabIntent.RefreshPage -> {
                loadPersonalCenter(intent)
            }

            is TabIntent.ProfileHubShow -> {
                onProfileHubShow(intent)
            }

            is TabIntent.OpenUserProfile -> {
                onLoginProfileClick(intent.context)
            }

            is TabIntent.OpenPrinoLia -> {
                onPrinoLiaEntryClick(intent.userId)
            }

            is TabIntent.OpenMemberCenter -> {
                onMemberIconClick(intent.context)
            }

            is TabIntent.PageBack -> {
                onPageBack()
            }

            is TabIntent.EditUserInfo -> {
                onEditInfoClick(intent)
            }

            is TabIntent.RefreshCardRedPoint -> {
                updateCardRedPoint()
            }

            is TabIntent.OpenHistoryPage -> {
                dispatch(ThemeTabEvent.NavigateToHistory)
            }

            is TabIntent.OpenWalletPage -> {
                dispatch(ThemeTabEvent.NavigateToMyWallet)
            }

            is TabIntent.OpenMyCollect -> {
                // The request uid and tab id are passed on, but onShareClick drops the tab id when
                // youth or basic mode sends the user to the bookshelf.
                onShareClick(
                    intent.mRequestUid,
                    intent.tabId,
                )
            }

            is TabIntent.OpenPackagePage -> {
                dispatch(ThemeTabEvent.NavigateToPackage)
            }

            is TabIntent.OpenBadgePage -> {
                dispatch(ThemeTabEvent.NavigateToBadge)
            }

            is TabIntent.OpenOrderPage -> {
                dispatch(ThemeTabEvent.NavigateToOrderList)
            }

            is TabIntent.OpenDiamondPage -> {
                onDiamondClick(intent.context)
            }

            is TabIntent.OpenRechargePage -> {
                onLeftGoldClick(intent.context)
            }

            is TabIntent.OpenCreatorCenter -> {
                onCreatorCenterClick()
            }

            is TabIntent.OpenCreatorCenterItem -> {
                onTabSelected(intent.itemType)
            }

            is TabIntent.Scroll -> {
                onScrollChanged(intent.scrollY)
            }

            is TabIntent.Pull -> {
                onHeaderAlphaChange(intent.ratio)
            }

            is TabIntent.HideHeader -> {
                clearHeaderState()
            }

            is TabIntent.ShowHeader -> {
                resetHeaderAlpha()
            }

            is TabIntent.HeaderRefreshed -> {
                markHeaderRefreshed()
            }

            is TabIntent.NavigateUserProfilePage -> {
                // A missing page id is sent as an empty string, which becomes the sourcePage of
                // the top-area report.
                onTopAreaClick(
                    intent.context,
                    intent.pageId ?: "",
                    intent.clickAction,
                )
            }

            is TabIntent.OpenSettingPage -> {
                onSettingClick(intent.context)
            }

            is TabIntent.OpenCustomerServicePage -> {
                onHelpFeedbackClick(intent.context)
            }

            is TabIntent.OpenScanCodePage -> {
                onScanCodeClick(intent.context)
            }

            is TabIntent.OpenSearchPage -> {
                onScanClick(intent.context)
            }

            is TabIntent.UserHeaderClick -> {
                onProfileHeadClick(intent)
            }

            is TabIntent.SendPerMsgCheck -> {
                onVisitMessageClick(intent)
            }

            is TabIntent.ToGuardRank -> {
                onTotalDiamondClick(intent)
            }

            is TabIntent.ToFollowPage -> {
                onFollowNumClick(intent)
            }

            is TabIntent.ToFansPage -> {
                onFansNumClick(intent)
            }

            is TabIntent.ToEditUserRemarkName -> {
                onSetRemarkClick(intent)
            }

            is TabIntent.GuardSealClick -> {
                onPasserActivityClick(intent)
            }

            is TabIntent.SmallShopClick -> {
                onShopStationClick(intent)
            }

            is TabIntent.OpenBecomeWriterPage -> {
                onBecomeWriter(intent)
            }

            is TabIntent.CheckMobileBind -> {
                onEditPassword(intent)
            }

            is TabIntent.UserPasswordTipUpdate -> {
                observePasswordTip(intent)
            }

            is TabIntent.RefreshScanIcon -> {
                refreshScanIconState()
            }

            is TabIntent.ToLoginPage -> {
                onToLoginPage(intent)
            }

            is TabIntent.ShowLevelInfo -> {
                onLevelIconClick(intent)
            }

            is TabIntent.RefreshUserInfo -> {
                refreshUserState(intent)
            }
        }
    }

    private fun onToLoginPage(intent: TabIntent.ToLoginPage) {
        dispatch(ThemeTabEvent.NavigateToLoginPage)
    }

    /**
     * Shows cached data immediately on the first load and then always asks the network. With
     * personalCenter null and a cache hit, the cached copy is rendered with fromLocal = true
     * before the fetch; with no cache, showLoading is called instead. A later refresh skips the
     * cache read because personalCenter is already set.
     */
    private fun loadPersonalCenter(intent: TabIntent.RefreshPage) {
        if (isLoading) return
        isLoading = true
        // Only the first load looks at the local cache; later refreshes keep the current content
        // on screen while the fetch runs.
        if (personalCenter == null) {
            val localCenter = repository.getPersonalCenter(intent.uid)
            personalCenter = localCenter
            if (localCenter != null) {
                updateCenterState(localCenter, true)
            } else {
                showLoading()
            }
        }
        repository
            .fetchPersonalCenter(
                intent.requestPage,
                intent.uid,
                intent.pageSource,
            )
            .onSuccess { remoteCenter, _ ->
                isLoading = false
                // A successful response with a null body leaves the previous state and
                // personalCenter untouched and does not call hideLoading.
                if (remoteCenter != null) {
                    // The remote payload replaces the cached one before rendering, so later
                    // readers of getPersonalCenter see the server copy.
                    setPersonalCenter(remoteCenter)
                    updateCenterState(remoteCenter, false)
                    hideLoading()
                } else {
                    Logger.error("remote data is null")
                }
            }
            .onError { _, message, _ ->
                isLoading = false
                Logger.error(message ?: "UnKnown Error")
            }
            .launchIn(viewModelScope)
    }

    /**
     * Flattens a personal-center payload into CompletePersonalData. It also persists the user's
     * level and pushes the user to the login service as side effects, so it runs once for the
     * cached render and once for each successful fetch.
     */
    private fun updateCenterState(personalCenter: DataPersonalCenter?, fromLocal: Boolean) {
        var userResp = personalCenter?.userResp
        // When the payload carries no user but someone is logged in, the account service's own
        // account stands in, so the header still shows the logged-in user.
        if (userResp == null && LoginInfoManager.getInstance().isLogin) {
            userResp = ServiceHub.getInstance().accountService.account
            Logger.debug(TAG, "Using local Data DataLogin")
        }
        userResp?.let {
            // The level is stored per account, keyed by "user_level" followed by the current
            // account id, for example "user_level42" for account 42.
            SpUtils.put(
                getGlobalContext(),
                "user_level" + ServiceHub.getInstance().accountService.accountId,
                it.level,
            )
            ServiceHub.getInstance().loginService.updateUserCharacter(it)
        }
        val prinoLiaState = buildPrinoLiaState(
            ServiceHub.getInstance().accountService.accountId,
            personalCenter?.giftCardResp,
        )
        // Tab 71 is shown on its own and left out of the regular tab list.
        val themeTab = personalCenter?.tabList?.firstOrNull { it.id == 71 }
        // Separate flag so the view can switch on the theme tab without checking themeTab for null
        // itself.
        val hasThemeTab = themeTab != null
        val rawTabList = personalCenter?.tabList?.let { tabList ->
            tabList.filter { it.id != 71 }
        }
        // A null user or uid counts as self, so a guest or empty payload is treated as the owner's
        // page.
        isSelf = userResp?.uid?.let { CurrentUserUtils.isCurrentUser(it) } ?: true
        // The completePersonalData copy takes positional arguments, so this order must match the parameter
        // order of MineState.CompletePersonalData exactly. Swapping two entries of the same type would still
        // compile.
        uiStore.setState {
            it.copy(
                completePersonalData = it.completePersonalData?.copy(
                    fromLocal,
                    userResp,
                    personalCenter?.communicateResp,
                    userResp?.uid?.let { uid -> uid == 0L } ?: true,
                    personalCenter?.openMemberTextResp,
                    personalCenter?.shortcutList,
                    userResp?.statisticInfo,
                    personalCenter?.userCenterResp,
                    personalCenter?.giftCardResp,
                    rawTabList,
                    personalCenter?.liveCard,
                    prinoLiaState,
                    themeTab,
                    hasThemeTab,
                    isSelf,
                    personalCenter
                        ?.thirdAdvBeanAssembleResp
                        ?.checkSwitchFindAdCode(),
                ),
            )
        }
    }

    /**
     * Bundles the gift-wall entry data: the current account id, the raw gift response, the config
     * switch, the summary cards and the entry icon resource.
     */
    private fun buildPrinoLiaState(
        currentAccountId: Long,
        giftCardResp: DataGiftCardResp?,
    ): PrinoLiaState {
        val showEntry = isPrinoLiaSwitchOn()
        val cards = buildGiftCards(giftCardResp)
        val entryIconRes = getPrinoLiaEntryIcon(giftCardResp)
        return PrinoLiaState(
            currentAccountId,
            giftCardResp,
            showEntry,
            cards,
            entryIconRes,
        )
    }

    /**
     * Reads the gift-wall switch from the account service's common configuration; when that
     * configuration is absent the entry is hidden.
     */
    private fun isPrinoLiaSwitchOn(): Boolean {
        return ServiceHub
            .getInstance()
            .accountService
            .commonConfiguration
            ?.isPrinoLiaShowSwitcher ?: false // 获取礼物墙展示开关
    }

    /**
     * Picks the lit icon only when at least one category exists and all of them are collected. For
     * example, 10 of 10 gives the lit icon, 9 of 10 gives the plain one, and 0 of 0 also gives the
     * plain one because the range starts at 1.
     */
    private fun getPrinoLiaEntryIcon(giftCardResp: DataGiftCardResp?): Int {
        if (giftCardResp == null) return R.drawable.person_bg_gift_wall_entry
        val allClassifyNum = giftCardResp.allClassifyNum
        val collectClassifyNum = giftCardResp.collectClassifyNum
        return if (allClassifyNum in 1..collectClassifyNum) {
            R.drawable.person_bg_gift_wall_entry_light
        } else {
            R.drawable.person_bg_gift_wall_entry
        }
    }

    /**
     * Builds up to four counter records from the gift response; a null response yields an empty
     * list and no records at all.
     */
    private fun buildGiftCards(giftCardResp: DataGiftCardResp?): List<StateRecord> {
        val cards = mutableListOf<StateRecord>()
        giftCardResp?.let { giftCard ->
            cards.add(
                StateRecord(
                    giftCard.collectClassifyNum,
                    giftCard.allClassifyNum,
                    ResourceUtils.getString(R.string.base_gift_light_up_ed),
                ),
            )
            // The second record counts level-reached gifts against the same category total as the
            // first, has an empty label, and sets retryCount to 1.
            cards.add(
                StateRecord(
                    giftCard.levelReachCount,
                    giftCard.allClassifyNum,
                    "",
                ).apply {
                    retryCount = 1
                },
            )
            cards.add(
                StateRecord(
                    giftCard.awakeCount,
                    giftCard.awakeAllCount,
                    ResourceUtils.getString(R.string.base_gift_awakened),
                ),
            )
            val giftAllCount = giftCard.collectibleGiftAllCount
            // The collectible record appears only when there is at least one collectible gift, so
            // a response with 0 collectibles yields three records.
            if (giftAllCount > 0) {
                cards.add(
                    StateRecord(
                        giftCard.collectibleGiftLightCount,
                        giftAllCount,
                        ResourceUtils.getString(R.string.person_gift_collect),
                    ),
                )
            }
        }
        return cards
    }

    /**
     * Application-wide context, used for preferences and mode checks that must not hold on to an
     * Activity.
     */
    private fun getGlobalContext(): Context {
        return AppResources
            .getInstance()
            .context
    }

    /**
     * The red-point flag comes from the repository on each call, not from the loaded payload, so
     * it can change without a page refresh.
     */
    private fun updateCardRedPoint() {
        val show = repository.isInfoCardRedpointShown()
        uiStore.setState { it.copy(showCardDownRedPoint = it.showCardDownRedPoint?.copy(show)) }
    }

    private fun refreshScanIconState() {
        // Queries the repository for whether QR scanning is enabled and writes the result into the
        // scan icon sub-state.
        uiStore.setState { it.copy(scanIconShowState = it.scanIconShowState?.copy(repository.isQrcodeScanEnabled())) }
    }

    private fun refreshUserState(intent: TabIntent.RefreshUserInfo) {
        // Copies the repository's current user into the background sub-state; the intent carries
        // nothing that is used here.
        uiStore.setState { it.copy(userBgState = it.userBgState?.copy(repository.getUser())) }
    }

    private fun onFollowNumClick(intent: TabIntent.ToFollowPage) {
        // The login guard applies only on the user's own page; on another user's page the list
        // opens with no login check. A true result from the guard ends the click with no
        // navigation and no report.
        if (isSelf && VisitorLoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return
        JumpServiceLocator.getInstance().personJumpService
            .openFollowSetting(intent.context, isSelf, repository.getUser()?.uid ?: 0L)
        reportEvent(intent.context, "num_follow_click")
    }

    private fun onFansNumClick(intent: TabIntent.ToFansPage) {
        // Same guard rule as the follow counter: only the user's own page needs a login.
        if (isSelf && VisitorLoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return
        JumpServiceLocator.getInstance().personJumpService
            .openBlockSetting(intent.context, isSelf, repository.getUser()?.uid ?: 0L)
        reportEvent(intent.context, "num_fans_click")
    }

    private fun onSetRemarkClick(intent: TabIntent.ToEditUserRemarkName) {
        // Always requires login, whether the page is self or not.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return
        // The context is passed through a safe cast, so a non-Activity context reaches
        // openVideoShare as null. The report below is sent even when no user is loaded.
        repository.getUser()?.let { dataLogin ->
            JumpServiceLocator.getInstance().imJumpService.openVideoShare(
                intent.context as? Activity,
                intent.pageName,
                dataLogin.uid,
                dataLogin.nickname,
                dataLogin.remarkName,
            )
        }
        reportEvent(intent.context, "set_remark_click")
    }

    private fun onTotalDiamondClick(intent: TabIntent.ToGuardRank) {
        JumpServiceLocator.getInstance().liveJumpService
            .commonToGuardRank(intent.context, repository.getUser()?.uid ?: 0L, 1, true)
        reportEvent(intent.context, "click_total_diamond")
    }

    private fun onShopStationClick(intent: TabIntent.SmallShopClick) {
        // Nothing happens, including the report, unless the user has a brand station with a
        // non-blank link.
        repository.getUser()?.userBrandStationResp?.let { userBrandStationResp ->
            userBrandStationResp.link?.let { link ->
                if (link.isNotBlank()) {
                    RouteUtils.openLink(intent.context, link)
                    val extParams: HashMap<String, String> = HashMap(2)
                    // fromType is fixed at "1" for this entry point.
                    extParams["fromType"] = "1"
                    reportEvent(
                        intent.context,
                        "click_shop_station",
                        extParams = extParams,
                    )
                }
            }
        }
    }

    private fun onPasserActivityClick(intent: TabIntent.GuardSealClick) {
        // Opens the activity URL only when it is present and not blank; this click sends no
        // analytics event.
        repository.getUser()?.passerActivityResp?.let { dataGuardSealActivity ->
            dataGuardSealActivity.url?.let { url ->
                if (url.isNotBlank()) {
                    RouteUtils.openLink(intent.context, url)
                }
            }
        }
    }

    private fun onBecomeWriter(intent: TabIntent.OpenBecomeWriterPage) {
        dispatch(ThemeTabEvent.NavigateToBecomeWriterPage(intent.url))
    }

    private fun onEditPassword(intent: TabIntent.CheckMobileBind) {
        // The password info is fetched fresh on each click. Only a non-null result navigates;
        // errors and null results end the click with nothing shown.
        repository.fetchPasswordInfo(intent.pageName)
            .onSuccess { password, _ ->
                if (password != null) {
                    dispatch(ThemeTabEvent.NavigateManagePwd(password))
                }
            }
            .launchIn(viewModelScope)
    }

    private fun onEditInfoClick(intent: TabIntent.EditUserInfo) {
        dispatch(ThemeTabEvent.NavigateToEditInfo)
        reportEvent(intent.context, "click_edit_info")
    }

    /**
     * Hides every header element at once by setting all four alphas to 0.
     */
    private fun clearHeaderState() {
        uiStore.setState {
            it.copy(
                uiState = it.uiState?.copy(
                    userHeadAlpha = 0f,
                    titleAlpha = 0f,
                    scanCodeAlpha = 0f,
                    settingAlpha = 0f,
                ),
            )
        }
    }

    private fun markHeaderRefreshed() {
        uiStore.setState {
            // Sets a one-way flag; nothing in this class clears it.
            it.copy(uiState = it.uiState?.copy(hasRefreshUi = true))
        }
    }

    private fun onTabSelected(itemType: Int) {
        dispatch(ThemeTabEvent.NavigateToCreatorCenterItem(itemType))
    }

    /**
     * Sets the header opacity from the scroll offset. For example, y = 250 gives alpha 0.5 and y =
     * 500 gives 1.0; the value is not clamped here, so y = 1000 gives 2.0. The background-picture
     * flag is recomputed from the current user on each scroll event.
     */
    private fun onScrollChanged(y: Int) {
        // The header fades in over the first 500px of scrolling.
        val alpha = y * 1.0f / 500.0f
        uiStore.setState {
            it.copy(
                uiState = it.uiState?.copy(
                    userHeadAlpha = alpha,
                    titleAlpha = alpha,
                    scanCodeAlpha = alpha,
                    settingAlpha = y * 1.0f / 500.0f,
                    hasBackgroundPic = repository.getUser()?.backgroundPicResp != null,
                ),
            )
        }
    }

    /**
     * Applies the pull ratio unchanged to all four header alphas.
     */
    private fun onHeaderAlphaChange(f: Float) {
        uiStore.setState {
            it.copy(
                uiState = it.uiState?.copy(
                    userHeadAlpha = f,
                    titleAlpha = f,
                    scanCodeAlpha = f,
                    settingAlpha = f,
                ),
            )
        }
    }

    /**
     * In youth mode or basic mode the collection page is replaced by the bookshelf, and sourceType
     * is not used on that path.
     */
    private fun onShareClick(uid: Long, sourceType: Int) {
        if (YouthModelUtils.isYouthModelEnabled(getGlobalContext()) || BasicModeManager.isBasicMode()) {
            dispatch(ThemeTabEvent.NavigateToBookShelfPage(uid))
            return
        }
        dispatch(ThemeTabEvent.NavigateToMyCollect(uid, sourceType))
    }

    private fun onPrinoLiaEntryClick(userId: Long) {
        // The resource id comes from the cached personal center for that user, and defaults to 0
        // when there is no cache or no gift data.
        val resourceId = repository.getPersonalCenter(userId)?.giftCardResp?.enterPrinoLiaResourceId
        dispatch(ThemeTabEvent.NavigateToPrinoLia(userId, resourceId ?: 0L))
    }

    private fun onLeftGoldClick(context: Context) {
        dispatch(ThemeTabEvent.NavigateToRecharge)
        ConsumeReporter
            .getInstance()
            .setSubScene("101")
        reportEvent(context, "click_left_gold")
    }

    private fun onDiamondClick(context: Context) {
        dispatch(ThemeTabEvent.NavigateToDiamond)
        reportEvent(context, "click_total_diamond")
    }

    /**
     * Opens the member center with the scheme index and sub-scene taken from the open-member text.
     * When no text is cached, the whole click, including navigation and the report, is skipped and
     * only a debug line is logged.
     */
    private fun onMemberIconClick(context: Context) {
        repository.getOpenMemberText()?.let {
            val referPageCode: String
            var schemeIndex: Long = 0
            // If converting schemeIndex throws, the error is logged and the index stays 0, so
            // navigation still happens with index 0.
            try {
                schemeIndex = it.schemeIndex.toLong()
            } catch (e: Throwable) {
                Logger.debug(TAG, "dataOpenMemberText = " + it.schemeIndex)
                e.printStackTrace()
            }

            // Promotion type 1 maps to "135", type 2 to "138" and anything else to "506"; the same
            // code is set on the consume reporter and sent as subScene in the report.
            referPageCode = if (AccountUtils.isPromotionType1(it.promotionType)) {
                "135"
            } else if (AccountUtils.isPromotionType2(it.promotionType)) {
                "138"
            } else {
                "506"
            }
            // The sub-scene is set before dispatch so it is already in place when the member
            // center opens.
            ConsumeReporter
                .getInstance()
                .setSubScene(referPageCode)
            dispatch(ThemeTabEvent.NavigateToMemberCenter(schemeIndex))

            val extParams: HashMap<String, String> = HashMap(2)

            val userAccountInfo = ServiceHub
                .getInstance()
                .accountService
                .account
            // member_type is left out of the report when the account service has no account.
            if (userAccountInfo != null) {
                extParams["member_type"] = userAccountInfo.memberType.toString()
            }
            extParams["subScene"] = referPageCode

            reportEvent(context, "click_member_icon", extParams = extParams)
        }
            ?: Logger.debug(TAG, "dataOpenMemberText is null")
    }

    /**
     * The detail scheme may be null when the user center or its creator section is missing; the
     * null is passed on inside the event.
     */
    private fun onCreatorCenterClick() {
        dispatch(
            ThemeTabEvent.NavigateToCreatorCenter(
                repository.getUserCenter()?.creatorCenterResp?.detailScheme,
            ),
        )
    }

    private fun onVisitMessageClick(intent: TabIntent.SendPerMsgCheck) {
        // The context is cast to Activity without a safe cast, so this path needs an Activity and
        // throws ClassCastException otherwise. The report is sent even when no user is loaded.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(intent.context)) return
        repository.getUser()?.let { data ->
            ServiceHub
                .getInstance()
                .chatService
                .showPanelFromActivity(
                    intent.context as Activity,
                    intent.uxaPageId,
                    data.uid,
                    data.nickname,
                    data.isLetter(),
                )
        }

        reportEvent(intent.context, "click_tuoke_profile_visit_message")
    }

    private fun onHelpFeedbackClick(context: Context) {
        // The customer-service page or the older help-feedback page is chosen by UserStateHelper.
        // Both paths log through AnalyticsUtil and then reportEvent.
        if (UserStateHelper.useNewFeedbackPage()) {
            dispatch(ThemeTabEvent.NavigateToCustomerService)
        } else {
            dispatch(ThemeTabEvent.NavigateToHelpFeedback)
        }
        AnalyticsUtil.onEvent(context, "click_myresume_helpandfeedback")
        reportEvent(context, "qa_click")
    }

    private fun onScanCodeClick(context: Context) {
        dispatch(ThemeTabEvent.NavigateToScanCode)
        reportEvent(context, "click_myresume_scan_code")
    }

    private fun onScanClick(context: Context) {
        // Only navigates; unlike the scan-code click, it sends no analytics.
        dispatch(ThemeTabEvent.NavigateToSearch)
    }

    private fun onSettingClick(context: Context) {
        dispatch(ThemeTabEvent.NavigateToSetting)
        // Two analytics channels are fed for one click: the simple logger here and the page event
        // through reportEvent.
        AnalyticsUtil.logEventSimple(context, "click_myresume_setting")
        reportEvent(context, "click_setup")
    }

    /**
     * Restores full opacity on all four header elements; this is the counterpart of
     * clearHeaderState.
     */
    private fun resetHeaderAlpha() {
        uiStore.setState {
            it.copy(
                uiState = it.uiState?.copy(
                    userHeadAlpha = 1.0f,
                    titleAlpha = 1.0f,
                    scanCodeAlpha = 1.0f,
                    settingAlpha = 1.0f,
                ),
            )
        }
    }

    private fun onPageBack() {
        dispatch(ThemeTabEvent.NavigateBack)
    }

    private fun onLoginProfileClick(context: Context) {
        // Stops when the login guard returns true; otherwise it opens the profile as the user
        // center, and does nothing when no user is cached.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) return
        repository.getUser()?.let { dataLogin ->
            dispatch(ThemeTabEvent.NavigateUserProfile(profile = dataLogin, isUserCenter = true))
        }
    }

    /**
     * Without a loaded user it asks the view to start a login instead of opening the profile. The
     * report is sent on both paths: a click is logged as top_area_click with type "1", and a down
     * action as top_area_down with type "4".
     */
    private fun onTopAreaClick(context: Context, pageId: String, clickAction: Boolean) {
        val dataLogin = repository.getUser()
        if (dataLogin != null) {
            dispatch(
                ThemeTabEvent.NavigateUserProfile(
                    profile = dataLogin,
                    needSelf = true,
                ),
            )
        } else {
            dispatch(ThemeTabEvent.RequireLogin(true))
        }
        reportEvent(
            context,
            if (clickAction) "top_area_click" else "top_area_down",
            if (clickAction) "1" else "4",
            sourcePage = pageId,
        )
    }

    /**
     * Chooses among three paths after confirming a user is loaded. When the live room is on, it
     * jumps to the live room, or stops if no room info is cached. Otherwise edit mode opens the
     * profile and returns before the report, and the remaining case opens bind-account. Only the
     * live-room and bind-account paths reach the report at the end.
     */
    private fun onProfileHeadClick(intent: TabIntent.UserHeaderClick) {
        repository.getUser() ?: run {
            Logger.debug("HomeMineFragmentTheme", "dataLogin is null")
            return
        }
        if (isLiveRoomOn()) {
            if (repository.getLiveRoomInfo() == null) {
                Logger.debug("HomeMineFragmentTheme", "roomInfo is null")
                return
            }
            repository.getLiveRoomInfo()
                ?.let { dataLiveRoomInfo ->
                    JumpServiceLocator
                        .getInstance()
                        .liveJumpService
                        .jumpToLiveRoom(
                            intent.context,
                            intent.pageName,
                            dataLiveRoomInfo.roomId,
                            18005L,
                        )
                }
        } else {
            if (isEditMode) {
                repository.getUser()?.let {
                    dispatch(ThemeTabEvent.NavigateUserProfile(profile = it))
                }
                return
            } else {
                repository.getUser()?.let { dataLogin ->
                    JumpServiceLocator.getInstance().personJumpService
                        .openBindAccount(
                            intent.context as? Activity,
                            isSelf,
                            dataLogin.avatar,
                            dataLogin.nickname,
                        )
                }
            }
        }
        val extParams: HashMap<String, String> = HashMap(2)
        // isLiveRoomOn is evaluated again here instead of reusing the earlier result, so the flag
        // reflects the room status at report time.
        extParams["goto_living"] = if (isLiveRoomOn()) "1" else "0" // 是否跳转直播间
        reportEvent(intent.context, "click_profile_userhead", extParams = extParams)
    }

    private fun onProfileHubShow(intent: TabIntent.ProfileHubShow) {
        val extParams: HashMap<String, String> = HashMap(2)
        // The background pack id is reported as goodid, or 0 when the user has no background.
        val backgroundId = repository.getUser()?.backgroundPicResp?.packId ?: 0L
        extParams["goodid"] = backgroundId.toString() // 请求参数之GOOD_ID：背景的id
        reportEvent(
            intent.context,
            "profile_hub_show",
            "7",
            extParams,
            "default",
            intent.pageId,
        )
    }

    /**
     * The click is always reported first. The level-center request runs only when both tap
     * coordinates are present, because the dialog is anchored at them. The uid may be null when no
     * user is cached.
     */
    private fun onLevelIconClick(intent: TabIntent.ShowLevelInfo) {
        val pageName = (intent.context as? BaseView)?.getPageName()
        reportEvent(
            intent.context,
            "level_icon_click",
            "1",
            null,
            "default",
            pageName,
        )
        if (intent.x != null && intent.y != null) {
            viewModelScope.launch {
                val uid = repository.getUser()?.uid
                repository
                    .fetchLevelCenter(uid, (intent.context as? BaseView)?.getPageName())
                    .collect { result ->
                        result.onSuccess { response ->
                            val data = response.data
                            // A response without data shows no dialog; the dialog uid falls back
                            // to 0 when the user has since disappeared.
                            if (data != null) {
                                dispatch(
                                    ThemeTabEvent.ShowLevelDialog(
                                        intent.x,
                                        intent.y,
                                        data,
                                        repository.getUser()?.uid ?: 0L,
                                    ),
                                )
                            }
                        }
                    }
            }
        }
    }

    /**
     * The fetched value is ignored: whether the request succeeds or fails, the tip preference is
     * set to false, so the tip is not flagged again once the flow reports a result.
     */
    private fun observePasswordTip(intent: TabIntent.UserPasswordTipUpdate) {
        repository
            .fetchPasswordInfo(intent.pageName)
            .onSuccess { _, _ ->
                SpUtils.put(getGlobalContext(), "show_password_tip", false)
            }
            .onError { _, _, _ ->
                SpUtils.put(getGlobalContext(), "show_password_tip", false)
            }
            .launchIn(viewModelScope)
    }

    /**
     * All one-off navigation and dialog requests leave through this single path as store events,
     * not as state, so they are not replayed from state.
     */
    private fun dispatch(event: ThemeTabEvent) {
        uiStore.sendEvent(event)
    }

    /**
     * Fills the defaults most handlers share (event type "1", page "default", no extra params) and
     * passes null as the fifth argument of trackEvent.
     */
    private fun reportEvent(
        context: Context,
        eventName: String,
        type: String = "1",
        extParams: HashMap<String, String>? = null,
        currentPage: String = "default",
        sourcePage: String? = null,
    ) {
        trackEvent(context, eventName, type, extParams, null, currentPage, sourcePage)
    }

    /**
     * True only when live-room info is cached and its status is 4 or 11; without room info it
     * returns false.
     */
    fun isLiveRoomOn(): Boolean {
        repository.getLiveRoomInfo() ?: run {
            return false
        }
        val status = repository.getLiveRoomInfo()?.status
        return status == 4 || status == 11
    }

    /**
     * Login here means only that the repository has a cached user, not that a network session has
     * been checked.
     */
    fun isLoggedIn(): Boolean {
        return repository.getUser() != null
    }

    fun getStore(): MviStore<MineState, IUIEvent> = store

    /**
     * Returns the cached payload, which is replaced on every successful fetch and may be null
     * before the first load.
     */
    fun getPersonalCenter(): DataPersonalCenter? = this.personalCenter

    /**
     * Also called from loadPersonalCenter with each non-null remote payload, so an outside
     * caller's value is replaced on the next successful refresh.
     */
    fun setPersonalCenter(personalCenter: DataPersonalCenter?) {
        this.personalCenter = personalCenter
    }

    /**
     * The caller's callback always runs first with the user id. The two analytics events follow
     * only when a context is given, and are skipped when the context is null.
     */
    fun onPrinoLiaClick(
        context: Context?,
        userId: Long,
        onPrinoLiaClick: (Long) -> Unit,
    ) {
        onPrinoLiaClick.invoke(userId)
        context?.let {
            Analytics
                .getInstance()
                .createEventBuilderForPage(it, "default", "click_giftmap")
                .setEventType("1")
                .send()
            AnalyticsUtil.logEventSimple(context, "click_hisresume_giftmap")
        }
    }

    companion object {
        const val TAG = "HomeMineViewModel"
        const val uiStateKey = "ui_state"
        const val cardRedPointStateKey = "card_red_point_state"
        const val scanIconStateKey = "scan_icon_state"
    }
}
