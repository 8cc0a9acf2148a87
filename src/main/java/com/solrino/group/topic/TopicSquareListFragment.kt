/*
 * Shows one tab's paged list of topics inside the topic square pager. newInstance stores the tab
 * id in the arguments, and onPostCreateView hands it to the presenter, reports a show event, then
 * starts the first refresh itself because automatic refresh is off. The presenter answers through
 * setPartyList for a refresh and appendPartyList for later pages.
 */
package com.solrino.group.topic

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.ListPageView
import com.solrino.common.baselist.BaseListMVPFragment
import com.solrino.data.party.DataPartyInfo
import com.solrino.group.R

class TopicSquareListFragment : BaseListMVPFragment<TopicSquarePresenter, TopicSquareAdapter>(),
    TopicListView {

    companion object Factory {
        private const val tabIdKey = "tab_id"

        /**
         * A null id leaves the key out of the bundle.
         */
        fun newInstance(id: Long?): TopicSquareListFragment {
            val fragment = TopicSquareListFragment()
            val bundle = Bundle()
            id?.let {
                bundle.putLong(tabIdKey, it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initData() {
        onRefresh()
    }

    override fun createView(): ListPageView {
        return this
    }

    override fun createAdapter(): TopicSquareAdapter {
        return TopicSquareAdapter()
    }

    /**
     * Mirrors the flag to the adapter; once no more pages remain it also calls
     * setLoadingFooter(true).
     */
    override fun setLoadMoreEnable(isEnabled: Boolean) {
        super.setLoadMoreEnable(isEnabled)
        adapter?.setHasMore(isEnabled)
        if (!isEnabled) {
            adapter?.setLoadingFooter(true)
        }
    }

    override fun shouldAutoRefresh(): Boolean {
        return false
    }

    override fun createPresenter(): TopicSquarePresenter {
        return TopicSquarePresenter()
    }

    override fun setPartyList(list: List<DataPartyInfo>?) {
        adapter?.setItems(list)
    }

    override fun appendPartyList(list: List<DataPartyInfo>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        // Drop items that are already shown before appending the new page
        val newItems = list.toMutableList()
        val iterator = newItems.iterator()
        val currentList: MutableList<DataPartyInfo?>? = adapter?.getItemList()
        // Each new item is compared by id with every shown item; for example, shown ids 1, 2 and a
        // page of 2, 3 append only 3. With no adapter nothing is filtered.
        while (iterator.hasNext()) {
            val item = iterator.next()
            currentList?.forEach {
                if (it?.id == item.id) {
                    iterator.remove()
                }
            }
        }
        adapter?.addAllItems(newItems)

    }

    override fun showError() {
        // The empty view shows only when nothing is listed, so a failed later page keeps the items
        // already shown.
        showOrHideEmptyView(adapter?.items.isNullOrEmpty())
    }

    override fun getCurrentPageId(): String {
        return "topic_square"
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2().j(swipeToLoadLayout).i(R.layout.group_skeleton_topic).d()
    }

    override fun onLoadMore() {
        presenter?.loadMore()
    }

    override fun onRefresh() {
        presenter?.refresh()
    }

    override fun onPostCreateView(container: ViewGroup?, savedState: Bundle?) {
        super.onPostCreateView(container, savedState)
        titleBar?.visibility = View.GONE
        // Bundle.getLong returns 0 for a missing key, so a tab without an id still reaches
        // setTopicId, with 0.
        var topicId: Long? = arguments?.getLong(tabIdKey)
        topicId?.let {
            presenter?.setTopicId(it)
        }
        presenter?.trackSquareShow()
        // Runs after setTopicId, so the first refresh already has the tab id.
        initData()
    }
}
