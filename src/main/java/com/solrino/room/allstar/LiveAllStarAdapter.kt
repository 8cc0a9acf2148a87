/*
 * Drives a RecyclerView of all-star room cards from a list of DataDiscoveryBean entries, plus a
 * footer row for any entry whose data type equals the footer layout id. getItemViewType turns each
 * entry into a layout id, and onCreateViewHolder inflates that layout and attaches click listeners
 * that report through the ItemActionListener given to setListener. onBindViewHolder fills cards
 * from the entry's room and user data: it loads the cover and avatar, sets the texts, builds the
 * status line in bindLiveStatus, and keeps one BoyfriendTagAdapter per FlowTagLayout, cached as a
 * view tag. appendData adds rows at the end and notifies only the inserted range.
 */
package com.solrino.room.allstar

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import date.DateFormatter
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.recommend.DataDiscoveryBean
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.boyfriend.BoyfriendTagAdapter
import com.solrino.room.boyfriend.VirtualBoyfriendAdapter
import com.solrino.sharedbox.live.LiveRoomCardTagView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.taglist.FlowTagLayout
import image.ImageScaleMode
import app.time.PluralUtils
import app.time.TimeUtils

class LiveAllStarAdapter(private val context: Context) :
    BaseRecyclerAdapter<DataDiscoveryBean>() {

    companion object {
        private const val TAG = "LiveAllStarAdapter"

        /**
         * The layout resource ids also serve as view type values, so getItemViewType,
         * onCreateViewHolder and hasFooter all compare against these same constants.
         */
        private val LAYOUT_ITEM = R.layout.live_item_all_star_layout
        private val LAYOUT_FOOTER = R.layout.item_more_list_footer
        private val TAG_FLOW_ID = R.id.tag_flow_adapter

        fun footerLayout(): Int {
            return LAYOUT_FOOTER
        }

        fun itemLayout(): Int {
            return LAYOUT_ITEM
        }

        fun tagFlowId(): Int {
            return TAG_FLOW_ID
        }

        /**
         * 列表项点击事件
         *
         * @param holder 当前列表项
         */
        private fun onItemClick(
            holder: LiveCardHolder,
            adapter: LiveAllStarAdapter,
            view: View
        ) {
            // The position is read when the click happens, not captured at bind, so a click maps
            // to the row's current index after inserts; RecyclerView.NO_POSITION (-1) makes
            // getOrNull return null and the click is ignored.
            val position = holder.adapterPosition
            val list = adapter.items
            if (list == null) {
                return
            }
            val data: DataDiscoveryBean? = list.getOrNull(position)
            if (data == null) {
                return
            }
            // Entries without room info are not reported, so onRoomClick only ever receives a
            // non-null room.
            val roomInfo: DataLiveRoomInfo? = data.getRoomResq()
            if (roomInfo == null) {
                return
            }
            adapter.listener?.onRoomClick(position, roomInfo)
        }

        /**
         * 更多底部点击事件
         */
        private fun onFooterClick(adapter: LiveAllStarAdapter, view: View) {
            adapter.listener?.onMoreClick()
        }
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * Read once, when the adapter is created, and used by bindLiveStatus to choose the static hot
     * icon over the animated one; cover loading re-checks DeviceUtils.isMemoryLow on every bind
     * instead.
     */
    private var lowPerformance: Boolean = DeviceUtils.isMemoryLow()
    /**
     * One options object shared by every avatar load: resize to 68dp, with the default avatar as
     * placeholder and error image.
     */
    private var placeholderOptions: ImageLoadOptions = ImageLoadOptions.create()
        .setResizeSizeDp(68)
        .placeHolderAndError(ImageScaleMode.defaultAvatar)
    private var listener: ItemActionListener? = null

    interface ItemActionListener {
        fun onRoomClick(position: Int, roomInfo: DataLiveRoomInfo)
        fun onAvatarClick(dataLogin: DataLogin)
        fun onMoreClick()
    }

    // 分类标签数据构建
    private fun buildTags(
        tagsData: MutableList<VirtualBoyfriendAdapter.TagItem>,
        itemData: DataLogin
    ): MutableList<VirtualBoyfriendAdapter.TagItem> {
        // The list passed in is the tag adapter's own list (from getTags), so clearing it here
        // replaces the previous row's tags rather than appending to them; a null userCharacterResp
        // or recommendTags leaves it empty.
        tagsData.clear()
        itemData.userCharacterResp?.run {
            recommendTags?.let {
                if (it.isNotEmpty()) {
                    it.forEach {
                        // Null tags and tags with an empty name are skipped, so the result can be
                        // shorter than recommendTags.
                        if (it != null && !TextUtils.isEmpty(it.getName())) {
                            // Types 8, 9 and 10 each get their own background and text color pair;
                            // every other type, including unknown ones, gets the grey pair.
                            val newTags = when (it.getType()) {
                                8 -> {
                                    VirtualBoyfriendAdapter.TagItem(it.getName(), R.color.live_color_FF8F75).apply {
                                        textColorRes = R.color.live_color_FF905F
                                    }
                                }

                                9 -> {
                                    VirtualBoyfriendAdapter.TagItem(it.getName(), R.color.live_color_FEF3F7).apply {
                                        textColorRes = R.color.live_color_FF87AF
                                    }
                                }

                                10 -> {
                                    VirtualBoyfriendAdapter.TagItem(it.getName(), R.color.live_color_FEF4F4).apply {
                                        textColorRes = R.color.live_color_FF7D7D
                                    }
                                }

                                else -> {
                                    VirtualBoyfriendAdapter.TagItem(it.getName(), R.color.live_color_EAEAEA).apply {
                                        textColorRes = R.color.live_color_939597
                                    }
                                }
                            }
                            tagsData.add(newTags)
                        }
                    }
                }

            }
        }
        return tagsData
    }

    override fun getItemViewType(position: Int): Int {
        // Positions below itemCount take their type from the entry: a data type equal to
        // LAYOUT_FOOTER renders the footer, and any other value renders a card.
        if (position < itemCount) {
            val dataType = items[position].getDataType()
            return if (dataType == LAYOUT_FOOTER) {
                LAYOUT_FOOTER
            } else {
                // 默认样式
                LAYOUT_ITEM
            }
        }
        return super.getItemViewType(position)
    }

    fun appendData(dataList: List<DataDiscoveryBean>?) {
        dataList?.let {
            if (it.isNotEmpty()) {
                // Insertion starts at the old size; for example, with 20 rows, appending 10
                // notifies positions 20 to 29. A null or empty list changes nothing and sends no
                // notification.
                val start = items.size
                items.addAll(it)
                notifyItemRangeInserted(start, it.size)
            }
        }
    }

    fun hasFooter(): Boolean {
        // Only the last entry is checked, so a footer marker anywhere else in the list does not
        // count.
        val list = getItems()
        return !list.isNullOrEmpty()
                && list.last().getDataType() == LAYOUT_FOOTER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        super.onBindViewHolder(holder, pos)
        if (holder is LiveCardHolder) {
            // pos indexes items directly, matching the index getItemViewType used to pick this
            // holder's type.
            val data: DataDiscoveryBean? = items[pos]
            bindItem(holder, data)
        } else if (holder is FooterHolder) {
            bindFooter(holder, holder.getTvJump())
        }
    }

    private fun bindFooter(holder: RecyclerView.ViewHolder?, footerBtn: TextView?) {
        // The footer id lookup can yield null, in which case the footer is left unbound.
        if (holder == null || footerBtn == null) {
            return
        }

        footerBtn.setText(ResourceUtils.getString(R.string.live_find_more_anchor))
        skin.support.SkinCompat.setTextColor(footerBtn, R.color.color_text)
    }

    private fun bindItem(holder: LiveCardHolder, data: DataDiscoveryBean?) {
        if (data == null) {
            return
        }

        val roomInfo: DataLiveRoomInfo? = data.getRoomResq()
        if (roomInfo == null) {
            return
        }

        val userInfo = data.getUserResp()
        // The room's backPic is the cover; when it is empty, the user's avatar URL is used.
        var cover = roomInfo.backPic
        if (TextUtils.isEmpty(cover) && userInfo != null) {
            // 如果直播间封面为空，从用户信息中获取封面
            cover = userInfo.headPortraitUrl
        }
        // With no URL at all, the placeholder is set directly, so a recycled card does not keep
        // the previous row's cover.
        if (!TextUtils.isEmpty(cover)) {
            // The image is resized to the holder's computed cover size, and animation is forced
            // off when memory is low at bind time.
            UxinImageLoader.getInstance().displayWithOptions(
                holder.getCover(),
                cover,
                ImageLoadOptions.create()
                    .setResizeSizePx(holder.getCoverWidth(), holder.getCoverHeight())
                    .setForceStaticImage(DeviceUtils.isMemoryLow())
                    .placeHolderAndError(R.drawable.bg_placeholder_94_53)
            )
        } else {
            holder.getCover().setImageResource(R.drawable.bg_placeholder_94_53)
        }

        UxinImageLoader.getInstance().displayWithOptions(
            holder.getAvatar(),
            userInfo?.headPortraitUrl,
            placeholderOptions
        )
        // The same nickname goes into both the host nick view and the nickname view.
        holder.getHostNick().setText(userInfo?.getNickname())
        holder.getNickName().setText(userInfo?.getNickname())
        holder.getSignature().setText(userInfo?.introduction)

        bindLiveStatus(roomInfo, holder.getStatus())

        // 标签
        holder.getTagView().setTagData(roomInfo.getCornerMarkResp())

        // 标签
        holder.getFlowTagLayout().setVisibility(View.VISIBLE)
        // The tag adapter is stored on the FlowTagLayout under TAG_FLOW_ID. It is created and
        // attached only the first time a layout is bound and reused when the holder is recycled.
        var flowTagAdapter: BoyfriendTagAdapter? = null
        var oldAdapter = holder.getFlowTagLayout().getTag(TAG_FLOW_ID)
        if (oldAdapter is BoyfriendTagAdapter) {
            flowTagAdapter = oldAdapter
        }
        if (flowTagAdapter == null) {
            flowTagAdapter = BoyfriendTagAdapter()
            holder.getFlowTagLayout().setTagAdapter(flowTagAdapter)
            holder.getFlowTagLayout().setTag(TAG_FLOW_ID, flowTagAdapter)
        }
        // getTags returns the adapter's backing list. It is rebuilt from the user's tags, or
        // cleared when there is no user info, so stale tags from a recycled row never show.
        val tagsData = flowTagAdapter.getTags()
        if (userInfo != null) {
            flowTagAdapter.setItems(buildTags(tagsData, userInfo))
        } else {
            tagsData.clear()
            flowTagAdapter.setItems(tagsData)
        }
    }

    private fun bindLiveStatus(roomInfo: DataLiveRoomInfo?, statusView: TextView) {
        if (roomInfo == null) {
            return
        }

        val code = roomInfo.status
        // The count shown is hotScore when the UserTypeChecker check is true; otherwise it is
        // watchNumber.
        val watch = if (UserTypeChecker.instance.isCurrentCode666()) {
            roomInfo.hotScore
        } else {
            roomInfo.watchNumber
        }
        // Status 1 shows the trailer icon and a relative start time, 4 shows the count with a hot
        // icon, and any other status shows the playback icon with the count.
        when (code) {
            1 -> {
                // 预告
                statusView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_cover_live_trailer,
                    0
                )
                statusView.text = TimeUtils.formatRelativeStart(
                    context,
                    roomInfo.liveStartTime, DateFormatter.currentTimeMillis()
                )
            }

            4 -> {
                // NumberFormatUtil formats the count after widening it to Long.
                statusView.text = NumberFormatUtil.format(watch.toLong())
                // 直播中
                if (lowPerformance) {
                    statusView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.icon_live_hot_white_a, 0
                    )
                } else {
                    statusView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.anim_live_hot,
                        0
                    )
                    // compoundDrawables returns left, top, right and bottom, so index 2 is the end
                    // drawable set just above; starting it makes the hot indicator animate.
                    val animationDrawable =
                        statusView.compoundDrawables[2] as AnimationDrawable
                    animationDrawable.start()
                }
            }
            else -> {
                statusView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.base_icon_cover_live_playback,
                    0
                )
                statusView.text = NumberFormatUtil.format(watch.toLong())
            }
        }
        // A positive goldPrice overrides whatever text the status branch set with the paid-count
        // plural built from payNumber. The icon chosen above stays.
        if (roomInfo.goldPrice > 0) {
            statusView.text = PluralUtils.getQuantityStringInt(
                context,
                R.plurals.live_playback_num_buy_label,
                roomInfo.payNumber,
                NumberFormatUtil.format(roomInfo.payNumber.toLong())
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than the two layouts gets an EmptyHolder around a bare View, so a
        // holder is always returned; onBindViewHolder binds nothing for it beyond super.
        if (viewType == LAYOUT_ITEM) {
            val view = inflater.inflate(LAYOUT_ITEM, parent, false)
            holder = LiveCardHolder(view)
            bindItemClick(holder)
        } else if (viewType == LAYOUT_FOOTER) {
            val view = inflater.inflate(LAYOUT_FOOTER, parent, false)
            holder = FooterHolder(view)
            bindFooterClick(holder)
        } else {
            holder = EmptyHolder(View(context))
        }
        return holder
    }

    /**
     * 绑定列表项点击事件
     */
    private fun bindItemClick(holder: LiveCardHolder) {
        // Click listeners are attached once, at creation, and read the position at click time, so
        // rebinding does not re-register them.
        holder.itemView.setOnClickListener { view -> onItemClick(holder, this, view) }
    }

    /**
     * 绑定更多底部布局点击事件
     */
    private fun bindFooterClick(holder: FooterHolder) {
        holder.itemView.setOnClickListener { view -> onFooterClick(this, view) }
    }

    /**
     * Passing null removes the listener; the ?. calls in the click handlers then do nothing.
     */
    fun setListener(listener: ItemActionListener?) {
        this.listener = listener
    }

    class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById can return null here, and getTvJump passes that on to bindFooter, which
         * then skips binding.
         */
        private var tvJump: TextView? = itemView.findViewById(R.id.tv_footer_jump_list)
        fun getTvJump(): TextView? {
            return tvJump
        }

        fun setTvJump(tvJump: TextView?) {
            this.tvJump = tvJump
        }
    }

    class LiveCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var avatarView: ShapeableImageView
        private var coverView: ShapeableImageView
        private var hostNickView: TextView
        private var nickNameView: TextView
        private var signatureView: TextView
        private var statusView: TextView
        private var coverWidth: Int = 0
        private var coverHeight: Int = 0
        private var flowTagLayout: FlowTagLayout
        private var tagView: LiveRoomCardTagView

        /**
         * All child views are looked up once per holder, and the cover size is computed here from
         * the screen width.
         */
        init {
            this.avatarView = itemView.findViewById(R.id.iv_header)
            this.coverView = itemView.findViewById(R.id.siv_cover_live_room)
            this.hostNickView = itemView.findViewById(R.id.tv_host_nick)
            this.nickNameView = itemView.findViewById(R.id.tv_nick_name)
            this.signatureView = itemView.findViewById(R.id.tv_author_sign)
            this.statusView = itemView.findViewById(R.id.tv_live_status_and_num)

            this.flowTagLayout = itemView.findViewById(R.id.flow_tag)
            this.tagView = itemView.findViewById(R.id.tag_view)
            // Half of the screen width minus 35dp; for example, a 1080px screen at density 3 gives
            // (1080 − 105) shr 1 = 487.
            this.coverWidth =
                (DisplayUtils.SCREEN_WIDTH - com.solrino.collect.yocamediaplayer.utils.DisplayUtils.dpToPx(
                    itemView.context,
                    35f
                )) shr 1
            // A 16:9 height from the width, using integer math: 487 × 9 / 16 = 273.
            this.coverHeight = this.coverWidth * 9 / 16
        }

        fun getAvatar(): ShapeableImageView {
            return avatarView
        }

        fun getTagView(): LiveRoomCardTagView {
            return tagView
        }

        fun getCover(): ShapeableImageView {
            return coverView
        }

        fun getSignature(): TextView {
            return signatureView
        }

        fun getHostNick(): TextView {
            return hostNickView
        }

        fun getStatus(): TextView {
            return statusView
        }

        fun getNickName(): TextView {
            return nickNameView
        }

        /**
         * Copies the current shape, rounds the top corners with one radius and the bottom corners
         * with another (corner family 0, in dp converted to px), then assigns the rebuilt model
         * because ShapeAppearanceModel is immutable.
         */
        fun applyCornerRadius(topRadius: Float, bottomRadius: Float) {
            coverView.shapeAppearanceModel.toBuilder()
                .setTopLeftCorner(0, DensityUtils.dpToPx(coverView.context, topRadius).toFloat()).setTopRightCorner(0, DensityUtils.dpToPx(coverView.context, topRadius).toFloat())
                .setBottomLeftCorner(0, DensityUtils.dpToPx(coverView.context, bottomRadius).toFloat()).setBottomRightCorner(0, DensityUtils.dpToPx(coverView.context, bottomRadius).toFloat())
                .build().let { coverView.shapeAppearanceModel = it }
        }

        fun setFlowTagLayout(flowTagLayout: FlowTagLayout) {
            this.flowTagLayout = flowTagLayout
        }

        /**
         * These override the computed cover size; bindItem reads the sizes at every bind to resize
         * the cover image.
         */
        fun setCoverHeight(coverHeight: Int) {
            this.coverHeight = coverHeight
        }

        fun setCoverWidth(coverWidth: Int) {
            this.coverWidth = coverWidth
        }

        fun setAvatar(avatarView: ShapeableImageView) {
            this.avatarView = avatarView
        }

        fun setTagView(tagView: LiveRoomCardTagView) {
            this.tagView = tagView
        }

        fun setCover(coverView: ShapeableImageView) {
            this.coverView = coverView
        }

        fun setSignature(signatureView: TextView) {
            this.signatureView = signatureView
        }

        fun setHostNick(hostNickView: TextView) {
            this.hostNickView = hostNickView
        }

        fun setStatus(statusView: TextView) {
            this.statusView = statusView
        }

        fun setNickName(nickNameView: TextView) {
            this.nickNameView = nickNameView
        }

        fun getFlowTagLayout(): FlowTagLayout {
            return flowTagLayout
        }

        fun getCoverHeight(): Int {
            return coverHeight
        }

        fun getCoverWidth(): Int {
            return coverWidth
        }
    }
}
