/*
 * Turns DataRoomAssembleResp entries into three kinds of rows chosen by livingRoomType: a single
 * live-room card, a "more" tile showing moreCount, and a no-data tile. getItemViewType maps the
 * type to a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the row and sets its click action. Room cards jump to the room and send
 * two analytics events, while the other two tiles open LiveRoomRecommendationActivity. The value
 * from setRequestPage is read when a card is clicked, so it should be set before then.
 */
package com.solrino.kilaaudio.adapter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.analytics.AnalyticsTracker
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.live.DataRoomAssembleResp
import com.solrino.kilaaudio.R
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.manager.LiveRoomUtil
import com.solrino.room.recommendation.LiveRoomRecommendationActivity
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import listener.ClickListener
import noble.JumpParams
import adv.LiveAdvReporter
import app.time.PluralUtils
import com.solrino.base.utils.AnalyticsUtils

class CareAboutLivingEntranceAdapter(context: Context) : BaseRecyclerViewAdapter<DataRoomAssembleResp>() {

    /**
     * Used to inflate every row and as the context for room jumps, activity launches and analytics
     * events. It is public, so it can be replaced after construction.
     */
    var context: Context = context

    /**
     * Passed to LiveRoomUtil.queryAndJumpToRoom on each room click, and stays empty until
     * setRequestPage is called.
     */
    private var requestPage: String = ""

    /**
     * Read once at construction. It picks a static status icon instead of the animation and is
     * also handed to each avatar view.
     */
    private var lowRamPhone: Boolean = DeviceUtils.isLowRamPhone()

    /**
     * One options object shared by all room cards. Each bind sets the placeholder before loading,
     * so a card never keeps the previous card's placeholder.
     */
    private var imageOptions: ImageOptions = ImageOptions
        .create()
        .setWidth(103)

    /**
     * Read only while the "more" tile is bound, so a new value shows after that row is bound
     * again.
     */
    var moreCount: Int = 0

    companion object {
        /**
         * Both private view types are negative, so they cannot clash with VIEW_TYPE_NO_DATA.
         */
        private const val VIEW_TYPE_SINGLE = -1
        private const val VIEW_TYPE_MORE = -2

        const val VIEW_TYPE_NO_DATA = 1004
        const val LIVING_ROOM_TYPE_MORE = 1003

        const val LIVING_ROOM_TYPE_1 = 1
        const val LIVING_ROOM_TYPE_2 = 2
    }

    fun setRequestPage(requestPage: String) {
        this.requestPage = requestPage
    }

