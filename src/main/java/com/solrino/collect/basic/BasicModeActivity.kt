/*
 * Shows the basic-mode start screen. onCreate sets the layout, places a web fragment for the core
 * functions page in fl_privacy_container, and routes taps on the start text to the companion's
 * onStartClicked. That tap opens the dialog built by showPrivacyDialog, and only its confirm
 * button reaches onConfirmClicked. onConfirmClicked stores basic mode 1, opens the main screen and
 * finishes this activity. The fragment's URL, token and account id are read again each time the
 * fragment is loaded.
 */
package com.solrino.collect.basic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import account.ServiceHub
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import app.appinit.AppConfig
import ui.click.DebouncedClickListener

/**
 * 基础模式界面，显示应用的基本信息和启动设置
 * 该活动展示应用功能的核心内容，并提供基础模式设置的开始界面
 */
class BasicModeActivity : BaseActivity() {

    /**
     * Both views stay null until onCreate looks them up, so every access uses safe calls.
     */
    private var titleBar: TitleBar? = null
    private var startTextView: TextView? = null


    /**
     * 显示基础模式隐私协议确认对话框
     */
    private fun showPrivacyDialog() {
        // A new dialog is built on every tap. Its width is the screen width minus the dip2px
        // result for 80 dp, so if dip2px returns 240 on a 1080-pixel-wide screen, the dialog is
        // 840 pixels wide.
        CommonUseDialog(this)
            .setTitle(ResourceUtils.getString(R.string.disagree_user_privacy_protocol_title))
            .setMessge(R.string.start_basic_mode_message)
            .setMessageColor(ResourceUtils.getColor(R.color.color_27292B))
            .setConfirmBtnText(R.string.start_basic_confirm)
            .setCancelBtnText(R.string.start_basic_cancle)
            .setConfirmBtnBgDrawable(R.drawable.selector_bg_dialog_confirm)
            .setConfirmClickListener { onConfirmClicked(this, it) }
            .setDialogWidth(DensityUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 80f))
            .show()
    }

    /**
     * The host depends on AppConfig.isDebug, and the fixed path is appended after the host's
     * trailing slash.
     */
    private fun getCoreFunctionsUrl(): String {
        val domain =
            if (AppConfig.isDebug) {
                "http://test.app.example/"
            } else {
                "https://app.example/"
            }
        return "${domain}viewsh5/coreFunctions1211"
    }

    @SuppressLint("SuspiciousIndentation")
    private fun loadPrivacyFragment() {
        val token = ServiceHub.getInstance().accountService.token
        val accountId = ServiceHub.getInstance().accountService.accountId
            val schemeFragment =
                ServiceHub.getInstance().commonService.createFragment(
                    getCoreFunctionsUrl(),
                    token,
                    accountId.toString()
                )

            // replace swaps out any fragment already in the container, so a recreated activity
            // does not stack copies. commitAllowingStateLoss lets the commit run even after state
            // is saved, though the change may then not be restored.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_privacy_container, schemeFragment)
                .commitAllowingStateLoss()
    }

    /**
     * 页面初始化方法，设置基础模式界面布局和交互功能
     * 初始化导航栏、加载隐私协议片段、设置开始按钮点击事件等
     * @param savedInstanceState 缓存的Activity状态，可为null
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first so that the container and the views looked up below exist.
        setContentView(R.layout.basic_activity_layout)

        // 加载隐私协议 Fragment
        loadPrivacyFragment()

        titleBar = findViewById(R.id.title_bar_basic)
        startTextView = findViewById(R.id.tv_basic_start)

        titleBar?.setBackgroundResource(R.color.white)

        // 设置标题粗体
        titleBar?.setTitleBold()

        startTextView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                BasicModeActivity.onStartClicked(this@BasicModeActivity)
            }
        })

    }


    companion object {

        const val coreFunctionsPath = "viewsh5/coreFunctions1211"

        /**
         * 启动基础模式界面
         * @param context 上下文，用于启动Activity
         */
        @JvmStatic
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.let {
                val intent = Intent(it, BasicModeActivity::class.java)
                it.startActivity(intent)
            }
        }

        /**
         * 处理开始按钮点击事件
         * 显示隐私协议确认对话框
         */
        @JvmStatic
        fun onStartClicked(activity: BasicModeActivity) {
            // 显示隐私协议确认对话框
            activity.showPrivacyDialog()
        }

        /**
         * The mode is stored before the main screen opens, and finish then removes this screen so
         * that back does not return to it.
         */
        private fun onConfirmClicked(activity: BasicModeActivity, view: View) {
            // 启动基础模式，并退出基础模式界面
            BasicModeManager.setBasicMode(activity, 1)
            JumpServiceLocator.getInstance().appJumpService.openMain(activity)
            activity.finish()
        }
    }

}
