/*
 * Shows a scrolling list screen built on BasePiaShowActivity, with a header that holds a skinned
 * cover image and a horizontal row of category labels. Tapping a label opens TopicGroupActivity
 * for that label. The header stays hidden until setCategoryLabels receives a non-null list.
 * Edge-to-edge insets go on the root view but are removed from the content container. Each scroll
 * event adds to a running vertical distance that switches the title bar between a light style and
 * a dark style at 100dp, and lastState keeps each style from being applied twice in a row.
 */
package com.solrino.video.pia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.base.edge.removeEdgeInsets
import com.solrino.base.utils.ResourceUtils
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.video.R
import com.solrino.video.network.data.DataCategoryLabelResp
import com.solrino.video.pia.adapter.GroupTagAdapter
import com.solrino.video.pia.presenter.BaseListPresenter
import com.solrino.video.pia.presenter.PiaShowPresenter
import video.ui.VideoSelectView
import skin.support.SkinCompat
import uxa.UxaPageProvider

class PiaHomeActivity : BasePiaShowActivity(), VideoSelectView {

    companion object {
        const val STATE_LIGHT = 0
        const val STATE_DARK = 1
        const val pageId = "Android_PiaHomeActivity"

        /**
         * The caller must be a UxaPageProvider, because the context is cast to read its page id as
         * the source page; any other Context throws ClassCastException.
         */
        fun start(context: Context) {
            val intent = Intent(context, PiaHomeActivity::class.java)
            intent.putExtra("key_source_page", (context as UxaPageProvider).getUxaPageId())
            context.startActivity(intent)
        }
    }

    // 记录上一次的样式状态，避免重复更新
    private var lastState: Int? = null
    // 累计滚动距离
    private var scrollDistance: Int = 0
    private var headerView: View? = null
    private var coverView: ImageView? = null
    private var tagRecyclerView: RecyclerView? = null
    private var labelAdapter: GroupTagAdapter? = null
    var contentContainer: FrameLayout? = null

    // 滚动阈值（触发样式切换的滚动距离）
    private var scrollThreshold = DisplayUtils.dp2px(100)

    // 更新标题栏样式（根据滚动状态）
    private fun updateTitleStyle(newState: Int) {
        // 状态未变化时不更新
        if (lastState == newState) return
        // This is recorded before the title bar null check, so with no title bar the state still
        // counts as applied and a later call with the same state does nothing.
        lastState = newState

        val titleBar = titleBar ?: return

        if (newState == STATE_LIGHT) {
            // 浅色样式：背景透明，文字和图标白色
            titleBar.setLeftCompoundDrawables(R.drawable.video_icon_back_white_bold, 0, 0, 0)
            SkinCompat.setTextColor(titleBar.centerTextView, R.color.white)
            // In the light style the container behind the title bar becomes transparent, and in
            // the dark style it takes the page background colour.
            SkinCompat.setBackgroundColor(contentContainer, R.color.transparent)
        } else {
            // 深色样式：背景色，文字为正文色，图标黑色
            titleBar.setLeftCompoundDrawables(R.drawable.video_icon_back_black_bold, 0, 0, 0)
            SkinCompat.setTextColor(titleBar.centerTextView, R.color.color_text)
            SkinCompat.setBackgroundColor(contentContainer, R.color.color_background)
        }
    }

    override fun isAutoAdaptEdge(): Boolean {
        return false
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.video_activity_pia_show
    }

    override fun setCategoryLabels(labels: List<DataCategoryLabelResp>?) {
        // A null list leaves the header as it was; an empty list still reveals the header, with an
        // empty tag row.
        labels ?: return
        headerView?.isVisible = true
        labelAdapter?.setItems(labels)
    }

    override fun createHeaderView(): View? {
        // The header is inflated with no parent, so the base list decides how it is attached.
        headerView = LayoutInflater.from(this).inflate(R.layout.video_item_pia_show_header, null)
        coverView = headerView?.findViewById(R.id.iv_cover)
        tagRecyclerView = headerView?.findViewById(R.id.rv_group_tag)
        coverView?.setImageDrawable(SkinCompat.c(R.drawable.video_bg_skin_pia_show_header))

        val layoutManager = LinearLayoutManager(this).apply {
           setOrientation(RecyclerView.HORIZONTAL)
        }
        tagRecyclerView?.layoutManager = layoutManager

        labelAdapter = GroupTagAdapter()
        labelAdapter?.setOnItemEventListener(object : OnItemClickListener {
            override fun onItemLongClick(view: View, position: Int) {
            }

            override fun onItemClick(view: View, position: Int) {
                // A null item at the clicked position ends the click without navigating; otherwise
                // the label's id and name become the extras of the new screen.
                val label = labelAdapter?.getItem(position) ?: return
                TopicGroupActivity.start(
                    this@PiaHomeActivity, label.id.toLong(), label.name
                )
            }
        })
        tagRecyclerView?.adapter = labelAdapter

        // Hidden until setCategoryLabels delivers labels, so no empty header shows while the list
        // loads.
        headerView?.isVisible = false

        return headerView
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(swipeToLoadLayout).i(R.layout.video_skeleton_layout_pia_home).d()
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        super.onCreateExecute(savedInstanceState)
        // Pull-to-refresh is turned off here, while TopicGroupActivity turns it on.
        setRefreshEnabled(false)

        val rootView = findViewById<ConstraintLayout>(R.id.rootView)
        contentContainer = findViewById(R.id.fl)
        rootView?.applyEdgeInsets()
        contentContainer?.removeEdgeInsets()

    }

    override fun createPresenter(): BaseListPresenter {
        return PiaShowPresenter()
    }

    override fun onViewsReady() {
        titleBar?.setTiteTextView(ResourceUtils.getString(R.string.video_pia_show))
        // Starts in the light style, which matches what onScrolled picks at a distance of 0.
        updateTitleStyle(STATE_LIGHT)
    }

    override fun getCurrentPageId(): String {
        return pageId
    }

    override fun getUI(): BaseView {
        return this
    }

    // 重写父类回调，监听滚动事件
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 累加垂直滚动距离（dy为正表示向下滚动，为负表示向上滚动）
        scrollDistance += dy

        // 根据累计滚动距离判断样式状态，仅在状态变化时更新UI
        if (scrollDistance < scrollThreshold) {
            // 接近顶部：浅色样式
            updateTitleStyle(STATE_LIGHT)
        } else {
            // 滚动超过阈值：深色样式
            updateTitleStyle(STATE_DARK)
        }
    }
}
