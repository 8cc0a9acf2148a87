/*
 * Builds and updates the immutable state for a user's personal info card through an MVI store held
 * by this view model. bindUserInfo is the main entry: it first records the user and room response,
 * then either fills the card with placeholder dashes, hides it when there is no user, or derives
 * every display flag and text and writes them in one state copy. switchInfoFold and onTabChanged
 * later toggle which of the introduction and IP-location lines is shown, reading the texts that
 * bindUserInfo stored. The title and the fromFollowed and override flags are also kept as plain
 * fields, because setStatusOverride and getTitle read them after binding.
 */
package com.solrino.person.personal.center.theme.viewmodel

import android.content.Context
import b6.GetNewHonorEvent
import com.solrino.base.baseclass.mvi.BaseMVIViewModel
import com.solrino.base.baseclass.mvi.MviIntent
import com.solrino.base.baseclass.mvi.extension.createStateHolder
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.MviStore
import com.solrino.base.baseclass.mvi.internal.MviStoreImpl
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.SpUtils
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.data.person.DataOpenMemberText
import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.helper.CardStyleHelper
import com.solrino.sharedbox.utils.ExperimentUtils
import account.ServiceHub
import app.appinit.AppResources
import gc.BrandStationState
import gc.CardUserInfo
import gc.PasserActivityState
import gc.PersonalInfoCardState
import gc.UserState
import l5.EventBus

class PersonalInfoCardViewModel : BaseMVIViewModel() {
    /**
     * Created with a default PersonalInfoCardState; every update in this class goes through the
     * store this holder returns.
     */
    private val stateHolder = createStateHolder(PersonalInfoCardState())
    private var title: String? = null
    /**
     * Captured once at construction, so it is the same store object that getStore returns, exposed
     * to the UI through getUiEvents.
     */
    private val uiState: MviStore<PersonalInfoCardState, IUIEvent> = getStore()
    /**
     * Holds the fromFollowed argument of the latest bindUserInfo call, not the user's follow
     * relation, which buildCardState takes from DataLogin.isFollowed.
     */
    private var isFollowed: Boolean = false

    /** Set once the card has been filled with placeholders instead of user data */
    private var isStatusOverridden: Boolean = false

    private fun getStore(): MviStoreImpl<PersonalInfoCardState, IUIEvent> = stateHolder.value

    fun switchInfoFold() {
        // A null isFolded is treated like true here, so the first call on a fresh state expands
        // instead of folding.
        if (getStore().stateFlow().value.isFolded == false) {
            // Fold down to the first non-blank line of introduction / ip location
            val texts = arrayOf(
                getStore().stateFlow().value.introTabText,
                getStore().stateFlow().value.ipLocationText
            )
            // Gives 0 when the introduction is non-blank, 1 when only the IP location is, and -1
            // when both are blank, in which case applyTabState hides both lines.
            val tab = texts.indexOfFirst { !it.isNullOrBlank() }
            getStore().updateState { applyTabState(tab, this) }
            return
        }
        // Expanding shows every line that has non-blank text.
        getStore().updateState { applyExpandState(this@PersonalInfoCardViewModel, this) }
    }

    fun getUiEvents(): MviStore<PersonalInfoCardState, IUIEvent> = uiState

    /**
     * Empty before the first bind or when the bound room title was null.
     */
    fun getTitle(): String = title ?: ""

    override fun onIntent(intent: MviIntent) {
    }

    /**
     * Tabs above 2 always show the expand control; tab 2 shows it only if an IP-location line
     * exists; any tab below 2, including negative values, resets to the unfolded edit layout.
     */
    fun onTabChanged(tab: Int) {
        when {
            tab > 2 -> getStore().updateState { markExpandVisible(this) }
            tab == 2 -> {
                if (!getStore().stateFlow().value.ipLocationText.isNullOrBlank()) {
                    getStore().updateState { markExpandVisibleWithIp(this) }
                }
            }
        }
        if (tab < 2) {
            getStore().updateState { applyEditState(
                this@PersonalInfoCardViewModel,
                this
            ) }
        }
    }

