/*
 * Shows a list of mixed rows in which each DataPersonalTabCompose item carries its own itemType.
 * getItemType2 reports that type, createViewHolder builds a row for it, and bindItemClick fills
 * the only two holders that carry data: tab header rows and book rows. Each of these holders keeps
 * the item it last bound. It hands that item to the single TabClickListener given to the adapter
 * when the header's tvAll or a book row is clicked. The other rows are fixed spacers, a footer or
 * an empty state, and they are never given data.
 */
package com.solrino.person.personal.homepage.theme.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.EventCallback2
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.person.personal.homepage.theme.view.BookWorkView
import com.solrino.person.personal.homepage.theme.view.ReaderBookItemView
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.DisplayUtils
import person.binding.TabHoverTitleBinding

/**
 * 个人主页 tab 列表adapter
 */
class PersonalTabAdapter(private val clickListener: TabClickListener) :
    BaseRecyclerAdapter<DataPersonalTabCompose>() {

    /**
     * The type comes straight from the item, so it must be a value createViewHolder knows: it
     * builds rows for 0 to 5 and gives any other value an empty plain View.
     */
    override fun getItemType2(position: Int): Int {
        return items[position].itemType
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        adapterPosition: Int,
        position: Int
    ) {
        // Base handling runs first. The item is then looked up by position, not adapterPosition,
        // and passed to whichever of the two data holders this is.
        super.bindItemClick(holder, adapterPosition, position)
        if (holder is BookItemViewHolder) {
            holder.bind(items[position])
        }
        if (holder is TabItemViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun createViewHolder(
        vg: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 0 is a tab header, 1 a 5dp coloured divider, 2 a book row, 3 a 50dp blank space, 4
        // a footer from item_nomore_footer_2 and 5 an empty state; only types 0 and 2 receive the
        // click listener.
        when (viewType) {
            3 -> {
                val blankSpaceView = View(parent.context)
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(50)
                )
                blankSpaceView.layoutParams = layoutParams
                return BaseViewHolder(blankSpaceView)
            }
            1 -> {
                val spaceView = View(parent.context)
                val layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(5))
                spaceView.setBackgroundColor(ResourceUtils.getColor(R.color.color_F4F6FB))
                spaceView.layoutParams = layoutParams
                return BaseViewHolder(spaceView)
            }
            0 -> {
                val viewBinding = TabHoverTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TabItemViewHolder(viewBinding, clickListener)
            }
            2 -> {
                val context = parent.context
                return BookItemViewHolder(
                    context,
                    ReaderBookItemView(context).apply {
                        // Full width with wrap-content height, so each book row is as tall as its
                        // cover and text need.
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                                .WRAP_CONTENT
                        )
                    },
                    clickListener
                )
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_nomore_footer_2, parent, false)
                // Sets 40dp above and below with no side padding; setPadding replaces all four
                // sides the layout defined.
                view.setPadding(0, DisplayUtils.dpToPxInt(40), 0, DisplayUtils.dpToPxInt(40))
                view.findViewById<TextView>(R.id.tv_nomore_des)
                    .setText(R.string.person_profile_load_all_data)
                return BaseViewHolder(view)
            }
            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.person_profile_item_empty_view, parent, false)
                // Safe calls leave the layout's defaults in place if either id is not found in the
                // inflated view.
                view.findViewById<TextView>(R.id.empty_tv)?.apply {
                    text = ResourceUtils.getString(R.string.person_reader_empty_tips)
                    textSize = 15f
                    (layoutParams as? LinearLayout.LayoutParams)?.topMargin = DensityUtils2.dp2pxInt(6)
                }
                view.findViewById<ImageView>(R.id.empty_icon)
                    ?.setImageResource(R.drawable.person_icon_profile_tab_empty)
                return BaseViewHolder(view)
            }
            else -> {
                return BaseViewHolder(View(parent.context))
            }
        }
    }


    class TabItemViewHolder(
        private val binding: TabHoverTitleBinding,
        private val clickListener: TabClickListener?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the last bound item. The click listener from init reads it at click time, so one
         * listener serves every rebind, and a click before the first bind reports null.
         */
        private var data: DataPersonalTabCompose? = null

        init {
            binding.tvAll.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    clickListener?.onTabClick(data)
                }
            })
        }

        fun bind(data: DataPersonalTabCompose) {
            this.data = data
            binding.tvTabName.text = data.tabName
            // The count text is blank for zero or negative counts; for example, tabCount 1200 goes
            // through NumberFormatUtil.formatNumber as 1200L, while 0 gives "".
            binding.tvCount.text = if (data.tabCount > 0) NumberFormatUtil.formatNumber(data.tabCount.toLong()) else ""
            // Only exactly zero hides groupAll, so a negative count leaves the group shown with
            // blank count text.
            if (data.tabCount == 0) {
                ViewUtils.hide(binding.groupAll)
            } else {
                ViewUtils.show(binding.groupAll)
            }

        }
    }

    class BookItemViewHolder(
        context: Context,
        itemView: ReaderBookItemView,
        private val clickListener: TabClickListener?
    ) : RecyclerView.ViewHolder(itemView) {

        private val bookView = itemView

        private var data: DataPersonalTabCompose? = null

        init {
            // The BookWorkView is created once per holder and stays as the row's detail view for
            // every later bind.
            bookView.setDifferentView(BookWorkView(context))
            // The callback ignores its two arguments and, like the tab holder, reports the item
            // stored by the latest bind.
            bookView.setOnItemClickListener(EventCallback2 { _, _ ->
                clickListener?.onBookClick(data)
            })
        }

        fun bind(book: DataPersonalTabCompose?) {
            data = book
            val bookData = book?.book
            // A missing item or missing book hides the whole row. The else branch shows it again,
            // which is needed because a recycled holder may still be hidden from an earlier bind.
            if (book == null || bookData == null) {
                ViewUtils.hide(itemView)
            } else {
                ViewUtils.show(itemView)
                bookView.setData(bookData)
                val different = bookView.getDifferentView() as? BookWorkView
                // The flag is true only when the item's tabId is 5, and that is what turns on the
                // author line in BookWorkView.
                different?.setData(bookData, book.tabId == 5)
            }
        }
    }

    /**
     * Both callbacks can receive null, either for a click before any bind or after a bind with a
     * null item.
     */
    interface TabClickListener {
        fun onTabClick(data: DataPersonalTabCompose?)

        fun onBookClick(data: DataPersonalTabCompose?)
    }
}
