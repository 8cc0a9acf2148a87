/*
 * Hosts the user's claw page: a ClawAdapter list whose three action callbacks go to the presenter
 * (claim, exchange) or open a daily sign dialog, under a title bar whose background fades in as
 * the list scrolls. The presenter answers through the ClawView callbacks: showClawList replaces
 * the items, showCount updates the header number, and showClawInfo delivers a claim result. A
 * claim result reloads the data, loads the prize image, then shows a lazily inflated overlay with
 * a pop-in animation and, for higher levels, a full-screen gift effect. The overlay closes through
 * its close button or a key press.
 */
package com.solrino.person.claw

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.edge.attachEdgeView
import com.solrino.base.edge.removeEdgeInsets
import com.solrino.base.utils.ScreenUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.person.R
import com.solrino.person.claw.data.DataClawGet
import com.solrino.person.sign.SignEverydayCardManager
import com.solrino.sharedbox.utils.DisplayUtils
import account.ServiceHub
import uxa.UxaPageProvider
import ui.click.DebouncedClickListener

class MyClawActivity : BaseMVPActivity<ClawPresenter>(), ClawView {

    private var backButton: ImageView? = null
    private var titleView: TextView? = null
    private var tipsView: TextView? = null
    private var recyclerView: UxinRecyclerView? = null
    private var clawAdapter: ClawAdapter? = null
    private var titleBgView: View? = null

    private var animLayer: RelativeLayout? = null
    private var animContainer: ConstraintLayout? = null
    private var anchorImage: ImageView? = null
    private var numberText: TextView? = null
    private var numberTipsText: TextView? = null
    private var closeButton: ImageView? = null
    /**
     * Replaced on every playReceiveAnim call. It is kept in a field so onDestroy can detach and
     * cancel the latest one.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * One debounced listener serves the back button, the rule text and the overlay's close button.
     * The overlay root is also attached to it.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_back -> {
                    finish()
                }
                R.id.tv_tips -> {
                    // The rule scheme comes from the presenter's loaded data and is null until
                    // that data exists.
                    val scheme = presenter?.myClaw?.rule
                    RouteUtils.openScheme(this@MyClawActivity, scheme)
                    trackRuleClick()
                }
                R.id.iv_close_anim_layer -> {
                    hideAnimLayer()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLarge = ScreenUtils.isLargeScreenConfig(newConfig)
        refreshFirstItem(isLarge)
    }

    override fun showCount(count: Int?) {
        clawAdapter?.updateHeaderNum(count)
    }

    override fun getUxaPageId(): String {
        return "my_cat_claw"
    }

    override fun isAutoAdaptEdge(): Boolean {
        return false
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun createPresenter(): ClawPresenter {
        return ClawPresenter()
    }

    /**
     * Rebinds only position 0, and only while it is the first visible row. With an empty list
     * findFirstVisibleItemPosition gives -1, so nothing is rebound. If the layout manager is not a
     * LinearLayoutManager, the method returns early.
     */
    private fun refreshFirstItem(isLarge: Boolean) {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: return
        if (firstVisibleItemPosition == 0) {
            clawAdapter?.notifyItemChanged(0)
        }
    }

