/*
 * Feeds a RecyclerView with a list of ClawItem rows, where each item's viewType() picks one of
 * seven layouts. createItemViewHolder inflates the layout, hands the task, exp and tips views the
 * current taskClickListener, and records header and banner holders in trackedHolders.
 * bindItemClickListeners then pushes the item at that position into the holder's item_view. The
 * tracked holders let the screen start and stop animations, update the header and release header
 * views without walking the list. taskClickListener must be set before holders are created,
 * because it is read only at creation.
 */
package com.solrino.person.claw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.person.R

class MyClawAdapter : BaseListRecyclerAdapter<ClawItem>() {

    companion object {

        /**
         * These are the values returned by ClawItem.viewType(). Any other value, including the 0
         * used for missing items, gets an empty DefaultViewHolder.
         */
        const val TYPE_HEADER = 1
        const val TYPE_FOOT = 2
        const val TYPE_BANNER = 3
        const val TYPE_TITLE = 4
        const val TYPE_TASK = 5
        const val TYPE_EXP = 6
        const val TYPE_TIPS = 7
    }

    /**
     * Read only when task, exp and tips holders are created. Replacing it later does not reach
     * holders that already exist.
     */
    var taskClickListener: ClawActionListener? = null

    /**
     * Callbacks handed to the task, exp and tips views; which view calls which method is decided
     * inside those views.
     */
    interface ClawActionListener {
        fun onTaskClick()

        fun onExpClick()

        fun onTipsClick()
    }

    override fun getViewType(position: Int): Int {
        // A null list or a null item maps to type 0, and so does a null viewType().
        return if (data==null || data[position]==null) 0 else data[position]!!.viewType()
            ?: 0
    }

    /**
     * Holds a bare View for unknown types. bindItemClickListeners skips it because it is not a
     * BaseViewHolder.
     */
    class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun bindItemClickListeners(
        vh: RecyclerView.ViewHolder?,
        position: Int,
        viewType: Int
    ) {
        super.bindItemClickListeners(vh, position, viewType)
        if (vh !is BaseViewHolder) return
        /**
         * The type is read again from the item rather than taken from the viewType argument. Each
         * cast assumes that type's layout has an item_view of the matching class. Footer rows get
         * no data.
         */
        when (getViewType(position)) {
            TYPE_HEADER -> (vh.getView<View>(R.id.item_view) as ClawHeaderView).setData(getItem(position))
            TYPE_TASK -> (vh.getView<View>(R.id.item_view) as ClawTaskView).setData(getItem(position))
            TYPE_EXP -> (vh.getView<View>(R.id.item_view) as ClawExpView).setData(getItem(position))
            TYPE_TIPS -> (vh.getView<View>(R.id.item_view) as ClawTipsView).setData(getItem(position))
            TYPE_BANNER -> (vh.getView<View>(R.id.item_view) as ClawBannerView).setData(getItem(position))
            TYPE_TITLE -> (vh.getView<View>(R.id.item_view) as ClawTitleView).setData(getItem(position))
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?, parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // The inflater argument is replaced by one built from the parent's context.
        parent.context ?: return super.createItemViewHolder(inflater, parent, viewType)
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Header and banner holders are tracked so the methods below can reach their views.
            // The list only grows until releaseHeaderViews clears it.
            TYPE_HEADER -> BaseViewHolder(
                inflater.inflate(
                    R.layout.person_item_claw_header,
                    parent,
                    false
                ), this, viewType
            ).apply { trackedHolders.add(this) }
            TYPE_BANNER -> BaseViewHolder(
                inflater.inflate(
                    R.layout.person_item_claw_banner,
                    parent,
                    false
                ), this, viewType
            ).apply { trackedHolders.add(this) }
            TYPE_FOOT -> BaseViewHolder(
                inflater.inflate(
                    R.layout.person_item_claw_foot,
                    parent,
                    false
                ), this, viewType
            )
            TYPE_TITLE -> BaseViewHolder(
                inflater.inflate(
                    R.layout.person_item_claw_title,
                    parent,
                    false
                ), this, viewType
            )

            // The listener is fixed into the view here, once per holder, and is not refreshed on
            // rebinding.
            TYPE_TASK -> BaseViewHolder(
                inflater.inflate(
                    R.layout.person_item_claw_task,
                    parent,
                    false
                ), this, viewType
            ).apply {
                (getView<View>(R.id.item_view) as ClawTaskView).setMOnTaskClickListener(
                    taskClickListener
                )
            }

            TYPE_EXP -> BaseViewHolder(
                inflater.inflate(
                    R.layout.person_item_claw_exp,
                    parent,
                    false
                ), this, viewType
            ).apply {
                (getView<View>(R.id.item_view) as ClawExpView).setMOnTaskClickListener(
                    taskClickListener
                )
            }

            TYPE_TIPS -> BaseViewHolder(
                inflater.inflate(
                    R.layout.person_item_claw_tips,
                    parent,
                    false
                ), this, viewType
            ).apply {
                (getView<View>(R.id.item_view) as ClawTipsView).setMOnTaskClickListener(
                    taskClickListener
                )
            }
            else -> DefaultViewHolder(View(parent.context))
        }
    }

    /**
     * Falls back to the base count only when there is no list.
     */
    override fun getDataCount(): Int {
        return data?.size ?: super.getDataCount()
    }

    // Header and banner holders, kept to forward animation and release calls to their views.
    private val trackedHolders = ArrayList<BaseViewHolder>()

    /**
     * Releases only header views but clears banner holders as well. Later animation calls
     * therefore reach no view until new header or banner holders are created.
     */
    fun releaseHeaderViews() {
        for (holder in trackedHolders) {
            val itemView = holder.getView<View>(R.id.item_view)
            if (itemView is ClawHeaderView) {
                itemView.release()
            }
        }
        trackedHolders.clear()
    }

    /**
     * Forwards to every tracked header and banner view in creation order, and stopAnimations walks
     * the same list.
     */
    fun startAnimations() {
        for (holder in trackedHolders) {
            val itemView = holder.getView<View>(R.id.item_view)
            if (itemView is ClawHeaderView) {
                itemView.startAnimation()
            } else if (itemView is ClawBannerView) {
                itemView.startAnimation()
            }
        }
    }

    fun stopAnimations() {
        for (holder in trackedHolders) {
            val itemView = holder.getView<View>(R.id.item_view)
            if (itemView is ClawHeaderView) {
                itemView.stopAnimation()
            } else if (itemView is ClawBannerView) {
                itemView.stopAnimation()
            }
        }
    }

    /**
     * Only the first tracked header view receives the value, and a null value is passed through
     * unchanged.
     */
    fun updateHeader(clawHeader: Int?) {
        for (holder in trackedHolders) {
            val itemView = holder.getView<View>(R.id.item_view)
            if (itemView is ClawHeaderView) {
                itemView.updateHeader(clawHeader)
                break
            }
        }
    }
}
