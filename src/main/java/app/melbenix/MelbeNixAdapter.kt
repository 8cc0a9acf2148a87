/*
 * Shows DataGuardSealItem rows in a RecyclerView, and each item's viewType picks one of four
 * custom views: top, title, reward or task. onCreateViewHolder builds the view for a type and
 * attaches the shared click callback. onBindViewHolder checks the concrete view class to decide
 * which setData call and which item fields to use. Reward and task rows read positionType to
 * choose among the top, bottom, all and center backgrounds. The flags isOwnerView, topCount and
 * showTopBadge are read at bind time, so a change reaches only rows bound afterwards.
 */
package app.melbenix

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.room.R
import com.solrino.room.melbenix.view.MelbeNixRewardView
import com.solrino.room.melbenix.view.MelbeNixTaskView
import com.solrino.room.melbenix.view.MelbeNixTitleView
import com.solrino.room.melbenix.view.MelbeNixTopView
import com.solrino.room.network.data.DataGuardSealItem

class MelbeNixAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing or changing this list does not refresh the RecyclerView by itself; the owner has
     * to call one of the adapter's notify methods.
     */
    var items: MutableList<DataGuardSealItem> = mutableListOf()
    var isOwnerView = false
    var topCount = 0
    var showTopBadge = true
    /**
     * This listener is read in onCreateViewHolder, so it must be set before views are created;
     * views built earlier keep the listener they were given then.
     */
    var onItemClickListener: GuardSealCallback? = null

    companion object {
        const val TYPE_TOP = 1

        const val TYPE_TITLE = 2

        const val TYPE_REWARD = 3

        const val TYPE_TASK = 4
    }

    fun hasItems(): Boolean {
        return items.size > 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The type comes straight from the data, so the list decides the layout of each row, not its
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Binding dispatches on the view's class, which matches the item's viewType because
        // onCreateViewHolder maps each type to exactly one view class.
        if (holder.itemView is MelbeNixTopView) {
            (holder.itemView as MelbeNixTopView).setData(topCount, showTopBadge, item)
        } else if (holder.itemView is MelbeNixTitleView) {
            (holder.itemView as MelbeNixTitleView).setData(this.isOwnerView,item)
        } else if (holder.itemView is MelbeNixRewardView) {
            (holder.itemView as MelbeNixRewardView).setData(
                this.isOwnerView,
                item.registerStatus,
                item.totalMarkNum,
                item.guardSealReward
            )
            // positionType 0 gets the top background, 2 the bottom, -1 the all background, and any
            // other value, for example 1, the center one.
            when (item.positionType) {
                0 -> {
                    (holder.itemView as MelbeNixRewardView).setBackground(
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.kl_bg_guard_imprinting_top)
                    )
                }

                2 -> {
                    (holder.itemView as MelbeNixRewardView).setBackground(
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.kl_bg_guard_imprinting_bottom)
                    )
                }

                -1 -> {
                    (holder.itemView as MelbeNixRewardView).setBackground(
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.kl_bg_guard_imprinting_all)
                    )
                }

                else -> {
                    (holder.itemView as MelbeNixRewardView).setBackground(
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.kl_bg_guard_imprinting_center)
                    )
                }
            }
        } else if (holder.itemView is MelbeNixTaskView) {
            // 任务和任务间分割线
            (holder.itemView as MelbeNixTaskView).viewLine?.visibility = View.VISIBLE
            // The divider is made visible first because views are recycled, and only positionType
            // 2 and -1 hide it again. Without that reset, a view reused from a bottom row would
            // keep its hidden divider.
            when (item.positionType) {
                0 -> {
                    (holder.itemView as MelbeNixTaskView).setBackground(
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.kl_bg_guard_imprinting_top)
                    )
                }

                2 -> {
                    (holder.itemView as MelbeNixTaskView).viewLine?.visibility = View.GONE

                    (holder.itemView as MelbeNixTaskView).setBackground(
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.kl_bg_guard_imprinting_bottom)
                    )
                }

                -1 -> {
                    (holder.itemView as MelbeNixTaskView).viewLine?.visibility = View.GONE

                    (holder.itemView as MelbeNixTaskView).setBackground(
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.kl_bg_guard_imprinting_all)
                    )
                }

                else -> {
                    (holder.itemView as MelbeNixTaskView).setBackground(
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.kl_bg_guard_imprinting_center)
                    )
                }
            }
            (holder.itemView as MelbeNixTaskView).setData(
                this.isOwnerView,
                item.registerStatus, item.guardSealTask
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: BaseViewHolder
        // The top, reward and task views receive onItemClickListener; the title view receives
        // none.
        when (viewType) {
            TYPE_TOP -> {
                val top = MelbeNixTopView(parent.context)
                top.setOnItemClickListener(onItemClickListener)
                holder = BaseViewHolder(top)
            }

            TYPE_TITLE -> {
                val title = MelbeNixTitleView(parent.context)
                holder = BaseViewHolder(title)
            }

            TYPE_REWARD -> {
                val reward = MelbeNixRewardView(parent.context)
                reward.setOnItemClickListener(onItemClickListener)
                holder = BaseViewHolder(reward)
            }

            TYPE_TASK -> {
                val task = MelbeNixTaskView(parent.context)
                task.setOnItemClickListener(onItemClickListener)
                holder = BaseViewHolder(task)
            }

            else -> {
                // Unknown types get an empty plain View, which onBindViewHolder leaves alone
                // because it matches none of the view classes.
                holder = BaseViewHolder(View(parent.context))
            }
        }
        return holder
    }
}
