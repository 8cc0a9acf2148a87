/*
 * A profile-page title bar view that inflates a themed layout, shows the viewed user's avatar,
 * name and follow button, and sends back, share, menu and follow events to the host. setData
 * stores the user, decides guest mode from PayChannelHelper.isCurrentAccount and redraws through
 * refreshViews. Taps on the three bar icons go through one debounced listener that dispatches on
 * view id. The "more" icon builds a bottom-sheet menu once, with items chosen by guest mode, so
 * setData should run before the first showMenu. Follow events from AttentionButton are forwarded
 * to followCallback, and share is reported through profileCallback.onCancel.
 */
package com.solrino.person.personal.homepage.theme.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analytics3.AnalyticsUtil
import app.login2.LoginCallbacks
import app.network.ApiClient
import app.person.state.FollowAction
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.AnimationHelper
import com.solrino.common.utils.RouteUtils
import com.solrino.common.view.CommonDialog
import com.solrino.data.base.ResponseNoData
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.edit.EditUserInfoActivity
import com.solrino.person.helper.PayChannelHelper
import com.solrino.person.helper.ThemeHelper
import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.sharedbox.dynamic.ReportUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import callback.Callback2
import ui.click.DebouncedClickListener
import image.ImageScaleMode
import person.binding.ThemedAttentionLayout

/**
 * Themed title bar of the user profile page.
 */
class UserProfileTitleBarTheme @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr), AttentionButton.ClickCallback, AttentionButton.FollowCallback {

    /**
     * Held so string lookups and toasts use the constructor context.
     */
    private val context: Context = mContext
    val binding: ThemedAttentionLayout

    /**
     * Receives back and remark taps; while null those taps do nothing.
     */
    private var titleBarListener: TitleBarListener? = null

    private var clickListener: DebouncedClickListener? = null

    /**
     * Gets onLoggedIn after every refreshViews, onCancel for each share, and onDismiss from
     * release.
     */
    private var profileCallback: LoginCallbacks.LoginListener? = null

    /**
     * Both are set only in setData; isGuestMode is true when PayChannelHelper.isCurrentAccount
     * accepts the shown uid, and it selects the menu items, the title rule and the share analytics
     * key.
     */
    private var loginData: DataLogin? = null
    private var isGuestMode = false

    /**
     * The avatar is asked for as a 24dp square. The same placeholder is used for loading and error.
     */
    private val imageOptions = ImageLoadOptions.create()
        .setResizeSizeDp(24)
        .placeHolderAndError(ImageScaleMode.RECTANGLE)
    /**
     * Created on the first showMenu and then reused, so its items stay fixed to the isGuestMode
     * value at that moment.
     */
    private var menuDialog: com.solrino.common.view.CommonDialog? = null
    private var menuClickListener: View.OnClickListener? = null
    private var followCallback: Callback2<FollowAction, Boolean, Unit>? = null
    /**
     * Returned to AttentionButton through getRequestPage and passed to the blacklist request.
     */
    private var requestPage: String? = null

    init {
        // Passing true attaches the inflated layout to this view, so binding.root is already a
        // child here.
        binding = ThemedAttentionLayout.inflate(LayoutInflater.from(mContext), this, true)
        // Apply the current theme variant to the layout
        binding.setTheme(ThemeHelper.getThemeVariant())
        // Starts with the title content fully transparent; curTitleAlpha and setFollowState read
        // that alpha.
        initTitleBar(binding.root)
        initClickListeners()
    }

    /**
     * Lets AttentionButton read the page name that setData stored, or null before setData.
     */
    override fun getRequestPage(): String? {
        return requestPage
    }

    /**
     * Forwards the intended follow state as FollowClick; the button argument is not used.
     */
    override fun onFollowClick(button: AttentionButton?, isFollow: Boolean) {
        followCallback?.invoke(FollowAction.FollowClick, isFollow)
    }

    /**
     * Forwards the new state as FollowResult whether or not notifyServer is set.
     */
    override fun onFollowStatusChanged(isFollow: Boolean, notifyServer: Boolean) {
        followCallback?.invoke(FollowAction.FollowResult, isFollow)
    }

