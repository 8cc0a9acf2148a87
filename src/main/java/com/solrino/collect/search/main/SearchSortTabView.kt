/*
 * Shows a horizontal strip of search sort tabs and reports the sort id the user picks to a
 * listener. bindSortGroups turns each group into a DataSortUI item for the adapter. A click on an
 * unselected tab selects it and reports its id. A click on the selected tab flips
 * ascending/descending for type 2, or opens a pop-up list of sub-sorts for type 3. Item binding
 * reads selectedIndex and each item's isUIAsc and isUIExpand flags to pick the text style and
 * icon, so any change to these is followed by notifyItemChanged. createView must run before
 * bindSortGroups, because it sets mTabView and creates the adapter.
 */
package com.solrino.collect.search.main

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.search.data.DataSearchGroupSort
import com.solrino.collect.search.data.DataSearchProductSort
import com.solrino.collect.search.data.DataSortUI
import com.solrino.common.view.BaseCommonView
import com.solrino.popwindow.view.WonderfulPop
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.setVisibleOrHidden
import com.solrino.sharedbox.ext.show

class SearchSortTabView(activity: BaseActivity?) : BaseCommonView<ArrayList<DataSearchGroupSort>>(activity) {

    //排序View
    private lateinit var mTabView: View

    //排序列表
    private var sortAdapter: BaseRecyclerAdapter<DataSortUI>? = null

    //选中项下标
    private var selectedIndex = 0

    /**
     * Receives the newly chosen sort id; the value is null when the clicked item has no sort.
     */
    private var sortChangeListener: ((Int?) -> Unit)? = null

    //展开浮层
    private var expandPop: WonderfulPop? = null

    //浮层对应的展开项
    private var expandPopSortUI: DataSortUI? = null

    private fun dismissPop() {
        expandPop?.dismiss()
    }

    /**
     * Takes the ascending and descending ids from the first two sub-sorts, and starts in ascending
     * only when the first one is ascending. Example: subSort0 is ascending with id 5 and subSort1
     * has id 6, so sortUpId=5, sortDownId=6, isUIAsc=true and the body id is 5. Otherwise the
     * roles swap: sortUpId comes from subSort1, sortDownId from subSort0, and the body uses
     * sortDownId. A missing entry gives -1.
     */
    private fun buildSortUI(sort: DataSearchGroupSort): DataSortUI {
        var isAsc = false
        var sortId = -1
        var sortDownId = -1

        val subSort0 = sort.subSort?.getOrNull(0)
        val subSort1 = sort.subSort?.getOrNull(1)
        when {
            subSort0?.isAsc() == true -> {
                isAsc = true
                sortId = subSort0.sortId
                sortDownId = subSort1?.sortId ?: -1
            }
            else -> {
                sortId = subSort1?.sortId ?: -1
                sortDownId = subSort0?.sortId ?: -1
            }
        }
        // The body's sortId matches the shown direction, so getSelectedSortId returns the active
        // one.
        return DataSortUI(
            sort.type,
            DataSearchProductSort(sort.groupName, if (isAsc) sortId else sortDownId),
            isUIAsc = isAsc,
            sortUpId = sortId,
            sortDownId = sortDownId
        )
    }

