/*
 * Shows guardian gift cards in a RecyclerView, in either a host layout that lists award recipients
 * or a guest layout that shows contribution progress and a receive button. bindData must run
 * first: it fills the list and sets the anchor flag, group flag and contribution that every holder
 * reads while binding. setAwardRecipients and setGuardStatus change single items in place and
 * redraw only that row. Taps are passed to listener with the holder's current adapter position, so
 * callers look the item up again with getGift.
 */
package com.solrino.room.guard.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.login.visitor.VisitorClickListener
import com.solrino.common.utils.SpanUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardGiftAwardRecipient
import com.solrino.room.network.data.DataGuardianGiftList
import com.solrino.room.network.data.DataGuardianGiftVO
import com.solrino.room.utils.PriceFormatUtil
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import g5.ClickListener
import java.math.RoundingMode

/**
 * panelStyle selects the panel layout and card background; it is fixed for the adapter's lifetime.
 */
internal class GuardGiftCardAdapter(private val panelStyle: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val giftList: MutableList<DataGuardianGiftList> by lazy { mutableListOf<DataGuardianGiftList>() }
    /**
     * Set only by bindData; anchor decides the view type of every row, and contribution is
     * compared against each gift's condition.
     */
    private var anchor: Boolean = false
    private var joinedGroup: Boolean = false
    private var contribution: Long = 0
    var listener: ItemClickListener? = null

    /**
     * Replaces the item's recipients and redraws that row. Null and empty lists look different on
     * host cards: null shows the live_guard_empty text, an empty list shows live_guard_no. An
     * index outside the list is ignored.
     */
    fun setAwardRecipients(index: Int, awardRecipients: MutableList<DataGuardGiftAwardRecipient>?) {
        val gift = getGift(index)
        if (gift != null) {
            gift.awardRecipient = awardRecipients
            notifyItemChanged(index)
        }
    }

    /**
     * Stores 1 for true and 0 for false on the item; an index outside the list is ignored.
     */
    fun setGuardStatus(index: Int, guard: Boolean) {
        val gift = getGift(index)
        if (gift != null) {
            gift.status = if (guard) 1 else 0
            notifyItemChanged(index)
        }
    }

    /**
     * The type depends only on anchor, not on position, so every row of one data set uses the same
     * holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return if (anchor) {
            TYPE_HOST
        } else {
            TYPE_GUEST
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HOST -> {
                HostViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        if (panelStyle) R.layout.live_item_guardian_gift_card_host_panel else R.layout.live_item_guardian_gift_card_host,
                        parent,
                        false
                    )
                )
            }
            TYPE_GUEST -> {
                GuestViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        if (panelStyle) R.layout.live_item_guardian_gift_card_guest_panel else R.layout.live_item_guardian_gift_card_guest,
                        parent,
                        false
                    )
                )
            }
            else -> {
                BaseViewHolder(View(parent.context))
            }
        }
    }

    override fun getItemCount(): Int {
        return giftList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HostViewHolder) {
            holder.bind(giftList[position])
        } else if (holder is GuestViewHolder) {
            holder.bind(giftList[position])
        }
    }

    /**
     * Returns the first gift not yet received whose condition the contribution reaches, or -1.
     * With contribution 500 and conditions 100 (received), 300 and 1000, the result is 1.
     */
    fun findFirstReceivable(): Int {
        giftList.forEachIndexed { index, gift ->
            if (!gift.isAlreadyReceive && isConditionMet(gift)) {
                return index
            }
        }
        return -1
    }

    fun getGift(index: Int): DataGuardianGiftList? {
        return giftList.getOrNull(index)
    }

    /**
     * A null argument resets both flags to false and contribution to 0 and leaves the list empty.
     */
    fun bindData(dataGuardianGiftVO: DataGuardianGiftVO?) {
        anchor = dataGuardianGiftVO?.isAnchor == true
        joinedGroup = dataGuardianGiftVO?.isJoinGroup == true
        val dataGuardGiftResp = dataGuardianGiftVO?.guardGiftResp
        contribution = dataGuardGiftResp?.contribution ?: 0
        giftList.clear()
        dataGuardGiftResp?.guardianGiftList?.let {
            giftList.addAll(it)
        }
        // Only the range of the new list is reported changed.
        notifyItemRangeChanged(0, giftList.size)
    }

    /**
     * Every callback receives RecyclerView's adapterPosition, which is NO_POSITION (-1) when the
     * holder is not tied to a row at click time.
     */
    interface ItemClickListener {
        fun onCardClick(position: Int)

        fun onAvatarClick(position: Int)

        fun onGuestClick(position: Int)

        fun onImageClick(position: Int)
    }

    /**
     * Binding shared by host and guest cards. Views are looked up lazily and may be null, because
     * the layouts do not all contain every id.
     */
    open inner class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val typeView: TextView? by lazy {
            itemView.findViewById(R.id.tv_type)
        }
        private val imageView: ImageView? by lazy {
            itemView.findViewById(R.id.iv_img)
        }
        private val nameView: TextView? by lazy {
            itemView.findViewById(R.id.tv_name)
        }
        private val priceView: TextView? by lazy {
            itemView.findViewById(R.id.tv_price)
        }
        private val limitView: TextView? by lazy {
            itemView.findViewById(R.id.tv_limit)
        }

        /**
         * Listeners are attached once per holder and read adapterPosition only when clicked, so a
         * recycled holder reports the row it currently shows.
         */
        init {
            itemView.setOnClickListener {
                listener?.onCardClick(adapterPosition)
            }
            itemView.findViewById<View>(R.id.iv_larger_img)
                ?.setOnClickListener(object : ClickListener() {
                    override fun onSingleClick(view: View) {
                        listener?.onImageClick(adapterPosition)
                    }
                })
            // The background is applied once at creation, since panelStyle cannot change.
            itemView.setBackgroundResource(
                if (panelStyle) R.drawable.live_rect_0fffffff_st1_66ffecb6_c9 else R.drawable.live_rect_1accc1ff_st1_99b5afd3_c9
            )
        }

        open fun bind(giftList: DataGuardianGiftList) {
            typeView?.text = giftList.gearName ?: ""
            val assetPath = giftList.imageUrl
            val imageOptions = ImageOptions.create().size(108, 108).placeholder(R.color.color_E3E3E3)
            ImageLoader.getInstance().display(imageView, assetPath, imageOptions)
            nameView?.text = giftList.name ?: ""
            val price = giftList.price
            // The price is formatted with two decimals and RoundingMode.DOWN; a null price or a
            // null formatter result shows "-".
            val formatPrice = if (price != null) {
                PriceFormatUtil.formatPrice(price, false, 2, RoundingMode.DOWN) ?: "-"
            } else {
                "-"
            }
            priceView?.text = StringResUtil.getString(R.string.live_guard_gift_price, formatPrice)
            limitView?.text = StringResUtil.getString(
                R.string.live_guard_gift_limit,
                NumberFormatUtils.format(giftList.condition)
            )
        }
    }

    /**
     * A null gift or a null condition counts as 0, which any contribution of 0 or more meets.
     * Contribution 500 against condition 800 gives false.
     */
    private fun isConditionMet(giftList: DataGuardianGiftList?): Boolean {
        return contribution >= (giftList?.condition ?: 0L)
    }

    /**
     * Guest card: shows the viewer's contribution against the gift's condition and offers a
     * receive button.
     */
    inner class GuestViewHolder(itemView: View) : CommonViewHolder(itemView) {

        private val limitProgressView: TextView? by lazy {
            itemView.findViewById(R.id.tv_limit_progress)
        }
        private val statusImageView: ImageView? by lazy {
            itemView.findViewById(R.id.iv_limit_progress_status)
        }
        private val receiveView: TextView? by lazy {
            itemView.findViewById(R.id.tv_receive)
        }
        private val notJoinView: TextView? by lazy {
            itemView.findViewById(R.id.tv_not_join)
        }

        /**
         * The receive button reports onGuestClick; the whole card still reports onCardClick
         * through the base holder.
         */
        init {
            receiveView?.setOnClickListener(object : VisitorClickListener() {
                override fun onCheckedClick(view: View) {
                    listener?.onGuestClick(adapterPosition)
                }
            })
        }

        override fun bind(giftList: DataGuardianGiftList) {
            super.bind(giftList)

            val shouldGetContribution = contribution
            val targetContribution = giftList.condition

            val resources = limitProgressView?.context?.resources
            // The array needs at least three entries; the text is entry 0, the contribution, entry
            // 1, the target and entry 2. The colour call comes right after the contribution value.
            // If the resources cannot be reached, the text is left as it was.
            val string = resources?.getStringArray(R.array.live_guard_gift_card_limit)
            string?.let {
                limitProgressView?.text = SpanUtils()
                    .append(it[0])
                    .append(NumberFormatUtils.format(shouldGetContribution))
                    .foregroundColor(ResourceUtils.getColor(R.color.color_ff8383))
                    .append(it[1])
                    .append(NumberFormatUtils.format(targetContribution))
                    .append(it[2])
                    .create()
            }

            val isMet = isConditionMet(giftList)
            statusImageView?.setImageResource(if (isMet) R.drawable.live_icon_green_yes else R.drawable.live_icon_red_fork)
            // The button is shown when the viewer has joined or already meets the condition. A
            // member at 200 against 500 sees it dimmed to 0.4 and disabled; a non-member at 600
            // against 500 sees it enabled.
            if (joinedGroup || isMet) {
                notJoinView?.visibility = View.GONE
                val alreadyReceive = giftList.isAlreadyReceive
                receiveView?.apply {
                    // The label shows whether the reward was already received, but enabling
                    // depends only on the condition.
                    setText(
                        if (alreadyReceive) {
                            R.string.live_guard_reward_to_redeem
                        } else {
                            R.string.live_guard_reward_receiver
                        }
                    )
                    alpha = if (isMet) 1f else 0.4f
                    isEnabled = isMet
                    visibility = View.VISIBLE
                }
            } else {
                // Not joined and not meeting the condition: only the not-joined hint is visible.
                notJoinView?.visibility = View.VISIBLE
                receiveView?.visibility = View.GONE
            }
        }
    }

    /**
     * Host card: shows up to three award recipients' avatars, or a text when there are none.
     */
    inner class HostViewHolder(itemView: View) : CommonViewHolder(itemView) {

        private val avatarOneView: AvatarImageView? by lazy {
            itemView.findViewById(R.id.iv_avatar_one)
        }
        private val avatarTwoView: AvatarImageView? by lazy {
            itemView.findViewById(R.id.iv_avatar_two)
        }
        private val avatarThreeView: AvatarImageView? by lazy {
            itemView.findViewById(R.id.iv_avatar_three)
        }
        private val avatarEndView: ImageView? by lazy {
            itemView.findViewById(R.id.iv_avatar_end)
        }
        private val emptyView: TextView? by lazy {
            itemView.findViewById(R.id.tv_avatar_empty)
        }

        /**
         * One listener serves all four avatar views and reports only the row, not which avatar was
         * tapped.
         */
        init {
            val listen = object : ClickListener() {
                override fun onSingleClick(view: View) {
                    listener?.onAvatarClick(adapterPosition)
                }
            }
            itemView.findViewById<View>(R.id.iv_avatar_one)?.setOnClickListener(listen)
            itemView.findViewById<View>(R.id.iv_avatar_two)?.setOnClickListener(listen)
            itemView.findViewById<View>(R.id.iv_avatar_three)?.setOnClickListener(listen)
            itemView.findViewById<View>(R.id.iv_avatar_end)?.setOnClickListener(listen)
        }

        override fun bind(giftList: DataGuardianGiftList) {
            super.bind(giftList)
            bindRecipients(giftList.awardRecipient)
        }

        private fun bindRecipients(recipients: MutableList<DataGuardGiftAwardRecipient>?) {
            // Null means the recipients have not been set; an empty list means there are none.
            // Each case has its own text.
            if (recipients.isNullOrEmpty()) {
                avatarOneView?.visibility = View.GONE
                avatarTwoView?.visibility = View.GONE
                avatarThreeView?.visibility = View.GONE
                avatarEndView?.visibility = View.GONE
                emptyView?.apply {
                    setText(if (recipients == null) R.string.live_guard_empty else R.string.live_guard_no)
                    visibility = View.VISIBLE
                }
            } else {
                // Only the first three recipients are drawn and unused slots are hidden. The end
                // view appears whenever at least one recipient exists.
                emptyView?.visibility = View.GONE
                bindAvatar(avatarOneView, recipients.getOrNull(0)?.userResp)
                bindAvatar(avatarTwoView, recipients.getOrNull(1)?.userResp)
                bindAvatar(avatarThreeView, recipients.getOrNull(2)?.userResp)
                avatarEndView?.visibility = View.VISIBLE
            }
        }

        /**
         * A missing view is skipped and a missing user hides the slot. The white inner border is
         * applied only to users who are neither stealthed nor the current user.
         */
        private fun bindAvatar(view: AvatarImageView?, user: DataLogin?) {
            view ?: return
            if (user == null) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                view.setData(user)
                if (!user.isStealthState && !user.isCurrentUser) {
                    view.setInnerBorderColor(ResourceUtils.getColor(R.color.color_FFFFFF))
                }
            }
        }
    }

    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_HOST = 1
        private const val TYPE_GUEST = 2
    }
}
