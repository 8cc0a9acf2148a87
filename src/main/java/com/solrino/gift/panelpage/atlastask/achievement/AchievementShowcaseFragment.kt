/*
 * Shows a task's achievement wall as a two-column staggered list, and falls back to an inflated
 * empty message when there is nothing to show. newInstance puts the task uid in the arguments but
 * sets the callback straight on the field. onCreateViewExecute then binds views, reads the uid and
 * title font, styles the title, reports the page view and, after 300 ms, asks the presenter to
 * load. The presenter answers through showAchievementList or showAchievementCount, and item taps
 * go back out through the callback.
 */
package com.solrino.gift.panelpage.atlastask.achievement

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.ResourceUtils
import com.solrino.gift.panelpage.atlastask.achievement.adapter.AchievementShowcaseAdapter
import com.solrino.gift.panelpage.atlastask.main.AtlasTaskCallBack
import com.solrino.gift.panelpage.network.data.DataAchievementItem
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.giftmodule.R
import com.solrino.sharedbox.route.font.IFontService
import app.log.AppLogger
import router.UxRouter

/**
 * 成就展示Fragment
 */
class AchievementShowcaseFragment : BaseMVPFragment<AchievementShowcasePresenter>(),
    AchievementView {

    companion object {
        private const val KEY_TASK_UID = "key_task_uid"
        const val TAG = "AchievementShowcaseFragment"

        /**
         * Only the uid is kept in the bundle; the callback is a plain field assignment, so it
         * exists only on the instance created here.
         */
        fun newInstance(taskUid: Long, callBack: AtlasTaskCallBack?): AchievementShowcaseFragment {
            val fragment = AchievementShowcaseFragment()
            fragment.callback = callBack
            val bundle = Bundle()
            bundle.putLong(KEY_TASK_UID, taskUid)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * 在指定容器中展示成就墙
         */
        fun showInContainer(fm: FragmentManager?, containerId: Int, taskUid: Long, callback: AtlasTaskCallBack?) {
            // A null FragmentManager is ignored and no fragment is created; otherwise the fragment
            // is added under TAG, the same tag the back button removes by.
            fm?.let {
                val fragment = newInstance(taskUid, callback)
                GiftFragmentHelper.addWithRightIn(it, containerId, fragment, TAG)
            }
        }
    }

    // View references
    private var backButton: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: AchievementShowcaseAdapter? = null
    private var titleView: TextView? = null
    private var emptyView: View? = null
    private var emptyViewStub: ViewStub? = null
    var callback: AtlasTaskCallBack? = null
    /**
     * Loaded in initArguments and passed to the title and to every adapter built in
     * showAchievementList; it stays null when the font lookup yields nothing.
     */
    var typeface: Typeface? = null

    // Data
    private var taskUid: Long = 0

    // Private handler
    private val handlerLazy = lazy { LeakSafeHandler() }
    private var skeletonContainer: ViewGroup? = null

    override fun getCurrentPageId(): String {
        return "missionachievement_page"
    }

    override fun createPresenter(): AchievementShowcasePresenter {
        return AchievementShowcasePresenter()
    }

    /**
     * Builds the skeleton parameters from skeletonContainer, which initView fills, together with
     * the achievement skeleton layout; the presenter calls hideSkeleton once a load has finished.
     */
    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .k(skeletonContainer)
            .i(R.layout.gift_skeleton_achievement_showcase_page)
            .d()
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater?.inflate(R.layout.gift_achievement_showcase_layout, container, false)

        // Views are bound first because initListener attaches to backButton and setupTitle styles
        // titleView. initArguments must run before the delayed load and reportPageShow, which both
        // use taskUid, and before setupTitle, which uses typeface.
        initView(rootView)
        initListener(rootView)
        initArguments()

        // Load data after a short delay
        getHandler().postDelayed({
            // Posted on the lazily created handler, so the presenter request starts 300 ms after
            // the view is built rather than during inflation.
            loadShowcaseData()
        }, 300)

        setupTitle()

        // 上报页面展示事件
        presenter?.reportPageShow(taskUid)

        return rootView
    }

    private fun initView(rootView: View?) {
        rootView?.let {
            backButton = it.findViewById(R.id.iv_back)
            recyclerView = it.findViewById(R.id.rv_view)
            titleView = it.findViewById(R.id.tv_title)
            emptyViewStub = it.findViewById(R.id.view_stub_empty)
            skeletonContainer = it.findViewById(R.id.cl_skeleton_container)
        }
    }

    private fun initListener(rootView: View?) {
        // The empty listener makes the root clickable, so taps on blank areas stop here instead of
        // reaching views beneath it in the container.
        rootView?.setOnClickListener {
            // Swallow clicks on the root view
        }

        backButton?.setOnClickListener {
            // 使用GiftFragmentHelper移除Fragment
            fragmentManager?.let {
                GiftFragmentHelper.removeWithRightOut(it, TAG)
            }
        }
    }

    private fun initArguments() {
        arguments?.let { bundle ->
            taskUid = bundle.getLong(KEY_TASK_UID, 0)
        }

        // The provider is looked up by path and cast as nullable; if none is found, typeface stays
        // null and the title keeps its default font.
        val fontService = UxRouter.instance.findProviderByPath("/collect/font") as IFontService?
        typeface = fontService?.createTypeface(context, "jiuzhouzhenshu")
    }

    private fun setupTitle() {
        titleView?.typeface = typeface

        callback?.hideAchievementShowcaseImage()
    }

    private fun loadShowcaseData() {
        presenter?.loadShowcase(taskUid)
    }

    private fun onClickItem(data: DataAchievementItem?) {
        // A tap resolves to the achievement id; when the let yields null, for example for a
        // missing item or achievement, only a log line is written.
        data?.data?.let { achievement ->
            callback?.showMyTaskDetailsPage(achievement.id)
        } ?: AppLogger.liveInfo(TAG, "onClickItem: data is null")
    }

    fun getHandler(): LeakSafeHandler {
        return handlerLazy.value
    }

    override fun getUI(): AchievementShowcaseFragment {
        return this
    }

    /**
     * The stub is inflated on the first call only, so the message text comes from that first res;
     * later calls just make the view visible again. The presenter uses this both for errors and
     * for empty results.
     */
    override fun showAchievementCount(res: Int) {
        if (null == emptyView) {
            emptyView = emptyViewStub?.inflate()
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.text = ResourceUtils.getString(res)
        }
        emptyView?.visibility = View.VISIBLE
    }

    override fun showAchievementList(list: List<DataAchievementItem>) {
        recyclerView?.apply {
            // Each call builds a fresh two-column layout manager and adapter, replacing any list
            // shown before.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            val adapter = AchievementShowcaseAdapter(typeface)
            adapter.setItems(list)
            // Only clicks on views with id iv_bg open a detail page; pos is used to fetch the item
            // from this adapter.
            adapter.setFooterListener { vh, view, pos ->
                when (view.id) {
                    R.id.iv_bg -> onClickItem(adapter.getItem(pos))
                }
            }
            // The fragment field keeps the adapter, while the next line sets the RecyclerView's
            // own adapter property, which the local val shadows inside apply.
            this@AchievementShowcaseFragment.adapter = adapter
            this.adapter = adapter
        }
    }

    /**
     * Clears the handler callback, shows again the showcase image that setupTitle hid, and drops
     * the callback reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        getHandler().setCallback(null)
        callback?.showAchievementShowcaseImage()
        callback = null
    }
}