    private fun initView() {
        backButton = findViewById(R.id.iv_back)
        titleView = findViewById(R.id.tv_title)
        tipsView = findViewById(R.id.tv_tips)
        recyclerView = findViewById(R.id.rv_list)
        titleBgView = findViewById(R.id.view_title_bg)
        titleBgView?.removeEdgeInsets()
        recyclerView?.attachEdgeView()
        tipsView?.setOnClickListener(clickListener)
        backButton?.setOnClickListener(clickListener)

        clawAdapter = ClawAdapter()
        clawAdapter?.actionListener = object : ClawAdapter.ClawActionListener {
            override fun onPrimaryClick() {
                presenter?.claimClaw()
            }

            override fun onSecondaryClick() {
                presenter?.exchangeClaw()
            }

            override fun onTertiaryClick() {
                showSignDialog()
            }
        }

        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = clawAdapter

        // 设置滑动监听配置透明度变化
        val startDrawable = titleBgView?.background
        // The title bar keeps the same Drawable object and starts fully transparent. The scroll
        // listener below then changes the alpha of that object.
        startDrawable?.alpha = 0
        this.titleBgView?.background = startDrawable
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Scroll distance accumulated from dy. It grows when scrolling down and shrinks when
            // scrolling back up.
            var offset = 0
            var specific = DisplayUtils.dpToPxInt(30)
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                offset += dy
                // The fade completes over 30dp of scrolling. If 30dp is 90px, a 45px offset gives
                // (45/90)*255 = 127, and any offset of 90px or more is capped at 255.
                val alpha = ((offset.toFloat() / specific) * 255).toInt()
                val realAlpha = alpha.coerceAtMost(255)
                startDrawable?.alpha = realAlpha
                titleBgView?.background = startDrawable
            }
        })

        val largeScreen = ScreenUtils.isLargeScreenDevice3(this)
        refreshFirstItem(largeScreen)
    }

    private fun inflateAnimLayer() {
        // A ViewStub can inflate only once and is then removed from the hierarchy. Inflated views
        // are cached on the first call and reused afterwards.
        if (animLayer == null) {
            val viewStub = findViewById<ViewStub>(R.id.vs_receiver_claw_anim_layer)
            animLayer = viewStub.inflate() as RelativeLayout?
            anchorImage = animLayer?.findViewById(R.id.iv_receiver_claw_anchor)
            numberText = animLayer?.findViewById(R.id.tv_receiver_claw_number)
            numberTipsText = animLayer?.findViewById(R.id.tv_receiver_claw_number_tips)
            animContainer = animLayer?.findViewById(R.id.cl_anim)
            closeButton = animLayer?.findViewById(R.id.iv_close_anim_layer)
            closeButton?.setOnClickListener(clickListener)
            animLayer?.setOnClickListener(clickListener)
        }
    }

    private fun trackShow() {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(this, "default", "my_claw_show")
            .setType("7")
            .send()
    }

    /**
     * The views must exist before loading starts, because the presenter's results are written
     * straight into the adapter.
     */
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.person_activity_my_claw)
        initView()
        presenter?.loadMyClaw()
        trackShow()
    }

    override fun onDestroy() {
        super.onDestroy()
        clawAdapter?.releaseViews()
        // Listeners are removed before cancel, because cancel also reports an animation end.
        // Without this, GiftAnimationListener could start the full-screen effect on a destroyed
        // activity.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the overlay is visible, any key, not only back, closes it and consumes the event.
        if (animLayer?.isVisible == true) {
            hideAnimLayer()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // Carousels run only between onStart and onStop.
        clawAdapter?.resumeCarousels()
    }

    override fun onStop() {
        super.onStop()
        clawAdapter?.pauseCarousels()
    }

    override fun showClawInfo(claw: DataClawGet?) {
        // A null claim result only clears the presenter's requesting flag and shows no overlay. On
        // the non-null path this method leaves the flag unchanged.
        if (claw == null) {
            presenter?.requesting = false
            return
        }
        presenter?.loadMyClaw()
        // 显示动画，同时更新一次爪娃数量
        presenter?.loadClawBitmap(claw.propImg) { bitmap ->
            showReceiveResult(claw, bitmap)
        }
    }

    private fun showReceiveResult(claw: DataClawGet, bitmap: Bitmap?) {
        // On the first claim, the overlay is inflated here.
        inflateAnimLayer()
        numberText?.text = getString(R.string.person_claw_num, claw.gainNum)
        numberTipsText?.text = claw.awardTips
        animLayer?.isVisible = true
        // With no bitmap, the anchor keeps whatever image it already shows.
        if (bitmap != null) {
            anchorImage?.setImageBitmap(bitmap)
        }
        playReceiveAnim(claw, bitmap)
    }

    fun hideAnimLayer() {
        animLayer?.isGone = true
    }

    override fun showClawList(dataList: java.util.ArrayList<ClawItem>) {
        clawAdapter?.items = dataList
    }

    /**
     * Plays as one sequence: the layer fades in while the container scales from 0 to 1.1 over 300
     * ms. The second pair waits 300 ms and then settles the scale from 1.1 to 1 over 200 ms, so
     * the whole pop takes 500 ms.
     */
    @SuppressLint("ObjectAnimatorBinding", "Recycle")
    fun playReceiveAnim(clawData: DataClawGet?, bitmap: Bitmap?) {
        animatorSet = AnimatorSet()
        val alphaAnim = ObjectAnimator.ofFloat(animLayer, "alpha", 0f, 1f)
        val scaleXAnim = ObjectAnimator.ofFloat(animContainer, "scaleX", 0f, 1.1f)
        val scaleYAnim = ObjectAnimator.ofFloat(animContainer, "scaleY", 0f, 1.1f)
        alphaAnim.duration = 300
        scaleXAnim.duration = 300
        scaleYAnim.duration = 300

        val scaleXAnim2 = ObjectAnimator.ofFloat(animContainer, "scaleX", 1.1f, 1f)
        val scaleYAnim2 = ObjectAnimator.ofFloat(animContainer, "scaleY", 1.1f, 1f)
        scaleXAnim2.duration = 200
        scaleYAnim2.duration = 200
        scaleXAnim2.startDelay = 300
        scaleYAnim2.startDelay = 300

        animatorSet?.addListener(
            GiftAnimationListener(clawData, bitmap, this)
        )
        animatorSet?.playTogether(alphaAnim, scaleXAnim, scaleYAnim, scaleXAnim2, scaleYAnim2)
        animatorSet?.start()
    }

    /**
     * After the pop-in ends, this runs the full-screen gift effect only when claim data and a
     * bitmap are present and the animation level is above zero. It then brings the container in
     * front of the effect.
     */
    class GiftAnimationListener(
        private val clawData: DataClawGet?,
        private val bitmap: Bitmap?,
        private val activity: MyClawActivity,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            val data = clawData ?: return
            val bitmap = bitmap ?: return
            if (data.animationLevel > 0) {
                ServiceHub.getInstance().giftModuleService.smallGiftFullScreenSprite(activity.applicationContext, activity.animLayer, activity.anchorImage, bitmap, data.animationLevel)
                activity.animContainer?.bringToFront()
            }
        }
    }

    fun showSignDialog() {
        val dialog = SignEverydayCardManager.getInstance()
        dialog.setToken(getUxaPageId())
        // The claw data is reloaded when the dialog reports back, whatever the value of signed.
        dialog.start7(this, this, false, 0L) { signed ->
            presenter?.loadMyClaw()
        }
    }

    override fun getUI(): BaseView = this

    companion object {
        /**
         * When the caller provides a page id, it is passed as the source page so the new screen
         * can report where it was opened from.
         */
        fun start(context: Context) {
            val intent = Intent(context, MyClawActivity::class.java)
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }
            context.startActivity(intent)
        }
    }

    private fun trackRuleClick() {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(this, "default", "click_my_claw_rule")
            .setType("1")
            .send()
    }
}
