/*
 * Renders live room entrance cards: each room becomes a single card, and one trailing card either
 * shows a room count or appears when there are no rooms. getItemViewType maps each item's living
 * room type to one of three holder kinds, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it and attaches a click listener. requestPage and roomCount are kept in
 * fields apart from the item list, so they should be set before setItems. Clicking a room card
 * lets any room ad data update the jump parameters, opens the room and logs two analytics events,
 * while the trailing cards open the live recommendation screen.
 */
package com.solrino.radio.library.living

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.live.DataRoomAssembleResp
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.radio.R
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import analytics3.AnalyticsUtil
import app.time.PluralUtils
import noble.JumpParams
import ui.click.DebouncedClickListener
import adv.LiveAdvReporter

class LivingEntranceAdapter(context: Context) : BaseRecyclerAdapter<DataRoomAssembleResp>() {

    /**
     * Page name passed to the live room jump; it is read when a card is clicked, so a later
     * setRequestPage also affects cards already bound.
     */
    private var requestPage: String = ""

    /**
     * Count shown in the plural text of the trailing more card; it is set separately from the item
     * list, so it can differ from the number of room items.
     */
    private var roomCount: Int = 0


    /**
     * Read once per adapter; when true, status icons stay static and the flag is passed to every
     * avatar view.
     */
    private val isLowRamPhone = DeviceUtils.isMemoryLow()
    var context: Context = context
    /**
     * Shared by every bind; each branch of onBindViewHolder sets its own placeholder before
     * loading, because a placeholder left by the previous bind would otherwise carry over to the
     * next card.
     */
    private val imageOptions = ImageLoadOptions.create().setResizeHeightDp(103)

    fun setRequestPage(requestPage: String) {
        this.requestPage = requestPage
    }

    fun setRoomCount(roomCount: Int) {
        this.roomCount = roomCount
    }

    /**
     * A TextView only scrolls marquee text while selected, so this lets long source text scroll
     * when the layout asks for marquee ellipsizing.
     */
    private fun selectTitle(view: TextView) {
        view.isSelected = true
    }

