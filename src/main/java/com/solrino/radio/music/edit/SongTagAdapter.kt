/*
 * Shows a list of DataCategoryLabel items in a RecyclerView, each as a section title or a tag, and
 * reports taps on tags to an OnItemClickListener. Each label's itemType picks the row: 1 inflates
 * a title row and any other value inflates a tag row. One isSelectMode flag, fixed at
 * construction, decides for every tag whether the delete icon shows, the selected state and text
 * colour, and whether a tap goes to onSelect or onDeselect. setLabels, addLabel and removeLabel
 * change the backing list and then redraw the whole list.
 */
package com.solrino.radio.music.edit

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.solrino.data.home.tag.DataCategoryLabel
import com.solrino.radio.R
import com.solrino.sharedbox.utils.DisplayUtils

class SongTagAdapter(context: Context?, isSelectMode: Boolean, labels: MutableList<DataCategoryLabel>?) :
    RecyclerView.Adapter<ViewHolder>() {

    private  var labels: MutableList<DataCategoryLabel>? = ArrayList()
    private  val context: Context?
    private  val isSelectMode: Boolean
    private var inflater: LayoutInflater
    private var listener: OnItemClickListener? = null
    /**
     * Set in init from the screen width. For example, if dpToPxInt turns 28, 9 and 4 into 84, 27
     * and 12 on a 1080 px screen, the result is (1080 - 84 - 27) / 4 - 12 = 242 - 12 = 230 px,
     * with integer division dropping the remainder.
     */
    private var tagMinWidth = 0

    init {
        inflater = LayoutInflater.from(context)
        // The caller's list object itself is kept, so later changes made by this adapter also show
        // up in it. A null argument leaves the empty ArrayList in place.
        labels?.let { this.labels = it }
        this.context = context
        this.isSelectMode = isSelectMode
        //(SCREEN_WIDTH - 28dp - 9dp)/4 - 4dp
        tagMinWidth =
            (DisplayUtils.SCREEN_WIDTH - DisplayUtils.dpToPxInt(28) - DisplayUtils.dpToPxInt(9)) / 4 - DisplayUtils.dpToPxInt(
                4
            )
    }

    /**
     * 标签选中
     *
     * @param tag      标签
     * @param position 位置
     */
    private fun select(tag: DataCategoryLabel, position: Int, v: View) {
        if (listener != null) {
            listener?.onSelect(tag, position)
        }
    }

    /**
     * 标签移除
     *
     * @param tag      标签
     * @param position 位置
     */
    private fun deselect(tag: DataCategoryLabel, position: Int, v: View) {
        if (listener != null) {
            listener?.onDeselect(tag, position)
        }
    }

    /**
     * 设置监听器
     *
     * @param listener 点击监听
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return labels?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        if (labels != null) {
            val label = labels?.get(position)
            // The label's own itemType becomes the view type that onCreateViewHolder checks
            // against 1.
            label?.let { return it.itemType }
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tag = labels?.get(position)
        if (tag != null) {
            if (holder is SongTagViewHolder) {
                holder.nameView.text = tag.name
                // In select mode the delete icon shows, and a tap reports onSelect; otherwise a
                // tap reports onDeselect. The position is captured at bind time, and the full
                // redraw after each list change rebinds it.
                holder.deleteView.visibility = if (isSelectMode) View.VISIBLE else View.GONE
                holder.itemView.isSelected = isSelectMode
                if (isSelectMode) {
                    holder.itemView.setOnClickListener { v: View -> select(tag, position, v) }
                } else {
                    holder.itemView.setOnClickListener { v: View -> deselect(tag, position, v) }
                }
                // Without a context the text colour is left as the layout sets it.
                if (context != null)
                    holder.nameView.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            if (isSelectMode) R.color.radio_select_tag else R.color.color_text,
                            null
                        )
                    )
                // Applied on every bind, so a value from setTagMinWidth takes effect once rows are
                // rebound.
                holder.nameView.minimumWidth = tagMinWidth
            } else if (holder is SongTitleViewHolder) {
                val menuLabel = tag.menuLabel
                // A title with no menuLabel or an empty name is hidden with GONE, but it still
                // takes a slot in the item count.
                if (menuLabel != null && !TextUtils.isEmpty(menuLabel.name)) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.titleView.text = tag.menuLabel?.name
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        if (viewType == 1) {
            val view = inflater.inflate(R.layout.radio_item_select_song_title, parent, false)
            viewHolder = SongTitleViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.radio_item_select_song_tag, parent, false)
            viewHolder = SongTagViewHolder(view)
        }
        return viewHolder
    }

    /**
     * 设置标签
     *
     * @param labels 标签
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setLabels(labels: List<DataCategoryLabel>?) {
        if (labels != null) {
            // A null or empty list is replaced by a new ArrayList and no longer shares the
            // caller's list. A non-empty list is cleared in place, which also empties any list
            // given to the constructor or returned by getLabels.
            if (this.labels.isNullOrEmpty()) {
                this.labels = ArrayList()
            } else {
                this.labels?.clear()
            }

            this.labels?.addAll(labels)
            notifyDataSetChanged()
        }
    }

    /**
     * 添加标签
     *
     * @param label 标签
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addLabel(label: DataCategoryLabel?) {
        if (label != null) {
            labels?.add(label)

            notifyDataSetChanged()
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    fun getLabels(): List<DataCategoryLabel>? {
        return labels
    }

    /**
     * 移除标签
     *
     * @param label 标签
     */
    @SuppressLint("NotifyDataSetChanged")
    fun removeLabel(label: DataCategoryLabel?) {
        if (label != null && labels != null) {
            // Removes only the first element equal to label; nothing changes if no element
            // matches.
            labels?.remove(label)
            notifyDataSetChanged()
        }
    }

    fun getTagMinWidth(): Int {
        return tagMinWidth
    }

    fun setTagMinWidth(tagMinWidth: Int) {
        this.tagMinWidth = tagMinWidth
    }


    class SongTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView
        var deleteView: ImageView

        init {
            nameView = itemView.findViewById(R.id.tv_name_song_tag)
            deleteView = itemView.findViewById(R.id.iv_delete_song_tag)
        }

    }

    /**
     * 标题
     */
    class SongTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var titleView: TextView

        init {
            titleView = itemView.findViewById(R.id.title_song_tag)
        }

    }

    companion object {
        /**
         * The adapter always passes the bound, non-null label and its position at bind time.
         */
        interface OnItemClickListener {
            /**
             * 标签选择事件
             */
            fun onSelect(label: DataCategoryLabel?, position: Int)

            /**
             * 标签取消事件
             */
            fun onDeselect(label: DataCategoryLabel?, position: Int)
        }
    }
}
