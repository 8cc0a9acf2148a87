/*
 * Shows a full-screen splash advert, either from an advert plan passed in by start() or from a
 * result already held in AdCache. initData picks the path: a plan whose screenInteraction is 10
 * opens a detail screen and finishes at once, any other plan is placed in an AdFragment, and with
 * no plan showAd displays the cached AdResult inside a SplashContainerView with a countdown, or
 * finishes if none is cached. onStop and onResume share finishOnResume: if the page is hidden
 * while AdHelper.isShowing is true, the splash view is released and the activity closes on the
 * next resume. onDestroy clears the shared AdCache entries and resets AdHelper.isShowing.
 */
package com.solrino.collect.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.utils.ScreenUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.R
import com.solrino.collect.ad.utils.AdCache
import com.solrino.collect.ad.utils.AdHelper
import com.solrino.collect.ad.utils.AdvertManager
import com.solrino.collect.ad.view.SplashContainerView
import com.solrino.collect.login.guide.LoginGuideManager
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.sharedbox.ad.core.data.AdResult
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.DisplayUtils
import app.appinit.AppConfig
import chat.JumpServiceLocator

class AdvActivity : BaseActivity() {

    companion object {
        private const val TAG = "AdvActivity"
        const val TAG_ANDROID = "Android_AdvActivity"
        private const val ADV_EXTRA = "adv"

        /**
         * A context that is not an Activity must start the activity in a new task, so the flag is
         * added only in that case; splash_from_background is always sent as true from here.
         */
        fun start(context: Context, advPlan: DataAdvertPlan?) {
            val intent = Intent(context, AdvActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(ADV_EXTRA, advPlan)
            intent.putExtra("splash_from_background", true)
            context.startActivity(intent)
        }

        /**
         * Reports the close with jump type 3 before finishing; it is called only from onResume
         * after the page was hidden during a showing.
         */
        private fun closeAdvert(ctx: AdvActivity) {
            AdHelper.reportClose(ctx, 3)
            ctx.finish()
        }
    }

    private var advPlan: DataAdvertPlan? = null
    private var rootLayout: FrameLayout? = null
    private var splashView: SplashContainerView? = null
    /**
     * Set by onStop when the advert was hidden while showing, and cleared by onResume just before
     * it schedules the close.
     */
    private var finishOnResume = false
    private var splashFromBackground = false

    override fun isAutoAdaptEdge(): Boolean {
        return false
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun isResizeDensity(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adv)
        rootLayout = findViewById(R.id.fl)
        edgeHelper.setNavigationBarPadding(rootLayout)
        initData()
    }

    private fun initData() {
        val intent = intent
        if (null != intent) {
            splashFromBackground = intent.getBooleanExtra(
                "splash_from_background",
                false
            )
            // The safe cast leaves advPlan null when the extra is missing or is not a
            // DataAdvertPlan, which sends control to the AdCache path below.
            advPlan = intent.getSerializableExtra(ADV_EXTRA) as? DataAdvertPlan
        }
        // 收到广告，展示广告
        if (null != advPlan) {

            // Custom density is applied only when the app config asks for it and the device is
            // neither a tablet nor a large screen.
            if (AppConfig.isNeedResizeDensity &&
                !DeviceUtils.isTabletDevice2(this) && !ScreenUtils.isLargeScreenDevice3(this)
            ) {
                setCustomDensity(this, application)
            }

            LoginGuideManager.getInstance().setSessionGuideEnabled(false)

            // advPlan is non-null here, so -1 is recorded only when the plan has no id.
            AdvertManager.recordLastAdvPlanId(advPlan?.id ?: -1)

            // A screenInteraction of 10 never shows anything in this activity: the detail screen
            // opens only if splash data could be built, and the activity finishes either way.
            if (advPlan?.screenInteraction == 10) {
                val splashData = AdvertManager.buildSplashData(advPlan)
                if (splashData != null) {
                    JumpServiceLocator.getInstance().appJumpService.openSplashDetail(this, splashData)
                }
                finish()
            } else {

                // advPlan was checked non-null above and is not reassigned in between; the third
                // argument is an empty string.
                val adFragment = AdFragment.newInstance(
                    advPlan!!,
                    splashFromBackground,
                    ""
                )

                // The fragment replaces whatever is in R.id.fl, the same container held as
                // rootLayout.
                supportFragmentManager.beginTransaction().replace(R.id.fl, adFragment)
                    .commit()


                if (advPlan?.localDataAdvertInfo != null) {
                    // 开机广告要显示调起时的背景
                    val adBean = advPlan?.localDataAdvertInfo
                    // Any advert info type other than 3 gets a white root background; type 3 keeps
                    // the layout's own background.
                    if (adBean != null && 3 != adBean.type) {
                        rootLayout?.setBackgroundResource(R.color.white)
                    }
                }
            }
        } else {  //非开机广告流程，如果已经加载到广告数据直接展示，否则直接关闭
            val result = AdCache.INSTANCE.result
            if (result != null) {
                this.showAd(result)
            } else {
                this@AdvActivity.finish()
            }
        }
    }

    /**
     * Finishes at once when there is no result or no view; otherwise reuses an existing splashView
     * and adds it to the root at full size.
     */
    fun showAd(adResult: AdResult?) {
        if (adResult == null || adResult.view == null) {
            this@AdvActivity.finish()
            return
        }
        if (splashView == null) {
            splashView = SplashContainerView(this)
        }
        val adView: View? = adResult.view
        if (adView != null) {
            splashView?.addAdView(adView)
        }

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        rootLayout?.addView(splashView, params)

        // The container height is given as 100 dp converted to pixels by
        // DisplayUtils.dpToPxScaled.
        splashView?.setCustomHeight(DisplayUtils.dpToPxScaled(100))

        // Every jump reports the close with the jump type the container passes in, then finishes
        // the activity.
        splashView?.setOnJumpListener(object : SplashContainerView.OnJumpListener {
            override fun onJump(jumpType: Int) {
                AdHelper.reportClose(this@AdvActivity, jumpType)
                finish()
            }

        })

        splashView?.startCountdown(5)

        rootLayout?.setBackgroundResource(R.color.white)
    }

    override fun backToHome() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cached result and ad are cleared so that a later AdvActivity with no plan finishes
        // instead of reusing this advert.
        AdCache.INSTANCE.result = null
        AdCache.INSTANCE.ad?.destroy()
        AdCache.INSTANCE.ad = null

        splashView?.onDestroy()

        AdHelper.isShowing = false
    }


    // 禁用返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back presses are consumed so the advert can only be left through the container's jump
        // callback or the close path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 直接返回true，表示消费掉返回事件，不执行后续操作
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Posting to the splash view defers the close until the resume pass has finished.
        if (splashView != null && finishOnResume) {
            finishOnResume = false
            splashView?.post {
                closeAdvert(this@AdvActivity)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // 广告展示中页面不可见时，隐藏并释放广告视图，回到前台后关闭页面
        if (splashView != null && AdHelper.isShowing) {
            rootLayout?.setBackgroundResource(R.color.color_transparent)
            finishOnResume = true
            splashView?.let { ViewUtils.hide(it) }
            splashView?.onDestroy()
        }
    }


}
