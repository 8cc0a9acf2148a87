/*
 * Shows a user's associated novels as a search result list, and any item whose id equals MORE_ID
 * is drawn as a "look more" card. The view types are the layout resource ids themselves, so
 * createItemViewHolder inflates the type directly and registers cl_ta_books or card_more as the
 * clickable child. Clicks return to onItemClick, which opens the novel detail or the user's list
 * and then sends an analytics event. The owner sets user and bizType, and the events take keyword
 * and search text from the hosting Context.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.ItemClickListener
import com.solrino.base.imageloader.ImageLoader
import com.solrino.collect.R
import app.search.view.SearchPageView
import com.solrino.analytics.AnalyticsTracker
import com.solrino.data.common.BizType
import com.solrino.data.read.Book
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.DensityUtils
import chat.JumpServiceLocator
import java.util.HashMap

class LaneTABookAdapter(context: Context) : BaseListRecyclerAdapter<Book>(), ItemClickListener {

    val context: Context = context

    /**
     * The user whose novels are listed. Null disables the more-card click and leaves content_id
     * out of book click events.
     */
    var user: DataLogin? = null
    /**
     * Passed unchanged to openUserList when the more card is clicked, and not used in any event.
     */
    var bizType = 0

    init {
        setOnItemClickListener(this)
    }

    /**
     * Returns a layout resource id as the view type, which createItemViewHolder inflates as is. A
     * null item counts as a book.
     */
    protected override fun getViewType(position: Int): Int {
        val bean = getItem(position)
        if (bean != null && bean.id == MORE_ID) {
            return LAYOUT_MORE
        }
        return LAYOUT_BOOK
    }

    /**
     * A null item hides the whole row. The more card stays visible only if setTextRes returns
     * non-null; otherwise control falls through to the hide call. A book row gets its title and a
     * cover loaded at 72 x 96 with a placeholder.
     */
    protected override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, viewType: Int) {
        super.bindItemClickListeners(holder, position, viewType)
        if (holder is BaseViewHolder) {
            val book = getItem(position)
            if (book != null) {
                holder.itemView.show()
                if (getItemViewType(position) == LAYOUT_MORE) {
                    if (holder.setTextRes(R.id.more_tv, R.string.person_search_look_more) != null) {
                        return
                    }
                } else {
                    holder.setText(R.id.book_title, book.title)

                    ImageLoader.getInstance().load(
                        holder.getView<ImageView>(R.id.book_cover),
                        book.cover_img,
                        R.drawable.bg_placeholder_160_222,
                        72, 96
                    )
                    return
                }
            }
            holder.itemView.hide()
        }
    }

    protected override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(viewType, parent, false)
        val holder = BaseViewHolder(itemView, this)
        // A book row registers only cl_ta_books as clickable. The more row is given a 96 dp square
        // size below and registers card_more.
        if (viewType == LAYOUT_BOOK) {
            holder.setOnClickListener(R.id.cl_ta_books)
        } else if (viewType == LAYOUT_MORE) {
            //重新设置宽高
            itemView.layoutParams = RecyclerView.LayoutParams(
                DensityUtils.dp(96),
                DensityUtils.dp(96)
            )
            // The child tweaks apply only when the params are LinearLayout.LayoutParams. With any
            // other params, the text margin and the 52 dp icon size keep their layout values,
            // while the row size above is set either way.
            val more_tv = itemView.findViewById<View>(R.id.more_tv)
            val more_tv_params = more_tv.layoutParams
            if (more_tv_params is LinearLayout.LayoutParams) {
                more_tv_params.topMargin = DensityUtils.dp(5)
                // Assigning the params back is what makes the view pick up the changed margin on
                // its next layout pass.
                more_tv.layoutParams = more_tv_params
            }
            val more_iv = itemView.findViewById<View>(R.id.more_iv)
            val more_iv_params = more_iv.layoutParams
            if (more_iv_params is LinearLayout.LayoutParams) {
                more_iv_params.width = DensityUtils.dp(52)
                more_iv_params.height = DensityUtils.dp(52)
                more_iv.layoutParams = more_iv_params
            }
            holder.setOnClickListener(R.id.card_more)
        }
        return holder
    }

    /**
     * Dispatches on the clicked child id. The adapter argument is ignored, and the item comes from
     * this adapter.
     */
    override fun onItemClick(adapter: BaseListRecyclerAdapter<*>?, view: View?, position: Int) {
        val viewId = view?.id
        if (viewId == R.id.cl_ta_books) {
            val bean = getItem(position)
            if (bean != null) {
                JumpServiceLocator.getInstance().novelJumpService
                    .openNovelDetail(context, bean.novel_id)
                // uid falls back to 0 when no user is set, and trackBookClick treats 0 as no user.
                trackBookClick(bean.novel_id, if (user == null) 0 else user!!.uid)
            }
        } else if (viewId == R.id.card_more) {
            // With no user, the more click does nothing: there is no navigation and no event.
            user?.let {
                JumpServiceLocator.getInstance().videoRouter.openUserList(context, it.uid, 2, bizType)
                trackMoreClick(it.uid)
            }
        }
    }

    /**
     * 关联的小说点击
     */
    private fun trackBookClick(bookId: Long, uid: Long) {
        // Sends a content click with the user as main content and the novel as sub content. For
        // user 12 and novel 34 this gives content_id=12 and sub_content_id=34, and a uid of 0
        // leaves content_id out.
        val params = HashMap<String, String>(8)
        // context must implement SearchPageView. Any other Context makes this cast throw
        // ClassCastException.
        params["search_word"] = (context as SearchPageView?)!!.keyword
        params["search_type"] = (context as SearchPageView?)!!.searchText
        params["module_type"] = "209"
        params["biz_type"] = "" + BizType.USER.code
        if (uid > 0) {
            params["content_id"] = uid.toString()//用户id，user ID
        }
        params["sub_content_id"] = "" + bookId//书id,novel ID
        params["sub_biz_type"] = "" + BizType.CH_NOVEL.code//书
        AnalyticsTracker.getInstance().createEvent(
            context,
            "consume",
            "best_card_content_click"
        )
            .setType("1")
            .setParams(params)
            .send()
    }

    /**
     * 更多点击
     */
    private fun trackMoreClick(id: Long) {
        val params = HashMap<String, String>(8)
        // Keyword and search text come from the hosting page here as well, so this method needs
        // the same kind of Context as trackBookClick.
        params["search_word"] = (context as SearchPageView?)!!.keyword
        params["search_type"] = (context as SearchPageView?)!!.searchText
        params["module_type"] = "209"
        // biz_type here is the novel code, while trackBookClick sends the user code. The user id
        // goes under the user key, and only when it is above 0.
        params["biz_type"] = "" + BizType.CH_NOVEL.code
        if (id > 0) {
            params["user"] = id.toString()
        }
        AnalyticsTracker.getInstance().createEvent(
            context,
            "consume",
            "click_more_recommend"
        )
            .setType("1")
            .setParams(params)
            .send()
    }

    companion object {
        /**
         * The layout ids double as view type ids, so the two must stay distinct. MORE_ID marks the
         * sentinel item that becomes the more card.
         */
        private val LAYOUT_MORE = R.layout.search_result_lane_item_more_layout

        private val LAYOUT_BOOK = R.layout.search_result_lane_item_ta_book

        const val MORE_ID = -777L//更多项id
    }
}
