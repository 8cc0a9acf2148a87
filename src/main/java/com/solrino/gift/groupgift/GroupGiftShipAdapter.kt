/*
 * Shows group-gift ships in a RecyclerView, where each row has a ship number, the captain's avatar
 * and name, and up to four crew avatars. updateShips replaces the whole list. With more than four
 * ships, the item count becomes Int.MAX_VALUE and getShipAt maps each position back into the list,
 * so the rows repeat as the user scrolls. The click listeners set in onCreateViewHolder look up
 * their ship when tapped. The tour button passes the ship to the callback, the ship number copies
 * it and logs an analytics event, and the captain avatar opens a profile unless clickDisabled is
 * set.
 */
package com.solrino.gift.groupgift

import android.annotation.SuppressLint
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
import app.appinit.AppResources
import app.config7.SchemeUrls
import app.log.AppLogger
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
import ui.click.DebouncedClickListener

class GroupGiftShipAdapter(context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context?
    var ships: MutableList<DataGroupBargainShipResp> = ArrayList()
    /**
     * Gets the ship behind a tour-button tap, which may be null when no ship matches the position.
     */
    var listener : BargainShipCallback? = null
    /**
     * Sent as the spellId of the copy event, so set it before any ship number is tapped.
     */
    var groupId = 0L
    /**
     * Blocks opening profiles, and is also passed as showBanner when the copy event is reported.
     */
    var clickDisabled = false
    init {
        this.context = context
    }

    /**
     * Every view lookup here may be null, so all later uses go through safe calls.
     */
    class ShipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var shipNumberView: TextView? = view.findViewById(R.id.tv_ship_number)
        var captainAvatar: ImageView? = view.findViewById(R.id.iv_caption_avatar)
        var captainName: TextView? = view.findViewById(R.id.tv_caption_name)
        var headerBgView: FrameLayout? = view.findViewById(R.id.view_crew_header_bg)
        var crewHeaderView: OverlayView? = view.findViewById(R.id.view_crew_header)
        var tourButton : TextView? = view.findViewById(R.id.btn_go_to_group_tour)
    }
    /**
     * The 34dp size is for the captain avatar, while the 26dp options below are for crew avatars.
     */
    var largeAvatarOptions: ImageLoadOptions =
        ImageLoadOptions.create()
            .setResizeSizeDp(34, 34)
            .placeHolderAndError(R.drawable.pic_me_avatar)
    var smallAvatarOptions: ImageLoadOptions =
        ImageLoadOptions.create()
            .setResizeSizeDp(26, 26)
            .placeHolderAndError(R.drawable.pic_me_avatar)

    /**
     * On success this shows a toast. Any exception is only logged, and nothing happens when
     * context is null.
     */
    private fun copyToClipboard(text: String) {
        try {
            context?.let {
                val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", text)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showToast(it, it.getString(R.string.gift_group_copy_to_cliboad), 0)
            }
        } catch (e: Exception) {
            AppLogger.common("group gift copy fail ${e.message}")
        }
    }
    /**
     * Builds a 26dp pill-shaped crew avatar with a 1.5px gold stroke and a 1dp inset. Its size
     * matches the 26dp resize in smallAvatarOptions.
     */
    private fun createAvatarView(parentContext: Context, url: String): ShapeableImageView {
        val imageView = ShapeableImageView(parentContext)
        imageView.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build()
        val padding = DisplayUtils.dpToPxInt(1)
        val resource = AppResources.getInstance()
        imageView.setBackgroundColor(ContextCompat.getColor(resource.getContext(), R.color.gift_color_d3a470))
        imageView.strokeColor = ColorStateList.valueOf(ContextCompat.getColor(AppResources.getInstance().getContext(), R.color.gift_color_d3a470))
        imageView.strokeWidth = 1.5f
        imageView.setPadding(padding, padding, padding, padding)
        val size = DisplayUtils.dpToPxInt(26)
        imageView.layoutParams = ViewGroup.LayoutParams(size, size)
        UxinImageLoader.getInstance().displayWithOptions(imageView, url, smallAvatarOptions)
        return imageView
    }

    private fun openProfile(uid:Long?){
        if(clickDisabled){
            return
        }
        // A null uid opens nothing.
        uid?.let{ RouteUtils.openUrl(context, SchemeUrls.userInfoNoSlideUrl(uid)) }
    }
    fun reportBoatIdCopy(
        context: Context,
        showBanner: Boolean?,
        spellId: Long?, boatId: Long?,
    ) {
        // Null ids are sent as empty strings rather than leaving out the key, and pagetype is "1"
        // only when showBanner is exactly true.
        val params: MutableMap<String, String> = HashMap(4)
        params["pagetype"] = if (showBanner == true) "1" else "0"
        params["pintuanID"] = spellId?.toString() ?: ""
        params["boatID"] = boatId?.toString()?:""
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "boatID_copy")
            .setValue("1")
            .setParams(params)
            .build()
    }
    @SuppressLint("NotifyDataSetChanged")
    fun updateShips(newShips: List<DataGroupBargainShipResp>?) {
        // A null or empty list is ignored, so this method never empties the adapter.
        if (newShips != null && !newShips.isEmpty()) {
            // Decided from the old count before clearing and from the new size, since range
            // notifications over an Int.MAX_VALUE count are not usable and a full refresh is sent instead.
            val needToLoop = if (itemCount == Int.MAX_VALUE || newShips.size > 4) true else false
            if (this.ships.isNotEmpty()) {
                val count = itemCount
                this.ships.clear()
                if (!needToLoop) {
                    notifyItemRangeRemoved(0, count)
                }
            }
            this.ships.addAll(newShips)
            if (needToLoop) {
                notifyDataSetChanged()
            } else {
                notifyItemRangeInserted(0, newShips.size)
            }
        }
    }

    // More than four ships are shown as an endless loop
    override fun getItemCount(): Int {
        // For example, 3 ships give 3 rows, but 5 ships give Int.MAX_VALUE rows.
        return if (ships.size == 0) 0 else if (ships.size <= 4) ships.size else Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ShipViewHolder) return
        // A position that maps to no ship leaves the holder unbound.
        val bargainShip: DataGroupBargainShipResp = getShipAt(position) ?: return

        holder.shipNumberView?.text = context?.getString(R.string.gift_group_ship_number, bargainShip.shipNo.toString())
        UxinImageLoader.getInstance()
            .displayWithOptions(
                holder.captainAvatar, bargainShip.headPortraitUrl,
                largeAvatarOptions
            )
        holder.captainName?.text = bargainShip.nickname
        // Holders are recycled, so the crew area is hidden and emptied before this ship's avatars
        // are added. Without this, avatars from an earlier ship would stay.
        holder.headerBgView?.visibility = View.GONE
        holder.crewHeaderView?.removeAllViews()
        bargainShip.headPortraitUrlList?.let {
            if(it.isNotEmpty()){
                holder.headerBgView?.visibility = View.VISIBLE
                // At most four crew avatars are shown. Null URLs among them are skipped, so fewer
                // may appear.
                val endIndex = if (it.size > 4) 4 else it.size
                for (i in 0 until endIndex) {
                    it[i]?.let { url ->
                        holder.crewHeaderView?.addView(createAvatarView(holder.itemView.context, url))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group_gift_ship_info_layout, parent, false)
        return ShipViewHolder(view).apply {
            // Each listener is attached once per holder and reads adapterPosition when tapped, so
            // it follows whichever ship the holder is bound to at that moment.
            tourButton?.setOnClickListener(object :DebouncedClickListener(){
                override fun onDebouncedClick(view: View?) {
                    listener?.onBargainShipSelected(getShipAt(adapterPosition))
                }
            })
            shipNumberView?.setOnClickListener(object :DebouncedClickListener(){
                override fun onDebouncedClick(view: View?) {
                    val ship: DataGroupBargainShipResp? = getShipAt(adapterPosition)
                    // If no ship resolves or shipNo is null, the copy and the report are both
                    // skipped.
                    val shipNo = ship?.shipNo ?: return
                    copyToClipboard(shipNo.toString())
                    shipNumberView?.let { textView ->
                        textView.context?.let { context->
                            reportBoatIdCopy(context,clickDisabled, groupId, shipNo)
                        }
                    }
                }
            })
            captainAvatar?.setOnClickListener(object :DebouncedClickListener(){
                override fun onDebouncedClick(view: View?) {
                    val ship = getShipAt(adapterPosition)
                    openProfile(ship?.captainUid)
                }
            })

        }
    }

    // Positions wrap around the list when it loops
    fun getShipAt(index:Int):DataGroupBargainShipResp?{
        if (ships.size == 0) {
            return null
        } else  {
            // For example, with 5 ships, position 12 maps to index 2. A position of -1 stays -1,
            // because Kotlin's % keeps the sign.
            val i = index % ships.size
            // The range check turns a negative result, such as one from an unset adapterPosition,
            // into null instead of throwing.
            return if (i in 0..<ships.size) ships[i] else null
        }
    }
}
