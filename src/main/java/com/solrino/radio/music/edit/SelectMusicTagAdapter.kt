/*
 * Shows category labels as a RecyclerView list of title rows and tag chips, in one of two modes
 * fixed at construction. The adapter keeps one mutable label list: setTags, addTag and removeTag
 * change it and then redraw everything with notifyDataSetChanged. Each label's itemType picks the
 * row kind. Clicking a tag does not change the list; it only tells the registered
 * OnItemClickListener, whose handler is expected to call addTag or removeTag. In select mode a
 * click reports onTagRemove; otherwise it reports onTagSelect.
 */
package com.solrino.radio.music.edit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrino.data.home.tag.DataCategoryLabel
import com.solrino.radio.R
import com.solrino.sharedbox.utils.DensityUtils

/**
 * A non-null list is kept by reference rather than copied, so addTag and removeTag also change the
 * caller's list.
 */
class SelectMusicTagAdapter(
    private val context: Context?,
    private val selectMode: Boolean,
    list: MutableList<DataCategoryLabel>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Stays an empty ArrayList when the constructor gets null.
     */
    private var tagList: MutableList<DataCategoryLabel>? = ArrayList()
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Applied as the minimum width of each tag's name view. It is computed once in init, and
     * setTagMinWidth only affects rows bound later.
     */
    private var tagMinWidth = 0

    companion object {
        interface OnItemClickListener {
            /**
             * 选择分类
             */
            fun onTagSelect(label: DataCategoryLabel?, position: Int)

            /**
             * 移除已选择分类
             */
            fun onTagRemove(label: DataCategoryLabel?, position: Int)
        }
    }

    fun getTagMinWidth() = tagMinWidth

    fun setTagMinWidth(minWidth: Int) {
        tagMinWidth = minWidth
    }

    init {
        list?.let {
            tagList = it
        }
        // Screen width minus 37dp of margins, split four ways, minus 4dp per chip. For example, on
        // a 1080px screen at 3px per dp: (1080 - 84 - 27) / 4 = 242 with integer division, and 242
        // - 12 = 230px.
        tagMinWidth = (DensityUtils.screenWidth - DensityUtils.dp2px(28) - DensityUtils.dp2px(9)) / 4 - DensityUtils.dp2px(4)
    }

    override fun getItemViewType(position: Int): Int {
        // A null list or label falls back to the default view type 0, which is bound as a tag row.
        return tagList?.get(position)?.itemType ?: super.getItemViewType(position)
    }

    override fun getItemCount() = tagList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only itemType 1 becomes a title row; every other value is inflated as a tag chip.
        return if (viewType == 1) {
            val inflate = layoutInflater.inflate(R.layout.radio_item_select_song_title, parent, false)
            TitleViewHolder(inflate!!)
        } else {
            val inflate = layoutInflater.inflate(R.layout.radio_item_select_song_tag, parent, false)
            TagViewHolder(inflate!!)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val label = tagList?.get(position) ?: return
        when (holder) {
            is TagViewHolder -> {
                holder.nameView.text = label.name
                // Select mode shows the delete icon and the selected state, marking the chip as an
                // already chosen tag.
                holder.deleteView.visibility = if (selectMode) View.VISIBLE else View.GONE
                holder.itemView.isSelected = selectMode

                if (selectMode) {
                    // The position is captured at bind time. Every list change calls
                    // notifyDataSetChanged, so all rows are rebound and the captured positions
                    // stay current.
                    holder.itemView.setOnClickListener { onSelectModeTagClick(label, position, it) }
                } else {
                    holder.itemView.setOnClickListener { onRemoveModeTagClick(label, position, it) }
                }
                context?.let {
                    holder.nameView.setTextColor(
                        ResourcesCompat.getColor(
                            it.resources,
                            if (selectMode) R.color.radio_select_tag else R.color.color_text,
                            null
                        )
                    )
                }
                holder.nameView.minimumWidth = tagMinWidth
            }
            is TitleViewHolder -> {
                val menuLabel = label.menuLabel
                // A title row with a null or empty menuLabel name is hidden with GONE, so it takes
                // up no space.
                if (!menuLabel?.name.isNullOrEmpty()) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.titleView.text = label.menuLabel?.name
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
            else -> {}
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTags(list: List<DataCategoryLabel>?) {
        list?.let {
            // An empty list is replaced with a new ArrayList, which detaches the adapter from a
            // list passed to the constructor. A non-empty list is cleared and refilled in place.
            if (tagList.isNullOrEmpty()) {
                tagList = ArrayList()
            } else {
                tagList?.clear()
            }
            tagList?.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * 选择分类
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addTag(label: DataCategoryLabel?) {
        label?.let {
            tagList?.add(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getTags() = tagList

    @SuppressLint("NotifyDataSetChanged")
    fun removeTag(label: DataCategoryLabel?) {
        label?.let {
            tagList?.let { tags ->
                tags.remove(it)
                notifyDataSetChanged()
            }
        }
    }

    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClickListener = onItemClick
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.title_song_tag)
    }

    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.tv_name_song_tag)
        var deleteView: ImageView = itemView.findViewById(R.id.iv_delete_song_tag)
    }

    /**
     * Clicks in select mode ask the listener to remove the label.
     */
    private fun onSelectModeTagClick(label: DataCategoryLabel, position: Int, view: View) {
        onItemClickListener?.onTagRemove(label, position)
    }

    /**
     * Clicks outside select mode ask the listener to select the label.
     */
    private fun onRemoveModeTagClick(label: DataCategoryLabel, position: Int, view: View) {
        onItemClickListener?.onTagSelect(label, position)
    }
}
