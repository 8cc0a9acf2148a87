/*
 * Backs a RecyclerView on the audience live-end screen. Position 0 is a header showing the user
 * from loginProvider.getLogin() and a follow button, and every later position is a live-room card
 * built from a DataDiscoveryBean. The items list always keeps a blank placeholder bean at index 0,
 * so adapter positions and list indices line up. loginProvider supplies the user and the follow
 * state, listener receives the follow-button tap, and itemClickListener receives cover taps with
 * their adapter position. When the adapter is attached to a GridLayoutManager, the header spans 2
 * columns and each card spans 1.
 */
package com.solrino.room.end.audience

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import app.time.PluralUtils
import app.time.TimeUtils
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.recommend.DataDiscoveryBean
import com.solrino.room.R
import date.DateFormatter
import ui.click.DebouncedClickListener

class AudienceLiveEndAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val DEFAULT_SPAN_SIZE = 1
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Index 0 holds a placeholder bean for the header, so recommended rooms start at index 1 and
     * match their adapter positions.
     */
    val items = mutableListOf<DataDiscoveryBean>()
    /**
     * Source of the header's user and follow state; while it is null the header shows no user and
     * isFollowed() reports false.
     */
    var loginProvider: AudienceLiveEndData? = null

    var listener: AudienceEndActionListener? = null

    var itemClickListener: OnItemClickListener? = null

    /**
     * Evaluated once, on first access, from DeviceUtils.isMemoryLow() and then cached; when true,
     * the status-4 branch of bindLiveStatus shows a static icon instead of starting an animation.
     */
    private val tabletFlag: Boolean by lazy {
        isTabletDevice()
    }

    val isTablet: Boolean
        get() = tabletFlag

    private fun isTabletDevice(): Boolean = DeviceUtils.isMemoryLow()

    init {
        // Position 0 is always the header entry
        items.clear()
        items.add(0, DataDiscoveryBean())
    }

    /**
     * Measured once from the app context and passed to each card holder, which derives its cover
     * size from it.
     */
    val screenWidth: Int by lazy {
        computeScreenWidth()
    }

    private fun computeScreenWidth(): Int {
        return DensityUtils.getScreenWidth(AppResources.getInstance().getContext())
    }

    /**
     * When getLogin() returns null the name and avatar keep whatever the view already shows, but
     * the follow button is still refreshed.
     */
    private fun bindFollowHolder(holder: FollowViewHolder) {
        val user = loginProvider?.getLogin()
        if (user != null) {
            holder.nameView.text = user.nickname
            holder.avatarView.setData(user)
        }
        updateFollowButton(holder)
    }

    /**
     * Uses the room's backPic as the cover and falls back to the host's head portrait when backPic
     * is null or empty; a missing nickname or title shows as empty text.
     */
    private fun bindRoomCard(card: LiveRoomCardViewHolder, bean: DataDiscoveryBean?) {
        val coverUrl = bean?.roomResq?.backPic
        val url = if (TextUtils.isEmpty(coverUrl)) {
            bean?.userResp?.headPortraitUrl
        } else {
            coverUrl
        }
        UxinImageLoader.getInstance().displayWithOptions(
            card.coverView,
            url,
            ImageLoadOptions.create()
                .setResizeSizePx(card.coverWidth, card.coverHeight)
                .setForceStaticImage(DeviceUtils.isMemoryLow())
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
        )
        val hostNick = bean?.userResp?.nickname ?: ""
        card.hostNickView.text = hostNick
        bindLiveStatus(bean?.roomResq, card.statusView)
        val title = bean?.roomResq?.title ?: ""
        card.titleView.text = title
        card.tagView.setTagData(bean?.roomResq?.cornerMarkResp)
    }

    /**
     * A null room info hides the status view. Status 4 shows the watch count with a hot icon,
     * status 1 shows a trailer icon and a start time relative to the start of today, and any other
     * status shows the watch count with a playback icon. When goldPrice is above 0 the text is
     * then replaced by the plural paid-count label, so payNumber 3 picks the form for 3, while the
     * icon chosen by the status branch stays.
     */
    private fun bindLiveStatus(info: DataLiveRoomInfo?, view: TextView) {
        if (info != null) {
            view.visibility = View.VISIBLE
            val status = info.status
            val watchNumber: Int = info.watchNumber
            when (status) {
                4 -> {
                    view.text = NumberFormatUtil.formatNumber(watchNumber.toLong())
                    if (isTablet) {
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.icon_live_hot_white_a,
                            0
                        )
                    } else {
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.anim_live_hot,
                            0
                        )
                        // Index 2 of compoundDrawables is the right drawable set just above, and
                        // an AnimationDrawable only plays once start() is called on it.
                        val drawable = view.compoundDrawables[2]
                        (drawable as AnimationDrawable).start()
                    }
                }
                1 -> {
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_cover_live_trailer, 0)
                    view.text = TimeUtils.formatRelativeStart(
                        view.context, info.liveStartTime,
                        DateFormatter.getTodayStartMillis()
                    )
                }
                else -> {
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.base_icon_cover_live_playback, 0)
                    view.text = NumberFormatUtil.formatNumber(watchNumber.toLong())
                }
            }
            if (info.goldPrice > 0) {
                view.text = PluralUtils.getQuantityStringInt(
                    view.context,
                    R.plurals.live_playback_num_buy_label,
                    info.payNumber,
                    NumberFormatUtil.formatNumber(info.payNumber.toLong())
                )
            }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * The followed branch removes the button's click listener. The unfollowed branch sets none, so
     * the tap handler comes only from onCreateViewHolder.
     */
    private fun updateFollowButton(holder: FollowViewHolder) {
        if (isFollowed()) {
            holder.followIcon.setImageResource(R.drawable.live_icon_live_end_followed)
            holder.followText.text = ResourceUtils.getString(R.string.live_end_followed)
            holder.followText.setTextColor(ResourceUtils.getColor(R.color.color_99FFFFFF))
            holder.followLayout.setBackgroundResource(R.drawable.live_bg_end_followed)
            holder.followLayout.setOnClickListener(null)
        } else {
            holder.followIcon.setImageResource(R.drawable.live_icon_live_end_unfollow)
            holder.followText.text = ResourceUtils.getString(R.string.live_end_unfollow)
            holder.followText.setTextColor(ResourceUtils.getColor(R.color.color_white))
            holder.followLayout.setBackgroundResource(R.drawable.live_bg_end_unfollow)
        }
    }

    /**
     * A null or empty list is ignored and the current contents stay. Otherwise the list is rebuilt
     * behind a fresh header placeholder, so 6 beans give 7 items with rooms at positions 1 to 6.
     */
    fun setItems(list: List<DataDiscoveryBean>?) {
        if (list?.isNotEmpty() == true) {
            items.clear()
            items.add(0, DataDiscoveryBean())
            items.addAll(list)
            notifyItemRangeChanged(1, list.size)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // The header spans 2 columns and each card spans 1, giving two cards per row, which
            // matches the half-width cover computed in LiveRoomCardViewHolder.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (getItemViewType(position)) {
                        VIEW_TYPE_HEADER -> {
                            2
                        }

                        else -> {
                            DEFAULT_SPAN_SIZE
                        }
                    }
                }
            }
        }
    }

    /**
     * An Int payload equal to DEFAULT_SPAN_SIZE (1) on the header refreshes only the follow button
     * and does not rebind the user. Other payloads do nothing, and an empty payload list means a
     * full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads[0] is Int) {
            if (payloads[0] == DEFAULT_SPAN_SIZE && holder is FollowViewHolder) {
                updateFollowButton(holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == VIEW_TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.header_audience_live_end_layout, parent, false
            )
            // The throttled follow tap is attached only if the user is not followed when the
            // holder is created, and it forwards to listener.onAudienceRefresh().
            FollowViewHolder(view).apply {
                if (!isFollowed()) {
                    followLayout.setOnClickListener(object : ThrottleClickListener() {
                        override fun onThrottleClick(v: View?) {
                            listener?.onAudienceRefresh()
                        }
                    })
                }
            }
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_audience_live_end_layout, parent, false
            )
            LiveRoomCardViewHolder(view, screenWidth).apply {
                coverView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View?) {
                        // adapterPosition counts the header, so the first card reports 1.
                        itemClickListener?.onItemClick(v, adapterPosition)
                    }
                })
                hostNickView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View?) {
                        if (v == null) {
                            return
                        }
                        // A detached holder gives adapterPosition -1, for which getItem returns
                        // null, so the tap stops before any jump; a null id stops it as well.
                        val id = getItem(adapterPosition)?.userResp?.id
                        val anchorId = id?.toLong() ?: return
                        val personJumpService = JumpServiceLocator.getInstance().personJumpService
                        personJumpService.openAccountInfo(v.context, anchorId)
                    }
                })
            }
        }
        return holder
    }

    /**
     * Returns null instead of throwing for any position outside 0 until items.size.
     */
    fun getItem(position: Int): DataDiscoveryBean? {
        return if (position in 0..<items.size) {
            items.get(index = position)
        } else null
    }

    fun isFollowed(): Boolean = loginProvider?.isFollowed() ?: false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowViewHolder) {
            bindFollowHolder(holder)
        } else if (holder is LiveRoomCardViewHolder) {
            bindRoomCard(holder, getItem(position))
        }
    }

    /**
     * Only position 0 is the header, which relies on the placeholder kept at index 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_HEADER
        } else {
            VIEW_TYPE_ITEM
        }
    }
}
