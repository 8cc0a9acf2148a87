/*
 * Drives a list mixing four row kinds: top, title, reward and task. Each row is a custom view used
 * directly as the item view. The item's viewType picks which view class onCreateViewHolder builds.
 * onBindViewHolder then dispatches on the view's runtime class and pushes the item together with
 * adapter-wide flags such as isSelf, topStatus and isTopEnabled. Reward and task rows also choose
 * a background drawable from the item's positionType, so neighbouring rows join visually.
 */
package com.solrino.room.melbenix.adapter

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
import guardseal.OnMelbeNixItemClickListener

class MelbeNixAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not notify the RecyclerView; the caller has to trigger a refresh
     * itself.
     */
    var items: List<DataGuardSealItem> = ArrayList()
    var isSelf = false
    var topStatus = 0
    var isTopEnabled = true
    /**
     * Read only in onCreateViewHolder, so it must be set before rows are first created. Changing
     * it later does not reach views that already exist.
     */
    var itemClickListener: OnMelbeNixItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        // Each item's viewType is expected to be one of the TYPE_ constants in the companion. Any
        // other value produces a blank placeholder row.
        return items[position].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataGuardSealItem = items[position]
        // Binding dispatches on the view's class rather than on viewType. A placeholder View
        // therefore matches no branch and binds nothing.
        when (val temp = holder.itemView) {
            is MelbeNixTopView -> {
                temp.setData(topStatus, isTopEnabled, dataGuardSealItem)
            }

            is MelbeNixTitleView -> {
                temp.setData(isSelf, dataGuardSealItem)
            }

            is MelbeNixRewardView -> {
                temp.setData(
                    isSelf, dataGuardSealItem.registerStatus,
                    dataGuardSealItem.totalMarkNum, dataGuardSealItem.guardSealReward
                )
                // positionType -1 picks the "all" background, 0 the top, 2 the bottom, and
                // anything else the center. A run of rows with 0, 1, 1, 2 therefore gets top,
                // center, center, bottom.
                when (dataGuardSealItem.positionType) {
                    -1 -> {
                        temp.setBackground(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.kl_bg_guard_imprinting_all
                            )
                        )
                    }

                    0 -> {
                        temp.setBackground(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.kl_bg_guard_imprinting_top
                            )
                        )
                    }

                    2 -> {
                        temp.setBackground(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.kl_bg_guard_imprinting_bottom
                            )
                        )
                    }

                    else -> {
                        temp.setBackground(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.kl_bg_guard_imprinting_center
                            )
                        )
                    }
                }
            }

            is MelbeNixTaskView -> {
                // The divider is reset to visible first because a recycled view may still have it
                // hidden from an earlier bind. Only -1 and 2 hide it again.
                temp.viewLine?.visibility = View.VISIBLE
                when (dataGuardSealItem.positionType) {
                    -1 -> {
                        temp.viewLine?.visibility = View.GONE
                        temp.setBackground(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.kl_bg_guard_imprinting_all
                            )
                        )
                    }

                    0 -> {
                        temp.setBackground(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.kl_bg_guard_imprinting_top
                            )
                        )
                    }

                    2 -> {
                        temp.viewLine?.visibility = View.GONE
                        temp.setBackground(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.kl_bg_guard_imprinting_bottom
                            )
                        )
                    }

                    else -> {
                        temp.setBackground(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.kl_bg_guard_imprinting_center
                            )
                        )
                    }
                }
                // Task rows receive their data after the background and divider are set. Reward
                // rows set their data before choosing a background.
                temp.setData(isSelf, dataGuardSealItem.registerStatus, dataGuardSealItem.guardSealTask)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every created view except the title view is handed the current itemClickListener.
        when (viewType) {
            TYPE_TOP -> {
                val view = MelbeNixTopView(parent.context)
                view.setOnItemClickListener(itemClickListener)
                return BaseViewHolder(view)
            }

            TYPE_TASK -> {
                val view = MelbeNixTaskView(parent.context)
                view.setOnItemClickListener(itemClickListener)
                return BaseViewHolder(view)
            }

            TYPE_REWARD -> {
                val view = MelbeNixRewardView(parent.context)
                view.setOnItemClickListener(itemClickListener)
                return BaseViewHolder(view)
            }

            TYPE_TITLE -> {
                val view = MelbeNixTitleView(parent.context)
                return BaseViewHolder(view)
            }
        }
        // An unknown view type gets an empty View, so creation never fails. That row stays blank.
        return BaseViewHolder(View(parent.context))
    }

    fun hasItems(): Boolean {
        return items.size > 0
    }

    companion object {
        /**
         * These values must match the viewType carried by each DataGuardSealItem for the right
         * view to be built.
         */
        const val TYPE_TOP = 1
        const val TYPE_TITLE = 2
        const val TYPE_REWARD = 3
        const val TYPE_TASK = 4
    }
}
