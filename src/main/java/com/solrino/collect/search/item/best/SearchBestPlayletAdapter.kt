/*
 * Shows search results as a lane of playlet cards, with an optional trailing "more" card for any
 * item whose id equals MORE_ITEM_ID. getItemType2 returns a layout resource id as the view type.
 * createViewHolder inflates that id and registers the tappable child view, and bindItemClick fills
 * in either the title and cover or the "more" label. Taps come back through onItemClick2, which
 * opens a content scene or a user rank page and then sends an analytics event. The reporting
 * methods cast the context to SearchPageView, so the adapter must be created with such a context.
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
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.DisplayUtils

class SearchBestPlayletAdapter(val context: Context) :
    BaseRecyclerAdapter<DataMultimediaPlayLetBean>(), OnAdapterItemClickListener {

    companion object {
        private val TA_LAYOUT_RES = R.layout.search_result_lane_item_ta_playlet
        /**
         * Sentinel id: an item carrying it is drawn as the "more" card instead of a playlet.
         */
        const val MORE_ITEM_ID = -777L
        private val MORE_LAYOUT_RES = R.layout.search_result_lane_item_more_layout
    }

    /**
     * Passed as the last argument to openUserRank when the more card is tapped.
     */
    var pageSource = 0

    /**
     * Supplies the uid for navigation and reports; while it is null, taps on the more card do
     * nothing.
     */
    var loginInfo: DataLogin? = null

    /**
     * Passed to the content scene builder when a playlet card is tapped.
     */
    var keyword: String? = null
    init {
        // Hands this adapter to the base class as a listener; clicks on the child views registered
        // in createViewHolder arrive in onItemClick2 below.
        setFooterListener(this)
    }

    /**
     * Sends the click_more_recommend event. The cast to SearchPageView reads the search word and
     * type, so any other context throws ClassCastException. The user key is added only for a
     * positive id, so an id of 0 leaves it out.
     */
    private fun reportClickMore(userId: Long) {
        val map = HashMap<String, String>(8)
        val searchView = context as SearchPageView
        map["search_word"] = searchView.keyword
        map["search_type"] = searchView.searchText
        map["module_type"] = "209"

        map["biz_type"] = "${BizType.SMALL_VIDEO.code}"
        if (userId > 0) {
            map["user"] = "$userId"
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "click_more_recommend"
        )
            .setEventType("1")
            .setParams(map)
            .commit()
    }

    /**
     * Sends best_card_content_click with the drama id written to both dramaid and sub_content_id.
     * content_id is included only when positive, so a caller passing 0 omits it.
     */
    private fun reportBestCardClick(subBizType: Int, dramaId: Long, contentId: Long) {
        val map = HashMap<String, String>(8)
        val searchView = context as SearchPageView
        map["search_word"] = searchView.keyword
        map["search_type"] = searchView.searchText
        map["module_type"] = "209"
        map["sub_biz_type"] = "$subBizType"
        map["dramaid"] = "$dramaId"
        map["sub_content_id"] = "$dramaId"
        if (contentId > 0) {
            map["content_id"] = "$contentId"
        }
        map["biz_type"] = "${BizType.USER.code}"
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context, "consume",
                "best_card_content_click"
            )
            .setEventType("1")
            .setParams(map)
            .commit()
    }

    /**
     * Returns layout resource ids as view types, so createViewHolder can inflate the value it
     * receives directly. A missing item falls back to the playlet layout.
     */
    override fun getItemType2(position: Int): Int {
        val item = getItem(position)
        if (item != null && item.id == MORE_ITEM_ID) {
            return MORE_LAYOUT_RES
        }
        return TA_LAYOUT_RES
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, pos: Int, dataPosition: Int) {
        super.bindItemClick(holder, pos, dataPosition)
        if (holder is BaseViewHolder) {
            // A null item hides the recycled row, and show() restores visibility for rows that
            // were hidden earlier.
            getItem(pos)?.let { item ->
                holder.itemView.show()
                // getItemViewType(pos) picks between the "more" text and the playlet card fields.
                if (getItemViewType(pos) == MORE_LAYOUT_RES) {
                    holder.setText(
                        R.id.more_tv,
                        holder.itemView.context.getString(R.string.person_search_look_more)
                    )
                } else {
                    holder.setText(R.id.tv_title, item.title)
                    // The cover is requested at 110 by 110 with a square placeholder.
                    UxinImageLoader.getInstance().displayWithSize(
                        holder.getView(R.id.iv_cover) as ImageView,
                        item.coverPic,
                        R.drawable.bg_placeholder_375_375,
                        110,
                        110
                    )
                }
            } ?: holder.itemView.hide()
        }
    }

    override fun createViewHolder(
        from: LayoutInflater,
        parent: ViewGroup,
        resId: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val itemView = from.inflate(resId, parent, false)
        val holder = BaseViewHolder(itemView, this)
        // Only the child registered here reaches onItemClick2: cl_ta_works for playlets and
        // card_more for the more card.
        if (resId == TA_LAYOUT_RES) {
            holder.addOnClickListener(R.id.cl_ta_works)
        } else if (resId == MORE_LAYOUT_RES) {
            // The more card is forced to a fixed 110dp square, whatever sizes the layout file
            // declares.
            itemView.layoutParams = RecyclerView.LayoutParams(
                DisplayUtils.dpToPxInt(110),
                DisplayUtils.dpToPxInt(110)
            )
            val morePlayletTv = itemView.findViewById<View>(R.id.more_tv)
            morePlayletTv.let {
                val layoutParams = it.layoutParams
                // The margin is changed only when the parent is a LinearLayout; other layout
                // params are left as inflated.
                if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.topMargin = DisplayUtils.dpToPxInt(5)
                    it.layoutParams = layoutParams
                }
            }

            // The more icon is resized to a 52dp square in the same way.
            val moreIv = itemView.findViewById<View>(R.id.more_iv)
            moreIv.let {
                val layoutParams = it.layoutParams
                if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.width = DisplayUtils.dpToPxInt(52)
                    layoutParams.height = DisplayUtils.dpToPxInt(52)
                    it.layoutParams = layoutParams
                }
            }
            holder.addOnClickListener(R.id.card_more)
        }
        return holder
    }

    override fun onItemClick2(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.cl_ta_works -> {
                val item = getItem(position)
                if (item != null) {
                    // Builds the scene request from the current keyword, the item's subType and
                    // the item's id as the drama id.
                    val videoBean = DataLocalBlackScene.Builder.with()
                        .setKeyword(keyword)
                        .setScene(36)
                        .setSubType(item.subType)
                        .setDramaId(item.id)
                        .build()
                    JumpServiceLocator.getInstance().videoJumpService.openContentScene(context, videoBean)
                    // Falls back to 0 when there is no login, which makes reportBestCardClick
                    // leave out content_id.
                    val logger: Long = loginInfo?.uid ?: 0
                    reportBestCardClick(
                        item.bizType, item.id,
                        logger
                    )
                }
            }
            R.id.card_more -> {
                // Navigation and reporting both need the logged-in uid, so without loginInfo the
                // tap is ignored.
                loginInfo?.let {
                    JumpServiceLocator.getInstance().personJumpService.openUserRank(
                        context,
                        it.uid,
                        2,
                        pageSource
                    )
                    reportClickMore(it.uid)
                }
            }
        }
    }
}