    private fun isLiveRoomOpen(): Boolean {
        val status: Int? = getStore().stateFlow().value.liveRoomInfo?.status
        // Only statuses 4 and 11 count as open; a missing room or status counts as closed.
        return (status != null && status == 4) || (status != null && status == 11)
    }

    fun bindUserInfo(
        userInfo: DataLogin?,
        isStatusOverride: Boolean,
        roomTitle: String?,
        fromFollowed: Boolean,
        response: DataPersonalCommunicateResp?,
        isSelf: Boolean,
        openMember: DataOpenMemberText?,
        context: Context?
    ) {
        // Stored before any early return, so getTitle and setStatusOverride see this bind's values
        // even for placeholder or empty binds.
        title = roomTitle
        isFollowed = fromFollowed

        // 用户信息
        val dataUser = UserState(userInfo)
        // Done first on every path, so userState, liveRoomInfo and isFromFollowed are set even
        // when the card ends up hidden or filled with dashes.
        getStore().updateState {
            applyUserResp(dataUser, response, fromFollowed, this)
        }

        // Placeholder mode skips all user-derived fields; the counts show a hyphen and the
        // nickname is blank.
        if (isStatusOverride) {
            isStatusOverridden = true
            getStore().updateState { applyHyphenPlaceholder(this) }
            return
        }

        // A null user hides the card but leaves the earlier field values in the state.
        if (userInfo == null) {
            getStore().updateState { resetNameFlag(this) }
            return
        }

        // Other users' cards prefer a non-blank remark name; a blank remark falls back to the
        // nickname.
        val displayName = if (isSelf) {
            userInfo.nickname
        } else {
            userInfo.remarkName?.takeIf { it.isNotBlank() } ?: userInfo.nickname
        }

        // 新光环提示
        val showRedPoint = SpUtils.get(
            AppResources.getInstance().context, "is_show_info_card_redpoint",
            false
        ) as Boolean

        // The VIP badge needs both the auth flag and non-blank VIP text.
        val kVip = userInfo.isAuthKVip && !userInfo.vipInfo.isNullOrBlank()
        val showRadioDramaEntry =
            userInfo.radioDramaMusicianResp != null && userInfo.identifyLevelResp != null
        var identityText: String = userInfo.identifyLevelResp?.name ?: ""
        // A non-empty musician name list replaces the level name; blank entries are dropped, so
        // names A, blank, B give "A、B", and an all-blank list gives an empty string.
        userInfo.radioDramaMusicianResp?.identityNameList?.takeIf { it.isNotEmpty() }?.let { names ->
            identityText = names.filter { it.isNotBlank() }.joinToString("、")
        }
        val showDramaMaster = userInfo.isDramaMaster
        var staffName: String =
            ResourceUtils.getString(R.string.person_drama_master_identity)
        // Staff names joined with "、" replace the default drama-master label only when the list is
        // non-empty.
        userInfo.dramaMasterStaffRespList?.takeIf { it.isNotEmpty() }?.let { staffList ->
            staffName = staffList.joinToString("、") { it.name }
        }

        // A missing statistic counts as 0 before formatting.
        val diamond = userInfo.statisticInfo?.diamondNumber ?: 0L
        val diamondNum = formatDiamondCount(diamond)

        var showIntroduction = false
        var introduction: String? = null
        var showIpLocation = false
        var ipLocation: String? = null
        // Cards opened from the followed list never show the introduction or IP-location lines.
        if (!fromFollowed) {
            userInfo.introduction?.takeIf { it.isNotBlank() }?.let {
                showIntroduction = true
                introduction = ResourceUtils.getString(R.string.user_info_sign) + "：" + it
            }
            userInfo.ipLocation?.takeIf { it.isNotBlank() }?.let {
                // With an introduction present, the IP line stays visible only if the current
                // state already marked it visible; without one it always shows.
                showIpLocation = getStore().stateFlow().value.ipLocationVisible == true || !showIntroduction
                ipLocation = ResourceUtils.getString(R.string.person_data_ip_location) + it
            }
        }

        var showRemarkView = false
        var showChatMsg = false
        var showFollowState = false
        var showEditorView = false
        var showEditorRedPoint = false
        // Honor badges on the name are hidden for every card opened from the followed list.
        val nameViewUserHonorVisible = !fromFollowed
        if (isSelf) {
            val hasNewHonor = !fromFollowed && userInfo.isGetNewHonor
            showEditorView = !fromFollowed
            showEditorRedPoint = hasNewHonor
            // Only the viewer's own card stores hasNewHonor, so the saved flag is false whenever
            // fromFollowed is true. The key uses the logged-in account id.
            SpUtils.put(
                context,
                "get_new_honor" + ServiceHub.getInstance().accountService.accountId,
                hasNewHonor
            )
            // The event is posted on each bind of the viewer's own card while the user has a new
            // honor, not just the first time.
            if (hasNewHonor) {
                EventBus.post(GetNewHonorEvent())
            }
        } else {
            // Remark, chat and follow controls appear only on other users' cards that were not
            // opened from the followed list.
            showRemarkView = !fromFollowed
            showChatMsg = !fromFollowed
            showFollowState = !fromFollowed
        }

        // This choice survives only under the "read" style when fromFollowed is true; every other
        // branch below replaces it.
        var bgRes = if (openMember != null) {
            R.drawable.rect_skin_ffffff_top_c12
        } else {
            R.drawable.rect_skin_ffffff_c12
        }

        // For example, the "normal" style with the experiment variant off gives
        // rect_skin_ffffff_c9 whether or not openMember is present.
        when (CardStyleHelper.style()) {
            "read" -> {
                if (!fromFollowed) {
                    bgRes = R.drawable.transparent
                }
            }

            "normal" -> {
                bgRes = if (ExperimentUtils.current().isVariantEnabled()) {
                    R.drawable.person_info_card_bg
                } else {
                    R.drawable.rect_skin_ffffff_c9
                }
            }
            else -> {
                bgRes = R.drawable.rect_skin_ffffff_c9
            }
        }
        // A passer activity counts as present only with a non-blank url.
        val hasPasserActivity = !userInfo.passerActivityResp?.url.isNullOrBlank()
        // The brand station is shown only when no passer activity competes with it and the card
        // belongs to another user opened outside the followed list.
        val hasBrandStation =
            !userInfo.userBrandStationResp?.link.isNullOrBlank() && !hasPasserActivity && !isSelf &&!fromFollowed

        // The show event is reported on every bind that displays the brand station.
        if(hasBrandStation){
            //上报埋点
            val eventMap = HashMap<String, String>(2)
            eventMap["fromType"] = "1"
            reportAnalytics(
                context,
                "default",
                "shop_station_show",
                "3",
                eventMap
            )
        }

        // All derived values are written in a single copy, so observers never see a half-updated
        // card.
        getStore().updateState {
            buildCardState(
                this@PersonalInfoCardViewModel,
                showRedPoint,
                fromFollowed,
                userInfo,
                identityText,
                staffName,
                response,
                roomTitle,
                showIntroduction,
                introduction,
                showIpLocation,
                ipLocation,
                hasPasserActivity,
                isSelf,
                hasBrandStation,
                showRemarkView,
                showChatMsg,
                showFollowState,
                showEditorView,
                showEditorRedPoint,
                displayName,
                kVip,
                showRadioDramaEntry,
                showDramaMaster,
                diamondNum,
                nameViewUserHonorVisible,
                bgRes,
                this
            )
        }
    }