    /**
     * Any view type other than the single and more codes, including TYPE_NO_DATA, gets the no-data
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            ITEM_VIEW_MORE_LIVING -> {
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.radio_layout_living_entrance_more,
                    parent,
                    false
                )
                MoreViewHolder(itemView!!)
            }

            ITEM_VIEW_SINGLE_LIVING -> {
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.radio_layout_living_entrance_single,
                    parent,
                    false
                )
                SingleViewHolder(itemView!!)
            }

            else -> {
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.radio_layout_living_entrance_no_data,
                    parent,
                    false
                )
                NoDataViewHolder(itemView)
            }
        }
        return holder
    }

    /**
     * Maps item data types to view types: 1003 gives the more card, 1 and 2 both give a single
     * card, and anything else, including a null item or type, falls back to TYPE_NO_DATA (1004).
     * For example, a followed room tagged 1 and a collected room tagged 2 render with the same
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        val room = getItem(position)
        val roomType = room?.getLivingRoomType()
        return if (roomType != null && roomType == TYPE_ROOM_LIST_END) {
            ITEM_VIEW_MORE_LIVING
        } else if (roomType != null && roomType == TYPE_SINGLE_LIVING) {
            ITEM_VIEW_SINGLE_LIVING
        } else if (roomType != null && roomType == TYPE_MORE_LIVING) {
            ITEM_VIEW_SINGLE_LIVING
        } else {
            TYPE_NO_DATA
        }
    }

    class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numTextView: TextView = itemView.findViewById(R.id.tv_care_about_living_num_more)
        val sourceTextView: TextView = itemView.findViewById(R.id.tv_care_about_living_source_more)
    }

    class NoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numTextView: TextView = itemView.findViewById(R.id.tv_care_about_living_no_data)
        val sourceTextView: TextView = itemView.findViewById(R.id.tv_care_about_living_source_no_data)
    }

    class SingleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: AvatarImageView = itemView.findViewById(R.id.aiv_care_about_living)
        val nameView: TextView = itemView.findViewById(R.id.tv_care_about_living_name)
        val sourceView: TextView = itemView.findViewById(R.id.tv_care_about_living_source)
        val backgroundView: ImageView = itemView.findViewById(R.id.iv_care_about_living_background)
        val statusView: ImageView = itemView.findViewById(R.id.iv_room_status_care_about_living)
    }


    /**
     * Room cards take their source type and page id from getDataSource: 1 gives source type 1,
     * page 18002 and the host avatar as background with an avatar placeholder; any other value
     * gives 0, page 17018 and the cover picture with no placeholder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val roomAssembleResp = getItem(position)
        val liveRoom: DataLogin? = roomAssembleResp.roomResp?.userInfo
        if (holder is SingleViewHolder) {
            val pageJumpParams = JumpParams()
            if (roomAssembleResp.getDataSource() == 1) {
                pageJumpParams.sourceType = 1L
                pageJumpParams.pageId = "18002"

                imageOptions.setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                UxinImageLoader.getInstance().displayWithOptions(
                    holder.backgroundView,
                    liveRoom?.headPortraitUrl,
                    imageOptions
                )
            } else {
                pageJumpParams.sourceType = 0L
                pageJumpParams.pageId = "17018"
                imageOptions.setPlaceholderAndErrorDrawable(0)
                UxinImageLoader.getInstance().displayWithOptions(
                    holder.backgroundView,
                    roomAssembleResp.coverPic,
                    imageOptions
                )
            }

            holder.avatarView.setLowRAMPhoneFlag(isLowRamPhone)
            holder.avatarView.setData(liveRoom)
            holder.nameView.text = liveRoom?.nickname
            holder.sourceView.text = roomAssembleResp.sourceText
            selectTitle(holder.sourceView)
            // Holders are recycled, so every path sets the status background: a static frame on
            // low-memory devices, the started animation when room status is 4, and none otherwise.
            if (isLowRamPhone) {
                holder.statusView.setBackgroundResource(R.drawable.living_status_01)
            } else {
                val status = roomAssembleResp.roomResp?.status
                if (status == 4) {
                    holder.statusView.setBackgroundResource(R.drawable.living_status_anim)
                    val animationDrawable =
                        holder.statusView.background as AnimationDrawable?
                    if (animationDrawable != null) {
                        animationDrawable.start()
                    }
                } else {
                    holder.statusView.setBackgroundResource(0)
                }
            }
            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    val liveRoomInfo = roomAssembleResp?.roomResp
                    val room = liveRoomInfo?.roomAdvCommon
                    // A room ad counts only when its entryMessageId is non-zero; a zero id or a
                    // missing roomAdvCommon leaves the jump params unchanged.
                    val adv = if (room?.entryMessageId == 0L) null else room
                    adv?.run {
                        // Runs before the jump, so whatever it writes into pageJumpParams is
                        // included in the room jump below.
                        LiveAdvReporter.applyAdvToMessage(liveRoomInfo, pageJumpParams)
                    }

                    // Without room info there is no room id, so neither the jump nor either
                    // analytics event happens.
                    liveRoomInfo ?: return
                    JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(
                        context,
                        requestPage,
                        liveRoomInfo.roomId,
                        pageJumpParams
                    )
                    val eventParam: MutableMap<String, String> = HashMap(2)
                    eventParam["Um_Key_roomID"] = liveRoomInfo.roomId.toString()
                    // The living room type (1 for followed, 2 for collected) is logged as the
                    // source type.
                    eventParam["Um_Key_room_source_type"] =
                        roomAssembleResp.getLivingRoomType().toString()
                    AnalyticsUtil.logEventWithParams(
                        context,
                        UM_LIVE_CLICK_EVENT,
                        eventParam
                    )
                    // Same consume event shape as the card view's exposure report, but with event
                    // type 1 instead of 3.
                    trackLiveClick(LIVE_CLICK_EVENT, roomAssembleResp)
                }
            })
        } else if (holder is MoreViewHolder) {
            // Uses roomCount from setRoomCount, not the item count; for example, roomCount 7
            // selects the plural form for 7 and passes "7" as the format argument.
            holder.numTextView.text = PluralUtils.getQuantityStringInt(
                context,
                R.plurals.radio_living_num_more, roomCount,
                roomCount.toString()
            )
            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    JumpServiceLocator.getInstance().liveJumpService
                        .jumpToLiveRoomRecommendationActivity(context)
                }
            })
        } else if (holder is NoDataViewHolder) {
            // The empty-state card opens the same recommendation screen as the more card.
            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    JumpServiceLocator.getInstance().liveJumpService
                        .jumpToLiveRoomRecommendationActivity(context)
                }
            })
        }
    }

    /**
     * 上报 consume 事件
     */
    private fun trackLiveClick(eventName: String, assembleResp: DataRoomAssembleResp) {
        // Items without roomResp produce no event.
        val room = assembleResp.roomResp ?: return

        // Keys and values match those built by LivingEntranceCardView.trackConsume, with the
        // source text sent as an empty string when null.
        val bizExt: MutableMap<String, String> = HashMap()
        bizExt["living_room"] = room.roomId.toString()
        bizExt["user"] = room.uid.toString()
        bizExt["room_source_type"] = assembleResp.getLivingRoomType().toString()
        bizExt[LivingEntranceCardView.RECOMMENDATION_KEY] = assembleResp.sourceText ?: ""
        bizExt[LivingEntranceCardView.WORK_ID_KEY] = assembleResp.radioDramaId.toString()

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", eventName)
            .setEventType("1")
            .setExtraParams(bizExt).build()
    }

    companion object {
        const val LIVE_CLICK_EVENT = "live_click"
        const val UM_LIVE_CLICK_EVENT = "Um_Event_live_click"
        /**
         * Item data types: 1 and 2 are set by LivingEntranceCardView.bindData on followed and
         * collected rooms, and the last two mark the trailing card.
         */
        const val TYPE_SINGLE_LIVING = 0x0001
        const val TYPE_MORE_LIVING = 0x0002
        const val TYPE_ROOM_LIST_END = 1003 //房间列表end
        const val TYPE_NO_DATA = 1004 //无房间页面

        /**
         * Negative so they cannot collide with TYPE_NO_DATA, which getItemViewType also returns as
         * a view type.
         */
        private const val ITEM_VIEW_SINGLE_LIVING = -1
        private const val ITEM_VIEW_MORE_LIVING = -2
    }

}
