/*
 * Runs the blocking teenager-mode screen in anti-addiction or curfew mode, picked by the Int extra
 * that start() puts on the intent. onCreateExecute must call initView before initData, because
 * initData writes into the views that initView finds. initView also sends each entered PIN to the
 * presenter and builds the clickable forgot-password text. The real-name and CTID links hand
 * verification to the presenter, and the YouthVerifyCallback methods either show an error or lift
 * the restriction. Lifting resets one per-user preference, refreshes the common service, clears
 * YouthModelUtils.isPendingDialog and finishes; back press and backToHome are empty overrides, so
 * neither closes the screen.
 */
package com.solrino.collect.youth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import account.ServiceHub
import app.appinit.AppResources
import app.config.constants.AppConstants
import timeformat.TimeFormatter
import uxa.UxaPageProvider
import app.time.PluralUtils
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.SystemUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.youth.utils.YouthModelUtils
import com.solrino.collect.youth.utils.YouthPrefs
import com.solrino.collect.youth.utils.YouthUsageUtils
import com.solrino.collect.youth.view.YouthFaceRecognitionAgreeProtocolView
import com.solrino.common.utils.AnimationHelper
import com.solrino.data.config.DataConfiguration
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.pinentry.PinEntryEditText
import skin.support.SkinCompat

/**
 * Teenager mode restriction screen activity.
 * Users can lift the restriction with the password or by identity verification.
 */
