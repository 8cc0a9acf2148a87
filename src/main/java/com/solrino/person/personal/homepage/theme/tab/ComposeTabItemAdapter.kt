/*
 * Builds a mixed RecyclerView list for a personal homepage tab, with group headers, dividers, book
 * rows, a bottom spacer, a "no more" footer and an empty state, picked by each item's itemType.
 * createItemViewHolder makes one holder per type code. Binding happens in bindItemClickListeners,
 * which, after the base call, passes the item at that position to the header or book holder. Both
 * clickable holders keep the item they last bound and hand it to the shared TabClickListener, so a
 * tap reports whatever that holder currently shows.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.person.databinding.PersonLayoutTabHoverTitleBinding
import com.solrino.person.personal.homepage.theme.view.BookWorkView
import com.solrino.person.personal.homepage.theme.view.ReaderBookItemView
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.DensityUtils

import listener.ClickListener

class ComposeTabItemAdapter(private val click: TabClickListener) : BaseListRecyclerAdapter<DataPersonalTabCompose>() {


    /**
     * The type code comes straight from the data, so itemType values must match the cases in
     * createItemViewHolder; any other value gets a blank view.
     */
    override fun getViewType(position: Int): Int {
        return dataList[position].itemType
    }

    /**
     * Data is bound here, indexing dataList by position. Only header and book holders receive
     * data; the other types are fixed views built once in createItemViewHolder.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClickListeners(holder, adapterPosition, position)
        if (holder is ReaderBookItemViewHolder){
            holder.bind(dataList[position])
        }
        if (holder is HeaderViewHolder){
            holder.bind(dataList[position])
        }
    }

    override fun createItemViewHolder(
        layoutInflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
       // 0: 分组标题 1: 分隔条 2: 书籍 3: 底部占位 4: 没有更多 5: 空数据
       return when(viewType){
           0->{
               val binding = PersonLayoutTabHoverTitleBinding.inflate(
                   LayoutInflater.from(parent.context), parent, false)
               HeaderViewHolder(binding,click)
           }
           1->{
               View(parent.context).apply {
                   // A 5dp full-width strip in the divider color; its holder carries no data.
                   val height = DensityUtils.dp2px(5)
                   layoutParams = ViewGroup.LayoutParams(
                       ViewGroup.LayoutParams.MATCH_PARENT, height)
                   setBackgroundColor(ResourceUtils.getColor(R.color.color_F4F6FB))
               }.run {
                   BaseViewHolder(this)
               }
           }
           2->{
               ReaderBookItemViewHolder(parent.context, ReaderBookItemView(parent.context).apply {
                   layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
               },click)
           }
           3->{
               View(parent.context).apply {
                   layoutParams = ViewGroup.LayoutParams(
                       ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dp2px(50))
               }.run {
                   BaseViewHolder(this)
               }
           }
           4->{
               val view: View =
                   LayoutInflater.from(parent.context).inflate(R.layout.item_nomore_footer_2, parent, false)
               // The footer gets 40dp of padding above and below, and its text is replaced with
               // the load-all message.
               view.setPadding(0, DensityUtils.dp2px(40), 0, DensityUtils.dp2px(40))

               view.findViewById<TextView>(R.id.tv_nomore_des).setText(R.string.person_profile_load_all_data)
               BaseViewHolder( view)
           }
           5->{
               val view = LayoutInflater.from(parent.context)
                   .inflate(R.layout.person_profile_item_empty_view, parent, false).apply {
                       findViewById<TextView>(R.id.empty_tv)?.run {
                           text = ResourceUtils.getString(R.string.person_reader_empty_tips)
                           textSize = 15f
                           (layoutParams as? LinearLayout.LayoutParams)?.apply {
                               topMargin = DimenUtils.dpToPx(6)
                           }

                       }
                       findViewById<ImageView>(R.id.empty_icon)?.run {
                           setImageResource(R.drawable.person_icon_profile_tab_empty)
                       }
                   }
               BaseViewHolder(view)
           }
           else->{
               // Any unmatched type code falls back to an empty plain View, so the when always
               // returns a holder.
               BaseViewHolder(View(parent.context))
           }
       }
    }


    class HeaderViewHolder(private val binding: PersonLayoutTabHoverTitleBinding,private val clickListener: TabClickListener?):RecyclerView.ViewHolder(binding.root){

        /**
         * Null until the first bind, so a tap before binding reports null to the listener.
         */
        private var data:DataPersonalTabCompose?=null

        init {
            // The listener is attached once and reads data at click time, so a recycled holder
            // reports its newly bound item.
            binding.tvAll.setOnClickListener(object : ClickListener() {
                override fun onViewClick(v: View?) {
                   clickListener?.onTabClick(data)
                }
            })
        }

       fun bind(data: DataPersonalTabCompose){
           this.data = data
           binding.tvTabName.text = data.tabName
           // The count shows only when positive. For example, tabCount 0 gives blank text and
           // hides the "all" group, while tabCount 12 shows the formatted count and the group.
           binding.tvCount.text  = if (data.tabCount>0) NumberFormatUtils.formatCount(data.tabCount) else ""
           // 没有数据时隐藏“全部”入口
           if (data.tabCount==0){
               binding.groupAll.hide()
           }else{
               binding.groupAll.show()
           }
       }
    }


    class ReaderBookItemViewHolder(context: Context,itemView: ReaderBookItemView,private val clickListener: TabClickListener?):RecyclerView.ViewHolder(itemView){
        private var data:DataPersonalTabCompose?=null

        /**
         * The BookWorkView is installed once per holder; bind later casts differentView back to
         * BookWorkView, and if that cast fails the second setData is skipped.
         */
        private val bookItemView = itemView.apply {
            setDifferentView(BookWorkView(context))
            setOnItemClickListener { _, _ ->
                clickListener?.onItemClick(data)
            }
        }

        fun bind(data: DataPersonalTabCompose?){
            this.data = data
            // An item without a book hides the row while keeping its slot in the list; the show()
            // below restores visibility when the holder is reused for an item that has a book.
            if (data?.book==null){
                itemView.hide()
                return
            }
            itemView.show()
            // The book goes to the row view and again to the inner BookWorkView, whose second
            // argument is true only when tabId is 5.
            bookItemView.setData(data.book)
            (bookItemView.differentView as? BookWorkView)?.setData(data.book,data.tabId == 5)

        }
    }

    /**
     * onItemClick fires from book rows and onTabClick from a header's "all" entry; both may
     * receive null.
     */
    interface TabClickListener{
        fun onItemClick(data: DataPersonalTabCompose?)
        fun onTabClick(data: DataPersonalTabCompose?)
    }

}
