/*
 * Lists tasks that grant pet food. Each row shows an icon, a description, an instruction and a
 * receive button whose look follows the task status. The click handler is set once per holder when
 * it is created and reads the holder's adapter position at click time. It passes the task's type
 * and rewardNum to onGetFood. Each bind reloads the icon, texts and button.
 */
package com.solrino.room.panel.pet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.R
import com.solrino.room.panel.pet.data.DataTaskResp
import listener.ClickListener

class GetFoodAdapter(private val context: Context, val onGetFood: (taskType: Int, number: Int) -> Unit) :
    BaseListRecyclerAdapter<DataTaskResp>() {

    /**
     * Icons are requested at 60 by 60 with a placeholder drawable.
     */
    private val imageOptions =
        ImageOptions.create().width(60).height(60).placeholder(R.drawable.bg_placeholder_94_94)

    // Updates the receive button for the task status (0..3)
    private fun updateReceiveButton(status: Int, view: TextView) {
        // 0 shows a dimmed, disabled receive label, 1 enables it at full opacity, 2 shows the
        // dimmed received label and 3 hides the button. Any other status leaves the view as a
        // recycled holder last set it. Status 3 sets neither text nor alpha, because every visible
        // branch sets both again.
        when(status) {
            0 -> {
                view.apply {
                    visibility = View.VISIBLE
                    text = ResourceUtils.getString(R.string.live_pet_receive)
                    setEnabled(false)
                    alpha = 0.4f
                }
            }
            1 -> {
                view.apply {
                    visibility = View.VISIBLE
                    text = ResourceUtils.getString(R.string.live_pet_receive)
                    setEnabled(true)
                    alpha = 1.0f
                }
            }
            3 -> {
                view.apply {
                    visibility = View.INVISIBLE
                    setEnabled(false)
                }
            }
            2 -> {
                view.apply {
                    visibility = View.VISIBLE
                    text = ResourceUtils.getString(R.string.live_pet_has_receive)
                    setEnabled(false)
                    alpha = 0.4f
                }
            }
            else -> {}
        }
    }

    override fun bindItemClickListeners(
        viewHolder: RecyclerView.ViewHolder?,
        position: Int,
        currentPosition: Int
    ) {
        super.bindItemClickListeners(viewHolder, position, currentPosition)
        val data = getItem(position) ?: return
        if (viewHolder is TaskViewHolder) {
            ImageLoader.getInstance().loadImage(viewHolder.iconView, data.icon, imageOptions)
            viewHolder.contentView.text = data.content
            viewHolder.detailView.text = data.instruction
            updateReceiveButton(data.status, viewHolder.receiveView)
            // Only the last row hides its divider.
            viewHolder.dividerView.visibility =
                if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflation uses the constructor's context, so the nullable inflater argument goes unused.
        val view = LayoutInflater.from(context).inflate(R.layout.item_task_food, parent, false)
        val holder = TaskViewHolder(view)
        holder.receiveView.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                // Reading the position at click time keeps the callback on the task this row shows
                // now, even after rows move or are recycled. getItem(...)?.let skips the call when
                // no item is returned.
                val position = holder.adapterPosition
                getItem(position)?.let { task ->
                    onGetFood.invoke(task.type, task.rewardNum)
                }
            }
        })
        return holder
    }

    class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.iv_task)
        val contentView: TextView = view.findViewById(R.id.tv_task)
        val detailView: TextView = view.findViewById(R.id.tv_detail)
        val receiveView: TextView = view.findViewById(R.id.tv_receive)
        val dividerView: View = view.findViewById(R.id.divider)

    }
}
