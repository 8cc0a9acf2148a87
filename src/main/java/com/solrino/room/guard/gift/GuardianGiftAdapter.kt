/*
 * Shows guardian gift cards in a RecyclerView, either as a host view or as a guest view. bindData
 * loads the gift list, the anchor and joined-group flags and the viewer's contribution total, then
 * refreshes the rows. Every row gets the same view type, chosen by isAnchor, and usePanelLayout
 * picks the panel layouts and backgrounds. Guest cards compare contribution with each gift's
 * condition to show progress and a receive button. Host cards show up to three award-recipient
 * avatars. Clicks reach GiftCardListener as adapter positions, and setAwardRecipients and
 * updateStatus change single items in place.
 */
package com.solrino.room.guard.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.common.utils.SpanUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardGiftAwardRecipient
import com.solrino.room.network.data.DataGuardianGiftList
import com.solrino.room.network.data.DataGuardianGiftVO
import com.solrino.room.utils.PriceFormatUtil
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import java.math.RoundingMode

/**
 * usePanelLayout is fixed at construction and selects both the panel layout variants and the card
 * background drawable.
 */
class GuardianGiftAdapter(private val usePanelLayout: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions passed to the listener come from adapterPosition, which is -1 while a holder's
     * position is pending or its item was removed.
     */
    var listener: GiftCardListener? = null

    /**
     * isAnchor decides the view type of every row; isJoinGroup only changes how guest cards show
     * the receive button.
     */
    private var isAnchor = false
    private var isJoinGroup = false

    /**
     * The viewer's total, compared against each gift's condition. For example, 500 meets a
     * condition of 300 but not one of 800.
     */
    private var contribution = 0L

    private val giftList: MutableList<DataGuardianGiftList> by lazy { mutableListOf() }

    /**
     * A null vo resets everything: guest view, not joined, zero contribution and an empty list.
     */
    fun bindData(vo: DataGuardianGiftVO?) {
        isAnchor = vo?.isAnchor ?: false
        isJoinGroup = vo?.isJoinGroup ?: false

        val dataGuardGiftResp = vo?.guardGiftResp
        contribution = dataGuardGiftResp?.contribution ?: 0

        giftList.clear()
        dataGuardGiftResp?.guardianGiftList?.let { giftList.addAll(it) }

        notifyItemRangeChanged(0, giftList.size)
    }

    /**
     * Stores the recipients on the item itself so that a later rebind of the host card reads them.
     * An out-of-range position is ignored because getItem returns null.
     */
    fun setAwardRecipients(position: Int, awardRecipient: List<DataGuardGiftAwardRecipient>?) {
        getItem(position)?.apply {
            this.awardRecipient = awardRecipient
            notifyItemChanged(position)
        }
    }

    /**
     * Encodes received as status 1 and not received as 0, then rebinds that row. Invalid positions
     * are ignored.
     */
    fun updateStatus(position: Int, isAlreadyReceive: Boolean) {
        getItem(position)?.apply {
            this.status = if (isAlreadyReceive) 1 else 0
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return giftList.size
    }

    /**
     * The result depends only on isAnchor, so switching roles needs a fresh bindData and refresh
     * to recreate holders.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isAnchor) VIEW_TYPE_HOST else VIEW_TYPE_GUEST
    }

    /**
     * Placeholder holders from the fallback branch match neither type and are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HostGiftViewHolder) {
            holder.bind(giftList[position])
        } else if (holder is GuestGiftViewHolder) {
            holder.bind(giftList[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HOST -> {
                val layoutId = if (usePanelLayout) {
                    R.layout.live_item_guardian_gift_card_host_panel
                } else {
                    R.layout.live_item_guardian_gift_card_host
                }
                HostGiftViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        layoutId,
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_GUEST -> {
                val layoutId = if (usePanelLayout) {
                    R.layout.live_item_guardian_gift_card_guest_panel
                } else {
                    R.layout.live_item_guardian_gift_card_guest
                }
                GuestGiftViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        layoutId,
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Unknown view type: fall back to an empty placeholder view
                BaseViewHolder(View(parent.context))
            }
        }
    }

    /**
     * getOrNull returns null for any index outside the list, including -1.
     */
    fun getItem(position: Int): DataGuardianGiftList? {
        return giftList.getOrNull(position)
    }

    /**
     * Returns the index of the first gift that is not yet received and whose condition is met, or
     * -1 if there is none. With contribution 500 and conditions [100 received, 300, 800], the
     * result is 1.
     */
    fun findFirstReceivable(): Int {
        giftList.forEachIndexed { index, data ->
            if (!data.isAlreadyReceive && meetsCondition(data)) {
                return index
            }
        }
        return -1
    }

    /**
     * Declared as an open inner class so the host and guest holders can extend it while reading
     * listener, usePanelLayout and contribution from the adapter.
     */
    open inner class GiftCardViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup runs once per holder and is then cached. findViewById returns null when a
         * layout lacks the id, which is why every use goes through ?.
         */
        private val typeView by lazy {
            itemView.findViewById<TextView>(R.id.tv_type)
        }
        private val imageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_img)
        }
        private val nameView by lazy {
            itemView.findViewById<TextView>(R.id.tv_name)
        }
        private val priceView by lazy {
            itemView.findViewById<TextView>(R.id.tv_price)
        }
        private val limitView by lazy {
            itemView.findViewById<TextView>(R.id.tv_limit)
        }

        /**
         * The listener is read at click time, so a listener assigned after holders exist still
         * receives events.
         */
        init {
            itemView.setOnClickListener {
                listener?.onItemClick(adapterPosition)
            }
            // The enlarge-image view is optional in the layouts, and its clicks are debounced,
            // unlike the plain item click.
            itemView.findViewById<View>(R.id.iv_larger_img)?.setOnClickListener(object :
                DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    listener?.onImageClick(adapterPosition)
                }
            })
            itemView.setBackgroundResource(
                if (usePanelLayout) {
                    R.drawable.live_rect_0fffffff_st1_66ffecb6_c9
                } else {
                    R.drawable.live_rect_1accc1ff_st1_99b5afd3_c9
                }
            )
        }

        /**
         * Missing type and name text becomes empty, and a missing price shows "-" instead of a
         * formatted amount.
         */
        open fun bind(giftInfo: DataGuardianGiftList) {
            typeView?.text = giftInfo.gearName ?: ""
            UxinImageLoader.getInstance().displayWithOptions(
                imageView,
                giftInfo.imageUrl,
                ImageLoadOptions.create()
                    .setResizeSizeDp(108, 108)
                    .setPlaceholderAndErrorDrawable(R.color.color_E3E3E3)
            )
            nameView?.text = giftInfo.name ?: ""
            val price =
                giftInfo.price?.let {
                    // Two decimal digits rounded DOWN, without a unit, so the shown price never
                    // exceeds the real one.
                    PriceFormatUtil.formatPrice(
                        it,
                        withUnit = false,
                        decimalDigits = 2,
                        roundingMode = RoundingMode.DOWN
                    )
                } ?: "-"
            priceView?.text = StringResUtil.getString(R.string.live_guard_gift_price, price)
            // The gift's condition doubles as the displayed limit on every card, host or guest.
            val limit = giftInfo.condition
            limitView?.text = StringResUtil.getString(
                R.string.live_guard_gift_limit,
                NumberFormatUtil.formatNumber(limit)
            )
        }
    }

    inner class GuestGiftViewHolder(
        itemView: View
    ) : GiftCardViewHolder(itemView) {

        private val limitProgressStatusView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_limit_progress_status)
        }
        private val limitProgressView by lazy {
            itemView.findViewById<TextView>(R.id.tv_limit_progress)
        }
        private val notJoinView by lazy {
            itemView.findViewById<TextView>(R.id.tv_not_join)
        }
        private val receiveView by lazy {
            itemView.findViewById<TextView>(R.id.tv_receive)
        }

        init {
            receiveView?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    listener?.onActionClick(adapterPosition)
                }
            })
        }

        /**
         * Builds the progress line, the met or unmet icon and the receive button state from
         * contribution versus this gift's condition.
         */
        override fun bind(giftInfo: DataGuardianGiftList) {
            super.bind(giftInfo)
            val curCount = contribution
            val limit = giftInfo.condition
            // The string array supplies three text pieces placed around the current and required
            // counts, so it must hold at least three entries.
            val back = limitProgressView?.context
                ?.resources
                ?.getStringArray(R.array.live_guard_gift_card_limit)
            back?.let {
                limitProgressView?.text = SpanUtils()
                    .append(back[0])
                    .append(NumberFormatUtil.formatNumber(curCount))
                    .setForegroundColor(ResourceUtils.getColor(R.color.color_ff8383))
                    .append(back[1])
                    .append(NumberFormatUtil.formatNumber(limit))
                    .append(back[2])
                    .create()
            }
            // One check drives both the status icon and the button state, so the two always agree.
            val conditionMeet = meetsCondition(giftInfo)
            limitProgressStatusView?.setImageResource(
                if (conditionMeet) {
                    R.drawable.live_icon_green_yes
                } else {
                    R.drawable.live_icon_red_fork
                }
            )
            // Not joined and not met shows the not-joined hint only. Joined but not met shows the
            // button at 0.4 alpha and disabled. Met shows it enabled at full alpha whether or not
            // the viewer joined.
            if (!isJoinGroup && !conditionMeet) {
                notJoinView?.visibility = View.VISIBLE
                receiveView?.visibility = View.GONE
            } else {
                notJoinView?.visibility = View.GONE
                // The button text switches to the redeem string once the gift is already received,
                // but the button stays enabled while the condition is met.
                val isReceived = giftInfo.isAlreadyReceive
                receiveView?.apply {
                    setText(
                        if (isReceived) {
                            R.string.live_guard_reward_to_redeem
                        } else {
                            R.string.live_guard_reward_receiver
                        }
                    )
                    alpha = if (conditionMeet) 1f else 0.4f
                    isEnabled = conditionMeet
                    visibility = View.VISIBLE
                }
            }
        }
    }

    inner class HostGiftViewHolder(
        itemView: View
    ) : GiftCardViewHolder(itemView) {

        private val avatarOneView by lazy {
            itemView.findViewById<AvatarImageView>(R.id.iv_avatar_one)
        }
        private val avatarTwoView by lazy {
            itemView.findViewById<AvatarImageView>(R.id.iv_avatar_two)
        }
        private val avatarThreeView by lazy {
            itemView.findViewById<AvatarImageView>(R.id.iv_avatar_three)
        }
        private val avatarEndView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_avatar_end)
        }
        private val emptyAvatarView by lazy {
            itemView.findViewById<TextView>(R.id.tv_avatar_empty)
        }

        /**
         * All four avatar views share one listener, so any of them reports the card's position
         * rather than which avatar was tapped.
         */
        init {
            val avatarClickListener = object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    listener?.onAvatarClick(adapterPosition)
                }
            }
            itemView.findViewById<View>(R.id.iv_avatar_one)?.setOnClickListener(avatarClickListener)
            itemView.findViewById<View>(R.id.iv_avatar_two)?.setOnClickListener(avatarClickListener)
            itemView.findViewById<View>(R.id.iv_avatar_three)?.setOnClickListener(avatarClickListener)
            itemView.findViewById<View>(R.id.iv_avatar_end)?.setOnClickListener(avatarClickListener)
        }

        /**
         * Recipients come from the item, so they appear only after setAwardRecipients or bindData
         * supplies them.
         */
        override fun bind(giftInfo: DataGuardianGiftList) {
            super.bind(giftInfo)
            bindAwardRecipients(giftInfo.awardRecipient)
        }

        private fun bindAwardRecipients(awardRecipients: List<DataGuardGiftAwardRecipient>?) {
            // Every avatar is hidden and a text hint shows instead: null and empty lists pick
            // different strings.
            if (awardRecipients.isNullOrEmpty()) {
                avatarOneView?.visibility = View.GONE
                avatarTwoView?.visibility = View.GONE
                avatarThreeView?.visibility = View.GONE
                avatarEndView?.visibility = View.GONE
                emptyAvatarView?.apply {
                    // A null list and an empty list show different hints
                    setText(if (awardRecipients == null) R.string.live_guard_empty else R.string.live_guard_no)
                    visibility = View.VISIBLE
                }
            } else {
                emptyAvatarView?.visibility = View.GONE

                // Slots past the end of the list are hidden. With more than three recipients only
                // the first three show, and the end icon appears whenever the list is non-empty.
                avatarOneView?.bindAvatar(awardRecipients.getOrNull(0)?.userResp)
                avatarTwoView?.bindAvatar(awardRecipients.getOrNull(1)?.userResp)
                avatarThreeView?.bindAvatar(awardRecipients.getOrNull(2)?.userResp)

                avatarEndView?.visibility = View.VISIBLE
            }
        }

        /**
         * Declared on a nullable receiver so a layout without that avatar view is skipped
         * silently.
         */
        private fun AvatarImageView?.bindAvatar(userResp: DataLogin?) {
            if (this == null) {
                return
            } else if (userResp == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setData(userResp)
                // Only users who are neither in stealth state nor the current user get the white
                // inner border. The border is never reset here, so reused views keep whatever an
                // earlier bind set.
                if (!userResp.isStealthState && !userResp.isCurrentUser) {
                    setInnerBorderColor(ResourceUtils.getColor(R.color.color_FFFFFF))
                }
            }
        }
    }

    /**
     * Every callback receives the adapter position of the clicked card. Callers can resolve it
     * with getItem, which returns null for -1.
     */
    interface GiftCardListener {
        fun onImageClick(position: Int)

        fun onItemClick(position: Int)

        fun onActionClick(position: Int)

        fun onAvatarClick(position: Int)
    }

    /**
     * A null gift or a null condition counts as a requirement of 0, which any non-negative
     * contribution meets.
     */
    private fun meetsCondition(giftVO: DataGuardianGiftList?): Boolean =
        contribution >= (giftVO?.condition ?: 0L)

    companion object {
        // These two values are the only types getItemViewType returns. Any other value falls back
        // to an empty placeholder view.
        private const val VIEW_TYPE_HOST = 1
        private const val VIEW_TYPE_GUEST = 2
    }
}
