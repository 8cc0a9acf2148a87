/*
 * Shows group-bargain ships in a dialog list, one row per DataGroupBargainShipResp, using one view
 * holder type. Rows enter through updateShips, which either appends a page or replaces the list on
 * refresh. groupId and loading are pushed in from outside and read later by the click handlers.
 * Those handlers are attached once per holder and look up the ship by adapterPosition at click
 * time, so they follow whatever row the holder is bound to. The button forwards the ship to
 * ShipClickListener, the ship number copies and tracks, and the avatar opens the captain's
 * profile.
 */
package com.solrino.gift.groupgift

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.dynamic.view.OverlayView
import com.solrino.analytics.AnalyticsTracker
import com.solrino.common.utils.RouteUtils
import com.solrino.gift.network.data.DataGroupBargainShipResp
import com.solrino.giftmodule.R
import com.solrino.sharedbox.utils.DensityUtils
import app.appinit.AppResources
import listener.ClickListener
import com.solrino.base.log.Logger
import route.IdFormatter

class GroupGiftListDialogAdapter(
    var context: Context?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ShipClickListener? = null
        private set

    var ships: MutableList<DataGroupBargainShipResp> = mutableListOf()

    /**
     * When true, openProfile does nothing, and copy tracking sends it as pagetype "1".
     */
    var loading = false
        private set

    /**
     * Sent as pintuanID when a ship number is copied.
     */
    var groupId = 0L
        private set

    var avatarOptions: ImageOptions = ImageOptions.getInstance()
        .size(34, 34)
        .placeHolderAndError(R.drawable.pic_me_avatar)

    /**
     * The 26x26 size matches the 26dp crew avatars built in createAvatarView.
     */
    var smallAvatarOptions: ImageOptions = ImageOptions.getInstance()
        .size(26, 26)
        .placeHolderAndError(R.drawable.pic_me_avatar)

    fun updateGroupId(groupId: Long) {
        this.groupId = groupId
    }

    fun updateLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Null or empty data returns first, so a refresh with no results keeps the old rows. New rows
     * are inserted after the current size: with 10 rows, appending 5 notifies an insert at 10 of 5
     * rows, and after a refresh the insert starts at 0.
     */
    fun updateShips(isRefresh: Boolean, data: List<DataGroupBargainShipResp>?) {
        if (data.isNullOrEmpty()) {
            return
        }
        if (isRefresh) {
            // Read before clear, because itemCount reads ships.size and would be 0 afterwards.
            val itemCount = itemCount
            ships.clear()
            notifyItemRangeRemoved(0, itemCount)
        }
        val itemCount = ships.size
        ships.addAll(data)
        notifyItemRangeInserted(itemCount, data.size)
    }

    fun updateListener(l: ShipClickListener?) {
        listener = l
    }

    override fun getItemCount(): Int = ships.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = ShipInfoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_group_gift_list_dialog_ship_info, parent, false)
        )
        holder.goTourButton?.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View) {
                // adapterPosition is -1 while the row is being removed, so getOrNull gives null
                // and the listener can receive a null ship.
                val position = holder.adapterPosition
                val ship = ships.getOrNull(position)
                listener?.onShipClick(ship)
            }
        })
        holder.shipNumberView?.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View) {
                val position = holder.adapterPosition
                val ship = ships.getOrNull(position)
                val shipNo = ship?.shipNo
                // Without a ship or ship number, nothing is copied or tracked.
                if (shipNo == null) {
                    return
                }
                copyToClipboard(shipNo.toString())
                val viewContext = holder.shipNumberView?.context
                if (viewContext == null) {
                    return
                }
                trackBoatIdCopy(viewContext, loading, groupId, shipNo)
            }
        })
        holder.avatarView?.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View) {
                val position = holder.adapterPosition
                val ship = ships.getOrNull(position)
                openProfile(ship?.captainUid)
            }
        })
        return holder
    }

    /**
     * pagetype is "1" only when pageType is true, so null counts as "0". Null ids become empty
     * strings. For example, loading false, groupId 12 and shipNo 7 send pagetype "0", pintuanID
     * "12" and boatID "7".
     */
    fun trackBoatIdCopy(
        context: Context,
        pageType: Boolean?,
        pintuanId: Long?,
        boatId: Long?,
    ) {
        val map = HashMap<String, String>(4)
        map["pagetype"] = if (pageType == true) {
            "1"
        } else {
            "0"
        }
        map["pintuanID"] = pintuanId?.toString() ?: ""
        map["boatID"] = boatId?.toString() ?: ""

        AnalyticsTracker.getInstance()
            .track(context, "default", "boatID_copy")
            .value("1")
            .params(map)
            .send()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShipInfoViewHolder -> {
                // A position past the list leaves the row as it was.
                val model = ships.getOrNull(position) ?: return
                holder.shipNumberView?.text =
                    context?.getString(R.string.gift_group_ship_number, model.shipNo.toString())
                ImageLoader.getInstance().load(holder.avatarView, model.headPortraitUrl, avatarOptions)
                holder.nameView?.text = model.nickname
                holder.seatsView?.text =
                    context?.getString(R.string.gift_group_item_man_set_sail, model.groupNeedQuantity)
                // Holders are recycled, so the crew area is hidden and emptied first; otherwise
                // avatars from an earlier row would stay or pile up.
                holder.crewHeaderBg?.visibility = View.GONE
                holder.crewHeader?.removeAllViews()
                val urls = model.headPortraitUrlList
                if (!urls.isNullOrEmpty()) {
                    holder.crewHeaderBg?.visibility = View.VISIBLE
                    // At most four crew avatars are shown
                    var count = urls.size
                    // For example, 6 urls give count 4, so urls 0 to 3 are used.
                    if (count > 4) {
                        count = 4
                    }
                    for (i in 0 until count) {
                        // A null url is skipped but still uses one of the four slots, so four urls
                        // with one null show three avatars.
                        holder.crewHeader?.addView(createAvatarView(urls[i] ?: continue))
                    }
                }
            }
        }
    }

    /**
     * Builds a round 26dp avatar with 1dp padding and a 1.5px stroke, both in the same color. The
     * colors come from the app-wide context, while the view itself uses the adapter's context.
     */
    private fun createAvatarView(url: String): ShapeableImageView {
        val avatar = ShapeableImageView(context)
        avatar.shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .build()
        val size11 = DensityUtils.dp(1)
        avatar.setBackgroundColor(ContextCompat.getColor(AppResources.getInstance().context, R.color.gift_color_d3a470))
        avatar.strokeColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                AppResources.getInstance().context,
                R.color.gift_color_d3a470
            )
        )
        avatar.strokeWidth = 1.5f
        avatar.setPadding(size11, size11, size11, size11)
        val size = DensityUtils.dp(26)
        avatar.layoutParams = ViewGroup.LayoutParams(size, size)
        ImageLoader.getInstance().load(avatar, url, smallAvatarOptions)
        return avatar
    }

    /**
     * Ignored while loading is true, and a null uid navigates nowhere.
     */
    private fun openProfile(captionUid: Long?) {
        if (loading) {
            return
        }
        captionUid?.let { rid ->
            RouteUtils.navigate(context, IdFormatter.format(rid))
        }
    }

    /**
     * A null context does nothing. Any exception from the clipboard or the toast is logged and not
     * rethrown.
     */
    private fun copyToClipboard(text: String) {
        try {
            context?.run {
                val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                manager.setPrimaryClip(ClipData.newPlainText("text", text))
                ToastUtils.show(this, this.getString(R.string.gift_group_copy_to_cliboad), 0)
            }
        } catch (e: Exception) {
            Logger.log("group gift copy fail ${e.message}")
        }
    }

    /**
     * Views are looked up once per holder. A missing id leaves its field null, and the ?. calls in
     * the adapter then skip that view.
     */
    class ShipInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var shipNumberView: TextView? = null
        var avatarView: ImageView? = null
        var nameView: TextView? = null
        var seatsView: TextView? = null
        var crewHeaderBg: FrameLayout? = null
        var crewHeader: OverlayView? = null
        var goTourButton: TextView? = null

        init {
            shipNumberView = view.findViewById(R.id.tv_ship_number)
            avatarView = view.findViewById(R.id.iv_caption_avatar)
            nameView = view.findViewById(R.id.tv_caption_name)
            seatsView = view.findViewById(R.id.tv_remaining_seats)
            crewHeaderBg = view.findViewById(R.id.view_crew_header_bg)
            crewHeader = view.findViewById(R.id.view_crew_header)
            goTourButton = view.findViewById(R.id.btn_go_to_group_tour)
        }
    }
}
