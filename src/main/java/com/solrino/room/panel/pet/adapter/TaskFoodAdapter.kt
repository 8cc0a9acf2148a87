/*
 * Lists food tasks, each showing an icon, a title, an instruction and a receive button whose text,
 * enabled state, opacity and visibility come from the task status. Clicking the button looks up
 * the holder's current row and passes that task's type and reward number to onGetFood. Layouts are
 * inflated with the constructor's context, and icons load with one shared options object that
 * resizes them to 60dp and sets a placeholder.
 */
package com.solrino.room.panel.pet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.R
import com.solrino.room.panel.pet.data.DataTaskResp

class TaskFoodAdapter(private val context: Context, val onGetFood: (Int, Int) -> Unit) : BaseRecyclerAdapter<DataTaskResp>() {

    /**
     * This object is built once and shared by every row's icon load.
     */
    private val imageOptions = ImageLoadOptions.create().setResizeWidthDp(60).setResizeHeightDp(60)
        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_94)

    /**
     * Status 0 shows a disabled, dimmed receive label. Status 1 shows an enabled receive label at
     * full opacity. Status 2 shows a disabled, dimmed received label. Status 3 hides the button
     * and disables it. Any other value changes nothing, so a recycled button keeps its last state.
     */
    private fun updateReceiveState(status: Int, button: TextView) {
        when (status) {
            0 -> {
                button.visibility = VISIBLE
                button.text = ResourceUtils.getString(R.string.live_pet_receive)
                button.isEnabled = false
                button.alpha = 0.4f
            }
            1 -> {
                button.visibility = VISIBLE
                button.text = ResourceUtils.getString(R.string.live_pet_receive)
                button.isEnabled = true
                button.alpha = 1f
            }
            2 -> {
                button.visibility = VISIBLE
                button.text = ResourceUtils.getString(R.string.live_pet_has_receive)
                button.isEnabled = false
                button.alpha = 0.4f
            }
            3 -> {
                // Text and alpha are left as they were because the hidden button is not seen.
                button.visibility = INVISIBLE
                button.isEnabled = false
            }
        }
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, i: Int, p: Int) {
        super.bindItemClick(holder, i, p)
        // Both the item lookup and the divider test use the second argument.
        val data = getItem(i) ?: return
        if (holder is TaskViewHolder) {
            UxinImageLoader.getInstance().displayWithOptions(holder.icon, data.icon, imageOptions)
            holder.title.text = data.content
            holder.detail.text = data.instruction
            updateReceiveState(data.status, holder.receiveButton)
            // Only the last row hides its divider. For example, with 4 items the row at index 3
            // has no divider.
            holder.divider.visibility = if (i == itemCount - 1) INVISIBLE else VISIBLE
        }
    }

    /**
     * The inflater argument is not used. The constructor's context inflates the row.
     */
    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_task_food, parent, false)
        val holder = TaskViewHolder(view)
        // The listener is attached once per holder. It reads holder.adapterPosition at click time,
        // so a recycled holder reports the row it currently shows, and it acts only when getItem
        // returns an item for that position.
        holder.receiveButton.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val position = holder.adapterPosition
                val data = getItem(position)
                if (data != null) {
                    // The task's type is passed first and its rewardNum second.
                    onGetFood.invoke(data.type, data.rewardNum)
                }
            }
        })
        return holder
    }

    /**
     * Child views are looked up once when the holder is created.
     */
    class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.iv_task)
        val title: TextView = itemView.findViewById<TextView>(R.id.tv_task)
        val detail: TextView = itemView.findViewById<TextView>(R.id.tv_detail)
        val receiveButton: TextView = itemView.findViewById<TextView>(R.id.tv_receive)
        val divider: View = itemView.findViewById<View>(R.id.divider)
    }
}
