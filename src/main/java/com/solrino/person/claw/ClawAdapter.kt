/*
 * Turns a list of ClawItem rows into RecyclerView rows: it picks a layout from each item's type
 * code and hands the item to the custom view with id item_view inside that layout. Header and
 * banner holders are kept in a list so the host can pause, resume, stop or update them outside
 * normal binding. ClawTaskView, ClawExpView and ClawTipsView receive actionListener only once,
 * when their holder is created, so the listener must be set before the list is first laid out.
 */
package com.solrino.person.claw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.person.R

class ClawAdapter : BaseRecyclerAdapter<ClawItem>() {

    /**
     * Holds the holders created for TYPE_HEADER and TYPE_BANNER. One is appended on every
     * creation, and the list is emptied only by releaseViews. The lifecycle methods below walk
     * this list, not the rows currently visible.
     */
    private val viewHolders = ArrayList<BaseViewHolder>()
    /**
     * Copied into each new task, exp and tips view when its holder is created; setting it later
     * does not reach holders that already exist.
     */
    var actionListener: ClawActionListener? = null

    /**
     * Row type codes stored in ClawItem.type. TYPE_HEADER has the same value 1 as
     * ClawPresenter.ITEM_TYPE_HEADER, which is what the presenter writes for the header row.
     */
    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_FOOT = 2
        const val TYPE_BANNER = 3
        const val TYPE_TITLE = 4
        const val TYPE_TASK = 5
        const val TYPE_EXP = 6
        const val TYPE_TIPS = 7
    }

    override fun getDataCount(): Int {
        // Uses the list size when a list is set and falls back to the base class count when
        // dataList is null.
        return dataList?.size ?: super.getDataCount()
    }

    override fun getItemType2(position: Int): Int {
        // A missing list or item yields 0, which matches no type code, so createViewHolder gives
        // such a row an empty placeholder view.
        return dataList?.get(position)?.type ?: 0
    }

    /**
     * This is where row data reaches the views: after the base handling, each of the six
     * data-bearing types casts item_view to its view class and calls setData. TYPE_FOOT and
     * unknown types get nothing. If a layout's item_view is a different class, the cast throws.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder is BaseViewHolder) {
            val type = getItemType2(position)
            when (type) {
                TYPE_HEADER -> {
                    val claw = holder.getView2(R.id.item_view) as ClawHeaderView
                    claw.setData(getItem(position))
                }
                TYPE_BANNER -> {
                    val claw = holder.getView2(R.id.item_view) as ClawBannerView
                    claw.setData(getItem(position))
                }
                TYPE_TITLE -> {
                    val claw = holder.getView2(R.id.item_view) as ClawTitleView
                    claw.setData(getItem(position))
                }
                TYPE_TASK -> {
                    val task = holder.getView2(R.id.item_view) as ClawTaskView
                    task.setData(getItem(position))
                }
                TYPE_EXP -> {
                    val task = holder.getView2(R.id.item_view) as ClawExpView
                    task.setData(getItem(position))
                }
                TYPE_TIPS -> {
                    val tips = holder.getView2(R.id.item_view) as ClawTipsView
                    tips.setData(getItem(position))
                }
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Without a context nothing can be inflated here, so creation is left to the base class.
        if (parent.context == null) {
            return super.createViewHolder(inflater, parent, viewType)
        }
        // The inflater parameter is not used; layouts are inflated from the parent's own context.
        val inflaterLocal = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                val holder = BaseViewHolder(inflaterLocal.inflate(R.layout.person_item_claw_header, parent, false), this, viewType)
                // Tracked so that releaseViews, the carousel methods and updateHeaderNum can reach
                // this header later.
                viewHolders.add(holder)
                holder
            }
            TYPE_FOOT -> {
                BaseViewHolder(inflaterLocal.inflate(R.layout.person_item_claw_foot, parent, false), this, viewType)
            }
            TYPE_BANNER -> {
                val holder = BaseViewHolder(inflaterLocal.inflate(R.layout.person_item_claw_banner, parent, false), this, viewType)
                viewHolders.add(holder)
                holder
            }
            TYPE_TITLE -> {
                BaseViewHolder(inflaterLocal.inflate(R.layout.person_item_claw_title, parent, false), this, viewType)
            }
            TYPE_TASK -> {
                val holder = BaseViewHolder(inflaterLocal.inflate(R.layout.person_item_claw_task, parent, false), this, viewType)
                val task = holder.getView2(R.id.item_view) as ClawTaskView
                // The listener is read now, at creation, and not on each bind.
                task.mOnTaskClickListener = actionListener
                holder
            }
            TYPE_EXP -> {
                val holder = BaseViewHolder(inflaterLocal.inflate(R.layout.person_item_claw_exp, parent, false), this, viewType)
                val exp = holder.getView2(R.id.item_view) as ClawExpView
                exp.mOnTaskClickListener = actionListener
                holder
            }
            TYPE_TIPS -> {
                val holder = BaseViewHolder(inflaterLocal.inflate(R.layout.person_item_claw_tips, parent, false), this, viewType)
                val tips = holder.getView2(R.id.item_view) as ClawTipsView
                tips.mOnTaskClickListener = actionListener
                holder
            }
            else -> PlaceholderViewHolder(View(parent.context))
        }
    }

    /**
     * Wraps a bare View for type codes that have no layout, such as the 0 returned for a missing
     * item. bindItemClick leaves it untouched because it is not a BaseViewHolder.
     */
    class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Stops the header animation and forgets the tracked holders.
     */
    fun releaseViews() {
        /**
         * Only header views are stopped; tracked banner holders are dropped from the list without
         * any call on their views.
         */
        for (viewHolder in viewHolders) {
            val view = viewHolder.getView2<View>(R.id.item_view)
            if (view is ClawHeaderView) {
                view.stopAnimation()
            }
        }
        viewHolders.clear()
    }

    /**
     * Resumes the tracked header and banner views.
     */
    fun resumeCarousels() {
        for (viewHolder in viewHolders) {
            val view = viewHolder.getView2<View>(R.id.item_view)
            when (view) {
                is ClawHeaderView -> view.resumeAnimation()
                is ClawBannerView -> view.onResume()
            }
        }
    }

    /**
     * Pauses the tracked header and banner views.
     */
    fun pauseCarousels() {
        for (viewHolder in viewHolders) {
            val view = viewHolder.getView2<View>(R.id.item_view)
            when (view) {
                is ClawHeaderView -> view.pauseAnimation()
                is ClawBannerView -> view.onPause()
            }
        }
    }

    /**
     * Updates the number shown by the first tracked [ClawHeaderView]
     * without rebinding the adapter.
     */
    fun updateHeaderNum(num: Int?) {
        // Stops at the first tracked header. If no header is tracked, for example after
        // releaseViews, the call does nothing.
        for (viewHolder in viewHolders) {
            val view = viewHolder.getView2<View>(R.id.item_view)
            if (view is ClawHeaderView) {
                view.updateNum(num)
                break
            }
        }
    }

    /**
     * Implemented by the host and passed to the task, exp and tips views through actionListener.
     */
    interface ClawActionListener {

        fun onPrimaryClick()

        fun onSecondaryClick()

        fun onTertiaryClick()
    }
}
