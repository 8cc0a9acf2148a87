/*
 * Shows a user's associated short dramas as a search result list, and any item whose id equals
 * MORE_ID is drawn as a "look more" card. Layout resource ids serve as view types, so
 * createItemViewHolder inflates the type directly and marks cl_ta_works or card_more as the
 * clickable child. bindItemClickListeners fills in the title and cover, or the more label.
 * onItemClick opens the drama's scene or the user's list and then logs an event. The owner sets
 * user, bizType and searchWord, and the events take keyword and search text from the hosting
 * Context.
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
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.DensityUtils
import chat.JumpServiceLocator
import java.util.HashMap

class LaneTAPlayLetAdapter(context: Context) : BaseListRecyclerAdapter<DataMultimediaPlayLetBean>(), ItemClickListener {

    val context: Context = context

    /**
     * Forwarded to openUserList on a more click. The events use the short-video code instead.
     */
    var bizType = 0
    /**
     * Null makes the more card do nothing and drops content_id from item events.
     */
    var user: DataLogin? = null
    /**
     * The keyword handed to the scene request. Events read the keyword from the Context, not from
     * this field.
     */
    var searchWord: String? = null

    init {
        setOnItemClickListener(this)
    }

    /**
     * A null item, or any id other than MORE_ID, yields the drama layout.
     */
    protected override fun getViewType(position: Int): Int {
        val dataMultimediaPlayLetBean = getItem(position)
        if (dataMultimediaPlayLetBean != null && dataMultimediaPlayLetBean.id == MORE_ID) {
            return LAYOUT_MORE
        }
        return LAYOUT_PLAYLET
    }

    /**
     * Hides the row when the item is null, and also when the more card's setTextRes returns null,
     * since both paths reach the hide call. A drama row shows its title and a 110 x 110 cover with
     * a placeholder.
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
                    holder.setText(R.id.tv_title, book.title)

                    ImageLoader.getInstance().load(holder.getView<ImageView>(R.id.iv_cover),
                        book.coverPic, R.drawable.bg_placeholder_375_375, 110, 110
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
        // Drama rows register cl_ta_works. More rows are resized to a 110 dp square and register
        // card_more.
        if (viewType == LAYOUT_PLAYLET) {
            holder.setOnClickListener(R.id.cl_ta_works)
        } else if (viewType == LAYOUT_MORE) {
            //重新设置宽高
            itemView.layoutParams = RecyclerView.LayoutParams(
                DensityUtils.dp(110),
                DensityUtils.dp(110)
            )
            // The margin and icon size change only when the params are LinearLayout.LayoutParams;
            // any other parent keeps the layout's own values.
            val more_tv = itemView.findViewById<View>(R.id.more_tv)
            val more_tv_params = more_tv.layoutParams
            if (more_tv_params is LinearLayout.LayoutParams) {
                more_tv_params.topMargin = DensityUtils.dp(5)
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
     * The item comes from this adapter, not the passed one, and a null item ends the click without
     * any action.
     */
    override fun onItemClick(adapter: BaseListRecyclerAdapter<*>?, view: View?, position: Int) {
        val viewId = view?.id
        if (viewId == R.id.cl_ta_works) {
            val bean = getItem(position)
            if (bean != null) {
                // The drama id is the item's own id and no video id is set, unlike the episode
                // click in LanePlayLetSetAdapter.
                JumpServiceLocator.getInstance().sceneRouter.openBlackScene(
                    context,
                    DataLocalBlackScene.Builder.with().setKeyword(searchWord)
                        .setScene(36)
                        .setSubType(bean.subType).setDramaId(bean.id).build()
                )
                // Passes 0 as uid when no user is set, so the event leaves content_id out.
                trackItemClick(bean.bizType, bean.id, if (user == null) 0 else user!!.uid)
            }
        } else if (viewId == R.id.card_more && user != null) {
            JumpServiceLocator.getInstance().videoRouter.openUserList(context, user!!.uid, 2, bizType)
            trackMoreClick(user!!.uid)
        }
    }

    /**
     * 关联的短剧点击
     */
    private fun trackItemClick(type: Int, id: Long, uid: Long) {
        // The drama id goes out twice, as dramaid and as sub_content_id. For drama 55 of bizType 4
        // by user 9, the event carries dramaid=55, sub_content_id=55, sub_biz_type=4 and
        // content_id=9, with biz_type fixed to the user code.
        val params = HashMap<String, String>(8)
        // context must implement SearchPageView. Any other Context makes this cast throw
        // ClassCastException.
        params["search_word"] = (context as SearchPageView?)!!.keyword
        params["search_type"] = (context as SearchPageView?)!!.searchText
        params["module_type"] = "209"
        params["sub_biz_type"] = "" + type
        params["dramaid"] = id.toString()
        params["sub_content_id"] = id.toString()//剧id
        if (uid > 0) {
            params["content_id"] = uid.toString()//用户id，user ID
        }
        params["biz_type"] = "" + BizType.USER.code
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
        // Reads the same Context-provided keyword and search text as trackItemClick, so the same
        // Context requirement holds here.
        params["search_word"] = (context as SearchPageView?)!!.keyword
        params["search_type"] = (context as SearchPageView?)!!.searchText
        params["module_type"] = "209"
        params["biz_type"] = "" + BizType.SMALL_VIDEO.code // PlayLet
        if (id > 0) {
            // Only a positive id adds the user key.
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
         * The layout ids are used directly as view types and must differ. MORE_ID is the sentinel
         * item id that getViewType turns into the more card.
         */
        private val LAYOUT_MORE = R.layout.search_result_lane_item_more_layout

        private val LAYOUT_PLAYLET = R.layout.search_result_lane_item_ta_playlet

        const val MORE_ID = -777L//更多项id
    }
}
