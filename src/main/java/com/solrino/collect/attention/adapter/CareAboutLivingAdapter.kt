/*
 * Shows followed live rooms in a RecyclerView with three row layouts: a single-room card, a "more"
 * tile and a no-data tile. getItemViewType maps each item's livingRoomType to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row and sets a
 * debounced click listener. A single-room click opens the room with JumpParams chosen at bind
 * time, then logs an analytics event and sends a consume report. The other two tiles open the
 * recommendation screen. Rows read livingCount when they are bound and requestPage when they are
 * clicked, so callers should set both before those moments.
 */
package com.solrino.collect.attention.adapter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics3.AnalyticsUtil
import app.time.PluralUtils
import chat.JumpServiceLocator
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.live.DataRoomAdv
import com.solrino.data.live.DataRoomAssembleResp
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import noble.JumpParams
import adv.LiveAdvReporter
import ui.click.DebouncedClickListener

class CareAboutLivingAdapter(context: Context) :
    BaseRecyclerAdapter<DataRoomAssembleResp?>() {
    /**
     * Used for inflation, plural text, jumps and analytics, including inside click listeners.
     */
    var context: Context
    private var requestPage: String = ""
    private var livingCount: Int = 0
    /**
     * Read once at construction. When true, rows show a static status frame instead of the
     * animation, and the avatar view is told through setLowRAMPhoneFlag.
     */
    private val lowRamPhone: Boolean
    /**
     * One options object is shared by every row, so each single-room bind overwrites its
     * placeholder in both branches before loading. Otherwise one row's placeholder would carry
     * over to the next row bound. The resize height is fixed at 103 dp.
     */
    private val imageOptions: ImageLoadOptions

    init {
        this.context = context
        lowRamPhone = DeviceUtils.isMemoryLow()
        imageOptions = ImageLoadOptions.create().setResizeHeightDp(103)
    }

    /**
     * Feeds the plural text of the "more" tile. A change shows only when that row is bound again.
     */
    fun setLivingCount(livingCount: Int) {
        this.livingCount = livingCount
    }

    /**
     * Passed to jumpToLiveRoom and read when the click happens, so a later change also applies to
     * rows that are already bound.
     */
    fun setRequestPage(requestPage: String) {
        this.requestPage = requestPage
    }

    /**
     * LIVING_ROOM_TYPE_MORE gives the "more" tile, and types 1 and 2 give the single-room card.
     * Anything else, including a null item or a null livingRoomType, gives the no-data tile. For
     * example, a type of 3 falls through to VIEW_TYPE_NO_DATA.
     */
    override fun getItemViewType(position: Int): Int {
        val dataAssembleResp: DataRoomAssembleResp? = getItem(position)
        val livingRoomType = dataAssembleResp?.livingRoomType

        return if (livingRoomType != null && livingRoomType == LIVING_ROOM_TYPE_MORE) {
            VIEW_TYPE_MORE
        } else if (livingRoomType != null && livingRoomType == LIVING_ROOM_TYPE_ONE || livingRoomType != null && livingRoomType == LIVING_ROOM_TYPE_TWO) {
            VIEW_TYPE_SINGLE
        } else {
            VIEW_TYPE_NO_DATA
        }
    }

    /**
     * Any view type other than single or more inflates the no-data layout, not only
     * VIEW_TYPE_NO_DATA.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SINGLE -> {
                val itemView: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_care_about_living_entrance_single, parent, false)
                SingleViewHolder(itemView)
            }

            VIEW_TYPE_MORE -> {
                val itemView: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_care_about_living_entrance_more, parent, false)
                MoreViewHolder(itemView)
            }

            else -> {
                val itemView: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_care_about_living_entrance_no_data, parent, false)
                NoDataViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Requires a non-null item at every bound position, even though getItemViewType accepts
        // null items.
        val dataAssembleResp: DataRoomAssembleResp = getItem(position)!!
        val roomInfo: DataLiveRoomInfo? = dataAssembleResp.roomResp
        val dataLogin: DataLogin? = roomInfo?.userInfo

        if (holder is SingleViewHolder) {
            val jumpParams = JumpParams()
            // When dataSource is 1, the host's avatar URL is loaded as the background with the
            // avatar placeholder, and the jump is tagged with source type 1. Any other value loads
            // the room's cover picture instead.
            if (dataAssembleResp.dataSource == 1) {
                jumpParams.sourceType = 1L
                jumpParams.sourceId = 18002L
                imageOptions.setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                UxinImageLoader.getInstance().displayWithOptions(
                    holder.backgroundView, dataLogin?.headPortraitUrl, imageOptions
                )
            } else {
                jumpParams.sourceType = 0L
                jumpParams.sourceId = 17018L
                imageOptions.setPlaceholderAndErrorDrawable(0)
                UxinImageLoader.getInstance().displayWithOptions(
                    holder.backgroundView, dataAssembleResp.coverPic, imageOptions
                )
            }
            holder.avatarView.setLowRAMPhoneFlag(lowRamPhone)
            holder.avatarView.setData(dataLogin)
            holder.nameView.text = dataLogin?.nickname
            holder.sourceView.text = dataAssembleResp.sourceText
            markSelected(holder.sourceView)
            // Low-memory devices always get the static first frame. On other devices, status 4
            // starts the frame animation and any other status clears the background, which also
            // removes the animation from a recycled row.
            if (lowRamPhone) {
                holder.statusView.setBackgroundResource(R.drawable.living_status_01)
            } else {
                if (roomInfo?.status == 4) {
                    holder.statusView.setBackgroundResource(R.drawable.living_status_anim)
                    val drawable: AnimationDrawable? =
                        holder.statusView.background as AnimationDrawable?
                    if (null != drawable) {
                        drawable.start()
                    }
                } else {
                    holder.statusView.setBackgroundResource(0)
                }
            }

            // The listener captures this bind's item and jumpParams. It reads roomResp again at
            // click time and does nothing when that is null.
            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    val roomInfo: DataLiveRoomInfo? = dataAssembleResp.roomResp

                    val adv: DataRoomAdv? = roomInfo?.roomAdvCommon
                    // Ad data is merged into jumpParams only when the room has an ad with a
                    // nonzero entryMessageId. This must happen before the jump that uses those
                    // params.
                    if (adv != null && adv.entryMessageId != 0L) {
                        LiveAdvReporter.applyAdvToMessage(roomInfo, jumpParams)
                    }

                    if (roomInfo != null) {
                        val roomId: Long = roomInfo.roomId
                        JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(
                            this@CareAboutLivingAdapter.context,
                            requestPage,
                            roomId,
                            jumpParams
                        )
                        // For example, a type-1 room with id 42 sends Um_Key_roomID=42 and
                        // Um_Key_room_source_type=1.
                        val params: MutableMap<String?, String?> =
                            HashMap<String?, String?>(2)
                        params.put(
                            "Um_Key_roomID", roomId.toString()
                        )
                        params.put(
                            "Um_Key_room_source_type",
                            dataAssembleResp.livingRoomType.toString()
                        )
                        AnalyticsUtil.logEventWithParams(
                            this@CareAboutLivingAdapter.context,
                            "Um_Event_live_click",
                            params
                        )
                        reportConsumeEvent("live_click", dataAssembleResp)
                    }
                }
            })
        } else if (holder is MoreViewHolder) {
            // livingCount both picks the plural form and is the number inserted into the text. For
            // example, 5 takes the plural form with "5" substituted.
            holder.numText.text = PluralUtils.getQuantityStringInt(
                context,
                R.plurals.live_care_about_living_num_more, livingCount, livingCount.toString()
            )

            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    JumpServiceLocator.getInstance().liveJumpService
                        .jumpToLiveRoomRecommendationActivity(this@CareAboutLivingAdapter.context)
                }
            })
        } else if (holder is NoDataViewHolder) {
            // The no-data tile binds no content. A click on it opens the same recommendation
            // screen as the "more" tile.
            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    JumpServiceLocator.getInstance().liveJumpService
                        .jumpToLiveRoomRecommendationActivity(this@CareAboutLivingAdapter.context)
                }
            })
        }
    }

    private fun markSelected(sourceView: TextView) {
        sourceView.isSelected = true
    }

    /**
     * Sends a consume report of type 1 for the given action. It returns without reporting when the
     * item has no roomResp.
     */
    private fun reportConsumeEvent(
        action: String,
        dataAssembleResp: DataRoomAssembleResp
    ) {
        val roomResp: DataLiveRoomInfo = dataAssembleResp.roomResp
            ?: return
        // Both ids are turned into strings as they are, so a null value is sent as the text
        // "null".
        val roomId: Long? = roomResp.roomId
        val uid: Long? = roomResp.uid

        var map: MutableMap<String?, String?> = HashMap()

        map.put("living_room", roomId.toString())
        map.put("user", uid.toString())
        map.put(
            "room_source_type", dataAssembleResp.livingRoomType.toString()
        )
        // A null sourceText is sent as an empty recommendation.
        val sourceText: String =
            dataAssembleResp.sourceText.let { dataAssembleResp.sourceText } ?: ""
        map.put("recommendation", sourceText)
        map.put("workId", dataAssembleResp.radioDramaId.toString())

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context, "consume",
            action
        )
            .setType("1")
            .setParams(map)
            .report()
    }

    /**
     * Holds the views of the single-room card, each looked up once when the holder is created.
     */
    class SingleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: AvatarImageView =
            itemView.findViewById(R.id.aiv_care_about_living)
        val nameView: TextView =
            itemView.findViewById(R.id.tv_care_about_living_name)
        val sourceView: TextView =
            itemView.findViewById(R.id.tv_care_about_living_source)
        val backgroundView: ImageView =
            itemView.findViewById(R.id.iv_care_about_living_background)
        val statusView: ImageView =
            itemView.findViewById(R.id.iv_room_status_care_about_living)
    }

    class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numText: TextView =
            itemView.findViewById(R.id.tv_care_about_living_num_more)
        val sourceText: TextView =
            itemView.findViewById(R.id.tv_care_about_living_source_more)
    }

    class NoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numText: TextView =
            itemView.findViewById(R.id.tv_care_about_living_no_data)
        val sourceText: TextView =
            itemView.findViewById(R.id.tv_care_about_living_source_no_data)
    }

    companion object {
        /**
         * The view types are separate from the livingRoomType codes below, which getItemViewType
         * translates into these view types.
         */
        private const val VIEW_TYPE_SINGLE = -1
        private const val VIEW_TYPE_MORE = -2
        const val VIEW_TYPE_NO_DATA: Int = 1004

        const val LIVING_ROOM_TYPE_ONE: Int = 1
        const val LIVING_ROOM_TYPE_TWO: Int = 2
        const val LIVING_ROOM_TYPE_MORE: Int = 1003

    }
}
