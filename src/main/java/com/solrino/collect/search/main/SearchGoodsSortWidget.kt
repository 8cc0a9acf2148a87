/*
 * Shows the sort options for search results as a horizontal strip of tabs and reports the chosen
 * sort id through onSortChanged. bindSortGroups turns the given groups into DataSortUI rows for
 * the adapter, and the adapter draws the row at selectedIndex in bold main color with an icon that
 * depends on its type. Tapping another tab moves the selection, reports that tab's sortId and
 * closes any popup. Tapping the selected tab again flips ascending and descending for type 2, or
 * opens a popup of sub sorts for type 3. createView must run before any other call, because it
 * sets tabView and the adapter.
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
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.collect.search.data.DataSearchGroupSort
import com.solrino.collect.search.data.DataSearchProductSort
import com.solrino.collect.search.data.DataSortUI
import com.solrino.common.view.BaseSortWidget
import com.solrino.popwindow.view.WonderfulPop
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.setShown
import com.solrino.sharedbox.ext.show
import skin.support.SkinCompat

class SearchGoodsSortWidget(activity: BaseActivity?) : BaseSortWidget<ArrayList<DataSearchGroupSort>>(activity) {

    private lateinit var tabView: View
    private var adapter: BaseListRecyclerAdapter<DataSortUI>? = null
    /**
     * Adapter position of the highlighted tab; it returns to 0 on each bind and otherwise changes
     * only through the range check in setSelectedIndex.
     */
    private var selectedIndex = 0
    private var onSortChanged: ((sortId: Int?) -> Unit)? = null
    private var sortPop: WonderfulPop? = null
    /**
     * The row that sortPop was built for, compared by identity in expandTab to decide whether the
     * popup can be shown again or must be rebuilt.
     */
    private var sortPopItem: DataSortUI? = null

    override fun createView(): View {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.search_result_goods_tab, null, false)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.tab_rev)
        tabView = recyclerView
        // -1 is MATCH_PARENT for the width; the 38.5dp height is converted to pixels.
        contentView.layoutParams = ViewGroup.LayoutParams(-1, DimenUtils.dpToPx(38.5f))
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        initAdapter()
        recyclerView.adapter = adapter
        // With no item animator, the notifyItemChanged calls below redraw rows without a change
        // animation.
        recyclerView.itemAnimator = null
        recyclerView.isHorizontalScrollBarEnabled = false
        adapter?.setOnItemEventListener(object : OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                val item = adapter?.getItem(position) ?: return
                // A second tap on the selected tab does something only for types 2 and 3; other
                // types ignore it.
                if (position == selectedIndex) {
                    when (item.type) {
                        2 -> toggleAsc(position, item)
                        3 -> expandTab(position, item)
                    }
                } else {
                    setSelectedIndex(position)
                    // If the row has no sort, the listener receives null.
                    onSortChanged?.invoke(item.sort?.sortId)
                    dismissPop()
                }
            }

            override fun onItemLongClick(v: View?, position: Int) {
            }
        })
        return contentView
    }

    override fun onHide() {
        // Frees the popup while the widget is hidden.
        sortPop?.release()
    }

    /**
     * This must run after createView, because it uses the lateinit tabView. selectedIndex goes
     * back to the first tab on every rebind.
     */
    fun bindSortGroups(list: List<DataSearchGroupSort>?) {
        // A null or empty list hides only the list and leaves the adapter's old rows in place.
        if (list.isNullOrEmpty()) {
            tabView.hide()
            return
        }
        tabView.show()

        val result = ArrayList<DataSortUI>(list.size)
        for (sort in list) {
            // type 2 toggles ascending/descending, type 3 opens a list of sub sorts
            when (sort.type) {
                2 -> {
                    result.add(buildSortUi(sort))
                }

                3 -> {
                    // Type 3 rows show their first sub sort and keep the whole list for the popup;
                    // a missing or empty list skips the group, because `continue` runs before add.
                    val subSort = sort.subSort ?: continue
                    result.add(
                        DataSortUI(
                            sort.type,
                            subSort.getOrNull(0) ?: continue,
                            isUIExpand = false,
                            subSort = sort.subSort
                        )
                    )
                }

                else -> {
                    val subSort = sort.subSort ?: continue
                    // Other types show only their first sub sort and get no icon; groups without
                    // one are skipped.
                    result.add(DataSortUI(sort.type, subSort.getOrNull(0) ?: continue))
                }
            }
        }
        selectedIndex = 0
        adapter?.setData2(result)
    }

    /**
     * Reads the first two sub sorts as the up and down ids. If the first is ascending, up is first
     * and down is second (or -1), and the tab starts ascending. Otherwise up is second and down is
     * first, and the tab starts descending. For example, [id 5 not ascending, id 6] gives up 6,
     * down 5 and a shown id of 5, while an empty list gives -1 for all three.
     */
    private fun buildSortUi(sort: DataSearchGroupSort): DataSortUI {
        val first = sort.subSort?.getOrNull(0)
        val second = sort.subSort?.getOrNull(1)

        val sortUpId: Int
        val sortDownId: Int
        val defaultId: Boolean
        if (first != null && first.isAsc()) {
            sortUpId = first.sortId
            sortDownId = second?.sortId ?: -1
            defaultId = true
        } else {
            sortUpId = second?.sortId ?: -1
            sortDownId = first?.sortId ?: -1
            defaultId = false
        }
        val productSort = DataSearchProductSort(sort.groupName, if (defaultId) sortUpId else sortDownId)
        return DataSortUI(sort.type, productSort, defaultId, sortUpId = sortUpId, sortDownId = sortDownId)
    }

    private fun initAdapter() {
        adapter = object : BaseListRecyclerAdapter<DataSortUI>() {
            override fun createItemViewHolder(
                inflater: LayoutInflater?,
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return BaseViewHolder(
                    LayoutInflater.from(activity)
                        .inflate(R.layout.search_goods_sort_tab, parent, false)
                )
            }

            // Row painting is done here rather than in a separate bind method, so each
            // notifyItemChanged repaints text, color and icon together.
            override fun bindItemClickListeners(
                viewHolder: RecyclerView.ViewHolder?,
                position: Int,
                adapterPosition: Int,
            ) {
                super.bindItemClickListeners(viewHolder, position, adapterPosition)
                val item = getItem(position)
                (viewHolder as? BaseViewHolder)?.apply {
                    val tvTab = getView2(R.id.tv_tab_item) as TextView
                    // The icon view is cast as nullable, so every icon call below is skipped if
                    // the layout lacks it.
                    val tvSort = getView2(R.id.iv_sort) as ImageView?
                    tvTab.text = item?.sort?.sortName
                    val isSelectedSort = position == selectedIndex
                    if (isSelectedSort) {
                        tvTab.setTextColor(ResourceUtils.getColor(R.color.app_main_color))
                        tvTab.setTypeface(null, Typeface.BOLD)
                    } else {
                        tvTab.setTextColor(SkinCompat.getColor(R.color.color_text))
                        tvTab.setTypeface(null, Typeface.NORMAL)
                    }
                    when (item?.type) {
                        // For the selected tab the arrow shows the current direction; unselected
                        // tabs show a neutral icon whatever their stored state.
                        2 -> {
                            tvSort?.show()
                            if (isSelectedSort) {
                                tvSort?.setImageResource(
                                    if (item.isUIAsc) {
                                        R.drawable.search_icon_asc_up
                                    } else {
                                        R.drawable.search_icon_asc_down
                                    }
                                )
                            } else {
                                tvSort?.setImageResource(R.drawable.search_icon_asc_default)
                            }
                        }

                        3 -> {
                            tvSort?.show()
                            if (isSelectedSort) {
                                tvSort?.setImageResource(
                                    if (item.isUIExpand) {
                                        R.drawable.search_icon_expand_up
                                    } else {
                                        R.drawable.search_icon_expand_down
                                    }
                                )
                            } else {
                                tvSort?.setImageResource(R.drawable.search_icon_expand_default)
                            }
                        }

                        else -> {
                            tvSort?.hide()
                        }
                    }
                }
            }
        }
    }

    private fun dismissPop() {
        sortPop?.dismiss()
    }

    private fun toggleAsc(position: Int, item: DataSortUI) {
        // Flips the direction and takes the matching id. When the group had only one sub sort, one
        // direction yields -1, and that -1 is both stored and reported.
        item.isUIAsc = !item.isUIAsc
        val sortId = if (item.isUIAsc) {
            item.sortUpId
        } else {
            item.sortDownId
        }
        // The id is written back into the row, so getSelectedSortId returns the new direction.
        item.sort?.sortId = sortId
        adapter?.notifyItemChanged(position)
        onSortChanged?.invoke(sortId)
    }

    private fun expandTab(position: Int, item: DataSortUI) {
        // A tap while expanded only dismisses the popup.
        if (item.isUIExpand) {
            dismissPop()
        } else {
            // The popup needs an Activity; without one the tap does nothing.
            if (activity !is Activity) return
            // The popup is built for the expanded tab and rebuilt when a different tab item is
            // expanded. Later expansions of the same item show that same instance again.
            if (sortPop == null || sortPopItem !== item) {
                sortPop?.release()
                sortPopItem = item
                val dialog = SearchGoodsPop(
                    activity as Activity,
                    item.subSort,
                    item.sort,
                    {
                        // The popup's select callback acts only when the chosen sub sort differs
                        // from the shown one. It then swaps the shown sort, clears the expanded
                        // arrow, redraws the row and reports the new id.
                        if (item.sort != it) {
                            item.sort = it
                            item.isUIExpand = false
                            adapter?.notifyItemChanged(position)
                            onSortChanged?.invoke(it.sortId)
                        }
                    },
                    {
                        // The other callback only clears the expanded arrow and redraws the row.
                        item.isUIExpand = false
                        adapter?.notifyItemChanged(position)
                    }
                )
                // The popup is anchored to the list view set in createView.
                sortPop = WonderfulPop.create(dialog, tabView)
            }
            sortPop?.let {
                it.withAnimationStyle(R.style.WonderfulExpandPopupAnimation)?.show()
            }
            // The row is marked expanded after the popup is shown, so the selected tab draws the
            // up arrow.
            item.isUIExpand = true
            adapter?.notifyItemChanged(position)
        }
    }

    fun dismissSortPop() {
        sortPop?.dismiss()
    }

    fun getSelectedSortId(): Int {
        // Returns -1 when there is no adapter, no row at selectedIndex (for example, after an
        // empty bind), or a row without a sort.
        return adapter?.getItem(selectedIndex)?.sort?.sortId ?: -1
    }

    fun setSelectedIndex(index: Int) {
        val itemCount = adapter?.itemCount
        // Indexes outside 0 until itemCount are ignored, as are calls made before createView. Both
        // the old and the new row are redrawn, so the highlight moves.
        if (itemCount == null || index < 0 || index >= itemCount) return
        val last = selectedIndex
        selectedIndex = index
        adapter?.notifyItemChanged(last)
        adapter?.notifyItemChanged(selectedIndex)
    }

    fun getOnSortChanged(): ((sortId: Int?) -> Unit)? {
        return onSortChanged
    }

    fun setOnSortChanged(onSortChanged: ((sortId: Int?) -> Unit)?) {
        this.onSortChanged = onSortChanged
    }

    fun setTabVisible(isVisible: Boolean) {
        // Shows or hides the whole widget root, while bindSortGroups hides only the inner list.
        rootView?.setShown(isVisible)
    }
}
