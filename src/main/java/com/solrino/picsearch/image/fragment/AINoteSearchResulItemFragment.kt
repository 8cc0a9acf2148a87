/*
 * Shows one tab of AI image-search results as a lazily loaded dynamic feed, backed by
 * AINoteSearchResultPresenter. The tab data comes from an injected provider and is handed to the
 * presenter just before the first load, because the presenter's loadData does nothing without it.
 * Page ids, key resolution and search-hint display are passed up to the hosting activity when it
 * is the expected type.
 */
package com.solrino.picsearch.image.fragment

import android.os.Bundle
import android.view.View
import app.feed.FeedPageType
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.BaseView
import com.solrino.collect.dynamic.flow.DynamicBaseFragment
import com.solrino.collect.search.data.DataNoteTab
import com.solrino.picsearch.image.AIImageSearchResultActivity
import kotlinx.coroutines.flow.MutableStateFlow

class AINoteSearchResulItemFragment(
    private val dataNoteTabProvider: DataNoteTabProvider,
) : DynamicBaseFragment<PicSearchFragmentView, AINoteSearchResultPresenter>(), PicSearchFragmentView {

    companion object {
        private const val TAG = "AINoteSearchResulItemFragment"
    }

    /**
     * Supplies the tab to search on, read only once at the first load, so a later change in the
     * provider's answer does not reach an already loaded fragment.
     */
    interface DataNoteTabProvider {
        fun getDataNoteTab(): DataNoteTab
    }

    /**
     * Ensures the first-load work runs once, even though lazyLoad is called from onViewCreated and
     * may also be called by the base class.
     */
    private val hasLoaded = MutableStateFlow(false)

    override fun createPresenter(): AINoteSearchResultPresenter {
        return AINoteSearchResultPresenter()
    }

    /**
     * Returns null when the fragment is not hosted by AIImageSearchResultActivity.
     */
    override fun resolveKey(id: String): String? {
        return (activity as? AIImageSearchResultActivity)?.resolveKey(id)
    }

    override fun isRefreshing(): Boolean {
        return false
    }

    override fun isLoadingMore(): Boolean {
        return false
    }

    override fun getPresenter2(): FeedPageType {
        return FeedPageType.DYNAMIC
    }

    override val exposureFilter: Boolean?
        get() = false

    /**
     * The presenter calls this with a request id for each result item, and an empty or null id is
     * dropped here.
     */
    override fun showSearchHint(id: String, returnText: String?) {
        if (returnText.isNullOrEmpty()) return
        (activity as? AIImageSearchResultActivity)?.showSearchResult(id, returnText)
    }

    override fun getCurrentPageId(): String? {
        // Falls back to the base implementation when the host is not a BaseActivity.
        val baseActivity = activity as? BaseActivity ?: return super<DynamicBaseFragment>.getCurrentPageId()
        return baseActivity.currentPageId
    }

    override fun getSourcePageId(): String? {
        val baseActivity = activity as? BaseActivity ?: return super<DynamicBaseFragment>.getSourcePageId()
        return baseActivity.sourcePageId
    }

    override fun lazyLoad() {
        // compareAndSet lets only the first call set the tab and start loading, and later calls do
        // nothing.
        if(hasLoaded.compareAndSet(false,true)) {
            presenter?.setNoteTab(dataNoteTabProvider.getDataNoteTab())
            super.lazyLoad()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //程序 懒加载
        lazyLoad()
    }

    override fun getLastUpdateTime(): Long {
        return 0L
    }

    override fun getUI(): BaseView {
       return  this
    }

}
