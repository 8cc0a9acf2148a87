/*
 * Settings screen for choosing a light or dark appearance, or on Android 10 and later for
 * following the system night mode. On creation it binds the views and highlights the option
 * matching DarkModeManager's current color mode. It then registers a listener that shows a
 * progress overlay during resource downloads and offers a retry on failure, and only after that
 * fetches the dark-mode config. Clicks go through onClick into selectLightMode or selectDarkMode,
 * which update the highlight and the follow-system switch and hand the chosen mode to
 * DarkModeManager. System night-mode changes reach the same two methods with SkinColorMode.SYSTEM.
 */
package com.solrino.person.setting.darkmode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.CircleProgressBar
import com.solrino.collect.skin.SkinColorMode
import com.solrino.collect.skin.darkmode.AnalyticsMapMerger
import com.solrino.collect.skin.darkmode.DarkModeManager
import com.solrino.common.analytics.Analytics
import com.solrino.person.R
import app.log.AppLogger
import uxa.UxaPageProvider

/**
 * 深色模式设置页面
 */
class DarkModeSettingActivity : BaseMVPActivity<DarkModeSettingPresenter>(), DarkModeSettingView,
    OnClickListener {

    companion object {
        /**
         * Used as the log tag and as the caller tag passed to fetchDarkModeConfig.
         */
        const val TAG = "DarkModeSettingActivity"

        /**
         * Sentinel for "leave the stored mode alone": both select methods skip
         * setSelectAndColorMode when given it, so only the UI changes.
         */
        const val INVALID_MODE = -1

        fun launch(context: Context) {

            val intent: Intent = Intent(
                context, DarkModeSettingActivity::class.java
            )
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The caller's page id travels as "key_source_page" only when the context implements
            // UxaPageProvider.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.getUxaPageId())
            }
            context.startActivity(intent)
        }
    }

    private var ivLightMode: ImageView? = null
    /**
     * The isSelected state of this checkmark is what onClick and the click guards read as "light
     * is chosen"; ivSelectDarkMode plays the same role for dark.
     */
    private var ivSelectLightMode: ImageView? = null
    private var tvSelectLightMode: TextView? = null
    private var bgSelectLightMode: View? = null

    private var ivDarkMode: ImageView? = null
    private var ivSelectDarkMode: ImageView? = null
    private var tvSelectDarkMode: TextView? = null
    private var bgSelectDarkMode: View? = null

    /**
     * Download overlay: background, circular progress and label, shown and hidden together by the
     * listener in initData.
     */
    private var bgDownload: View? = null
    private var pbDownload: CircleProgressBar? = null
    private var tvDownload: TextView? = null

    /**
     * isSelected on this view is the follow-system state. The whole group is hidden below API 29.
     */
    private var ivSystemSwitch: ImageView? = null
    private var groupSystemSwitch: Group? = null
    /**
     * Created lazily on the first failure and reused for later ones.
     */
    private var commonUseDialog: CommonUseDialog? = null

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        // The layout must be set before initView's findViewById calls. initView must also run
        // before initData, or the listener's view references would still be null and its updates
        // would be dropped.
        setContentView(R.layout.activity_dark_mode_setting)
        initView()
        initData()
        Analytics.getInstance().createEventBuilderForPage(
            this, "default",
            "dark_mode_page_show"
        ).setEventType("7").commit()
    }

    private fun initData() {
        // Success and failure both hide the overlay; only failure adds the retry dialog. Progress
        // values go to the bar unchanged.
        DarkModeManager.getInstance().setListener(object : AnalyticsMapMerger {
            override fun onDownloadStart() {
                bgDownload?.visibility = VISIBLE
                pbDownload?.visibility = VISIBLE
                tvDownload?.visibility = VISIBLE
            }

            override fun onDownloadSuccess(resName: String?) {
                bgDownload?.visibility = GONE
                pbDownload?.visibility = GONE
                tvDownload?.visibility = GONE
            }

            override fun onDownloadProgress(downloadProgress: Long) {
                pbDownload?.setProgress(downloadProgress)
            }

            override fun onDownloadFailed(resName: String?) {
                bgDownload?.visibility = GONE
                pbDownload?.visibility = GONE
                tvDownload?.visibility = GONE
                showRetryDialog()
            }

        })
        // The listener is registered before this call, so any download callbacks the fetch
        // triggers have somewhere to go.
        DarkModeManager.getInstance().fetchDarkModeConfig(this, TAG)
    }

    private fun initView() {
        ivLightMode = findViewById(R.id.iv_light_mode)
        ivSelectLightMode = findViewById(R.id.iv_select_light_mode)
        tvSelectLightMode = findViewById(R.id.tv_select_light_mode)
        bgSelectLightMode = findViewById(R.id.bg_select_light_mode)
        ivDarkMode = findViewById(R.id.iv_dark_mode)
        ivSelectDarkMode = findViewById(R.id.iv_select_dark_mode)
        tvSelectDarkMode = findViewById(R.id.tv_select_dark_mode)
        bgSelectDarkMode = findViewById(R.id.bg_select_dark_mode)

        bgDownload = findViewById(R.id.bg_download)
        pbDownload = findViewById(R.id.pb_download)
        tvDownload = findViewById(R.id.tv_download)

        ivSystemSwitch = findViewById(R.id.iv_system_switch)
        groupSystemSwitch = findViewById(R.id.group_system_switch)
        // API 29 is Android 10, where the system-wide dark theme exists. The switch starts from
        // the manager's stored follow-system choice.
        if (SDK_INT >= 29) {
            ivSystemSwitch?.isSelected = DarkModeManager.getInstance().isSelectSystemSwitchMode()
            ivSystemSwitch?.setOnClickListener(this)
        } else {
            groupSystemSwitch?.visibility = GONE
            AppLogger.common(TAG, "smaller than Android 10 hide system switch")
        }


        // INVALID_MODE and closeSystemSwitch false mean only the highlight is set here. The select
        // methods still call resetSkin or checkDarkResIntegrity even on this initial pass.
        if (DarkModeManager.getInstance().isDarkAppColorMode()) {
            selectDarkMode(false, INVALID_MODE)
        } else {
            selectLightMode(false, INVALID_MODE)
        }

        ivLightMode?.setOnClickListener(this)
        ivSelectLightMode?.setOnClickListener(this)
        tvSelectLightMode?.setOnClickListener(this)

        ivDarkMode?.setOnClickListener(this)
        ivSelectDarkMode?.setOnClickListener(this)
        tvSelectDarkMode?.setOnClickListener(this)

    }

    override fun getCurrentPageId(): String {
        return "dark_mode_setting"
    }

    override fun createPresenter(): DarkModeSettingPresenter {
        return DarkModeSettingPresenter()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.solrino.person.R.id.iv_select_light_mode,
            com.solrino.person.R.id.iv_light_mode,
            com.solrino.person.R.id.tv_select_light_mode,
            -> {
                // Tapping the option that is already chosen does nothing, so no duplicate
                // analytics event or skin reset occurs.
                if (ivSelectLightMode?.isSelected == true) {
                    return
                }
                val params = HashMap<String, String>(2)
                params["type"] = "0" // 浅色类型
                Analytics.getInstance().createEventBuilderForPage(
                    this, "default",
                    "dark_mode_click"
                ).setEventType("1")
                    .setExtras(params).commit()

                // An explicit choice turns follow-system off and passes LIGHT as the selection
                // mode.
                selectLightMode(closeSystemSwitch = true, selectColorMode = SkinColorMode.LIGHT)
            }

            com.solrino.person.R.id.iv_select_dark_mode,
            com.solrino.person.R.id.iv_dark_mode,
            com.solrino.person.R.id.tv_select_dark_mode,
            -> {
                if (ivSelectDarkMode?.isSelected == true) {
                    return
                }

                val darkResExists: Boolean = DarkModeManager.getInstance().isDarkResExists()
                val darkModeData = DarkModeManager.getInstance().getDarkModeData()
                // Dark is refused only when there are neither local dark resources nor config
                // data. For example, with resources missing but config present, it proceeds to
                // selectDarkMode.
                if (!darkResExists && darkModeData == null) {
                    ToastUtils.showToastRes(R.string.person_dark_config_not_exsit)
                    return
                }
                val params = HashMap<String, String>(2)
                params["type"] = "1" // 深色类型
                Analytics.getInstance().createEventBuilderForPage(
                    this, "default",
                    "dark_mode_click"
                ).setEventType("1")
                    .setExtras(params).commit()

                selectDarkMode(
                    closeSystemSwitch = true,
                    selectColorMode = SkinColorMode.DARK,
                    checkDarkResIntegrity = true
                )
            }

            com.solrino.person.R.id.iv_system_switch -> {

                // Only switching on (current state off) needs the availability check. Switching
                // off is always allowed.
                if (ivSystemSwitch?.isSelected == false && !DarkModeManager.getInstance().isDarkResExists() && DarkModeManager.getInstance().getDarkModeData() == null) {
                    ToastUtils.showToastRes(R.string.person_dark_config_not_exsit)
                    return
                }

                // Toggles first, so the branches below act on the new state.
                ivSystemSwitch?.isSelected = !(ivSystemSwitch?.isSelected ?: false)
                var selectedMode: Int = INVALID_MODE
                val params = HashMap<String, String>(2)
                if (ivSystemSwitch?.isSelected == true) {

                    // When switched on, the app mirrors the current system night mode. For
                    // example, UI_MODE_NIGHT_YES leads to selectDarkMode(SYSTEM) and type "1". For
                    // any other value neither branch runs, and the event carries only switchState.
                    // closeSystemSwitch stays false, so the switch remains on.
                    val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    when (uiMode) {
                        Configuration.UI_MODE_NIGHT_NO -> {
                            selectLightMode(selectColorMode = SkinColorMode.SYSTEM)
                            // selectLightMode does not run the integrity check itself, so it is
                            // called here. The dark branch gets it inside selectDarkMode.
                            DarkModeManager.getInstance().checkDarkResIntegrity(this)
                            params["type"] = "0" // 浅色类型
                        }
                        Configuration.UI_MODE_NIGHT_YES -> {
                            selectDarkMode(selectColorMode = SkinColorMode.SYSTEM, checkDarkResIntegrity = true)
                            params["type"] = "1" // 深色类型
                        }
                    }

                    params["switchState"] = "1" // 开启
                } else {
                    // When switched off, the highlighted option becomes the explicit mode through
                    // setSelectMode. No skin is reapplied because the appearance does not change.
                    if (ivSelectDarkMode?.isSelected == true) {
                        selectedMode = SkinColorMode.DARK
                        DarkModeManager.getInstance().setSelectMode(this, selectedMode)
                        params["type"] = "1" // 深色类型
                    } else {
                        selectedMode = SkinColorMode.LIGHT
                        DarkModeManager.getInstance().setSelectMode(this, selectedMode)
                        params["type"] = "0" // 浅色类型
                    }
                    params["switchState"] = "0" // 关闭
                }

                Analytics.getInstance().createEventBuilderForPage(
                    this, "default",
                    "dark_mode_follow_system_click"
                ).setEventType("1")
                    .setExtras(params).commit()
            }
            else -> {
            }
        }
    }


    /**
     * Swaps the highlight to light, optionally clears follow-system, and passes selectColorMode
     * (LIGHT or SYSTEM) to the manager with LIGHT as the color mode. resetSkin runs on every call.
     */
    private fun selectLightMode(closeSystemSwitch: Boolean = false, selectColorMode: Int = INVALID_MODE) {
        AppLogger.common(
            TAG,
            "selectLightMode isCloseSystemSwitch = $closeSystemSwitch selectColorMode = $selectColorMode"
        )
        tvSelectDarkMode?.setTextColor(ResourceUtils.getColor(R.color.color_27292B))
        ivSelectDarkMode?.isSelected = false
        bgSelectDarkMode?.visibility = GONE
        tvSelectLightMode?.setTextColor(ResourceUtils.getColor(R.color.person_theme_color))
        ivSelectLightMode?.isSelected = true
        bgSelectLightMode?.visibility = VISIBLE

        // The check reads the switch view's own visibility, so the switch is only cleared when it
        // is shown.
        if (closeSystemSwitch && ivSystemSwitch?.visibility == VISIBLE) {
            ivSystemSwitch?.isSelected = false
        }

        if (selectColorMode != INVALID_MODE) {
            DarkModeManager.getInstance().setSelectAndColorMode(
                this,
                selectColorMode,
                SkinColorMode.LIGHT
            )
        }
        DarkModeManager.getInstance().resetSkin()
    }

    /**
     * Mirror of selectLightMode for dark, with DARK as the color mode. Unlike the light path, it
     * ends with an integrity check on every call instead of resetSkin.
     */
    private fun selectDarkMode(
        closeSystemSwitch: Boolean = false, selectColorMode: Int = INVALID_MODE,
        checkDarkResIntegrity: Boolean = false
    ) {
        AppLogger.common(
            TAG,
            "selectDarkMode isCloseSystemSwitch = $closeSystemSwitch selectColorMode = $selectColorMode"
        )
        // The light label's color depends on whether dark resources exist. When they do, white
        // comes from ResourceUtils. When they don't, color_text is applied through SkinCompat.
        if (DarkModeManager.getInstance().isDarkResExists()) {
            tvSelectLightMode?.setTextColor(ResourceUtils.getColor(R.color.color_white))
        } else {
            skin.support.SkinCompat.setTextColor(tvSelectLightMode, R.color.color_text)
        }
        ivSelectLightMode?.isSelected = false
        bgSelectLightMode?.visibility = GONE
        tvSelectDarkMode?.setTextColor(ResourceUtils.getColor(R.color.person_theme_color))
        ivSelectDarkMode?.isSelected = true
        bgSelectDarkMode?.visibility = VISIBLE

        if (closeSystemSwitch && ivSystemSwitch?.visibility == VISIBLE) {
            ivSystemSwitch?.isSelected = false
        }

        if (selectColorMode != INVALID_MODE) {
            DarkModeManager.getInstance().setSelectAndColorMode(
                this,
                selectColorMode,
                SkinColorMode.DARK
            )
        }
        // applyDarkSkin runs only when a caller asks for it. The initial highlight in initView
        // does not ask.
        if (checkDarkResIntegrity) {
            DarkModeManager.getInstance().applyDarkSkin()
        }
        DarkModeManager.getInstance().checkDarkResIntegrity(this)
    }

    override fun getUI(): BaseView {
        return this
    }

    /**
     * 开启沉浸式模式
     */
    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun onSystemSwitchToDarkMode(): Boolean {
        // The base handler runs first, then the screen shows dark with SYSTEM as the selection
        // mode, leaving the switch as it is.
        super.onSystemSwitchToDarkMode()
        selectDarkMode(selectColorMode = SkinColorMode.SYSTEM, checkDarkResIntegrity = true)
        return true
    }

    override fun onSystemSwitchToLightMode(): Boolean {
        // Same as the dark handler, but for light. No integrity check runs, because
        // selectLightMode does not do one.
        super.onSystemSwitchToLightMode()
        selectLightMode(selectColorMode = SkinColorMode.SYSTEM)
        return true
    }

    private fun showRetryDialog() {
        // Skips showing a dialog on an activity that is finishing or destroyed, since its window
        // is going away.
        if (isFinishing || isDestroyed) {
            return
        }
        if (commonUseDialog == null) {
            commonUseDialog = CommonUseDialog(this)
            commonUseDialog?.hideTitleView()
            commonUseDialog?.setConfirmBtnText(R.string.down_page_status_retry)
            commonUseDialog?.setMessge(com.solrino.person.R.string.person_dark_mode_downloading_retry)
            // Retry reruns the integrity check. The listener from initData stays registered, so
            // the overlay reacts to the new attempt.
            commonUseDialog?.setConfirmClickListener { view ->
                DarkModeManager.getInstance().checkDarkResIntegrity(this)
            }
        }
        commonUseDialog?.show()
    }

}
