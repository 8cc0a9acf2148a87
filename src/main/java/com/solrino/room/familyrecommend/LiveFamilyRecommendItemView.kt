/*
 * Draws one family recommendation card. It inflates its layout into itself, keeps the child views
 * it finds once in init, and fills them from a DataDiscoveryBean in bindData. bindData sends the
 * room to bindCover and bindStatus and the user to bindHost, and each of these clears or resets
 * its views when data is missing, so a reused card shows nothing stale. A low-memory check, made
 * once per view, forces static covers and swaps the animated hot icon for a still one.
 */
package com.solrino.room.familyrecommend

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import date.DateFormatter
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.recommend.DataDiscoveryBean
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.sharedbox.live.LiveRoomCardTagView
import com.solrino.sharedbox.utils.UserTypeChecker
import image.ImageScaleMode
import app.time.PluralUtils
import app.time.TimeUtils

class LiveFamilyRecommendItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val avatarView: ShapeableImageView
    private val coverView: ShapeableImageView
    private val hostNickView: TextView
    private val nickNameView: TextView
    private val signView: TextView
    private val familyBadgeLayout: View
    private val familyNameView: TextView
    private val statusView: TextView
    private val tagView: LiveRoomCardTagView
    /**
     * Lazy, so DeviceUtils is asked only once, at the first bind that needs the answer, which is
     * then kept for the life of the view.
     */
    private val lowEndDeviceFlag by lazy { checkLowEndDevice() }
    /**
     * Built once per view and reused on every bind; coverOptions also gets setForceStaticImage on
     * each cover load.
     */
    private val avatarOptions: ImageLoadOptions = ImageLoadOptions.create()
        .setResizeSizeDp(68)
        .setPlaceholderAndErrorDrawable(ImageScaleMode.AVATAR)
    private val coverOptions: ImageLoadOptions = ImageLoadOptions.create()
        .setResizeSizeDp(170, 94)
        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)

    init {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout.
        // The findViewById calls below must run after this inflation to find them.
        LayoutInflater.from(context).inflate(
            R.layout.live_item_family_recommend_layout,
            this,
            true
        )
        avatarView = findViewById(R.id.iv_header)
        coverView = findViewById(R.id.siv_cover_live_room)
        hostNickView = findViewById(R.id.tv_host_nick)
        nickNameView = findViewById(R.id.tv_nick_name)
        signView = findViewById(R.id.tv_author_sign)
        familyBadgeLayout = findViewById(R.id.layout_family_badge)
        familyNameView = findViewById(R.id.tv_family_name)
        statusView = findViewById(R.id.tv_live_status_and_num)
        tagView = findViewById(R.id.tag_view)
    }

    fun bindData(bean: DataDiscoveryBean?) {
        // With no room every field is cleared, so a recycled view shows nothing from its previous item.
        val room = bean?.roomResq ?: run {
            coverView.setImageResource(R.drawable.bg_placeholder_94_53)
            bindHost(null)
            statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            statusView.text = ""
            tagView.isVisible = false
            return
        }
        // userResp may be null even when a room is present; bindHost then clears the host views,
        // and the cover can only use the room's backPic.
        val host = bean.userResp
        bindCover(room, host?.headPortraitUrl)
        bindHost(host)
        bindStatus(room)
        // Shown again here because the no-room branch hides it.
        tagView.isVisible = true
        tagView.setTagData(room.cornerMarkResp)
    }

    private fun bindCover(room: DataLiveRoomInfo, fallbackUrl: String?) {
        // The room's own background wins over the host's avatar
        val imageUrl = if (!TextUtils.isEmpty(room.backPic)) {
            room.backPic
        } else {
            fallbackUrl
        }
        // Example: with an empty backPic and an avatar URL set, the avatar is loaded; when both
        // are empty, the placeholder replaces the last image instead of leaving it.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayWithOptions(
                coverView,
                imageUrl.orEmpty(),
                coverOptions.setForceStaticImage(isLowEndDevice())
            )
        } else {
            coverView.setImageResource(R.drawable.bg_placeholder_94_53)
        }
    }

    private fun bindHost(host: DataLogin?) {
        if (host == null) {
            avatarView.setImageResource(ImageScaleMode.AVATAR)
            hostNickView.text = ""
            nickNameView.text = ""
            signView.text = ""
            familyBadgeLayout.isVisible = false
            familyNameView.text = ""
            return
        }
        ImageLoader.getInstance()
            .displayWithOptions(
                avatarView,
                host.headPortraitUrl,
                avatarOptions
            )
        hostNickView.text = host.nickname
        nickNameView.text = host.nickname
        signView.text = host.introduction
        // An empty or null guild hides the badge and clears the name, so a reused view never keeps
        // another host's family.
        if (TextUtils.isEmpty(host.guildName)) {
            familyBadgeLayout.isVisible = false
            familyNameView.text = ""
        } else {
            familyBadgeLayout.isVisible = true
            familyNameView.text = host.guildName.orEmpty()
        }
    }

    private fun bindStatus(room: DataLiveRoomInfo) {
        val status = room.status
        // The number shown is hotScore when UserTypeChecker's check is true and watchNumber
        // otherwise; status 1 does not show the number at all.
        val ignoreCompanion = UserTypeChecker.instance.isCurrentCode666()
        val displayNumber = if (ignoreCompanion) {
            room.hotScore
        } else {
            room.watchNumber
        }
        // Every branch sets its own right-hand drawable, so the icon from a previous bind is
        // always replaced.
        when (status) {
            1 -> {
                statusView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_cover_live_trailer,
                    0
                )
                statusView.text = TimeUtils.formatRelativeStart(
                    context,
                    room.liveStartTime,
                    DateFormatter.currentTimeMillis()
                )
            }
            4 -> {
                statusView.text = NumberFormatUtil.format(displayNumber.toLong())
                if (isLowEndDevice()) {
                    statusView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.icon_live_hot_white_a,
                        0
                    )
                } else {
                    // The animated drawable is started from compoundDrawables[2], the right-hand
                    // slot where it was just set; the as? cast skips the start when the resource
                    // is not an AnimationDrawable.
                    statusView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.anim_live_hot,
                        0
                    )
                    (statusView.compoundDrawables[2] as? AnimationDrawable)?.start()
                }
            }
            else -> {
                statusView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.base_icon_cover_live_playback,
                    0
                )
                statusView.text = NumberFormatUtil.format(displayNumber.toLong())
            }
        }
        // A positive goldPrice replaces any text set above with the plural purchase label for
        // payNumber and keeps the icon. For example, payNumber 3 selects the plural form for 3 and
        // inserts 3 as formatted by NumberFormatUtil.
        if (room.goldPrice > 0) {
            statusView.text = PluralUtils.getQuantityStringInt(
                context,
                R.plurals.live_playback_num_buy_label,
                room.payNumber,
                NumberFormatUtil.format(room.payNumber.toLong())
            )
        }
    }

    private fun isLowEndDevice(): Boolean = lowEndDeviceFlag

    private fun checkLowEndDevice(): Boolean = DeviceUtils.isMemoryLow()
}
