/*
 * Hosts a timeline feed with a sort header, a floating publish button and an upload progress bar,
 * all built in code and added to the base fragment's layout. onViewCreated runs in a fixed order:
 * the presenter reads the arguments, the style is chosen from the presenter's style value, and
 * then the header and bars are built with that style. Sort changes, lazy loading and successful
 * publishes each end in presenter.refresh with a sort type. Load-more, empty-state and item events
 * decide whether the footer, the header and the empty view with its watch-more button are shown,
 * and some of them are forwarded to an optional Callback2.
 */
package com.solrino.radio.detail.fox

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.click.DebouncedClickListener
import com.solrino.collect.dynamic.flow.DynamicBaseFragment
import com.solrino.collect.dynamic.flow.TimelineFlowView
import com.solrino.collect.dynamic.flow.utils.DynamicThemeConfig
import com.solrino.collect.dynamic.view.UploadProgressBar
import com.solrino.radio.R
import com.solrino.radio.detail.fox.view.FoxDormHeaderView
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.unitydata.TimelineItemResp
import skin.support.SkinCompat
import app.skin2.DarkSkinResources
import app.skin2.FoxStyleConfig
import app.skin2.LightSkinResources

class FoxDynamicFragment : DynamicBaseFragment<TimelineFlowView, FoxDynamicPresenter>(),
    PublishView {

    /**
     * Assigned in initStyleConfig. Any read before that, including in createAdapter, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var styleConfig: FoxStyleConfig

    private var uploadProgressBar: UploadProgressBar? = null

    private var headerView: FoxDormHeaderView? = null

    /**
     * Null until setCallBack is called. Every use is a safe call, so events fired before then are
     * dropped.
     */
    private var callBack: Callback2? = null

    override fun createPresenter(): FoxDynamicPresenter {
        return FoxDynamicPresenter()
    }

    override fun createAdapter(): FoxDynamicAdapter {
        // The trailing lambda becomes the adapter's footer click, which opens the community group
        // just like the empty-view button.
        return FoxDynamicAdapter(
            context,
            getPresenter2(),
            pageOffset,
            extraId,
            pageName,
            isOwnerPage,
            lastUpdateTime,
            presenter,
            this,
            styleConfig
        ) { presenter.openCommunityGroup() }
    }

    /**
     * showItem triggers onDataLoaded, and setBindCount passes its count to onTypeChanged.
     */
    interface Callback2 {
        fun onRetry()

        fun onDataLoaded()

        fun onTypeChanged(type: Int)
    }

    /**
     * Shared by the publish button and the watch-more button. It dispatches on view id and ignores
     * any other id.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            when (view.id) {
                R.id.empty_tv_clickable -> {
                    presenter.openCommunityGroup()
                }
                R.id.iv_publish_dynamic -> {
                    presenter.checkPublishGroup()
                }
                else -> {}
            }
        }
    }

    companion object {
        const val STYLE_DEFAULT = 1
        const val STYLE_SPECIAL = 2

        /**
         * Only packs the values into the arguments bundle. presenter.readArguments consumes it in
         * onViewCreated.
         */
        fun newInstance(
            foxStyle: Int, radioId: Long, setId: Long, anchorId: Long, headdLine: String?, groupAvatar: String?
        ): FoxDynamicFragment {
            return FoxDynamicFragment().apply {
                arguments = Bundle().apply {
                    putInt("style", foxStyle)
                    putLong("radio_id", radioId)
                    putLong("set_id", setId)
                    putLong("extra_author_id", anchorId)
                    putString("extra_title", headdLine)
                    putString("extra_cover", groupAvatar)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must come before initStyleConfig, which asks the presenter for the style.
        // initStyleConfig must come before the three add calls, which all read styleConfig.
        readArguments()
        initStyleConfig()
        addHeaderView()
        addPublishButton()
        addUploadProgressBar()
        recyclerView2?.isNestedScrollingEnabled = false
        recyclerView2?.overScrollMode = View.OVER_SCROLL_NEVER
        // Applies only to the light config, which the default style and unknown styles both get.
        if (styleConfig is LightSkinResources) {
            recyclerView2?.setInterceptAble(false)
        }
    }

    // Visible items of this feed are reported when scrolling stops.
    override val isExposureEnabled: Boolean
        get() = true

    private fun readArguments() {
        arguments?.let(presenter::readArguments)
    }

    /**
     * Pins the button to the parent's bottom-end corner with 12dp end and 100dp bottom margins.
     * Nothing is added if rootLayout is null.
     */
    private fun addPublishButton() {
        rootLayout?.let {
            val imageView = ImageView(context)
            imageView.id = R.id.iv_publish_dynamic
            imageView.setImageResource(R.drawable.radio_icon_detailpage_comment)
            val buttonLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            buttonLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            buttonLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            buttonLayoutParams.setMargins(0, 0, DimenUtils.dpToPxInt(12), DimenUtils.dpToPxInt(100))
            imageView.layoutParams = buttonLayoutParams
            imageView.setOnClickListener(clickListener)
            it.addView(imageView)
        }
    }

    private fun addUploadProgressBar() {
        // The bar starts GONE and spans the top of the parent. updatePublishProgress is what shows
        // it later.
        context?.let {
            uploadProgressBar = UploadProgressBar(it)
            uploadProgressBar!!.id = View.generateViewId()
            uploadProgressBar!!.visibility = View.GONE
            val progressLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            progressLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            progressLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            progressLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            uploadProgressBar!!.layoutParams = progressLayoutParams
            uploadProgressBar!!.setImgViewCorner(0)
            uploadProgressBar!!.setProgBackgroundColor(styleConfig.overlayColor)
            uploadProgressBar!!.setUploadImageIcon(styleConfig.uploadingImageIcon)
            uploadProgressBar!!.setUploadVideoIcon(styleConfig.videoUploadIcon)
            uploadProgressBar!!.setUploadTextColor(styleConfig.hintColor)
            rootLayout?.addView(uploadProgressBar)
            // Posted, so the list is re-anchored only after the bar has been added to rootLayout.
            uploadProgressBar!!.post { anchorToProgressBar(uploadProgressBar!!) }
        }
    }

    // Places the list below the upload progress bar, stretching it to the bottom of the parent
    private fun anchorToProgressBar(progressBar: UploadProgressBar) {
        // If the list's params are not ConstraintLayout params, the layout stays unchanged.
        val params = swipeToLoadLayout?.layoutParams as? ConstraintLayout.LayoutParams ?: return
        params.topToBottom = progressBar.id
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        swipeToLoadLayout?.layoutParams = params
    }

    private fun addHeaderView() {
        // Guards against building a second header. The header is only created and styled here;
        // setSelectedTab attaches it.
        if (headerView != null) return
        context?.let {
            headerView = FoxDormHeaderView(it)
            headerView!!.apply {
                setTitleTextColor(styleConfig.titleColor)
                setSortBackgroundDrawableResource(styleConfig.panelBackground)
                setSortTextBackgroundDrawableResource(styleConfig.cardBackground)
                setSortSelectTextColorResource(styleConfig.textColor)
                setSortUnSelectTextColorResource(styleConfig.secondaryTextColor)
                setSortTypeAndUpdateUi(1)
                setOnSortChangeListener(::onSortChanged)
                // INVISIBLE keeps the header's space while hiding it until updateData receives a
                // non-empty list.
                visibility = View.INVISIBLE
            }
        }
    }

    private fun onSortChanged(type: Int) {
        // Sort changes are ignored until the base fragment has a swipeToLoadLayout.
        if (swipeToLoadLayout != null) {
            presenter?.refresh(type)
        }
    }

    override fun setSelectedTab(integer: Int?) {
        super.setSelectedTab(integer)
        (headerView?.parent as? ViewGroup)?.removeView(headerView)
        adapter?.addHeader(headerView)
    }

    private fun initStyleConfig() {
        // For example, style 2 applies the DynamicThemeConfig defaults and uses the dark
        // resources, while 1 or any other value uses the light ones.
        styleConfig = when (presenter.getStyle()) {
            STYLE_DEFAULT -> {LightSkinResources()}
            STYLE_SPECIAL -> {
                DynamicThemeConfig.getInstance().applyDefaultConfig()
                DarkSkinResources()
            }
            else -> LightSkinResources()
        }
        SkinCompat.setBackgroundColor(rootLayout, styleConfig.highlightColor)
    }

    fun loadFoxData(
        radioId: Long, setId: Long, anchorId: Long, headdLine: String?, groupAvatar: String?, foxStyle: Int
    ) {
        // Only hands the new values to the presenter. The argument order differs from newInstance,
        // with foxStyle last.
        presenter?.updateRadioInfo(radioId, setId, anchorId, headdLine, groupAvatar, foxStyle)
    }

    override fun lazyLoad() {
        // Reloads with the header's current sort before reporting the recommend-show event.
        applySortType()
        presenter?.trackRecommendShow()
    }

    private fun applySortType() {
        scrollListToTop()
        // Passes null as the sort type when the header was never created.
        presenter?.refresh(headerView?.sortType)
    }

    private fun scrollListToTop() {
        // Posted so the scroll runs after the pending layout pass.
        recyclerView2?.post { recyclerView2?.scrollToPosition(0) }
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        super.setRefreshEnabled(enabled)
        // The list's visibility flag is passed as the inverse of enabled.
        recyclerView2?.let { ViewUtils.setVisibleOrHidden(it, !enabled) }
        if (enabled) {
            // The empty view is made to fill the parent and gets the restyled watch-more button.
            emptyView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            styleWatchMoreView(emptyView?.findViewById(R.id.empty_tv_clickable))
        }
    }

    private fun styleWatchMoreView(watchMoreView: TextView?) {
        // Returns when the empty view has no empty_tv_clickable child.
        watchMoreView ?: return
        watchMoreView.visibility = View.VISIBLE
        watchMoreView.text = getString(R.string.radio_fox_dorm_watch_more)
        watchMoreView.textSize = 12f
        watchMoreView.gravity = Gravity.CENTER
        watchMoreView.setPadding(
            DimenUtils.dpToPxInt(16), DimenUtils.dpToPxInt(7),
            DimenUtils.dpToPxInt(16), DimenUtils.dpToPxInt(7)
        )
        watchMoreView.compoundDrawablePadding = DimenUtils.dpToPxInt(5)
        watchMoreView.setOnClickListener(clickListener)
        SkinCompat.setTextColor(watchMoreView, styleConfig.textColor)
        SkinCompat.setBackground(watchMoreView, styleConfig.roundRectBackground)
        val arrowDrawable = SkinCompat.c(styleConfig.arrowIcon)
        // Tinting after setTextColor makes the arrow match the skinned text color.
        arrowDrawable.setTint(watchMoreView.currentTextColor)
        watchMoreView.setCompoundDrawablesWithIntrinsicBounds(
            null, null, arrowDrawable, null
        )
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = DimenUtils.dpToPxInt(30)
        params.bottomMargin = DimenUtils.dpToPxInt(30)
        watchMoreView.layoutParams = params
    }

    override fun isLoadingMore(): Boolean {
        // True only for STYLE_SPECIAL, whatever the list's actual state.
        return presenter.getStyle() == STYLE_SPECIAL
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        super.setLoadMoreEnabled(enabled)
        // The footer is shown once load-more stops, except on the first page (the empty view
        // carries the same watch-more button there). Nothing here hides it again.
        if (!enabled && presenter.pageNum != 1) {
            (adapter as? FoxDynamicAdapter)?.setFooterVisible(true)
        }
    }

    override fun updateData(list: MutableList<out TimelineItemResp>?) {
        super.updateData(list)
        // A null list counts as size 0 and hides the header.
        headerView?.let { ViewUtils.setVisibleOrHidden(it, (list?.size ?: 0) > 0) }
    }

    override fun showItem(resp: TimelineItemResp?) {
        super.showItem(resp)
        callBack?.onDataLoaded()
        // Posted so the adapter's items reflect this update before the empty check falls back to
        // the empty view.
        recyclerView2?.post {
            if ((adapter?.items?.isEmpty() == true)) {
                setRefreshEnabled(true)
            }
        }
    }

    override fun setBindCount(count: Int) {
        callBack?.onTypeChanged(count)
    }

    override fun updatePublishProgress(type: Int, progress: Float) {
        if (uploadProgressBar != null) {
            uploadProgressBar!!.setUploadType(type)
            // The bar stays shown while progress is below 100. For example, 99.7 keeps it visible
            // and sets 99 by truncation, and 100 hides it.
            ViewUtils.setVisibleOrHidden(uploadProgressBar!!, progress < 100f)
            uploadProgressBar!!.setProgress(progress.toInt())
        }
    }

    override fun onPublishSuccess(type: Int) {
        uploadProgressBar?.visibility = View.GONE
        // After hiding the bar, the feed scrolls to the top and reloads so the new post can
        // appear.
        applySortType()
    }

    override fun onPublishError(type: Int) {
        // Unlike success, an error only hides the bar and does not refresh.
        if (uploadProgressBar == null) return
        uploadProgressBar!!.visibility = View.GONE
    }

    fun setCallBack(callBack: Callback2) {
        // Replaces any earlier callback. There is only one receiver.
        this.callBack = callBack
    }
}
