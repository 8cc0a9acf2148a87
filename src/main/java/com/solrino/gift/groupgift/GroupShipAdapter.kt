/*
 * Feeds a RecyclerView with group-bargain ship rows. refreshShips appends to or replaces the ships
 * list. onBindViewHolder fills each row with the ship number, captain avatar and name, the seats
 * text and up to four crew avatars. Click listeners are wired once per holder in
 * onCreateViewHolder and look the ship up again by adapter position. Tapping the tour button hands
 * the ship to callback, tapping the number copies it and records an analytics event, and tapping
 * the captain avatar opens a user-info URL unless captainCopyDisabled is set.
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
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.dynamic.view.OverlayView
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.gift.network.data.DataGroupBargainShipResp
import com.solrino.giftmodule.R
import com.solrino.sharedbox.utils.DisplayUtils

import app.appinit.AppResources
import app.config7.SchemeUrls
import app.log.AppLogger
import ui.click.DebouncedClickListener

import java.util.HashMap

/**
 * context is nullable and every string lookup and clipboard copy goes through it, so with a null
 * context the row texts are set to null and copying does nothing.
 */
class GroupShipAdapter(
    var context: Context?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backs getItemCount and binding; it is public and mutable, so any change made outside
     * refreshShips needs a matching notify call.
     */
    var ships: MutableList<DataGroupBargainShipResp> = mutableListOf()
    var callback: BargainShipCallback? = null

    /**
     * Options for the captain avatar, resized to 34dp, with a shared placeholder and error image.
     */
    var avatarOptions: ImageLoadOptions =
        ImageLoadOptions
            .create()
            .setResizeSizeDp(34, 34)
            .placeHolderAndError(R.drawable.pic_me_avatar)

    /**
     * Options for the crew avatars built by createAvatarView, resized to 26dp to match the view
     * size set there.
     */
    var smallAvatarOptions: ImageLoadOptions =
        ImageLoadOptions
            .create()
            .setResizeSizeDp(26, 26)
            .placeHolderAndError(R.drawable.pic_me_avatar)

    /**
     * Only passed into the boatID_copy event; stays 0 until the owner sets it.
     */
    var pintuanId: Long = 0L
    /**
     * Read at click time: when true, captain-avatar taps are ignored and the copy event reports
     * pagetype 1 instead of 0.
     */
    var captainCopyDisabled: Boolean = false

    /**
     * Replaces the rows when clear is true, otherwise appends. A null or empty list returns before
     * anything happens, so a clear request with no data keeps the old rows. Example: with 20 rows
     * and clear false, a 20-item list is inserted at positions 20 to 39.
     */
    fun refreshShips(clear: Boolean, list: List<DataGroupBargainShipResp>?) {
        if (list.isNullOrEmpty()) return

        if (clear) {
            // The count is read before clearing so that the removal notice covers every old row.
            val oldCount = itemCount
            ships.clear()
            notifyItemRangeRemoved(0, oldCount)
        }

        // The insert position is the size after any clear, so it is 0 on a replace.
        val startPosition = ships.size
        ships.addAll(list)
        notifyItemRangeInserted(startPosition, list.size)
    }

    override fun getItemCount(): Int {
        return ships.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_group_gift_list_dialog_ship_info, parent, false)
        val holder =
            ShipViewHolder(
                view,
            )

        // Listeners are attached once per holder and read holder.adapterPosition at click time, so
        // a recycled holder acts on whichever ship it shows now; getOrNull turns a missing
        // position (-1) into null.
        holder.groupTourButton?.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    callback?.run {
                        // ship can be null here and is still passed to onBargainShipSelected.
                        val ship = ships.getOrNull(holder.adapterPosition)
                        onBargainShipSelected(ship)
                    }
                }
            },
        )

        holder.shipNumberView?.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // Nothing happens if the position no longer maps to a ship.
                    ships.getOrNull(holder.adapterPosition)?.run {
                        shipNo.let {
                            // The number is copied as its plain string form, while the row shows
                            // it through the gift_group_ship_number template.
                            copyToClipboard("$it")
                            val contextForTrack = holder.shipNumberView?.context
                            // Tracking uses the number view's own context and is skipped if that
                            // view is missing.
                            if (contextForTrack != null) {
                                trackBoatIdCopy(
                                    contextForTrack,
                                    captainCopyDisabled,
                                    pintuanId,
                                    it,
                                )
                            }
                        }
                    }
                }
            },
        )

        holder.captainAvatarView?.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // A null ship gives a null uid, which copyCaptainUid ignores.
                    val ship = ships.getOrNull(holder.adapterPosition)
                    copyCaptainUid(ship?.captainUid)
                }
            },
        )

        return holder
    }

    /**
     * Copies text as a plain-text clip and shows a short toast; any exception thrown along the way
     * is logged instead of propagated, and nothing happens when context is null.
     */
    private fun copyToClipboard(text: String) {
        try {
            context?.let {
                val clipboardManager = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("text", text)
                clipboardManager.setPrimaryClip(clipData)
                ToastUtils.showToast(
                    it,
                    it.getString(R.string.gift_group_copy_to_cliboad),
                    Toast.LENGTH_SHORT,
                )
            }
        } catch (e: Exception) {
            AppLogger.common("group gift copy fail ${e.message}")
        }
    }

    /**
     * Opens the user-info page for uid through RouteUtils; returns early when captainCopyDisabled
     * is true or uid is null.
     */
    private fun copyCaptainUid(uid: Long?) {
        if (captainCopyDisabled) return
        uid?.let {
            RouteUtils.openUrl(context, SchemeUrls.userInfoNoSlideUrl(it))
        }
    }

    /**
     * Sends a boatID_copy event with event type "1". pagetype is 1 only when disabled is exactly
     * true, so false and null both give 0, and null ids are sent as empty strings. Example:
     * disabled=null, pintuanId=42, boatId=null gives pagetype "0", pintuanID "42", boatID "".
     */
    fun trackBoatIdCopy(
        context: Context,
        disabled: Boolean?,
        pintuanId: Long?,
        boatId: Long?,
    ) {
        val pageType = if (disabled == true) 1 else 0
        val params =
            HashMap<String, String>(4).apply {
                put("pagetype", pageType.toString())
                put("pintuanID", pintuanId?.toString().orEmpty())
                put("boatID", boatId?.toString().orEmpty())
            }
        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", "boatID_copy")
            .setEventType("1")
            .setParams(params)
            .commit()
    }

    /**
     * Builds one circular crew avatar: the PILL corner size rounds every corner fully, the
     * background and stroke share the gift colour, and 1dp padding keeps the image inside the
     * stroke. Colours come from the application context, while the view itself uses the row's
     * context.
     */
    private fun createAvatarView(parentContext: Context, url: String): ShapeableImageView {
        val imageView =
            ShapeableImageView(parentContext).apply {
                shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build()
                val p = DisplayUtils.dpToPxInt(1)
                setBackgroundColor(
                    ContextCompat.getColor(
                        AppResources.getInstance().context,
                        R.color.gift_color_d3a470,
                    ),
                )
                strokeColor =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            AppResources.getInstance().context,
                            R.color.gift_color_d3a470,
                        ),
                    )
                // The stroke width is passed as is, unlike padding and size, which are converted
                // from dp.
                setStrokeWidth(1.5f)
                setPadding(p, p, p, p)
            }
        // A fixed 26dp square, matching smallAvatarOptions.
        val size = DisplayUtils.dpToPxInt(26)
        imageView.layoutParams = ViewGroup.LayoutParams(size, size)
        UxinImageLoader.getInstance().displayWithOptions(imageView, url, smallAvatarOptions)
        return imageView
    }

    /**
     * Other holder types are left unbound, and a position past the list end returns without
     * binding.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is ShipViewHolder -> {
                val ship = ships.getOrNull(position) ?: return
                // With a null context these texts become null.
                holder.shipNumberView?.text = context?.getString(R.string.gift_group_ship_number, ship.shipNo.toString())
                UxinImageLoader.getInstance().displayWithOptions(holder.captainAvatarView, ship.headPortraitUrl, avatarOptions)

                holder.captainNameView?.text = ship.nickname
                holder.remainingSeatsView?.text = context?.getString(R.string.gift_group_item_man_set_sail, ship.groupNeedQuantity)

                // Holders are reused, so the crew area is hidden and emptied first; without this,
                // avatars from an earlier ship would remain and new ones would pile up on every
                // bind.
                holder.crewHeaderBgView?.visibility = View.GONE
                holder.crewHeaderView?.removeAllViews()
                ship.headPortraitUrlList?.let { urls ->
                    if (urls.isNotEmpty()) {
                        holder.crewHeaderBgView?.visibility = View.VISIBLE

                        // Show at most four crew avatars
                        val size = minOf(ship.headPortraitUrlList?.size ?: 0, 4)
                        // Example: seven URLs add views for indexes 0 to 3. A null entry in that
                        // range is skipped, so fewer than four avatars can appear while the
                        // background is still shown.
                        for (i in 0..<size) {
                            val imgUrl = ship.headPortraitUrlList?.get(i)
                            imgUrl?.let { avatarUrl ->
                                holder.crewHeaderView?.addView(
                                    createAvatarView(holder.itemView.context, avatarUrl),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the row's views, looked up once by id. Every field is nullable and every use goes
     * through ?., so a layout missing an id leaves that part of the row unbound instead of
     * crashing.
     */
    class ShipViewHolder : RecyclerView.ViewHolder {
        var shipNumberView: TextView? = null
        var captainAvatarView: ImageView? = null
        var captainNameView: TextView? = null
        var remainingSeatsView: TextView? = null
        var crewHeaderBgView: FrameLayout? = null
        var crewHeaderView: OverlayView? = null
        var groupTourButton: TextView? = null

        constructor(itemView: View) : super(itemView) {
            shipNumberView = itemView.findViewById(R.id.tv_ship_number)
            captainAvatarView = itemView.findViewById(R.id.iv_caption_avatar)
            captainNameView = itemView.findViewById(R.id.tv_caption_name)
            remainingSeatsView = itemView.findViewById(R.id.tv_remaining_seats)
            crewHeaderBgView = itemView.findViewById(R.id.view_crew_header_bg)
            crewHeaderView = itemView.findViewById(R.id.view_crew_header)
            groupTourButton = itemView.findViewById(R.id.btn_go_to_group_tour)
        }
    }
}
