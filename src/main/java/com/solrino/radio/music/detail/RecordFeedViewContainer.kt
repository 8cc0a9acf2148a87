/*
 * Shows a drama's feeding area: its cover, the total diamonds, and up to three overlapping avatars
 * of the top gift givers, or a sofa icon when nobody has given yet. The child views are inflated
 * and bound once at construction. Each setData call then decides visibility and rebuilds the
 * avatar row from the stored drama. Clicks on the count, avatar row or arrow open the feeding rank
 * list for that drama. A click elsewhere on the container asks onEventListener to show the gift
 * panel.
 */
package com.solrino.radio.music.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.click.DebouncedClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.basemodule.view.RankAvatarImageView
import com.solrino.collect.rank.FeedingRankListActivity
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import skin.support.widget.SkinCompatConstraintLayout

/** 投喂区域：封面、投喂钻石数及排名头像 */
class RecordFeedViewContainer
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0,
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr!!) {
    // Implemented by the host to open the gift panel when the container itself is tapped.
    interface OnEventListener {
        fun showGiftPanel()
    }

    private var coverImage: ShapeableImageView? = null
    private var feedCountView: AppCompatTextView? = null
    private var userContainer: ConstraintLayout? = null
    private var userArrowView: AppCompatImageView? = null

    // Last non-null drama passed to setData; click handling and avatar building read from it.
    private var drama: DataRadioDrama? = null

    var onEventListener: OnEventListener? = null

    // Set once at construction and passed to each avatar view; null is treated as false.
    private var lowRamPhoneFlag: Boolean? = null

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // The three feed views share the rank action; the only other view bound to this
            // listener is the container itself, which falls through to the gift panel.
            when {
                v?.id == R.id.tv_feed_count -> {
                    openFeedingRank()
                }

                v?.id == R.id.cl_feed_user_container -> {
                    openFeedingRank()
                }

                v?.id == R.id.iv_feed_user_arrow -> {
                    openFeedingRank()
                }

                else -> {
                    showGiftPanel2()
                }
            }
        }
    }

    init {
        // Inflates into this view first so the findViewById calls in initViews resolve; listeners
        // are bound last because they need those fields assigned.
        LayoutInflater.from(context).inflate(R.layout.radio_layout_record_feed_user_container, this, true)
        initLowRamFlag()
        initViews()
        bindClickListeners()
    }

    private fun initLowRamFlag() {
        lowRamPhoneFlag = DeviceUtils.isMemoryLow()
    }

    private fun bindClickListeners() {
        // The whole container is clickable, so taps outside the three feed views reach the else
        // branch.
        setOnClickListener(clickListener)
        feedCountView?.setOnClickListener(clickListener)
        userContainer?.setOnClickListener(clickListener)
        userArrowView?.setOnClickListener(clickListener)
    }

    private fun initViews() {
        setBackgroundResource(R.drawable.radio_shape_rect_33dcdcdc_c5)
        coverImage = findViewById(R.id.iv_cover)
        feedCountView = findViewById(R.id.tv_feed_count)
        userContainer = findViewById(R.id.cl_feed_user_container)
        userArrowView = findViewById(R.id.iv_feed_user_arrow)
    }

    /**
     * 是否有送礼排名用户数据，true表示有
     */
    private fun hasRankUsers() = ((drama?.radioDramaRankResp?.userResps?.size) ?: 0) > 0

    /**
     * 加载封面
     */
    private fun loadCover() {
        // No image is requested when the drama has no cover URL, leaving whatever the view showed
        // before.
        drama?.coverPic?.let {
            val options =
                ImageLoadOptions.create()
                    .setResizeSizeDp(40, 40)
                    .setPlaceholderAndErrorDrawable(R.drawable.icon_default_header_square)
            ImageLoader.getInstance()
                .displayWithOptions(coverImage, it, options)
        }
    }

    /**
     * 添加头像view
     */
    private fun addRankAvatars() {
        val rankUsers = drama?.radioDramaRankResp?.userResps
        if (rankUsers != null) {
            // For example, five rank users are cut to the first three; the sublist is a view over
            // the drama's list.
            val showAvatars = if (rankUsers.size > MAX_RANK_AVATARS) {
                rankUsers.subList(0, MAX_RANK_AVATARS)
            } else {
                rankUsers
            }
            for (index in showAvatars.indices) {
                val avatarView = View.inflate(context, R.layout.radio_item_record_feed_rank, null)
                // Ids are the list positions plus one, 1 to 3, so they repeat each time setData
                // rebuilds the avatars.
                avatarView.id = index + 1
                val avatarImageView: AvatarImageView? = avatarView.findViewById<RankAvatarImageView>(R.id.aiv_rank_head)
                avatarImageView?.setShowNobleIcon(false)
                avatarImageView?.setData(showAvatars[index])
                avatarImageView?.setLowRAMPhoneFlag(lowRamPhoneFlag ?: false)
                // Only the first-ranked avatar shows the rank symbol; the others use INVISIBLE so
                // each item keeps the same size.
                avatarView.findViewById<ImageView>(R.id.iv_rank_symbol)?.visibility = if (index == 0) View.VISIBLE else View.INVISIBLE
                val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                // Each later avatar is chained to the previous one, whose id equals index, and
                // pulled back 9dp so they overlap; with three users, avatar 3 starts at the end of
                // avatar 2, which starts at the end of avatar 1.
                if (index > 0) {
                    layoutParams.startToEnd = index
                    layoutParams.marginStart = -DisplayUtils.dpToPxInt(9)
                }
                avatarView.layoutParams = layoutParams
                // Inserting at position 0 reverses child order, so the first-ranked avatar is
                // drawn last and sits on top of the overlap.
                userContainer?.addView(avatarView, 0)
            }
        }
    }

    /**
     * 添加沙发icon
     */
    private fun addSofaIcon() {
        val imageView = AppCompatImageView(context)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Fixed at a 14dp square, replacing the wrap-content values set just above.
        layoutParams.width = DisplayUtils.dpToPxInt(14)
        layoutParams.height = DisplayUtils.dpToPxInt(14)
        imageView.layoutParams = layoutParams
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(R.drawable.radio_icon_feeding_rank_sofa)
        userContainer?.addView(imageView)
    }

    private fun setFeedViewsVisible(isVisible: Boolean) {
        feedCountView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        userContainer?.visibility = if (isVisible) View.VISIBLE else View.GONE
        userArrowView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setData(data: DataRadioDrama?) {
        // A null drama is ignored, leaving the previous content and stored drama in place.
        if (data == null) {
            return
        }
        drama = data
        // Hides the whole container when feeding is not allowed; the earlier avatars stay until
        // the next feedable drama clears them.
        if (!data.isCanFeed) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // 加载封面
        loadCover()
        // Clears the avatars or sofa from the previous call so rows do not pile up.
        userContainer?.removeAllViews()

        // The feed views show only when the drama allows feeding beyond its CV and isCurrentCode14
        // is false; otherwise only the cover remains.
        if (!data.isOnlyCanCVFeed && !UserTypeChecker.instance.isCurrentCode14()) {
            if (hasRankUsers()) {
                // 设置送礼总钻石数
                setFeedViewsVisible(true)
                // A missing or non-numeric totalDiamond is shown as a formatted 0.
                feedCountView?.text = NumberFormatUtil.formatCount(data.radioDramaRankResp?.totalDiamond?.toLongOrNull() ?: 0L)
                // 加载排名头像
                addRankAvatars()
            } else {
                // 添加沙发图标
                setFeedViewsVisible(true)
                feedCountView?.text = context?.resources?.getString(R.string.str_num_0)
                addSofaIcon()
            }
        } else {
            setFeedViewsVisible(false)
        }
    }

    /**
     * 送礼排名
     */
    private fun openFeedingRank() {
        // Does nothing before the first setData.
        drama?.let {
            val radioDramaId = it.radioDramaId
            FeedingRankListActivity.launch(context, radioDramaId)
        }
    }

    private fun showGiftPanel2() {
        // Does nothing while no listener is set.
        onEventListener?.showGiftPanel()
    }

    companion object {
        /**
         * 最多显示的排名头像数
         */
        const val MAX_RANK_AVATARS = 3
    }
}