    override fun onFollowError(isFollow: Boolean) {
        // Error handling
        ToastUtils.show4(context.getString(R.string.search_follow_error))
    }

    interface TitleBarListener {
        fun onBackClick()
        fun onRemarkClick()
    }

    private fun getStringById(id: Int): String {
        return context.getString(id)
    }

    private fun initClickListeners() {
        clickListener = object : DebouncedClickListener() {
            // Ids other than back, share and more are ignored; the debounce in
            // DebouncedClickListener drops rapid repeat taps.
            override fun onDebouncedClick(v: View) {
                val id = v.id
                if (id == R.id.iv_back_user_profile) {
                    titleBarListener?.onBackClick()
                } else if (id == R.id.iv_share_user_profile) {
                    // Track share click based on user type
                    if (isGuestMode) {
                        AnalyticsUtil.logPageStart(context, "click_guestshareuser_card")
                    } else if (PayChannelHelper.isPayedLogin(loginData)) {
                        AnalyticsUtil.logPageStart(context, "click_mainshareuser_card")
                    } else {
                        AnalyticsUtil.logPageStart(context, "click_mainshareuser_classic")
                    }
                    // After one of the three analytics keys is logged (guest checked first, so the
                    // viewer's own profile logs the guest key even on a paid login), share is
                    // reported to the host and a consume event is sent.
                    notifyShare()
                    trackEvent("consume", "profile_share_click", "1")
                } else if (id == R.id.iv_more_user_profile) {
                    showMenu()
                }
            }
        }

        // One listener serves all three views; a view the binding returns as null simply gets no
        // listener.
        binding.getIconView()?.setOnClickListener(clickListener)
        binding.getBadgeView()?.setOnClickListener(clickListener)
        binding.getActionIcon()?.setOnClickListener(clickListener)
    }

    private fun initTitleBar(parentView: View?) {
        setTitleAlpha(0f)
        UserTypeChecker.instance.isCurrentCode14()
    }