    private fun createAdapter() {
        sortAdapter = object : BaseRecyclerAdapter<DataSortUI>() {
            override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return BaseViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.search_goods_sort_tab, parent, false)
                )
            }

            // Fills the tab text and arrow here, comparing position with selectedIndex on every
            // bind; that is why a selection change must notify both the old and the new position.
            override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
                super.bindItemClick(holder, position, dataPosition)
                val sortUI = getItem(position)
                (holder as? BaseViewHolder)?.apply {
                    val isSelected = position == selectedIndex
                    (getView2(R.id.tv_tab_item) as TextView).apply {
                        text = sortUI?.sort?.sortName
                        if (isSelected) {
                            setTextColor(ResourceUtils.getColor(R.color.app_main_color))
                            setTypeface(null, Typeface.BOLD)
                        } else {
                            // Unselected text takes its color from the skin library, while
                            // selected text uses a fixed resource color.
                            setTextColor(skin.support.SkinCompat.getColor(R.color.color_text))
                            setTypeface(null, Typeface.NORMAL)
                        }
                    }
                    (getView2(R.id.iv_sort) as ImageView?)?.apply {
                        // Type 2 shows a direction arrow and type 3 shows an expand arrow; these
                        // show the direction or expanded state only while the tab is selected, and
                        // any other type hides the icon.
                        when {
                            sortUI?.type == 2 -> {// 排序
                                show(this)
                                if (isSelected) {//选中状态
                                    if (sortUI.isUIAsc) {
                                        setImageResource(R.drawable.search_icon_asc_up)//升序
                                    } else {
                                        setImageResource(R.drawable.search_icon_asc_down)//降序
                                    }
                                } else {//默认状态
                                    setImageResource(R.drawable.search_icon_asc_default)
                                }
                            }
                            sortUI?.type == 3 -> {// 展开
                                show(this)
                                if (isSelected) {
                                    if (sortUI.isUIExpand) {
                                        setImageResource(R.drawable.search_icon_expand_up)//展开
                                    } else {
                                        setImageResource(R.drawable.search_icon_expand_down)//收起
                                    }
                                } else {
                                    setImageResource(R.drawable.search_icon_expand_default)
                                }
                            }
                            else -> {
                                hide(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Flips the direction and writes the matching id into the body, so that the listener and
     * getSelectedSortId agree. Example: up 5, down 6 and isUIAsc false becomes isUIAsc true, and 5
     * is reported.
     */
    private fun toggleSortOrder(index: Int, sortUI: DataSortUI) {
        sortUI.isUIAsc = !sortUI.isUIAsc
        val sortId = if (sortUI.isUIAsc) sortUI.sortUpId else sortUI.sortDownId
        sortUI.sort?.sortId = sortId
        sortAdapter?.notifyItemChanged(index)
        sortChangeListener?.invoke(sortId)
    }

    private fun showExpandPop(index: Int, sortUI: DataSortUI) {
        // A click while expanded only dismisses; the flag is not reset on this path.
        if (sortUI.isUIExpand) {
            dismissPop()
            return
        }
        // Without a real Activity no pop can be anchored, so the click is ignored.
        if (activity !is Activity) {
            return
        }
        // The pop is built for the expanded tab and rebuilt when another tab is expanded. Its
        // callbacks keep the sortUI and index passed on that call.
        if (expandPop == null || expandPopSortUI !== sortUI) {
            expandPop?.destroy()
            expandPopSortUI = sortUI
            val popView = SearchGoodsPop(
                activity as Activity,
                sortUI.subSort,
                sortUI.sort,
                onSelect@{ sort ->
                    if (sortUI.sort == sort) {
                        return@onSelect
                    }
                    // The chosen sub-sort becomes the tab's body, which changes its label and the
                    // id that getSelectedSortId returns.
                    sortUI.sort = sort
                    sortUI.isUIExpand = false
                    sortAdapter?.notifyItemChanged(index)
                    sortChangeListener?.invoke(sort.sortId)
                },
                {
                    // Second callback clears the expanded flag and redraws the arrow as collapsed.
                    sortUI.isUIExpand = false
                    sortAdapter?.notifyItemChanged(index)
                }
            )
            expandPop = popView.anchorTo(mTabView)
        }
        // The style is applied on each show, whether the pop is new or reused.
        expandPop?.animationStyle = R.style.WonderfulExpandPopupAnimation
        expandPop?.show()
        // The flag is set after show so that the selected tab redraws with the up arrow.
        sortUI.isUIExpand = true
        sortAdapter?.notifyItemChanged(index)
    }

    fun closePop() {
        expandPop?.dismiss()
    }

    fun getSortChangeListener(): ((Int?) -> Unit)? {
        return this.sortChangeListener
    }

    fun getSelectedSortId(): Int {
        // Returns -1 when there is no adapter, the index has no item or the item has no sort.
        return sortAdapter?.getItem(selectedIndex)?.sort?.sortId ?: -1
    }

    fun setSelectedIndex(index: Int) {
        sortAdapter?.apply {
            // Out-of-range indexes are ignored; this method never calls the listener, so callers
            // report the change themselves.
            if (index in 0 until itemCount) {
                val oldIndex = selectedIndex
                selectedIndex = index
                notifyItemChanged(oldIndex)
                notifyItemChanged(selectedIndex)
            }
        }
    }

    fun setSortChangeListener(listener: ((Int?) -> Unit)?) {
        this.sortChangeListener = listener
    }

    fun bindSortGroups(groupSorts: List<DataSearchGroupSort>?) {
        // Empty or null input only hides the strip; the previous items and selection stay in the
        // adapter.
        if (groupSorts.isNullOrEmpty()) {
            hide(mTabView)
        } else {
            show(mTabView)
            val data = ArrayList<DataSortUI>(groupSorts.size)
            for (sort in groupSorts) {
                when (sort.type) {
                    2 -> {//排序
                        data.add(buildSortUI(sort))
                    }
                    3 -> {//展开
                        // Type 3 groups with no sub-sorts are skipped, so adapter positions can
                        // differ from positions in groupSorts.
                        val body = sort.subSort?.getOrNull(0) ?: continue
                        data.add(
                            DataSortUI(
                                sort.type,
                                body,
                                isUIExpand = false,
                                subSort = sort.subSort
                            )
                        )
                    }
                    else -> {
                        // Any other type keeps its first sub-sort as a fixed body and shows no
                        // arrow.
                        val body = sort.subSort?.getOrNull(0) ?: continue
                        data.add(
                            DataSortUI(
                                sort.type,
                                body
                            )
                        )
                    }
                }
            }
            // selectedIndex goes back to the first tab, and the pop is rebuilt for the new items.
            selectedIndex = 0
            // The old pop holds the previous DataSortUI and index in its callbacks, so it is
            // destroyed and nulled to force a rebuild on the next expand.
            dismissPop()
            expandPop?.destroy()
            expandPop = null
            // selectedIndex is reset before setItems, so the first bind already highlights tab 0.
            sortAdapter?.setItems(data)
        }
    }

    fun setTabVisible(visible: Boolean) {
        // Acts on the base view, not mTabView, so the whole strip including its container is shown
        // or hidden.
        view?.apply {
            setVisibleOrHidden(this, visible)
        }
    }

    override fun onDestroyView() {
        // Releases the pop, which may still exist after bindSortGroups or a dismiss.
        expandPop?.destroy()
    }

    override fun createView(): View {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.search_result_goods_tab, null, false)

        mTabView = view.findViewById(R.id.tab_rev)

        // Fixes the strip height at 38.5dp, converted to pixels.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(38.5f))
        (mTabView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            createAdapter()
            adapter = sortAdapter
            // With no animator, the frequent notifyItemChanged calls redraw tabs without the
            // default change animation.
            itemAnimator = null
            isHorizontalScrollBarEnabled = false
        }

        sortAdapter?.setOnItemClickListener2(object : OnItemClickListener {
            override fun onItemClick(view: View?, pos: Int) {
                val sortUI = sortAdapter?.getItem(pos) ?: return
                // Only the selected tab reacts to its own type; a click on another tab always just
                // selects it.
                if (pos == selectedIndex) {
                    when (sortUI.type) {
                        2 -> toggleSortOrder(pos, sortUI)
                        3 -> showExpandPop(pos, sortUI)
                    }
                } else {
                    setSelectedIndex(pos)
                    // Reports the body id that the tab already has, so a type 2 tab comes back in
                    // the last direction it showed.
                    getSortChangeListener()?.invoke(sortUI.sort?.sortId)
                    dismissPop()
                }
            }

            override fun onItemLongClick(view: View?, pos: Int) {

            }
        })

        return view
    }

}
