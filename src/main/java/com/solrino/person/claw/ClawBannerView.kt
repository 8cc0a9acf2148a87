/*
 * Shows a carousel of DataAdvertPlan items and links its auto-play and exposure reporting to the
 * host's onResume and onPause calls. Building the view inflates the layout and wires the reporter
 * and adapter once. setData then shows the carousel for a non-empty plan list, or stops and hides
 * it otherwise. startBanner auto-plays only while the carousel is visible.
 */
package com.solrino.person.claw

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.collect.banner.BannerExposureReporter
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.person.R
import com.solrino.ui.banner.BannerView
import app.log.AppLogger

class ClawBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private var bannerView: BannerView<DataAdvertPlan>? = null
    private var adapter: ClawBannerItem? = null
    private var exposureReporter: BannerExposureReporter<*>? = null

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.person_claw_banner_view, this)
        bannerView = findViewById(R.id.banner_view)
        // The reporter watches the same bannerView it is attached to, and both the reporter and
        // the adapter get the same "my_cat_claw" tag.
        exposureReporter = BannerExposureReporter(context, bannerView, "my_cat_claw")
        bannerView?.addExposureReporter(exposureReporter)
        adapter = ClawBannerItem(context, "my_cat_claw")
        bannerView?.setAdapter(adapter)
    }

    fun onResume() {
        // Reporting is switched on before auto-play restarts; onPause switches it off before
        // auto-play stops.
        exposureReporter?.setShouldReportExposure(true)
        startBanner()
    }

    fun onPause() {
        exposureReporter?.setShouldReportExposure(false)
        stopBanner()
    }

    fun startBanner() {
        if (bannerView?.visibility == VISIBLE) {
            bannerView?.startAutoPlay()
        }
    }

    fun stopBanner() {
        bannerView?.stopAutoPlay()
    }

    fun setData(data: ClawItem?) {
        val bannerData = data?.advPlanList
        // Auto-play is stopped before hiding so a hidden carousel does not keep cycling, and a
        // later onResume will not restart it because startBanner checks visibility.
        if (bannerData == null || bannerData.size <= 0) {
            AppLogger.common(TAG, "banner data is null , hide bannerView")
            stopBanner()
            bannerView?.visibility = GONE
        } else {
            bannerView?.visibility = VISIBLE
            bannerView?.setBannerData(bannerData)
        }
    }

    companion object {

        const val TAG = "ClawItemBannerView"

    }
}
