/*
 * Turns a list of group-gift ship records into rows that show the ship number, the captain's
 * avatar and name, and up to four crew avatars. With more than four ships, the reported count
 * becomes Int.MAX_VALUE and positions wrap modulo the list size, so the list scrolls endlessly.
 * updateShipList replaces the held list and chooses between range notifications and a full
 * refresh. Click listeners are attached once per holder and look up the ship through getShipAt
 * only when clicked, so they follow recycling.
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
import clicklistener.ClickListener
import com.solrino.base.log.Logger
import idformat.IdFormatter

class GroupGiftListAdapter(context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used for strings, the clipboard, the toast, crew image views and routing; when it is null,
     * the copy and profile steps do nothing and the ship number text is set to null.
     */
    var context: Context? = null
    var shipList: MutableList<DataGroupBargainShipResp> = mutableListOf()

    /**
     * Both options use the same placeholder and error drawable; the captain avatar is resized to
     * 34 and each crew avatar to 26.
     */
    var avatarOptions: ImageOptions
    var smallAvatarOptions: ImageOptions

    var listener: ShipClickListener? = null
    /**
     * Sent as the "pintuanID" analytics value when a ship number is copied.
     */
    var boatId: Long = 0L
    /**
     * When true, tapping the captain avatar opens nothing, and copy events report pagetype "1"
     * instead of "0".
     */
    var profileDisabled: Boolean = false

    init {
        this.context = context

        val defaultResId = R.drawable.pic_me_avatar
        avatarOptions = ImageOptions.create().resize(34, 34).placeHolderAndError(defaultResId)
        smallAvatarOptions = ImageOptions.create().resize(26, 26).placeHolderAndError(defaultResId)
    }

    class ShipInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var shipNumberView: TextView? = null
        var captionAvatar: ImageView? = null
        var captionName: TextView? = null
        var crewHeaderBg: FrameLayout? = null
        var crewHeader: OverlayView? = null
        var tourButton: TextView? = null

        init {
            shipNumberView = view.findViewById(R.id.tv_ship_number)
            captionAvatar = view.findViewById(R.id.iv_caption_avatar)
            captionName = view.findViewById(R.id.tv_caption_name)
            crewHeaderBg = view.findViewById(R.id.view_crew_header_bg)
            crewHeader = view.findViewById(R.id.view_crew_header)
            tourButton = view.findViewById(R.id.btn_go_to_group_tour)
        }
    }

    /**
     * Any exception from the clipboard service or the toast is logged and swallowed, so a failed
     * copy never reaches the click handler.
     */
    private fun copyToClipboard(text: String) {
        try {
            context?.let { ctx ->
                val clipboard =
                    ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", text)
                clipboard.setPrimaryClip(clip)

                ToastUtils.showToast(ctx, ctx.getString(R.string.gift_group_copy_to_cliboad), 0)
            }
        } catch (e: Exception) {
            Logger.log("group gift copy fail ${e.message}")
        }
    }

    /**
     * The keys are crossed on purpose in the data: boatId goes under "pintuanID" and shipId under
     * "boatID". A null id becomes an empty string, so boatId null and shipId 12 give pintuanID ""
     * and boatID "12".
     */
    fun trackBoatCopy(
        context: Context,
        profileDisable: Boolean?,
        boatId: Long?,
        shipId: Long?
    ) {
        val profileDisableInt = if (profileDisable == true) 1 else 0
        val shipIdString  = shipId?.toString() ?: ""
        val boatIdString = boatId?.toString() ?: ""
        val param: MutableMap<String, String> = HashMap(4)
        param["pagetype"] = profileDisableInt.toString()
        param["pintuanID"] = boatIdString
        param["boatID"] = shipIdString
        AnalyticsTracker.getInstance().newEvent(context, "default", "boatID_copy").setType("1").setParams(param).commit()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateShipList(list: List<DataGroupBargainShipResp>?) {
        // A null or empty list is ignored, so the rows already shown stay; this method cannot
        // clear the adapter.
        if (list.isNullOrEmpty()) {
            return
        }
        // This is true when the old count was Int.MAX_VALUE, meaning the adapter was in endless
        // mode, and it must be read before the list is cleared.
        var isSingleItem = itemCount == Int.MAX_VALUE
        if (shipList.isNotEmpty()) {
            val size = itemCount
            shipList.clear()

            if (!isSingleItem) {
                // A range removal is sent only for a finite old count; an endless old count is
                // handled by the full refresh below.
                notifyItemRangeRemoved(0, size)
            }
        }

        shipList.addAll(list)

        // If either the old or the new count is endless, only a full refresh fits. For example, 3
        // ships replaced by 6 removes 3 rows, then the count becomes Int.MAX_VALUE and
        // notifyDataSetChanged runs, while 2 ships replaced by 3 removes 2 rows and inserts 3.
        if (isSingleItem || itemCount == Int.MAX_VALUE) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(0, list.size)
        }
    }

    // More than four ships scroll endlessly; positions wrap around in getShipAt
    override fun getItemCount(): Int {
        if (shipList.size == 0) return 0
        if (shipList.size <= 4) return shipList.size
        return Int.MAX_VALUE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_group_gift_ship_info_layout,
                parent,
                false
            )
        val holder = ShipInfoViewHolder(view)

        // adapterPosition can be -1 once a row is removed. getShipAt then returns null, and
        // onGoToGroupTour receives that null.
        holder.tourButton?.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                listener?.onGoToGroupTour(getShipAt(holder.adapterPosition))
            }
        })

        holder.shipNumberView?.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                val ship = getShipAt(holder.adapterPosition)
                // A missing ship or a null shipNo stops here, so nothing is copied or tracked.
                val shipId = ship?.shipNo ?: return

                copyToClipboard(shipId.toString())
                holder.shipNumberView?.context?.let {
                    trackBoatCopy(it, profileDisabled, boatId, shipId)
                }
            }
        })

        holder.captionAvatar?.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                val ship = getShipAt(holder.adapterPosition)
                openCaptainProfile(ship?.captainUid)
            }
        })
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShipInfoViewHolder) {
            // position may be far beyond the list size in endless mode; getShipAt maps it back
            // into range.
            val item = getShipAt(position) ?: return

            holder.shipNumberView?.text =
                context?.getString(R.string.gift_group_ship_number, item.shipNo.toString())

            ImageLoader.getInstance().loadImage(holder.captionAvatar, item.headPortraitUrl, avatarOptions)

            holder.captionName?.text = item.nickname

            // Holders are recycled, so the crew area is hidden and emptied first; without this,
            // avatars from earlier binds would pile up.
            holder.crewHeaderBg?.visibility = View.GONE
            holder.crewHeader?.removeAllViews()

            if (item.headPortraitUrlList != null) {
                val crewAvatars = item.headPortraitUrlList
                if (!crewAvatars.isNullOrEmpty()) {
                    holder.crewHeaderBg?.visibility = View.VISIBLE

                    // The count is capped at four, so 7 URLs show 4 avatars. Null entries among
                    // the first four are skipped, so fewer than four can appear.
                    var maxShowSize = item.headPortraitUrlList?.size ?: 0
                    // Show at most four crew avatars
                    if (maxShowSize > 4) {
                        maxShowSize = 4
                    }

                    for (i in 0 until maxShowSize) {
                        val avatarUrl = item.headPortraitUrlList?.get(i)
                        if (avatarUrl != null) {
                            val ivHead = createHeadImage(avatarUrl)
                            holder.crewHeader?.addView(ivHead)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one circular crew avatar. Its fill and stroke share one colour, its 1 dp padding
     * insets the image inside the stroke, and it is sized 26×26 dp before loading url with
     * smallAvatarOptions.
     */
    private fun createHeadImage(
        url: String?
    ): ShapeableImageView {
        val newCrewAvatar = ShapeableImageView(context)

        newCrewAvatar.shapeAppearanceModel =
            ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build()
        val strokeWidth = 1
        val strokeWidthPx = DensityUtils.dpToPx(strokeWidth)
        newCrewAvatar.setBackgroundColor(
            ContextCompat.getColor(
                AppResources.getInstance().context,
                R.color.gift_color_d3a470
            )
        )
        newCrewAvatar.strokeColor =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    AppResources.getInstance().context,
                    R.color.gift_color_d3a470
                )
            )
        // This width is in pixels, unlike the padding, which is converted from dp.
        newCrewAvatar.strokeWidth = 1.5f
        newCrewAvatar.setPadding(
            strokeWidthPx,
            strokeWidthPx,
            strokeWidthPx,
            strokeWidthPx
        )
        val layoutParams: ViewGroup.LayoutParams =
            ViewGroup.LayoutParams(DensityUtils.dpToPx(26), DensityUtils.dpToPx(26))
        newCrewAvatar.layoutParams = layoutParams

        ImageLoader.getInstance().loadImage(newCrewAvatar, url, smallAvatarOptions)

        return newCrewAvatar
    }

    /**
     * Wraps a position into the list with modulo, so with 6 ships position 13 maps to index 1.
     * Negative positions give a negative remainder and return null, as does an empty list.
     */
    fun getShipAt(position: Int): DataGroupBargainShipResp? {
        if (shipList.size == 0) {
            return null
        }

        val p = position % shipList.size
        if (p < 0 || p >= shipList.size) {
            return null
        }

        return shipList[position % shipList.size]
    }

    /**
     * Nothing opens when profiles are disabled or the uid is null; otherwise the uid is formatted
     * by IdFormatter and passed to RouteUtils.open with this adapter's context.
     */
    private fun openCaptainProfile(captainUid: Long?) {
        if (profileDisabled) {
            return
        }

        captainUid?.let {
            RouteUtils.open(context, IdFormatter.format(it))
        }
    }
}