    /**
     * Builds a page event for this context with refer and eventType, puts uids in its type field
     * and commits it.
     */
    fun trackEvent(refer: String?, eventType: String?, uids: String?) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, refer, eventType)
            .setType(uids)
            .commit()
    }

    /**
     * Null when the binding has no content group.
     */
    val curTitleAlpha: Float?
        get() = binding.getContentGroup()?.alpha

    /**
     * Logs two blacklist analytics events, then sends the request for the shown uid, or 0 when no
     * user is stored, and toasts the success or failure message.
     */
    private fun addToBlacklist() {
        AnalyticsUtil.logPageStart(context, "blacklist_add")
        AnalyticsManager.getInstance()
            .createEventBuilder("relation", "click_pullblack")
            .setPageName("private_conversation")
            .setType("1")
            .commit()
        ApiClient.getInstance().requestNoDataOwned(null, loginData?.uid ?: 0L, requestPage, null, object : ApiResponseCallback<ResponseNoData>() {
            override fun onSuccess(response: ResponseNoData?) {
                ToastUtils.show4(context.getString(R.string.base_forbid_user_success))
            }

            override fun onFailure2(throwable: Throwable) {
                ToastUtils.show4(context.getString(R.string.base_forbid_user_failure))
            }
        })
    }

    /**
     * Loads the avatar and title only when a user is stored, but profileCallback still gets
     * onLoggedIn, with null if setData never stored data.
     */
    fun refreshViews() {
        val data = loginData
        if (data != null) {
            UxinImageLoader.getInstance().displayWithOptions(binding.getAvatarView(), data.headPortraitUrl, imageOptions)

            // Guest mode shows the nickname and leaves the follow button's visibility as it was.
            if (isGuestMode) {
                binding.getTitleView()?.text = data.nickname
                // Visibility is only read here, not changed
                binding.getAttentionButton()?.visibility
            } else {
                // Regular mode
                val name = if (TextUtils.isEmpty(data.remarkName)) {
                    data.nickname
                } else {
                    data.remarkName
                }
                binding.getTitleView()?.text = name

                if (!data.isFollowed) {
                    binding.getAttentionButton()?.visibility = View.VISIBLE
                } else {
                    binding.getAttentionButton()?.visibility = View.GONE
                }
            }

            // Binds the button to the shown uid in both modes, with this view as its click and
            // follow callback.
            binding.getAttentionButton()?.bindFollow(data.uid, this)
        }
        profileCallback?.onLoggedIn(loginData)
    }

    /**
     * Builds the menu only when none exists yet, then shows it on every call.
     */
    fun showMenu() {
        if (menuDialog == null) {
            menuDialog = CommonDialog(getContext())
            // Maps menu position (0 upward, in item order) to its action; regular mode gives 0
            // remark, 1 share, 2 report, 3 blacklist, guest mode gives 0 edit, 1 background, 2
            // settings, 3 share.
            val itemList = HashMap<Int, MenuItemAction>(4)

            val items = if (isGuestMode) {
                arrayOf(
                    getStringById(R.string.person_edit_user_info),
                    getStringById(R.string.person_title_bar_change_background),
                    getStringById(R.string.person_title_bar_setting),
                    getStringById(R.string.person_title_bar_share)
                )
            } else {
                arrayOf(
                    getStringById(R.string.person_remark_name_setting),
                    getStringById(R.string.person_title_bar_share),
                    getStringById(R.string.base_report),
                    getStringById(R.string.base_add_black_list)
                )
            }

            // Labels are matched against the same resource strings that built the array, so each
            // label adds one entry at the next position.
            for (item in items) {
                when (item) {
                    getStringById(R.string.person_edit_user_info) -> {
                        itemList[itemList.size] = getGoEditInfoActivityItemClick()
                    }
                    getStringById(R.string.person_title_bar_change_background) -> {
                        itemList[itemList.size] = getChangeBgActivityItemClick()
                    }
                    getStringById(R.string.person_title_bar_setting) -> {
                        itemList[itemList.size] = getSettingActivityItemClick()
                    }
                    getStringById(R.string.person_title_bar_share) -> {
                        itemList[itemList.size] = getGoShareItemClick()
                    }
                    getStringById(R.string.base_report) -> {
                        itemList[itemList.size] = getReportItemClick()
                    }
                    getStringById(R.string.base_add_black_list) -> {
                        itemList[itemList.size] = getAddBlackListItemClick()
                    }
                    getStringById(R.string.person_remark_name_setting) -> {
                        itemList[itemList.size] = getGoRemarkItemClick()
                    }
                }
            }

            // The action is looked up by the clicked view's id; an id with no entry runs nothing,
            // and the dialog is dismissed afterwards in both cases.
            menuClickListener = View.OnClickListener { view ->
                val action = itemList.get(view.id)
                action?.perform()
                if (menuDialog != null && menuDialog?.isShowing == true) {
                    menuDialog?.dismiss()
                }
            }

            // Window setup runs before the options are added and only once, together with the
            // build.
            AnimationHelper.setupBottomSheetWindow(menuDialog)
            menuDialog?.addOptions(items.map { it as CharSequence }.toTypedArray(), menuClickListener)
        }

        menuDialog?.showDialog(true)
    }

    /**
     * Without a stored user no dialog opens; the title names the remark name when non-empty,
     * otherwise the nickname.
     */
    private fun showBlacklistDialog() {
        if (loginData == null) return

        val name = if (!TextUtils.isEmpty(loginData?.remarkName)) {
            loginData?.remarkName
        } else {
            loginData?.nickname
        }

        val dialog = CommonUseDialog(getContext())
        dialog.setCloseBtnVisibility(View.VISIBLE)
        dialog.setTitle(String.format(context.getString(R.string.base_add_to_backlist_msg_2), name))
        dialog.setMessge(R.string.base_add_to_black_list_msg)
        dialog.setCloseBtnVisibility(View.GONE)
        // Confirm sends the blacklist request and closes the dialog; closing any other way sends
        // nothing.
        dialog.setConfirmClickListener { view ->
            addToBlacklist()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun getAddBlackListItemClick(): MenuItemAction {
        return object : MenuItemAction {
            override fun perform() {
                // When the guard returns true, the menu closes and no blacklist dialog opens;
                // remark and report use the same check.
                if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                    menuDialog?.dismiss()
                    return
                }
                showBlacklistDialog()
            }
        }
    }

    private fun getChangeBgActivityItemClick(): MenuItemAction {
        return object : MenuItemAction {
            override fun perform() {
                EditUserInfoActivity.startWithEditWhat(context, false, 1)
            }
        }
    }

    private fun getGoEditInfoActivityItemClick(): MenuItemAction {
        return object : MenuItemAction {
            override fun perform() {
                EditUserInfoActivity.launch(context)
            }
        }
    }

    private fun getGoRemarkItemClick(): MenuItemAction {
        return object : MenuItemAction {
            override fun perform() {
                if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                    menuDialog?.dismiss()
                    return
                }
                // Remark editing is left to the host through titleBarListener.
                if (titleBarListener != null) {
                    titleBarListener?.onRemarkClick()
                }
            }
        }
    }

    private fun getGoShareItemClick(): MenuItemAction {
        return object : MenuItemAction {
            override fun perform() {
                notifyShare()
            }
        }
    }

    private fun getReportItemClick(): MenuItemAction {
        return object : MenuItemAction {
            override fun perform() {
                if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                    menuDialog?.dismiss()
                    return
                }
                val data = loginData
                if (data != null) {
                    // Does nothing when no user is stored.
                    ReportUtils.reportType19Man(context, data.uid, data.uid)
                }
            }
        }
    }

    private fun getSettingActivityItemClick(): MenuItemAction {
        return object : MenuItemAction {
            override fun perform() {
                RouteUtils.open(getContext(), "kilaaudio://setting")
            }
        }
    }

    /**
     * One action per menu entry, run from the menu click listener.
     */
    interface MenuItemAction {
        fun perform()
    }

    /**
     * onDismiss runs at most once, because the callback is cleared after it; later shares and
     * refreshes then reach no callback.
     */
    fun release() {
        if (profileCallback != null) {
            profileCallback?.onDismiss()
            profileCallback = null
        }
        clickListener = null
    }

    /**
     * Null data is ignored and keeps the previous user; the fields are set before refreshViews
     * because it reads them.
     */
    fun setData(data: DataLogin?, callback: LoginCallbacks.LoginListener?, requestPage: String?) {
        if (data == null) return

        this.isGuestMode = PayChannelHelper.isCurrentAccount(data.uid)
        this.loginData = data
        this.profileCallback = callback
        this.requestPage = requestPage
        refreshViews()
    }

    /**
     * Updates the button, the cached flag and clickability, so a followed button cannot be tapped.
     */
    fun setFollowState(isFollowed: Boolean) {
        binding.getAttentionButton()?.setFollowed(isFollowed)
        loginData?.isFollowed = isFollowed
        binding.getAttentionButton()?.setClickable(!isFollowed)

        if (!isFollowed) {
            binding.getAttentionButton()?.visibility = View.VISIBLE
        } else {
            // A followed button is hidden only while the title content is at alpha exactly 0; at
            // 0.5, for example, it stays as it was.
            if (binding.getContentGroup()?.alpha == 0f) {
                binding.getAttentionButton()?.visibility = View.GONE
            }
        }
    }

    fun setFollowCallBack(callback: Callback2<FollowAction, Boolean, Unit>) {
        followCallback = callback
    }

    fun setOnClickTitleBarListener(listener: TitleBarListener?) {
        titleBarListener = listener
    }

    fun setTitleAlpha(alpha: Float) {
        binding.getContentGroup()?.alpha = alpha
    }

    /**
     * Unlike refreshViews this also applies in guest mode; with no stored user the button is
     * shown.
     */
    fun updateFollowButtonVisibility() {
        if (loginData != null && loginData!!.isFollowed) {
            binding.getAttentionButton()?.visibility = View.GONE
        } else {
            binding.getAttentionButton()?.visibility = View.VISIBLE
        }
    }

    /**
     * Share is reported through onCancel; nothing happens when no callback is set or after
     * release.
     */
    private fun notifyShare() {
        profileCallback?.onCancel()
    }
}
