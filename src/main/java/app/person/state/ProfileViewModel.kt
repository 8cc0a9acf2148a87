/*
 * Keeps one PersonalInfoState for a profile card in a store made by createStore, which is exposed
 * read-only as stateStore. bindUser is the main entry point: it records remark and ownProfile,
 * publishes the login and room data, then writes either a placeholder empty state or flags, texts
 * and a card background derived from the DataLogin. fillMissingName and onStatusChanged later
 * switch which of introduction and IP location are shown, reading the texts bindUser stored.
 * updateFollowFlag uses ownProfile and isBlocked, so it depends on bindUser having run first.
 */
package app.person.state

import android.content.Context
import account.ServiceHub
import app.event2.NewHonorEvent
import app.eventbus.EventBusHelper
import com.solrino.base.baseclass.mvi.BaseMviViewModel
import com.solrino.base.baseclass.mvi.MviIntent
import com.solrino.base.baseclass.mvi.extension.createStore
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.MutableUiStore
import com.solrino.base.baseclass.mvi.internal.MviStore
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.SpUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.person.DataOpenMemberText
import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.helper.ThemeHelper
import com.solrino.sharedbox.utils.UserTypeChecker
import app.appinit.AppResources

class ProfileViewModel : BaseMviViewModel() {

    private val viewStateLazy = createStore(PersonalInfoState())
    private val store: MutableUiStore<PersonalInfoState, IUIEvent> get() = viewStateLazy.value
    /**
     * stateStore and the setState calls below refer to the same store value, so the view sees
     * every update.
     */
    val stateStore: MviStore<PersonalInfoState, IUIEvent> = store

    private var remark: String? = null
    private var ownProfile = false
    private var isBlocked = false

    /**
     * Only room statuses 4 and 11 count as closed; a missing room or any other status gives false.
     */
    private fun isLiveClosed(): Boolean {
        val status = store.uiState.value.roomInfo?.status
        return status == 4 || status == 11
    }

    /**
     * Gives an empty string until bindUser receives a remark.
     */
    fun getRemark() = remark ?: ""

    /**
     * When the panel is unfolded, this folds it to the first non-blank of introduction and IP
     * location. With a blank introduction and an IP text, idx is 1, so only the IP shows; with
     * both blank, idx is -1 and neither shows. Any other fold value, including null, unfolds it
     * and shows each text that is non-blank.
     */
    fun fillMissingName() {
        if (store.uiState.value.infoArrowIsFold == false) {
            val texts = arrayOf(
                store.uiState.value.introduction,
                store.uiState.value.ipLocation
            )
            // index of the first text that has content; -1 when none has
            val idx = texts.indexOfFirst { !it.isNullOrBlank() }
            store.setState { copy(showIntroduction = idx == 0, showIpLocation = idx == 1, infoArrowIsFold = true) }
        } else {
            store.setState { copy(showIntroduction = store.uiState.value.introduction?.isNotBlank(), showIpLocation = store.uiState.value.ipLocation?.isNotBlank(), infoArrowIsFold = false) }
        }
    }

    /**
     * A status above 2, or exactly 2 with a non-blank IP, only raises the primary button flag. A
     * status of 2 with a blank IP changes nothing, because the last check needs a status below 2.
     */
    fun onStatusChanged(status: Int) {
        if (status > 2) {
            store.setState { copy(showPrimaryButtonFlag = true) }
            return
        }
        if (status == 2 && store.uiState.value.ipLocation?.isNotBlank() == true) {
            store.setState { copy(showPrimaryButtonFlag = true) }
            return
        }
        if (status < 2) {
            // A status below 2 restores the unfolded view and clears the primary button flag.
            store.setState { copy(showIntroduction = store.uiState.value.introduction?.isNotBlank(), showIpLocation = store.uiState.value.ipLocation?.isNotBlank(), showPrimaryButtonFlag = false, infoArrowIsFold = false) }
        }
    }

