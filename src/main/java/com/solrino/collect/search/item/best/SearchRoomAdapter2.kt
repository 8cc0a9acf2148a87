/*
 * Shows live-room cards, each built from the roomResp and its userInfo inside a
 * DataSearchRoomAssembleResp. Every item uses one layout, whose resource id doubles as the view
 * type. Binding fills the nickname and avatar, starts the status animation and shows an optional
 * tag image. A tap anywhere on a card reads the item at the holder's current adapter position,
 * opens that live room and logs a click event whose search fields come from the SearchPageView
 * context.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.search.view.SearchPageView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils2
import com.solrino.collect.R
import com.solrino.collect.search.data.DataSearchRoomAssembleResp
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.common.BizType
import com.solrino.sharedbox.identify.avatar.AvatarImageView

/**
 * 直播间
 */
class SearchRoomAdapter2(val context: Context) :
    BaseRecyclerAdapter<DataSearchRoomAssembleResp?>() {

    private fun onRoomClick(holder: BaseViewHolder, v: View) {
        // The position is read when the click happens, not when the holder was bound, so the click
        // acts on whatever item sits there now.
        val data = getItem(holder.adapterPosition)?.roomResp
        if (data != null) {
            // When the room has no entryMessageId, 17012 is used both for the jump and for
            // tracking.
            val entryMessageId = data.roomAdvCommon?.entryMessageId ?: 17012L
            JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(
                context, "Android_HomeAnchorRankFragment",
                data.roomId, entryMessageId
            )
            // Arguments map in order: roomId becomes sub_content_id, uid becomes content_id, and
            // entryMessageId becomes source_module.
            trackRoomClick(
                209, data.roomId,
                data.uid, entryMessageId, data.recommendSource, getItem(
                    holder.adapterPosition)!!.recommendType
            )
        }
    }

    private fun trackRoomClick(
        moduleType: Int,
        subContentId: Long,
        contentId: Long,
        sourceModule: Long,
       recommendSource : Int,
        recommendType : Int,
    ) {
        // Sized for the eleven keys written below.
        val map = HashMap<String, String>(12)
        // Throws ClassCastException unless context implements SearchPageView.
        map["search_word"] = (context as SearchPageView).getKeyword()
        map["search_type"] = context.getSearchText()
        map["content_id"] = contentId.toString()
        map["module_type"] = moduleType.toString()
        map["biz_type"] = BizType.USER.code.toString()
        map["sub_content_id"] = subContentId.toString()
        map["sub_biz_type"] = BizType.ROOM.code.toString()
        map["live_type"] = "4"
        map["source_module"] = sourceModule.toString()
        map["recommend_source"] = recommendSource.toString()
        map["recommend_type"] = recommendType.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "best_card_content_click")
            .setType("1")
            .setParams(map)
            .commit()
    }

    override fun getItemType2(position: Int): Int {
        return LAYOUT_ROOM
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder !is BaseViewHolder) {
            return
        }
        val item = getItem(position)
        if (item != null) {
            val resp = item.roomResp
            if (resp != null) {
                val user = resp.userInfo
                // No view is bound unless the item, its roomResp and its userInfo are all
                // non-null.
                if (user != null) {
                    holder.setText(
                        R.id.tv_nickname,user.nickname)
                    val ivAvatar = holder.getView2(R.id.iv_avatar) as AvatarImageView
                    ivAvatar.setData(user)

                    val iv_background = holder.getView2(R.id.iv_room_status) as ImageView
                    (iv_background.background as AnimationDrawable).start()

                    val iv_connect_tag = holder.getView2(R.id.iv_connect_tag) as ImageView

                    val dataAdvertResp = getItem(position)?.recommendPicUrl
                    if (dataAdvertResp != null) {
                        iv_connect_tag.visibility = View.VISIBLE
                        // The tag is resized only when both dimensions are positive, e.g. 20 x 12
                        // becomes dp2pxInt(20) x dp2pxInt(12). Otherwise the layout's size is
                        // kept.
                        if (dataAdvertResp.getWidth() > 0 && dataAdvertResp.getHeight() > 0) {
                            iv_connect_tag.getLayoutParams().width =
                                DensityUtils2.dp2pxInt(dataAdvertResp.getWidth())
                            iv_connect_tag.getLayoutParams().height =
                                DensityUtils2.dp2pxInt(dataAdvertResp.getHeight())
                        }

                        // The image loader receives the unconverted width and height, not the
                        // pixel values set above.
                        UxinImageLoader.getInstance().display(
                            iv_connect_tag,
                            dataAdvertResp.getPicUrl(),
                            dataAdvertResp.getWidth(),
                            dataAdvertResp.getHeight()
                        )
                    } else {
                        // A cell without recommendPicUrl hides the tag, so a recycled holder does
                        // not keep a previous card's image.
                        iv_connect_tag.visibility = View.GONE
                    }
                }
            }

        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(viewType, parent, false)
        val holder = BaseViewHolder(view, this)
        // The whole card is the click target, with no per-child click ids.
        holder.itemView.setOnClickListener { v -> onRoomClick(holder, v) }
        return holder
    }

    companion object {
        private val LAYOUT_ROOM = R.layout.item_living_connected_list
    }
}
