/*
 * Shows a lane of book cards followed by an optional "look more" card, which is marked by an item
 * whose id equals LOOK_MORE_ID. The view type returned by getItemType2 is itself a layout resource
 * id, so createViewHolder inflates it directly. Holders register child click ids, and those clicks
 * reach onItemClick2 because the adapter hands itself to setFooterListener. Book clicks open the
 * book detail page and log an event. The more card only responds once userInfo has been set. Both
 * tracking methods cast context to SearchPageView, so the context must implement it.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.search.view.SearchPageView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.common.BizType
import com.solrino.data.read.Book
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.DisplayUtils

class SearchBookAdapter(val context: Context) :
    BaseRecyclerAdapter<Book?>(), OnAdapterItemClickListener {

    /**
     * Passed unchanged as the last argument of openUserRank when the more card is clicked; it
     * defaults to 0 until the caller sets it.
     */
    var sourceType = 0

    /**
     * Gates the more card: while this is null, clicking it neither navigates nor tracks. Its uid
     * is also sent as content_id on book clicks.
     */
    var userInfo: DataLogin? = null

    companion object {
        /**
         * Sentinel id: an item carrying it is drawn with LAYOUT_MORE instead of as a book.
         */
        const val LOOK_MORE_ID: Long = -777L
        private val LAYOUT_MORE = R.layout.search_result_lane_item_more_layout
        private val LAYOUT_TA_BOOK = R.layout.search_result_lane_item_ta_book
    }

    init {
        setFooterListener(this)
    }

    private fun trackBookClick(
        subContentId : Long,
        contentId : Long,
    ) {
        val map = HashMap<String, String>(8)
        // Throws ClassCastException unless the adapter's context implements SearchPageView.
        map["search_word"] = (context as SearchPageView).getKeyword()
        map["search_type"] = context.getSearchText()
        map["module_type"] = "209"
        map["biz_type"] = BizType.USER.code.toString()

        // content_id is left out when it is not positive, e.g. when userInfo is null and the
        // caller passes 0.
        if (contentId > 0) {
            map["content_id"] = contentId.toString()
        }
        map["sub_content_id"] = subContentId.toString()
        map["sub_biz_type"] = BizType.CH_NOVEL.code.toString()

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "best_card_content_click")
            .setType("1")
            .setParams(map)
            .commit()
    }


    private fun trackMoreClick(userId : Long) {
        val map = HashMap<String, String>(8)
        map["search_word"] = (context as SearchPageView).getKeyword()
        map["search_type"] = context.getSearchText()
        map["module_type"] = "209"
        map["biz_type"] = BizType.CH_NOVEL.code.toString()
        if (userId > 0) {
            map["user"] = userId.toString()
        }

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "click_more_recommend")
            .setType("1")
            .setParams(map)
            .commit()
    }


    override fun getItemType2(position: Int): Int {
        val item = getItem(position)
        // A null item falls through to LAYOUT_TA_BOOK, and bindItemClick later hides that cell.
        return if (item != null && item.id == LOOK_MORE_ID) {
            LAYOUT_MORE
        } else {
            LAYOUT_TA_BOOK
        }
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder !is BaseViewHolder) {
            return
        }

        val bound = getItem(position)?.let { item ->
            ViewUtils.show(holder.itemView)
            // Compared against LAYOUT_MORE because the view type is the layout id chosen in
            // getItemType2.
            if (getItemViewType(position) == LAYOUT_MORE) {
                holder.setText2(R.id.more_tv, R.string.person_search_look_more)
            } else {
                holder.setText(R.id.book_title, item.title)
                UxinImageLoader.getInstance().displayWithSize(
                    holder.getView2(R.id.book_cover) as ImageView, item.cover_img,
                    R.drawable.bg_placeholder_160_222, 72, 96
                )
            }
        }
        // No item, or nothing bound: hide the cell
        if (bound == null) {
            ViewUtils.hide(holder.itemView)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(viewType, parent, false)
        val holder = BaseViewHolder(view, this)
        // Only book cells listen on cl_ta_books and only more cells on card_more, so onItemClick2
        // can branch on the clicked view id.
        if (viewType == LAYOUT_TA_BOOK) {
            holder.addOnClickListener(R.id.cl_ta_books)
        } else if (viewType == LAYOUT_MORE) {
            // Gives the more card a fixed 96 dp square, e.g. 192 px on a 2x-density screen.
            val itemGoodsWidth = DisplayUtils.dpToPxInt(96)
            view?.layoutParams = RecyclerView.LayoutParams(itemGoodsWidth, itemGoodsWidth)

            val tv_more = view.findViewById<View>(R.id.more_tv)
            val layoutParams = tv_more.layoutParams
            // The margin is changed only when more_tv sits in a LinearLayout; otherwise the
            // layout's own params stay as they are.
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.topMargin = DisplayUtils.dpToPxInt(5)
                // The params are assigned back so the changed margin is applied to the view.
                tv_more.layoutParams = layoutParams
            }

            val iv_more = view.findViewById<View>(R.id.more_iv)
            val layoutParams2 = iv_more.layoutParams
            if (layoutParams2 is LinearLayout.LayoutParams) {
                // The more icon is forced to 52 dp by 52 dp, again only inside a LinearLayout.
                layoutParams2.width = DisplayUtils.dpToPxInt(52)
                layoutParams2.height = DisplayUtils.dpToPxInt(52)
                iv_more.layoutParams = layoutParams2
            }
            holder.addOnClickListener(R.id.card_more)
        }
        return holder
    }

    override fun onItemClick2(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        val id = view?.id
        if (id == R.id.cl_ta_books) {
            val item = getItem(position)
            if (item != null) {
                JumpServiceLocator.getInstance().readerJumpService.openBookDetail(context, item)

                val novelId= item.novel_id
                // Argument order is (subContentId, contentId): the novel id becomes
                // sub_content_id, and the user's uid, or 0, becomes content_id.
                trackBookClick(novelId, userInfo?.uid ?: 0)
            }
        } else if(id == R.id.card_more){
            userInfo?.let {
                JumpServiceLocator.getInstance().personJumpService
                    .openUserRank(context, it.uid, 2, sourceType)

                trackMoreClick(it.uid)
            }
        }
    }
}
