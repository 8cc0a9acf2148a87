/*
 * Shows a blocking screen that enforces one of two youth limits, chosen by the integer extra under
 * MODE_KEY: a total play-time cap (2) or a curfew (3). updateUi reads that extra, fills the title
 * and explanation from per-user shared preferences or the account configuration, and decides
 * whether the PIN box is shown. It then calls presenter.checkMode(false, mode) and sets
 * ForegroundState.isRestricting. A completed PIN goes to the presenter's verifyPassword, and the
 * presenter answers through showError, clearPin or exitWithSaving. exitWithSaving resets the
 * stored counter or flag, clears isRestricting and finishes.
 */
package com.solrino.person.youth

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
import androidx.appcompat.widget.AppCompatTextView
import com.solrino.base.BaseModuleLoader
import com.solrino.base.BasePresenter
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.MvpView
import com.solrino.data.config.DataConfiguration
import com.solrino.data.person.push.DataJPushInfo
import com.solrino.base.jump.JumpFactory
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.service.ServiceFactory
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.ViewUtils
import com.solrino.basemodule.view.AgreeProtocolView
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.skin.ColorUtils
import com.solrino.library.utils.format.PluralUtils
import com.solrino.library.utils.format.TimeUtils
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.person.R
import com.solrino.person.config.DayUtils
import com.solrino.person.config.PrefKeys
import com.solrino.person.util.ForegroundState
import com.solrino.base.utils.SpUtils
import com.solrino.ui.pinentry.PinEntryEditText
import com.solrino.res.ResConfig
import com.solrino.yocamediaplayer.util.KeyboardUtils

/**
 * 限制模式页面：防沉迷和宵禁限制（模式 2=防沉迷总时长，模式 3=宵禁）
 */
class TeenagerRestrictionActivity : BaseMVPActivity(),TeenagerRestrictionView {
    /**
     * Holds the launch helper and the constants that the launcher, the activity and the presenter
     * calls share.
     */
    companion object Launcher {
        const val MODE_KEY = "teenager_mode"

        /** 防沉迷模式 */
        const val MODE_ANTI_ADDICTION = 2
        /** 宵禁模式 */
        const val MODE_CURFEW = 3

        /**
         * Passed to ViewUtils.shake when a wrong PIN is reported in showError.
         */
        const val CLEAR_DELAY_MS = 50

        const val ONE_SECOND_MS = 1000

        /**
         * Character offsets into the tv_real_name text. The first link covers characters 5 to 14,
         * which is nine characters, and the second covers 17 to the end. The text must be at least
         * 17 characters long, or setSpan throws because start would exceed end.
         */
        private const val FIRST_LINK_END = 14
        private const val SECOND_LINK_START = 17

        /**
         * Puts the mode into the extras read by updateUi. Android requires FLAG_ACTIVITY_NEW_TASK
         * when starting an activity from a non-Activity context such as a service or the
         * application.
         */
        fun start(context: Context, mode: Int) {
            val intent = Intent(context, TeenagerRestrictionActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(MODE_KEY, mode)
            intent.putExtras(bundle)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Built on first use in showUnlockDialog and then reused, so repeated taps show the same
     * dialog.
     */
    private var unlockDialog: CommonUseDialog? = null
    private var playTime: Long = 0
    private var configuration: DataConfiguration? = null
    /**
     * Stays at the anti-addiction value until updateUi sees a recognised extra. It decides which
     * stored value exitWithSaving resets and which mode the real-name link reports.
     */
    private var mode = MODE_ANTI_ADDICTION


    override fun createPresenter(): BasePresenter<*> = newPresenter()

    /**
     * The layout must be set before initViews and updateUi, because both look views up by id.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_teenager_restriction_password)
        initViews()
        updateUi()
    }

    /**
     * Leaving out the super call keeps the back key from finishing the activity, so the
     * restriction cannot be dismissed that way.
     */
    override fun onBackPressed() {
        //不重写的话返回键会退出
    }

    /**
     * setIntent must come before updateUi, since updateUi reads the mode from getIntent(). A null
     * intent leaves the screen unchanged.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            setIntent(it)
            updateUi()
        }
    }

    /**
     * The title bar's right icon opens customer service, and ResConfig.SHOW_CUSTOMER_SERVICE
     * decides whether it is visible.
     */
    private fun initViews() {
        val titleBar: TitleBar? = findViewById(R.id.title_bar)
        titleBar?.setRightCompoundDrawables(0, 0, R.drawable.person_icon_service_customer_teenagers, 0)
        titleBar?.setRightOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                JumpFactory.getInstance().getJumpPage()
                        ?.openCustomerService(this@TeenagerRestrictionActivity)
            }
        })
        titleBar?.setShowRight(if (ResConfig.SHOW_CUSTOMER_SERVICE) View.VISIBLE else View.GONE)

        val pinEntryEditText: PinEntryEditText? = findViewById(R.id.set_password)
        // Fires once the PIN box is full. The cast relies on createPresenter returning a
        // TeenagerRestrictionPresenter.
        pinEntryEditText?.setOnPinEnteredListener(object : PinEntryEditText.OnPinEnteredListener {
            override fun onPinEntered(str: CharSequence) {
                val presenter = getPresenter() as TeenagerRestrictionPresenter
                presenter.verifyPassword(str.toString())
            }
        })

        setupRealNameLink()
    }