    /**
     * The red point can appear only when the latest bind came from the followed list, the argument
     * is false, and no placeholder bind has happened.
     */
    fun setStatusOverride(isOverride: Boolean) {
        getStore().updateState {
            applyHeaderState(isOverride, this@PersonalInfoCardViewModel, this)
        }
    }

    /**
     * The builder always gets the category and params, adds extra only when it is non-null, and
     * then sends the event.
     */
    fun reportAnalytics(
        context: Context?,
        eventType: String?,
        eventId: String?,
        cate: String?,
        paramMap: HashMap<String, String>?,
        extra: Map<String, Any>? = null
    ){
        val analytics = AnalyticsTracker.get().event(context, eventType, eventId)
            .category(cate)
            .params(paramMap)
        if (extra != null) {
            analytics.extra(extra)
        }

        analytics.send()
    }

    companion object {
        /**
         * Match the indexes switchInfoFold computes: 0 for the introduction line, 1 for the
         * IP-location line.
         */
        private const val TAB_FIRST = 0
        private const val TAB_SECOND = 1

        /**
         * Used for tabs above 2, where the expand control is shown unconditionally.
         */
        private fun markExpandVisible(state: PersonalInfoCardState): PersonalInfoCardState {
            return state.copy(expandVisible = true)
        }

        /**
         * Used for tab 2 after onTabChanged has checked that IP-location text exists.
         */
        private fun markExpandVisibleWithIp(state: PersonalInfoCardState): PersonalInfoCardState {
            return state.copy(expandVisible = true)
        }

        private fun applyHeaderState(
            isOverride: Boolean,
            viewModel: PersonalInfoCardViewModel,
            state: PersonalInfoCardState
        ): PersonalInfoCardState {
            return state.copy(
                infoCardRedPointVisible = !isOverride && viewModel.isFollowed && !viewModel.isStatusOverridden
            )
        }

        /**
         * Marks both the state flag and the card as visible, and clears the red point, so
         * placeholders never show it.
         */
        private fun applyHyphenPlaceholder(state: PersonalInfoCardState): PersonalInfoCardState {
            val hyphen = ResourceUtils.getString(R.string.person_hyphen)
            return state.copy(
                isCardVisible = true,
                isStatusOverridden = true,
                nicknameText = "",
                infoCardRedPointVisible = false,
                concernCount = hyphen,
                followerCount = hyphen,
                extraCount = hyphen
            )
        }

        /**
         * Hides the card and leaves the other fields as they were.
         */
        private fun resetNameFlag(state: PersonalInfoCardState): PersonalInfoCardState {
            return state.copy(isCardVisible = false)
        }

        private fun buildCardState(
            viewModel: PersonalInfoCardViewModel,
            showRedPoint: Boolean,
            fromFollowed: Boolean,
            user: DataLogin,
            identityText: String,
            staffName: String,
            response: DataPersonalCommunicateResp?,
            title: String?,
            showIntroduction: Boolean,
            introduction: String?,
            showIpLocation: Boolean,
            ipLocation: String?,
            hasPasserActivity: Boolean,
            isSelf: Boolean,
            hasBrandStation: Boolean,
            showRemarkView: Boolean,
            showChatMsg: Boolean,
            showFollowState: Boolean,
            showEditorView: Boolean,
            showEditorRedPoint: Boolean,
            nickname: String?,
            kVip: Boolean,
            showRadioDrama: Boolean,
            isDramaMaster: Boolean,
            diamond: String,
            honorVisible: Boolean,
            cardBgResId: Int,
            state: PersonalInfoCardState
        ): PersonalInfoCardState {
            // Reads liveRoomInfo from the store's current state, the value applyUserResp wrote
            // from response.roomResp.
            val isLiveRoomOpen = viewModel.isLiveRoomOpen()
            // The red point shows only for cards from the followed list whose saved "seen" flag is
            // still false.
            val showInfoCardRedPoint = !showRedPoint && fromFollowed
            val vipInfo = user.vipInfo
            // Missing statistics count as 0 before formatting.
            val concernCount = formatViewCount(user.statisticInfo?.concernNumber ?: 0L)
            val followerCount = formatViewCount(user.statisticInfo?.followerNumber ?: 0L)
            val followed = user.isFollowed
            val cardUserInfo = CardUserInfo(user, response, title)
            // Passer activity is hidden on the viewer's own card and on cards from the followed
            // list, even when a url exists.
            val passerActivityState = PasserActivityState(
                hasPasserActivity && !isSelf && !fromFollowed,
                user.passerActivityResp
            )
            val brandStationState = BrandStationState(
                hasBrandStation,
                user.userBrandStationResp
            )
            val backgroundPicResp = user.backgroundPicResp
            // Also resets the sign line to hidden and empty and clears the placeholder flag set by
            // applyHyphenPlaceholder.
            return state.copy(
                isCardVisible = true,
                isStatusOverridden = false,
                nicknameText = nickname,
                fromFollowed = fromFollowed,
                followStateVisible = showFollowState,
                isFollowed = followed,
                liveRoomOpen = isLiveRoomOpen,
                passerActivity = passerActivityState,
                brandStationData = brandStationState,
                infoCardRedPointVisible = showInfoCardRedPoint,
                vipEnabled = kVip,
                vipInfoText = vipInfo,
                identityText = identityText,
                radioDramaVisible = showRadioDrama,
                staffNameText = staffName,
                dramaMasterVisible = isDramaMaster,
                signVisible = false,
                signText = "",
                introTabVisible = showIntroduction,
                introTabText = introduction,
                ipLocationText = ipLocation,
                ipLocationVisible = showIpLocation,
                concernCount = concernCount,
                followerCount = followerCount,
                diamondCount = diamond,
                cardUserInfo = cardUserInfo,
                remarkVisible = showRemarkView,
                chatMsgVisible = showChatMsg,
                editorVisible = showEditorView,
                nameViewUserHonorVisible = honorVisible,
                editorRedPointVisible = showEditorRedPoint,
                cardBackgroundRes = cardBgResId,
                isUserLoaded = true,
                backgroundVisible = backgroundPicResp != null,
                backgroundPicResp = backgroundPicResp
            )
        }

        /**
         * The diamond and view counts use different formatters in NumberFormatUtils.
         */
        private fun formatDiamondCount(diamond: Long): String {
            return NumberFormatUtils.formatDiamond(diamond)
        }

        private fun formatViewCount(count: Long): String {
            return NumberFormatUtils.formatCount(count)
        }

        /**
         * Visibility becomes null rather than false when the stored text is null, matching the
         * nullable state fields.
         */
        private fun applyEditState(
            viewModel: PersonalInfoCardViewModel,
            state: PersonalInfoCardState
        ): PersonalInfoCardState {
            val introduction = viewModel.getStore().stateFlow().value.introTabText
            val ipLocation = viewModel.getStore().stateFlow().value.ipLocationText
            // Unlike applyExpandState, this also hides the expand control.
            return state.copy(
                introTabVisible = introduction?.isNotBlank(),
                ipLocationVisible = ipLocation?.isNotBlank(),
                expandVisible = false,
                isFolded = false
            )
        }

        /**
         * Reads the texts from the store's current state instead of the state parameter passed in.
         */
        private fun applyExpandState(
            viewModel: PersonalInfoCardViewModel,
            state: PersonalInfoCardState
        ): PersonalInfoCardState {
            val introduction = viewModel.getStore().stateFlow().value.introTabText
            val ipLocation = viewModel.getStore().stateFlow().value.ipLocationText
            return state.copy(
                introTabVisible = introduction?.isNotBlank(),
                ipLocationVisible = ipLocation?.isNotBlank(),
                isFolded = false
            )
        }

        /**
         * A selectedTab of -1 makes both comparisons false, so both lines are hidden while the
         * card stays folded.
         */
        private fun applyTabState(
            selectedTab: Int,
            state: PersonalInfoCardState
        ): PersonalInfoCardState {
            return state.copy(
                introTabVisible = selectedTab == TAB_FIRST,
                ipLocationVisible = selectedTab == TAB_SECOND,
                isFolded = true
            )
        }

        /**
         * The isFollowed parameter receives fromFollowed and is stored as isFromFollowed; a null
         * response clears liveRoomInfo.
         */
        private fun applyUserResp(
            userInfo: UserState,
            personalCommunicate: DataPersonalCommunicateResp?,
            isFollowed: Boolean,
            state: PersonalInfoCardState
        ): PersonalInfoCardState {
            return state.copy(
                userState = userInfo,
                liveRoomInfo = personalCommunicate?.roomResp,
                isFromFollowed = isFollowed
            )
        }
    }
}
