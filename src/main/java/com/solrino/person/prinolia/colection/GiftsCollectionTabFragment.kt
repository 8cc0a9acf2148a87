/*
 * Shows a user's collectible gifts as a tab inside a host screen. newInstance stores the uid in
 * the arguments, and onPostCreateView reads it back, turns off refresh and load-more, hides the
 * title bar and asks the presenter to load. The presenter calls back showCollectionTab, which
 * passes the page background and rules to the host, adds a user info header when there are goods,
 * and hands the goods to the adapter. hideLoading then shows the empty view when the list has no
 * rows. Row clicks open the gift's collect book and send a click event, each resume sends a show
 * event, and the list width is reset on every configuration change.
 */
package com.solrino.person.prinolia.colection

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.ListPageView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ScreenUtils
import com.solrino.common.baselist.BaseListMVPFragment
import com.solrino.person.R
import com.solrino.person.prinolia.PrinoLiaView
import com.solrino.person.prinolia.view.PrinoLiaCollectionUserInfoView
import com.solrino.person.network.data.DataGiftsCollectionTab
import com.solrino.sharedbox.utils.DisplayUtils
import decoration.SpacingItemDecoration
import chat.JumpServiceLocator

class GiftsCollectionTabFragment : BaseListMVPFragment<GiftsCollectionTabPresenter, GiftsCollectionTabAdapter>(),
    GiftsCollectionView {

    companion object {
        const val ARGS_UID_KEY = "BUNDLE_ARGS_UID"

        /**
         * The uid travels in the arguments bundle assigned to data, which initData reads back
         * after the view is created.
         */
        fun newInstance(uid: Long): GiftsCollectionTabFragment {
            return GiftsCollectionTabFragment().apply {
                val args = Bundle()
                args.putLong(ARGS_UID_KEY, uid)
                data = args
            }
        }

        /**
         * 应用顶部间距
         */
        private fun applyHeaderMargin(fragment: GiftsCollectionTabFragment, view: View) {
            // Acts only when the host reports a positive header height and the view has margin
            // params. The top margin then grows by that height plus the status bar height; for
            // example, a 120px header and a 60px status bar add 180px to the existing margin.
            fragment.mHost?.getHeaderHeight()?.takeIf { it > 0 }?.let {
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin += it + DensityUtils.getStatusBarHeight(fragment.context)
                    view.layoutParams = params
                }
            }
        }
    }

    /**
     * Resolved once, on first use. When the context is not a PrinoLiaView this stays null, and the
     * margin, tab image and tab rule calls do nothing.
     */
    private val mHost: PrinoLiaView? by lazy {
        context as? PrinoLiaView
    }

    /**
     * Null until initData runs, and it stays null only when there are no arguments, because
     * Bundle.getLong returns 0 for a missing key.
     */
    private var mUid: Long? = null
    private var mUserInfoView: PrinoLiaCollectionUserInfoView? = null
    private var mRoomId: Long? = null

    override fun createPresenter(): GiftsCollectionTabPresenter {
        return GiftsCollectionTabPresenter()
    }

    /**
     * The listener holds both the adapter and the fragment, so a click can read the item and the
     * fragment's uid.
     */
    override fun createAdapter() = GiftsCollectionTabAdapter().apply {
        setOnItemClickListener2(ItemClickListener(this, this@GiftsCollectionTabFragment))
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return SpacingItemDecoration(itemSpacing)
    }

    override fun createView(): ListPageView {
        return this
    }

    /**
     * 初始化骨架屏参数
     *
     * @return 返回骨架屏参数
     */
    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(centerContainer)
            .i(R.layout.person_skeleton_layout_gifts_collection)
            .d()
    }

    override fun onPreCreateView(container: ViewGroup?, savedInstanceState: Bundle?) {
        // Sets a 30dp item spacing, which createItemDecoration passes to the spacing decoration.
        backgroundResId = R.color.transparent
        itemSpacing = DisplayUtils.dpToPxInt(30)
    }

    override fun onPostCreateView(container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onPostCreateView(container, savedInstanceState)
        // initData must run before onRefresh, or the first load would be sent with a null uid.
        initData()
        swipeToLoadLayout.isRefreshEnabled = false
        swipeToLoadLayout.isLoadMoreEnabled = false
        titleBar.visibility = View.GONE
        // Deferred through post, so the margin is applied on a later pass of the main thread
        // rather than during view creation.
        applyHeaderMarginAsync()
        onRefresh()
        updateLayoutWidth(ScreenUtils.isLargeScreenDevice3(context))
    }

    private fun updateLayoutWidth(isLargeScreen: Boolean) {
        // On a large screen the list is as wide as the max-width dimension and centered. On other
        // screens with a positive dimension it fills the parent.
        val width = resources.getDimension(
            R.dimen.dimen_large_screen_max_width
        ).toInt()
        val params = FrameLayout.LayoutParams(
            if (!isLargeScreen && width > 0) FrameLayout.LayoutParams.MATCH_PARENT else width,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER_HORIZONTAL
        swipeToLoadLayout.layoutParams = params
    }

    private fun applyHeaderMarginAsync() {
        // Without a root view there is nothing to offset, so the margin step is skipped.
        val view = rootView ?: return
        view.post {
            applyHeaderMargin(this, view)
        }
    }

    private var itemSpacing: Int = 0

    private fun initData() {
        mUid = data?.getLong(ARGS_UID_KEY)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutWidth(ScreenUtils.isLargeScreenConfig(newConfig))
    }

    override fun onLoadMore() {
    }

    override fun onRefresh() {
        presenter?.loadData(mUid)
    }

    override fun showCollectionTab(data: DataGiftsCollectionTab) {
        mRoomId = data.roomResp?.roomId

        // Both calls target tab index 1 on the host. The rules are passed only when the list is
        // non-null and non-empty.
        mHost?.apply {
            setTabImageUrl(1, data.pageBackgroundImg)
            data.ruleList?.let {
                if (it.isNotEmpty()) {
                    setTabRules(1, it)
                }
            }
        }

        // The header is added only when there are goods. It is created hidden and then given the
        // request page and the full response.
        if (!data.collectibleGoodRespList.isNullOrEmpty()) {
            addUserInfoView()
            mUserInfoView?.setData(requestPage, data)
        }
        // The adapter receives the goods list as returned, even when it is null or empty.
        adapter.setItems(data.collectibleGoodRespList)
    }

    private fun addUserInfoView() {
        val context = context ?: return
        PrinoLiaCollectionUserInfoView(context).apply {
            mUserInfoView = this
            visibility = View.GONE
            this@GiftsCollectionTabFragment.adapter.addHeader(this@apply)
        }
    }

    override fun hideLoading() {
        // The empty view is shown when the adapter holds no items, for example after a failed or
        // rejected load.
        showOrHideEmptyView(adapter.itemList.size == 0)
    }

    override fun getCurrentPageId(): String {
        return "collectiblegift_page"
    }

    override fun onDestroy() {
        super.onDestroy()
        mUserInfoView?.refreshHeader()
    }

    override fun onResume() {
        super.onResume()
        presenter?.trackShow(mUid)
    }

    private class ItemClickListener(
        private val adapter: GiftsCollectionTabAdapter,
        private val fragment: GiftsCollectionTabFragment
    ) : OnItemClickListener {

        override fun onItemClick(view: View?, position: Int) {
            // The item may be null, in which case both the gift id and the uid fall back to 0 for
            // the jump.
            val item = adapter.getItem(position)
            JumpServiceLocator.getInstance()
                .giftJumpService
                .jumpToGiftCollectBook(
                    fragment.context,
                    item?.goodId ?: 0L,
                    fragment.mUid ?: 0L
                )

            // The click event receives the possibly null ids, and the presenter leaves any null
            // one out of the event.
            fragment.presenter?.trackBannerClick(item?.goodId, fragment.mUid)
        }

        override fun onItemLongClick(view: View?, position: Int) {

        }
    }
}