    /**
     * Turns two ranges of the real-name text into coloured tappable links. applySkin calls this
     * again so the colour from ColorUtils follows skin changes.
     */
    private fun setupRealNameLink() {
        val textView: AppCompatTextView? = findViewById(R.id.tv_real_name)
        if (textView != null) {
            val spannableString = SpannableStringBuilder(textView.text)
            // First link: opens the real-name unlock dialog and tells the presenter, with true as
            // the first argument, which mode is being unlocked.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showUnlockDialog()
                    val presenter = getPresenter() as TeenagerRestrictionPresenter
                    presenter.checkMode(true, mode)
                }
            }, 5, FIRST_LINK_END, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.color_text)), 5, FIRST_LINK_END, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    JumpFactory.getInstance().getJumpPage().openCustomerService(this@TeenagerRestrictionActivity)
                }
            }, SECOND_LINK_START, textView.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.color_text)), SECOND_LINK_START, textView.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight stops the link background from flashing on tap.
            textView.highlightColor = resources.getColor(android.R.color.transparent)
            textView.text = spannableString
        }
    }

    private fun showUnlockDialog() {
        if (unlockDialog == null) {
            val customView = AgreeProtocolView(this, 1)
            customView.setContentMsg(R.string.check_real_name_unlock_dialog_center_info)
            unlockDialog = CommonUseDialog(this)
                .setTitle(ResourceUtils.getString(com.solrino.base.R.string.warm_tips))
                .setCustomView(customView)
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .setCenterLayout()
                .setMargins(0, 10 * DensityUtils2.dp, 0, 20 * DensityUtils2.dp)
                .setTextGravity(0)
                .setPositiveText(R.string.audit_continue)
                .setOnConfirmClickListener(UnlockListener(customView, this))
        }
        unlockDialog?.show()
    }

    fun updateUi() {
        // This local shadows the field. get returns Any?, so an extra that is missing or holds
        // another value matches neither branch. In that case the field keeps its previous value,
        // and checkMode is still called with it.
        val mode = intent?.extras?.get(MODE_KEY)
        val show = mode
        if (show == MODE_ANTI_ADDICTION) {
            val tvTypeTitle: AppCompatTextView? = findViewById(R.id.tv_type_title)
            tvTypeTitle?.let {
                it.text = resources.getString(R.string.teenager_anti_addiction)
            }
            // The key is the prefix followed by the current user id. The default is 2,400,000 ms.
            val allowedPlayTime = SpUtils.get(BaseModuleLoader.getInstance().getContext(),
                PrefKeys.Companion.ALLOWED_PLAY_TIME + ServiceFactory.getInstance().accountService.getUserId(), 2400000L as Any) as Long
            // Converts milliseconds to whole minutes. The default 2,400,000 / 60,000 gives 40, and
            // that count also picks the plural form.
            val allowedPlayTimeMin = allowedPlayTime / 60000L
            val tvExplain: AppCompatTextView? = findViewById(R.id.tv_explain)
            tvExplain?.text = PluralUtils.format(this, R.plurals.teenager_anti_addiction_explain, allowedPlayTimeMin, allowedPlayTimeMin.toString())
            this.mode = MODE_ANTI_ADDICTION
            val pinEntryEditText: PinEntryEditText? = findViewById(R.id.set_password)
            pinEntryEditText?.setVisibility(View.VISIBLE)
            val realNameTextView: AppCompatTextView? = findViewById(R.id.tv_real_name)
            realNameTextView?.setVisibility(View.VISIBLE)
            val inputErrorTextView: AppCompatTextView? = findViewById(R.id.tv_ems_input_error)
            inputErrorTextView?.setVisibility(View.VISIBLE)
        } else if (show == MODE_CURFEW) {
            // Read fresh on every update. curfewType 1 hides the PIN box, the real-name link and
            // the error text. Any other value, or a null configuration, shows them.
            configuration = ServiceFactory.getInstance().accountService.getConfiguration()
            val TimeFreeTemp = configuration?.curfewType
            val isTimeFree = TimeFreeTemp == 1
            val visibility = if (isTimeFree) View.GONE else View.VISIBLE
            val pinEntryEditText: PinEntryEditText? = findViewById(R.id.set_password)
            pinEntryEditText?.setVisibility(visibility)
            val realNameTextView: AppCompatTextView? = findViewById(R.id.tv_real_name)
            realNameTextView?.setVisibility(visibility)
            val inputErrorTextView: AppCompatTextView? = findViewById(R.id.tv_ems_input_error)
            inputErrorTextView?.setVisibility(visibility)
            val tvTypeTitle: AppCompatTextView? = findViewById(R.id.tv_type_title)
            tvTypeTitle?.let {
                val curfewTitle = configuration?.curfewTitle
                // Falls back to the anti-addiction title when the configuration has no curfew
                // title.
                it.text = curfewTitle ?: it.resources.getString(R.string.teenager_anti_addiction)
            }
            val tvExplain: AppCompatTextView? = findViewById(R.id.tv_explain)
            tvExplain?.let {
                val curfewDesc = configuration?.curfewDesc
                if (curfewDesc != null) {
                    it.text = curfewDesc
                } else {
                    // Without a configured description, the start and end offsets come from
                    // per-user preferences. The defaults are 79,200,000 ms (22 hours) and
                    // 21,600,000 ms (6 hours), and both are rendered with
                    // TimeUtils.formatDuration.
                    val timeStartTime = SpUtils.get(BaseModuleLoader.getInstance().getContext(),
                        PrefKeys.Companion.CURFEW_START_TIME + ServiceFactory.getInstance().accountService.getUserId(),
                        79200000L as Any) as Long
                    val timeEndTime = SpUtils.get(BaseModuleLoader.getInstance().getContext(),
                        PrefKeys.Companion.CURFEW_END_TIME + ServiceFactory.getInstance().accountService.getUserId(),
                        21600000L as Any) as Long
                    // DayUtils.isToday picks a "the day" or "next day" prefix, which is placed in
                    // front of the end time only.
                    val nextDay = if (DayUtils.isToday()) getString(R.string.teenager_the_day) else getString(R.string.teenager_next_day)
                    it.text = ResourceUtils.format(getString(R.string.teenager_curfew_explain), TimeUtils.formatDuration(timeStartTime), nextDay + TimeUtils.formatDuration(timeEndTime))
                }
            }
            this.mode = MODE_CURFEW
        }
        // Runs after the views are set, with false as the first argument, unlike the real-name
        // link, which passes true.
        val presenter = getPresenter() as TeenagerRestrictionPresenter
        presenter.checkMode(false, this.mode)
        ForegroundState.isRestricting = true
    }

    override fun applySkin() {
        super.applySkin()
        setupRealNameLink()
    }

    protected fun newPresenter(): TeenagerRestrictionPresenter = TeenagerRestrictionPresenter()

    override fun getUI(): MvpView = this

    override fun addCommonPushView(dataJPushInfo: DataJPushInfo?) {
    }

    /**
     * A non-curfew mode zeroes the stored total play time, while curfew clears the in-hour-scope
     * flag. Both keys end with the user id, so only the current user's values change. Person info
     * is then refreshed before the restriction flag is cleared and the screen closes.
     */
    override fun exitWithSaving() {
        if (mode != MODE_CURFEW) {
            SpUtils.put(BaseModuleLoader.getInstance().getContext(),
                "youth_model_total_play_time" + ServiceFactory.getInstance().accountService.getUserId(),
                0L as Any)
        } else {
            SpUtils.put(BaseModuleLoader.getInstance().getContext(),
                "is_show_curfew_in_hour_scope" + ServiceFactory.getInstance().accountService.getUserId(),
                false as Any)
        }
        ServiceFactory.getInstance().getAccountHelper().refreshPersonInfo()
        ForegroundState.isRestricting = false
        finish()
    }

    /**
     * A null message shows as empty text. The PIN is cleared, so the next full entry triggers
     * verifyPassword again, and the box shakes while the keyboard is hidden.
     */
    override fun showError(errorMsg: String?) {
        val inputErrorTextView: AppCompatTextView? = findViewById(R.id.tv_ems_input_error)
        inputErrorTextView?.let {
            it.text = errorMsg ?: ""
            it.setVisibility(View.VISIBLE)
        }
        val pinEntryEditText: PinEntryEditText? = findViewById(R.id.set_password)
        pinEntryEditText?.let {
            it.getText()?.clear()
            ViewUtils.shake(it, CLEAR_DELAY_MS)
            KeyboardUtils.hide(this)
        }
    }

    /**
     * Empties the PIN box without showing an error.
     */
    override fun clearPin() {
        val pinEntryEditText: PinEntryEditText? = findViewById(R.id.set_password)
        pinEntryEditText?.getText()?.clear()
    }

    override fun backToHome() {
    }
}
