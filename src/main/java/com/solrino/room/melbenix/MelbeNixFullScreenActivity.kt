/*
 * Hosts MelbeNixFragment full screen inside fl_container and registers itself as that fragment's
 * callback and scroll listener. Startup runs three steps in order. initData hands the launch
 * extras to the presenter and finishes the page when no anchor uid is present. initView finds the
 * header views and adds the fragment, and initListener then binds the clicks. Scroll positions
 * from the fragment set the title image's alpha, and the seal data callback supplies both the
 * title picture and the rule text for the explain button. Opening the record page sets a flag that
 * makes the next onResume hide the fragment's loading state.
 */
package com.solrino.room.melbenix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.edge.EdgeStyleParams
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.common.utils.RouteUtils
import com.solrino.data.guard.DataGuardSealActivity
import com.solrino.room.R
import com.solrino.room.guard.GuardianGroupActivity
import com.solrino.room.melbenix.dialog.CommonRuleDialog
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener
import app.event2.ActiveTimestamp
import app.log.AppLogger
import uxa.UxaPageProvider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Full-screen host for MelbeNixFragment. The title image fades in as the page scrolls, and the
 * rule dialog opens from the explain button.
 */
class MelbeNixFullScreenActivity :
    BaseMVPActivity<MelbeNixPresenter>(),
    MelbeNixView,
    MelbeNixCallback,
    PageChangeListener {

    /**
     * Header views are found in initView, and every use goes through a safe call, so code that
     * runs before initView or with a missing id is simply skipped.
     */
    private var backView: ImageView? = null
    private var titleView: ImageView? = null
    private var explainView: ImageView? = null

    private var containerLayout: FrameLayout? = null

    private var sealFragment: MelbeNixFragment? = null

    /**
     * Scroll distance in pixels over which the title fades from transparent to opaque, set from
     * 120 dp in initData.
     */
    private var titleScrollThreshold = 0

    /**
     * Set by jumpMelbeNixRecord and cleared in onResume after that method hides the fragment's
     * loading state once.
     */
    private var needRefreshOnResume = false

    /**
     * Rule text from the latest onGuardSealData; the explain button does nothing while this is
     * null.
     */
    private var ruleText: String? = null

    /**
     * The let block returns the options produced by widthAndHeight, and loadPic passes them to the
     * image loader for the title picture.
     */
    private val picSize = ImageLoadOptions.create().let {
        it.widthAndHeight(132, 54)
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_live_full_screen_guardian_seal)
        initData()
        initView()
        initListener()
    }

    /* 边缘适配 */
    override fun isOpenEdgeToEdge(): Boolean = true

    override fun skinAutoAdaptEdge(): Boolean = false

    override fun isAutoAdaptEdge(): Boolean = false

    override fun configEdgeColors(params: EdgeStyleParams?) {
        params?.updateStatusAppearanceLight(true)
    }

    /**
     * Runs from initView after the view fields are assigned; called earlier, the safe calls on the
     * still-null fields would skip them.
     */
    private fun applyEdgeAdapt() {
        backView?.detachEdgeView()
        explainView?.detachEdgeView()
        findViewById<View>(R.id.line)?.detachEdgeView()
        findViewById<View>(R.id.ll_title)?.detachEdgeView()
        containerLayout?.applyEdgeInsets()
    }

    /**
     * Because the subscription is sticky, an ActiveTimestamp posted before this activity
     * registered is still delivered. It runs on the main thread and only hides the fragment's
     * loading state, doing nothing if the fragment does not exist yet.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActiveTimestamp) {
        sealFragment?.hideLoading()
    }

    override fun createPresenter(): MelbeNixPresenter {
        return MelbeNixPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isBindEventBusHere(): Boolean {
        return true
    }

    companion object {
        const val TAG = "MelbeNixFullScreenActivity"
        const val KEY_ANCHOR_UID = "key_anchorUid"
        const val FROM_PAGE_TYPE = "fromPageType"

        /**
         * Puts the anchor uid and page type under the keys defined here; initData later hands
         * these extras to the presenter.
         */
        fun start(context: Context, anchorUid: Long, fromPageType: Int) {
            val intent = Intent(context, MelbeNixFullScreenActivity::class.java).apply {
                putExtra(KEY_ANCHOR_UID, anchorUid)
                putExtra(FROM_PAGE_TYPE, fromPageType)
            }
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK because there is no existing task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Callers that provide a page id pass it along as the source page.
            if (context is UxaPageProvider) {
                intent.putExtra("key_source_page", context.uxaPageId)
            }
            context.startActivity(intent)
        }
    }

    private fun initData() {
        // For example, on a display where 1 dp is 3 px, this threshold is 360.
        titleScrollThreshold = DisplayUtils.dpToPxCached(120f)
        intent?.extras?.let {
            presenter?.readArguments(it)
        }
        val anchorUid = presenter?.anchorUid
        // A uid of 0 counts as missing, just like null.
        if (anchorUid == null || anchorUid == 0L) {
            AppLogger.common(TAG, "initData anchorUid is null")
            finish()
        }
    }

    private fun initListener() {
        backView?.setOnClickListener(clickListener)
        explainView?.setOnClickListener(clickListener)
    }

    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            // Opening the dialog needs both the rule text and the page type; if either is still
            // null, the click is ignored.
            if (view?.id == R.id.tv_play_explain) {
                val rule = ruleText ?: return
                val pageType = presenter?.fromPageType ?: return
                val dialog = CommonRuleDialog.create(rule, pageType)
                dialog.showDialog(supportFragmentManager)
            } else if (view?.id == R.id.iv_back) {
                finish()
            }
        }
    }

    private fun initView() {
        backView = findViewById(R.id.iv_back)
        titleView = findViewById(R.id.iv_title)
        explainView = findViewById(R.id.tv_play_explain)
        containerLayout = findViewById(R.id.fl_container)
        applyEdgeAdapt()
        presenter?.let { p ->
            val frag = MelbeNixFragment.newInstance(p.anchorUid, 0, p.fromPageType, true)
            sealFragment = frag
            frag.setCallback(this)
            frag.setScrollListener(this)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, frag, "MelbeNixFragment")
                .commitAllowingStateLoss()
        }
    }

    override fun onPageChanged(position: Int) {
        updateTitleAlpha(position)
    }

    /**
     * Alpha rises linearly with position. With a 360 px threshold, position 90 gives 0.25, and 360
     * or more gives 1. Zero or a negative position gives 0.
     */
    fun updateTitleAlpha(position: Int) {
        if (position <= 0) {
            titleView?.alpha = 0f
        } else if (position < titleScrollThreshold) {
            // Float division is needed here, because integer division would only ever yield 0
            // below the threshold.
            val alpha = position.toFloat() * 1.0f / titleScrollThreshold
            titleView?.alpha = alpha
        } else {
            titleView?.alpha = 1.0f
        }
    }

    override fun onJoinGuardian(uid: Long?) {
        // Opens the guardian group page for the given uid; a null uid does nothing.
        uid?.let { GuardianGroupActivity.start(this, it, 5, 12) }
    }

    /**
     * Keeps the rule text for the explain button and shows the picture as the title image.
     */
    override fun onGuardSealData(text: String?, data: DataGuardSealActivity?) {
        ruleText = text
        loadPic(data)
    }

    private fun loadPic(data: DataGuardSealActivity?) {
        data ?: return
        titleView ?: return
        // A null or blank picture address leaves the title image as it was.
        if (!data.pic.isNullOrBlank()) {
            UxinImageLoader.getInstance()
                .displayWithOptions(titleView, data.pic, picSize)
        }
    }

    override fun jumpMelbeNixRecord() {
        presenter?.let {
            // The flag is set before launching, so returning from the record page takes the
            // onResume branch.
            needRefreshOnResume = true
            MelbeNixRecordFullScreenActivity.launch(this, it.anchorUid, it.fromPageType)
        }
    }

    override fun jumpMiniProgram(gameId: String?) {
        // A null game id does nothing; otherwise the id is passed to RouteUtils.open.
        gameId?.let { RouteUtils.open(this, it) }
    }

    override fun onResume() {
        super.onResume()
        // 从记录页返回后刷新
        if (needRefreshOnResume) {
            sealFragment?.hideLoading()
            needRefreshOnResume = false
        }
    }
}
