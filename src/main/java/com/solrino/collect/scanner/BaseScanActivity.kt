package com.solrino.collect.scanner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.log.AppLogger
import com.huawei.hms.hmsscankit.RemoteView
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.permission.PermissionManager
import uxa.UxaPageProvider

/**
 * 全屏扫描基类
 * <p>
 * 继承此类可实现自定义扫描逻辑，重写 [handleCustomResult] 处理扫描结果。
 * 若返回 true 表示已处理；返回 false 则显示提示弹窗。子类可通过 [showTipDialog]
 * 主动触发提示弹窗、通过 [resumeScan] 恢复扫描。
 * </p>
 *
 * @see TYPE_OWN_CODE
 * @see TYPE_OTHER_CODE
 * @see SCAN_COMPLETE_EVENT
 * @see handleCustomResult
 */
abstract class BaseScanActivity : BaseActivity(), View.OnClickListener {

    protected var fullScreenScanView: FullScreenScanView? = null
    protected var scanBackView: ImageView? = null
    protected var holderLayout: FrameLayout? = null
    protected var remoteView: RemoteView? = null
    private var needPermissionCheck = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_scan)
        fullScreenScanView = findViewById(R.id.scan_fullscreen_view)
        scanBackView = findViewById(R.id.scan_iv_back)
        holderLayout = findViewById(R.id.fl_holder)
        scanBackView?.setOnClickListener(this)

        val screenHeight = DensityUtils.getScreenHeight(this)
        val frameSize = DensityUtils.getScreenWidth(this)
        // The scan area is a square as wide as the screen, centred vertically. For example, a
        // screen 1920 high and 1080 wide gives a top of (1920 - 1080) / 2 = 420 and a side of
        // 1080.
        fullScreenScanView?.setScanArea(0, (screenHeight - frameSize) / 2, frameSize)

        initRemoteView(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (needPermissionCheck) {
            // The flag is cleared before the request, so later onResume calls do not ask again.
            // onStop sets it back.
            needPermissionCheck = false
            requestCameraPermission()
        }
        remoteView?.onResume()
    }

    private fun requestCameraPermission() {
        PermissionManager.getInstance().requestPermission(9) { granted ->
            holderLayout?.let { container ->
                when {
                    // The childCount check keeps the RemoteView from being added a second time.
                    // Adding a view that already has a parent throws IllegalStateException.
                    granted && container.childCount <= 0 -> remoteView?.let { view ->
                        container.addView(
                            view,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    }
                    // If the permission is granted but the view is already attached, nothing
                    // happens. A denial closes the page.
                    !granted -> {
                        finish()
                    }
                }
            }
        }
    }

    private fun initRemoteView(savedInstanceState: Bundle?) {
        val view = RemoteView.Builder()
            .setContext(this)
            .setFormat(8191)
            .build()
        // On the first result with a non-empty value, both the overlay and continuous scanning are
        // paused, so the same code is not handled again while the result is processed. resumeScan
        // undoes both pauses.
        view.setOnResultCallback { result ->
            if (result != null && result.isNotEmpty() && result[0] != null) {
                val value = result[0].originalValue
                if (!value.isNullOrEmpty()) {
                    fullScreenScanView?.onScanPaused()
                    view.pauseContinuouslyScan()
                    AppLogger.log(TAG, "Scan success: $value")
                    handleScanResult(value)
                    return@setOnResultCallback
                }
            }
            // A null list, an empty list, a null first item and an empty value are all only
            // logged, and scanning keeps running.
            AppLogger.log(TAG, "Scan result is empty")
        }
        // The view gets onCreate before it is stored, so the lifecycle callbacks that use
        // remoteView only reach a view that has been created.
        view.onCreate(savedInstanceState)
        remoteView = view
    }

    /**
     * Handles a scan result that is not a first-party code.
     *
     * @return true if the result was handled; false shows the tip dialog
     */
    open fun handleCustomResult(result: String): Boolean {
        return false
    }

    /**
     * Show the "not our own QR code" tip dialog; sub-classes can call this from [handleCustomResult].
     *
     * @param tipText Optional override message; if null or blank, the default tip text is used
     */
    open fun showTipDialog(tipText: String? = null) {
        val dialog = CommonUseDialog(this)
        val msg = tipText?.takeIf { it.isNotBlank() }
        if (msg != null) {
            // The default tip is used when setMessge returns null for the custom text.
            if (dialog.setMessge(msg) == null) {
                dialog.setMessge(R.string.scan_not_our_own_tip_msg)
            }
        } else {
            dialog.setMessge(R.string.scan_not_our_own_tip_msg)
        }
        dialog.hideTitleView()
            .setCancelBtnText(R.string.scan_back)
            .setConfirmBtnText(R.string.scan_ok)
            .setConfirmBtnBgDrawable(R.drawable.shape_button_bg_circle)
            .setCancelClickListener {
                finish()
            }
            .setConfirmClickListener {
                resumeScan()
            }
        // The dialog can only be closed by its buttons: back finishes the page, and OK resumes
        // scanning.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Resume scanning: continue HuaweiScan and the scan view. Sub-classes may call
     * this from their own callbacks to restart scanning.
     */
    open fun resumeScan() {
        remoteView?.resumeContinuouslyScan()
        fullScreenScanView?.onScanResumed()
    }

    /**
     * Unified scan-complete analytics reporter for sub-classes; sends data with
     * [SCAN_COMPLETE_EVENT] and the type parameter.
     *
     * @param context Context used to build the analytics event; nothing is sent when null
     * @param type Scan result type, e.g. [TYPE_OWN_CODE] / [TYPE_OTHER_CODE]
     */
    fun reportScanComplete(context: Context?, type: Int) {
        val relationData = mapOf("type" to type.toString())
        // With a null context nothing is sent.
        context?.let {
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(it, "default", SCAN_COMPLETE_EVENT)
                .setRelationData(relationData)
                .setEventType("8")
                .send()
        }
    }

    private fun handleScanResult(rawValue: String) {
        when {
            // The first-party prefix is checked before handleCustomResult, so subclasses never
            // receive first-party codes.
            rawValue.startsWith(SCHEME_PREFIX) -> {
                reportScanComplete(this, TYPE_OWN_CODE)
                RouteUtils.navigate(this, rawValue, false)
                finish()
            }
            // When this returns true, scanning stays paused, and the subclass decides when to call
            // resumeScan.
            handleCustomResult(rawValue) -> Unit
            else -> showTipDialog()
        }
    }

    companion object {
        private const val TAG = "BaseScanActivity"

        /** Scheme prefix of first-party QR codes. */
        private const val SCHEME_PREFIX = "uxin=80570b"

        /** "Own app code" result type used in the `type` field of scan-complete analytics. */
        const val TYPE_OWN_CODE = 2

        /** "Other code" result type. */
        const val TYPE_OTHER_CODE = 1

        /** Event name used when reporting scan-complete analytics data. */
        const val SCAN_COMPLETE_EVENT = "scan_complete"

        /**
         * Launch the scan page.
         *
         * @param context Context; a `UxaPageProvider` also passes its page id as the source page
         */
        fun launch(context: Context) {
            val intent = Intent(context, FullScreenScanActivity::class.java)
            if (context is UxaPageProvider) {
                // The page id is passed under "key_source_page" only for UxaPageProvider contexts.
                intent.putExtra("key_source_page", (context as UxaPageProvider).getUxaPageId())
            }
            context.startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.scan_iv_back -> {
                AnalyticsManager.getInstance()
                    .createEventBuilderForPage(this, "default", "click_scan_code_return")
                    .setEventType("1")
                    .send()
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        // This re-arms the permission check, so returning from the background asks for it again.
        needPermissionCheck = true
        remoteView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

}