    fun bindUser(
        user: DataLogin?,
        showEmpty: Boolean,
        remark: String?,
        ownProfile: Boolean,
        creatorRoom: DataPersonalCommunicateResp?,
        isSelf: Boolean,
        promoText: DataOpenMemberText?,
        context: Context?,
    ) {
        this.remark = remark
        this.ownProfile = ownProfile
        val loginHolder = LoginHolder(user)
        // The login holder, room info and mode are published before any branch, so the empty and
        // null-user paths also keep them.
        store.setState { copy(loginHolder = loginHolder, roomInfo = creatorRoom?.roomResp, ownProfileMode = ownProfile) }

        // showEmpty takes priority over the user. It marks the view as blocked, blanks the name
        // and shows the hyphen string for every count.
        if (showEmpty) {
            this.isBlocked = true
            store.setState {
                copy(
                    hasUserData = true,
                    isEmptyMode = true,
                    nickname = "",
                    showFollowButton = false,
                    followerCountText = ResourceUtils.getString(R.string.person_hyphen),
                    concernCountText = ResourceUtils.getString(R.string.person_hyphen),
                    secondaryCountText = ResourceUtils.getString(R.string.person_hyphen),
                )
            }
            return
        }

        // With a null user, only hasUserData is cleared and the rest of the earlier state stays as
        // it was.
        user ?: run { store.setState { copy(hasUserData = false) }; return }

        // Viewing yourself shows your nickname; others see a non-blank remark name first, falling
        // back to the nickname.
        val name: String? = if (isSelf) user.nickname else (user.remarkName.takeIf { !it.isNullOrBlank() } ?: user.nickname)

        val showRedPoint = SpUtils.get(
            AppResources.getInstance().getAppContext(),
            "is_show_info_card_redpoint",
            false
        ) as Boolean

        val isVip = user.isAuthKVip && !user.vipInfo.isNullOrBlank()

        val isDramaCreator = user.radioDramaMusicianResp != null && user.identifyLevelResp != null

        // The identity label starts as the level name. A non-empty musician list replaces it with
        // its non-blank names joined, so ["A", " ", "B"] becomes "A、B", and an all-blank list
        // gives "".
        var identityName: String = user.identifyLevelResp?.name ?: ""
        val musicianInfo = user.radioDramaMusicianResp
        if (musicianInfo != null) {
            musicianInfo.identityNameList
                ?.takeIf { it.isNotEmpty() }
                ?.let { names ->
                    identityName = names.filter { it.isNotBlank() }.joinToString("、")
                }
        }

        val dramaMaster = user.isDramaMaster

        // A null or empty staff list falls back to the default drama master label.
        val staffName = user.dramaMasterStaffRespList?.let {
            if (it.isEmpty()) ResourceUtils.getString(R.string.person_drama_master_identity)
            else it.joinToString("、") { s -> s.name }
        } ?: ResourceUtils.getString(R.string.person_drama_master_identity)

        val diamondText = NumberFormatUtil.formatLargeNumber(user.statisticInfo?.diamondNumber ?: 0L)

        val showFollow: Boolean
        val showRemark: Boolean
        val showChat: Boolean
        val showIntro: Boolean
        val showIp: Boolean
        val intro: String?
        val ip: String?
        val showEditor: Boolean
        val showEditorDot: Boolean

        // The introduction and IP texts are built only outside ownProfile mode, each with its
        // label prefix.
        if (!ownProfile) {
            val u2 = user.introduction?.takeIf { it.isNotBlank() }
            if (u2 != null) {
                showIntro = true
                intro = ResourceUtils.getString(R.string.user_info_sign) + "：" + u2
            } else {
                showIntro = false
                intro = null
            }
            val u3 = user.ipLocation?.takeIf { it.isNotBlank() }
            if (u3 != null) {
                // The IP line shows when showIpLocation2 is already true or no introduction is
                // shown. With both texts present and showIpLocation2 false, only the introduction
                // shows.
                showIp = store.uiState.value.showIpLocation2 == true || !showIntro
                ip = ResourceUtils.getString(R.string.person_data_ip_location) + u3
            } else {
                showIp = false; ip = null
            }
        } else {
            showIntro = false; showIp = false; intro = null; ip = null
        }

        // Diamonds are hidden in ownProfile mode. Otherwise they show for yourself, or for others
        // unless the switcher is explicitly false; a null switcher counts as on.
        val showDiamond = !ownProfile && (isSelf || user.statisticInfo?.isDiamondSwitcher != false)

        // For yourself, follow, remark and chat are hidden. The editor and its dot appear only
        // outside ownProfile mode, and the dot also needs a new honor.
        if (isSelf) {
            val u7 = !ownProfile && user.isGetNewHonor
            showEditorDot = u7
            showFollow = false; showRemark = false; showChat = false; showEditor = !ownProfile
            // Only self stores the flag, storing false whenever ownProfile is true.
            SpUtils.put(
                context,
                "get_new_honor" + ServiceHub.getInstance().accountService.accountId,
                u7
            )
            // The sticky event is posted only when the honor dot is shown.
            if (u7) {
                EventBusHelper.postSticky(NewHonorEvent())
            }
        } else {
            // For other users, follow, remark and chat appear unless in ownProfile mode.
            showFollow = !ownProfile
            showRemark = !ownProfile
            showChat = !ownProfile
            showEditor = false
            showEditorDot = false
        }

        // With a promo text present, the top-rounded background variant is used.
        val colorInfo = if (promoText != null)
            R.drawable.rect_skin_ffffff_top_c12
        else
            R.drawable.rect_skin_ffffff_c12

        val themeType = ThemeHelper.getThemeVariant()
        // The "read" theme uses a transparent card for other profiles and colorInfo in ownProfile
        // mode. The "normal" theme picks its card by the user type check, and any other theme gets
        // the default rounded card.
        val desc = if (themeType == "read")
            (if (!ownProfile) R.drawable.transparent else colorInfo)
        else if (themeType == "normal")
            (if (UserTypeChecker.instance.isCurrentCode14()) R.drawable.person_info_card_bg else R.drawable.rect_skin_ffffff_c9)
        else
            R.drawable.rect_skin_ffffff_c9

        // Guard progress needs a response with a non-blank url; brand station likewise needs a
        // non-blank link.
        val showGuardProgress =
            user.passerActivityResp != null && !user.passerActivityResp!!.url.isNullOrBlank()

        val showMerchants = user.userBrandStationResp != null && !user.userBrandStationResp!!.link.isNullOrBlank()

        // Brand station is shown only when there is a link, guard progress is not shown, and the
        // profile belongs to someone else outside ownProfile mode. Each time it is shown, a show
        // event is reported.
        val shortGradeCrossedOut =
            showMerchants && !showGuardProgress && !isSelf && !ownProfile

        if (shortGradeCrossedOut) {
            val relationData = HashMap<String, String>(2)
            relationData["fromType"] = "1"
            reportEvent(context, "default", "shop_station_show", "3", relationData)
        }

        // All derived values are written in one setState. The guard seal is visible only for other
        // users, and the follow button only in ownProfile mode while the red point preference is
        // false.
        store.setState {
            copy(
                hasUserData = true,
                isEmptyMode = false,
                nickname = name,
                isOwnProfile = ownProfile,
                showFollowState = showFollow,
                isFollowed = user.isFollowed,
                liveClosed = isLiveClosed(),
                guardSealState = GuardSealState(showGuardProgress && !isSelf && !ownProfile, user.passerActivityResp),
                brandStationState = BrandStationState(shortGradeCrossedOut, user.userBrandStationResp),
                showFollowButton = !showRedPoint && ownProfile,
                isVip = isVip,
                vipInfo = user.vipInfo,
                identityText = identityName,
                isDramaCreator = isDramaCreator,
                staffName = staffName,
                isDramaMaster = dramaMaster,
                isLoading = false,
                hintText = "",
                showIntroduction = showIntro,
                introduction = intro,
                ipLocation = ip,
                showIpLocation = showIp,
                concernCountText = NumberFormatUtil.formatCount(user.statisticInfo?.concernNumber ?: 0L),
                followerCountText = NumberFormatUtil.formatCount(user.statisticInfo?.followerNumber ?: 0L),
                diamondCountText = diamondText,
                personalUserData = PersonalUserData(user, creatorRoom, remark),
                showRemarkView = showRemark,
                showChatMsg = showChat,
                showEditorView = showEditor,
                showDiamond = showDiamond,
                showEditorRedPoint = showEditorDot,
                cardBackgroundRes = desc,
                userInfoLoaded = true,
                hasBackgroundPic = user.backgroundPicResp != null,
                backgroundPicResp = user.backgroundPicResp,
            )
        }
    }

    /**
     * The follow button shows only when the call is not from a payload, the view is in ownProfile
     * mode, and the empty branch of bindUser has not set isBlocked.
     */
    fun updateFollowFlag(fromPayload: Boolean) {
        store.setState {
            copy(
                showFollowButton =
                    !fromPayload && ownProfile && !isBlocked,
            )
        }
    }

    /**
     * Builds an analytics event for the page with its type and relation data, attaches pmObj only
     * when given, and sends it.
     */
    fun reportEvent(
        context: Context?,
        source: String?,
        pageId: String?,
        eventType: String?,
        relationData: HashMap<String, String>?,
        pmObj: Map<String, Any>? = null,
    ) {
        val builder = AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, source, pageId)
            .setEventType(eventType)
            .setRelationData(relationData)
        pmObj?.let { builder.setPmObject(it) }
        builder.send()
    }

    override fun handleIntent(intent: MviIntent) {}

    companion object {
        private const val MODE_NONE = 0
        private const val MODE_ACTIVE = 1
    }
}