    /**
     * Example: type 1 or 2 gives VIEW_TYPE_SINGLE and 1003 gives VIEW_TYPE_MORE. Any other value,
     * or a null item, gives VIEW_TYPE_NO_DATA.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)?.livingRoomType) {
            LIVING_ROOM_TYPE_MORE -> VIEW_TYPE_MORE
            LIVING_ROOM_TYPE_1, LIVING_ROOM_TYPE_2 -> VIEW_TYPE_SINGLE
            else -> VIEW_TYPE_NO_DATA
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two private ones gets the no-data holder.
        return when (viewType) {
            VIEW_TYPE_SINGLE -> SingleItemHolder(
                LayoutInflater.from(context).inflate(R.layout.item_care_about_living_entrance_single, parent, false)
            )
            VIEW_TYPE_MORE -> MoreItemHolder(
                LayoutInflater.from(context).inflate(R.layout.item_care_about_living_entrance_more, parent, false)
            )
            else -> NoDataItemHolder(
                LayoutInflater.from(context).inflate(R.layout.item_care_about_living_entrance_no_data, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // Null when the entry or its room is missing, in which case the name and avatar are bound
        // with null.
        val userInfo: DataLogin? = data?.roomResp?.userInfo
        when (holder) {
            is SingleItemHolder -> {
                val info = JumpParams()
                // With dataSource 1, the host avatar is the background with source type 1 and source
                // id 18002. Otherwise the cover picture is used with no placeholder, type 0 and id
                // 17018.
                if (data.dataSource == 1){
                    info.sourceType = 1L
                    info.sourceId = 18002L
                    imageOptions.setPlaceholder(R.drawable.pic_me_avatar)
                    ImageLoader.getInstance().displayImageWithOptions(holder.backgroundView, userInfo?.headPortraitUrl, imageOptions)
                }else{
                    info.sourceType = 0L
                    info.sourceId = 17018L
                    imageOptions.setPlaceholder(0)
                    ImageLoader.getInstance().displayImageWithOptions(holder.backgroundView, data.coverPic, imageOptions)
                }
                holder.avatarView.setLowRAMPhoneFlag(lowRamPhone)
                holder.avatarView.setData(userInfo)
                holder.nameView.text = userInfo?.nickname
                holder.sourceView.text = data.sourceText
                markSelected(holder.sourceView)

                // The low-RAM check takes precedence over room status. Only status 4 gets the
                // animated drawable, which is started right after it is set. Any other status
                // clears the background, so a recycled row shows no leftover icon.
                if (lowRamPhone) {
                    holder.statusView.setBackgroundResource(R.drawable.living_status_01)
                } else if (data.roomResp?.status == 4) {
                    holder.statusView.setBackgroundResource(R.drawable.living_status_anim)
                    (holder.statusView.background as AnimationDrawable?)?.start()
                } else {
                    holder.statusView.setBackgroundResource(0)
                }

                // The listener captures the JumpParams built above, so a click uses the source
                // type and id of the branch taken at bind time.
                holder.itemView.setOnClickListener(object :ClickListener(){
                    override fun onViewClick(view: View?) {
                        val room: DataLiveRoomInfo? = data?.roomResp
                        // Report only when the room carries an entry message advert
                        if (room?.roomAdvCommon?.takeIf { it.entryMessageId != 0L } != null) {
                            LiveAdvReporter.applyAdvToMessage(room, info)
                        }
                        // Without a room, a click does nothing beyond the advert check: there is
                        // no jump and no event.
                        room?.let {
                            val roomId = room.roomId
                            LiveRoomUtil.queryAndJumpToRoom(context, requestPage, roomId, info)
                            // The initial capacity of 2 matches the two keys put below.
                            val params = HashMap<String, String>(2)
                            params["Um_Key_roomID"] = roomId.toString()
                            params["Um_Key_room_source_type"] = data?.livingRoomType.toString()
                            AnalyticsUtils.onEvent(context, "Um_Event_live_click", params)
                            trackConsume("live_click", data)
                        }
                    }
                })
            }
            is MoreItemHolder -> {
                // moreCount is passed both as the plural quantity and as the formatted number.
                holder.countView.text = PluralUtils.getQuantityStringInt(context, R.plurals.live_care_about_living_num_more, moreCount, moreCount.toString())
                holder.itemView.setOnClickListener(object :ClickListener(){
                    override fun onViewClick(view: View?) {
                        LiveRoomRecommendationActivity.launch(context)
                    }
                })
            }
            is NoDataItemHolder -> {
                holder.itemView.setOnClickListener(object :ClickListener(){
                    override fun onViewClick(view: View?) {
                        LiveRoomRecommendationActivity.launch(context)
                    }
                })
            }
        }
    }

    /**
     * Builds a consume event of the given type from the entry's room, and returns without
     * reporting when roomResp is null. A null sourceText is sent as an empty string.
     */
    private fun trackConsume(type: String, data: DataRoomAssembleResp) {
        val room = data.roomResp ?: return
        val map = HashMap<String, String>()
        map["living_room"] = room.roomId.toString()
        map["user"] = room.uid.toString()
        map["room_source_type"] = data.livingRoomType.toString()
        map["recommendation"] = data.sourceText ?: ""
        map["workId"] = data.radioDramaId.toString()
        AnalyticsTracker.getInstance().createEvent(context, "consume", type)
            .setType("1")
            .setParams(map)
            .report()
    }

    private fun markSelected(textView: TextView) {
        textView.isSelected = true
    }

    /**
     * Looks up the card's views once per inflated row, so binds do not search the view tree again.
     */
    class SingleItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val avatarView: AvatarImageView = itemView.findViewById(R.id.aiv_care_about_living)
         val nameView: TextView = itemView.findViewById(R.id.tv_care_about_living_name)
         val sourceView: TextView = itemView.findViewById(R.id.tv_care_about_living_source)
         val backgroundView: ImageView = itemView.findViewById(R.id.iv_care_about_living_background)
         val statusView: ImageView = itemView.findViewById(R.id.iv_room_status_care_about_living)
    }

    /**
     * Views of the "more" tile.
     */
    class MoreItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val countView: TextView = itemView.findViewById(R.id.tv_care_about_living_num_more)
        val sourceView: TextView = itemView.findViewById(R.id.tv_care_about_living_source_more)
    }

    /**
     * Views of the no-data tile. Binding only sets its click action.
     */
    class NoDataItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val noDataView: TextView = itemView.findViewById(R.id.tv_care_about_living_no_data)
        val noDataSourceView: TextView = itemView.findViewById(R.id.tv_care_about_living_source_no_data)
    }
}