class TeenagerRestrictionActivity : BaseMVPActivity<TeenagerRestrictionPresenter>(),
    YouthVerifyCallback,
    View.OnClickListener {

    /**
     * initView fills these view references, and each stays null if the layout lacks its id, so
     * every use goes through a safe call.
     */
    private var pinEditText: PinEntryEditText? = null
    private var titleBar: TitleBar? = null
    private var errorText: TextView? = null
    private var explainText: TextView? = null
    private var realNameText: TextView? = null
    private var typeTitleText: TextView? = null
    private var manualAppealText: TextView? = null
    private var forgotPasswordText: TextView? = null
    /**
     * Built on the first showWarmTipsDialog call and reused afterwards, together with
     * faceAgreeView, which sits inside it.
     */
    private var warmTipsDialog: CommonUseDialog? = null
    private var faceAgreeView: YouthFaceRecognitionAgreeProtocolView? = null

    /**
     * Time of the last accepted confirm click in the dialog; because it starts at 0, the first
     * agreed click always gets through.
     */
    private var lastConfirmClickTime: Long = 0
    /**
     * initData overwrites this only when the extra equals one of the two mode constants. Any other
     * value leaves the previous mode in place, and trackEvent and the spans report that mode.
     */
    private var mode: Int = MODE_ANTI_ADDICTION
    /**
     * Set only in the curfew branch of initData; supplies the curfew type, title and description.
     */
    private var configuration: DataConfiguration? = null

    /**
     * Click action
     */
    override fun onClick(v: View?) {
        val id = v?.id ?: return
        when (id) {
            R.id.tv_manual_appeal -> {
                // Contact human customer service
                JumpServiceLocator.getInstance().appJumpService.openCustomerService(this)
                presenter?.trackEvent("click_manual_appeal", "1", mode)
            }
        }
    }

    override fun createPresenter(): TeenagerRestrictionPresenter = TeenagerRestrictionPresenter()

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_teenager_restriction_password)
        initView()
        initData()
        bindClickListeners()
    }

    /**
     * Left empty without calling super, so the system back key does not close this screen.
     */
    override fun onBackPressed() {

    }

    override fun isOpenEdgeToEdge(): Boolean = true

    override fun getCurrentPageId(): String {
        return "verify_teen_password_quit_page"
    }

    override fun applySkin() {
        super.applySkin()
        // The link colors are read from SkinCompat only when the spans are built, so the text must
        // be rebuilt after a skin change to pick up the new color.
        setupForgetPasswordText() // Refresh the forget password content.
    }

    override fun getUI(): BaseView = this

    /**
     * Always false, whatever the ids, so this screen declines global push views.
     */
    override fun canShowGlobalPushView(firstId: Long, secondId: Long): Boolean {
        return false
    }

    override fun backToHome() {

    }

    /**
     * Presenter access for spans created outside this class.
     */
    internal fun presenterOrNull(): TeenagerRestrictionPresenter? = presenter

    /**
     * Current restriction mode, for spans created outside this class.
     */
    internal fun currentMode(): Int = mode

    private fun initView() {
        pinEditText = findViewById(R.id.set_password)
        titleBar = findViewById(R.id.title_bar)
        errorText = findViewById(R.id.tv_ems_input_error)
        explainText = findViewById(R.id.tv_explain)
        realNameText = findViewById(R.id.tv_real_name)
        typeTitleText = findViewById(R.id.tv_type_title)
        manualAppealText = findViewById(R.id.tv_manual_appeal)
        forgotPasswordText = findViewById(R.id.tv_forgot_password)
        // The title bar's right icon repeats the manual-appeal action, but it is shown only when
        // AppConstants.FREE_BOXED_TYPE is true.
        titleBar?.run {
            setRightCompoundDrawables(0, 0, R.drawable.youth_icon_service_customer, 0)
            setRightOnClickListener {
                JumpServiceLocator.getInstance().appJumpService.openCustomerService(this@TeenagerRestrictionActivity)
                presenter?.trackEvent("click_manual_appeal", "1", mode)
            }
            if (AppConstants.FREE_BOXED_TYPE) {
                setShowRight(View.VISIBLE)
            } else {
                setShowRight(View.GONE)
            }
        }
        // Each completed PIN is passed to the presenter as a string, and the presenter does the
        // verification.
        pinEditText?.setOnPinEnteredListener { str ->
            presenter.verifyPassword(str.toString())
        }
        setupForgetPasswordText()
    }

    private fun setupForgetPasswordText() {
        // Nothing is built when the real-name TextView is absent. The configuration is read fresh
        // on every call, including calls from applySkin.
        realNameText?.let {
            val dataConfiguration = LoginInfoManager.getInstance().getDataConfiguration()
            // A null configuration counts as false, which gives the shorter text without the CTID
            // appeal part.
            val isShowCtidSetup =
                dataConfiguration?.let { config ->
                    config.isShowCtidSetup
                } ?: false
            val desc1 = ResourceUtils.getString(R.string.youth_forget_password_desc_realname)
            val desc2 = ResourceUtils.getString(R.string.youth_forget_password_desc_appeal)
            val desc3 = ResourceUtils.getString(R.string.youth_forget_password_desc_unlock_head)
            val desc4 = ResourceUtils.getString(R.string.youth_forget_password_desc_unlock_tail)
            if (isShowCtidSetup) {
                it.setText(
                    getString(
                        R.string.youth_forget_password_desc1, desc1, desc2
                    )
                )
            } else {
                it.setText(
                    getString(R.string.youth_forget_password_desc2, desc1)
                )
            }

            // The formatted text is copied into a builder so spans can be attached before it is
            // set back on the view.
            val estimatedSpan: SpannableStringBuilder = SpannableStringBuilder(it.getText())
            // Real-name unlock link
            estimatedSpan.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showWarmTipsDialog()
                    presenter.reportTeenAuthClick(true, mode)
                    presenter
                        ?.trackEvent("click_teen_authentication", "1", mode)
                }
            }, desc3.length, desc1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This color span and the clickable span above both cover offsets desc3.length to
            // desc1.length. They land on the intended words only if the formatted text starts with
            // desc1 and desc1 begins with a piece as long as desc3. For example, lengths 4 and 12
            // make characters 4 to 11 clickable and colored.
            estimatedSpan.setSpan(
                ForegroundColorSpan(
                    SkinCompat.getColor(R.color.color_text_2nd)
                ), desc3.length, desc1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            // National network identity authentication link
            if (isShowCtidSetup) {
                // Offsets are counted back from the end, assuming the text ends with desc2
                // followed by a tail as long as desc4. With a total length of 40, desc2 of 6 and
                // desc4 of 2, the span covers offsets 32 up to 38.
                estimatedSpan.setSpan(
                    CtidAuthSpan(
                        dataConfiguration,
                        this
                    ),
                    estimatedSpan.length - desc2.length - desc4.length,
                    estimatedSpan.length - desc4.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                estimatedSpan.setSpan(
                    ForegroundColorSpan(
                        SkinCompat.getColor(R.color.color_text_2nd)
                    ),
                    estimatedSpan.length - desc2.length - desc4.length,
                    estimatedSpan.length - desc4.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // LinkMovementMethod routes touches to the ClickableSpans, and the transparent
            // highlight color hides the default press highlight.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = this.getResources().getColor(android.R.color.transparent)
            it.text = estimatedSpan
        }
    }

    /**
     * Bind click action
     */
    private fun bindClickListeners() {
        manualAppealText?.setOnClickListener(this@TeenagerRestrictionActivity)
    }

    /**
     * Initialize data
     */
    fun initData() {
        val userId = ServiceHub.getInstance().accountService.uidOrVisitorId
        // The extra is read as an untyped value and compared by equality with the Int constants.
        // This matches because start() stores it with putInt. A missing extra matches neither
        // branch, so both the views and the mode stay as they were.
        val modeExtra = this.intent?.extras?.get(EXTRA_TEENAGER_MODE)
        if (MODE_ANTI_ADDICTION == modeExtra) {
            // Anti-addiction mode
            mode = MODE_ANTI_ADDICTION
            typeTitleText?.text = this.getResources().getString(R.string.teenager_anti_addiction)
            // Stored per user in milliseconds and divided down to whole minutes with truncation.
            // The default 2400000 becomes 40, and so does 2450000; that count selects the plural
            // form.
            var maxPlayTime = YouthPrefs.storage.get(
                AppResources.getInstance().context,
                "teenager_antiaddiction_time" + userId, 2400000L
            ) as Long
            maxPlayTime = maxPlayTime / 60000
            explainText?.text = PluralUtils.getQuantityStringLong(
                this, R.plurals.teenager_anti_addiction_explain,
                maxPlayTime, maxPlayTime.toString()
            )
            pinEditText?.visibility = View.VISIBLE
            realNameText?.visibility = View.VISIBLE
            manualAppealText?.visibility = View.VISIBLE
            forgotPasswordText?.visibility = View.VISIBLE
            errorText?.visibility = View.VISIBLE
        } else if (MODE_CURFEW == modeExtra) {
            // Fetched again on every curfew initData, so a new intent sees the latest
            // configuration.
            configuration = ServiceHub.getInstance().accountService.configuration
            // Curfew mode
            mode = MODE_CURFEW
            // A curfew type of 1 hides the PIN field and all of the unlock and error views; any
            // other type, or no configuration, shows them.
            val hideUnlockViews = configuration?.getCurfewType() == 1
            val visibility = if (hideUnlockViews){
                View.GONE
            } else {
                View.VISIBLE
            }
            pinEditText?.visibility = visibility
            realNameText?.visibility = visibility
            manualAppealText?.visibility = visibility
            forgotPasswordText?.visibility = visibility
            errorText?.visibility = visibility

            typeTitleText?.run {
                // Falls back to the anti-addiction title string when the configuration has no
                // curfew title.
                text = configuration?.curfewTitle?:this.resources.getString(R.string.teenager_anti_addiction)
            }
            explainText?.run {
                // Without a configured description, the text is built from per-user start and end
                // times stored in preferences. The end time gets the teenager_the_day prefix when
                // isCurfewCrossingMidnight is true, and teenager_next_day otherwise.
                text = configuration?.curfewDesc?:let {
                    val curfewFrontTime = SpUtils.get(
                        AppResources.getInstance().context, "PrefsFileAboutPersonModule",
                        "teenager_curfew_start_time" + userId, 79200000L
                    ) as Long // at night 10 p.m.
                    val curfewBackTime = SpUtils.get(
                        AppResources.getInstance().context, "PrefsFileAboutPersonModule",
                        "teenager_curfew_end_time" + userId, 21600000L
                    ) as Long// AM 6:00
                    StringResUtil.format(
                        getString(R.string.teenager_curfew_explain), TimeFormatter.format(
                            curfewFrontTime
                        ), if (YouthUsageUtils.isCurfewCrossingMidnight()) {
                            getString(R.string.teenager_the_day) +
                                    TimeFormatter.format(curfewBackTime)
                        } else {
                            getString(R.string.teenager_next_day) +
                                    TimeFormatter.format(curfewBackTime)
                        }
                    )
                }
            }
        }

        // These reports run on every initData call, so a screen reused through onNewIntent reports
        // its display again.
        presenter.reportTeenAuthClick(false, mode)
        // Marks the restriction as pending while the screen is up; onFaceAuthFailed clears it
        // before finishing.
        YouthModelUtils.isPendingDialog = true
        presenter?.trackEvent("verify_teen_password_show", "3", mode)
    }


    /**
     * Display an error message
     *
     * @param errorInfo Error message content
     */
    override fun showError(errorInfo: String?) {
        // A null message shows as empty text, but the error view is still made visible.
        errorText?.let {
            it.text = errorInfo ?: ""
            it.visibility = View.VISIBLE
        }

        // The entered PIN is cleared, the field is shaken and the keyboard is hidden.
        pinEditText?.let {
            it.text?.clear()
            AnimationHelper.shakeHorizontally(it, MAX_PASSWORD_LENGTH)
            SystemUtils.hideKeyboard(this@TeenagerRestrictionActivity)
        }
    }

    /**
     * Clear the password input box
     */
    override fun clearPin() {
        pinEditText?.text?.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // initData reads the mode from this.intent, so the stored intent must be replaced first;
        // without this, a reused screen would keep its old mode.
        this.intent = intent
        initData()
    }

    /**
     * Lift the restriction and close this page.
     */
    override fun onFaceAuthFailed() {
        // Both success callbacks end here. In curfew mode it turns off the per-user in-hour-scope
        // flag; in any other mode it resets the per-user total play time to 0. It then refreshes
        // the common service, clears isPendingDialog and finishes the activity.
        val userId = ServiceHub.getInstance().accountService.uidOrVisitorId
        if (mode == MODE_CURFEW) {
            YouthPrefs.storage.put(
                AppResources.getInstance().context,
                "is_show_curfew_in_hour_scope" + userId, false
            )
        } else {
            YouthPrefs.storage.put(
                AppResources.getInstance().context,
                "youth_model_total_play_time" + userId, 0L
            )
        }
        ServiceHub.getInstance().commonService.refresh()
        YouthModelUtils.isPendingDialog = false
        finish()
    }

    override fun onFaceAuthSuccess(token: String?) {
        presenter?.trackEvent(
            "teen_national_network_authentication_succeeded",
            "8",
            mode
        )
        // Tracks the CTID success with the current mode, then lifts the restriction through the
        // shared path.
        onFaceAuthFailed()
    }

    override fun onAuditSuccess() {
        presenter?.trackEvent("teen_authentication_succeeded", "8", mode)
        onFaceAuthFailed()
    }

    override fun dismissDialog() {
        // Dismisses only when the dialog exists and is showing, so a call made before the dialog
        // is built does nothing.
        if (warmTipsDialog?.isShowing == true) {
            warmTipsDialog?.dismiss()
        }
    }

    /**
     * Display warm tips pop-up windows
     */
    private fun showWarmTipsDialog() {
        if (null == warmTipsDialog) {
            faceAgreeView = YouthFaceRecognitionAgreeProtocolView(this, 1).apply {
                setContentMsg(R.string.check_real_name_unlock_dialog_center_info)
            }
            // setClickConfirmDismiss(false) means a confirm click leaves the dialog open;
            // dismissDialog closes it.
            warmTipsDialog = CommonUseDialog(this)
                .setTitle(StringResUtil.getString(R.string.warm_tips))
                .setCustomCenterView(faceAgreeView)
                .setClickConfirmDismiss(false)
                .setTitleTextBold(true)
                .justShowConfirmBtn()
                .setBtnContentMargin(0, DensityUtils.dp2px(10f),0, DensityUtils.dp2px(20f))
                .setCloseBtnVisibility(View.VISIBLE)
                .setConfirmBtnText(R.string.audit_continue)
                .setConfirmClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // The audit starts only when the agreement is checked and more than
                    // ANIMATION_DURATION ms have passed since the last accepted click, and only
                    // accepted clicks update that time. With the last accepted click at 5000, a
                    // click at 5800 is dropped (800) and a click at 6100 goes through (1100).
                    if (faceAgreeView?.checkAgreed(
                            this@TeenagerRestrictionActivity
                        ) == true
                    ) {
                        if (currentTimeMillis - lastConfirmClickTime > ANIMATION_DURATION) {
                            lastConfirmClickTime = currentTimeMillis
                            presenter.startAuditVerify()
                        }
                    }
                }
        }
        // The agreement is reset each time the dialog is shown, so a reopened dialog asks for
        // consent again.
        faceAgreeView?.resetCheck()
        warmTipsDialog?.show()
    }

    companion object{
        const val EXTRA_TEENAGER_MODE = "teenager_mode"  // Intent extra key for the restriction mode
        const val MODE_ANTI_ADDICTION = 2 // Anti-addiction mode
        const val MODE_CURFEW = 3 // Curfew mode
        const val MAX_PASSWORD_LENGTH = 50 // Passed to the shake animation after a wrong password
        const val ANIMATION_DURATION = 1000 // Minimum interval between confirm button clicks, in milliseconds

        /**
         * Start the restriction screen
         *
         * @param context         Context used to start the screen
         * @param teenagerMode    Anti-addiction or curfew mode. @see #MODE_ANTI_ADDICTION #MODE_CURFEW
         */
        fun start(context: Context, teenagerMode: Int) {
            val intent = Intent(context, TeenagerRestrictionActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(EXTRA_TEENAGER_MODE, teenagerMode)
            intent.putExtras(bundle)
            if (context is UxaPageProvider) {
                // Pass on the source page id
                intent.putExtra("key_source_page", (context as UxaPageProvider).uxaPageId)
            }
            if (context !is Activity) {
                // A non-Activity context needs a new task
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
