/*
 * Renders the header of a guard-seal listing, built from `item_guardian_seal_top_title` inflated
 * into this `ConstraintLayout`. `setData` fills the banner (only for the first item), the sender's
 * avatar, the nickname, the activity time range and up to three rank avatars. A click on the
 * record icon goes through a debounced listener to the callback stored by
 * `setOnItemClickListener`. The callback is read at click time, so it can be set before or after
 * `setData`.
 */
package com.solrino.room.melbenix.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.click.DebouncedClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardSealItem
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import app.melbenix.GuardSealCallback
import app.time.TimeUtils

class MelbeNixTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Sender avatars are loaded at a resized 92dp, with `pic_me_avatar` used for both the
     * placeholder and the error image.
     */
    private val avatarOptions = ImageLoadOptions.create()
        .setResizeSizeDp(92)
        .placeHolderAndError(R.drawable.pic_me_avatar)
    /**
     * The banner is loaded at 778×318, the same ratio `setData` uses to size the banner view.
     */
    private val topTitleOptions = ImageLoadOptions.create().widthAndHeight(778, 318)
    private var topTitleView: ImageView? = null
    private var senderHeadView: ShapeableImageView? = null
    private var nicknameView: TextView? = null
    private var tagView: ImageView? = null
    private var timeView: TextView? = null
    private var avatarOneView: AvatarImageView? = null
    private var avatarTwoView: AvatarImageView? = null
    private var avatarThreeView: AvatarImageView? = null
    private var melbeNixRecordView: ImageView? = null

    /**
     * Holds the index from the last `setData` call.
     */
    private var sealIndex = 0
    /**
     * Read once in `findViews`; a later change in screen width is not picked up.
     */
    private var screenWidth = 0
    private var itemClickListener: GuardSealCallback? = null

    // Declared before init so it is set when the click listeners are attached
    private val clickListener: DebouncedClickListener =
        object : DebouncedClickListener() {
            // Only the record icon is handled; clicks from any other view id fall through the
            // `when`.
            override fun onDebouncedClick(v: View?) {
                when (v?.id) {
                    R.id.iv_guardian_seal_record -> {
                        // If no callback has been set, the click does nothing.
                        itemClickListener?.jumpMelbeNixRecord()
                    }
                }
            }
        }

    init {
        // Attaching to `this` makes the layout's children this view's own children, which the
        // `findViewById` calls in `findViews` rely on.
        LayoutInflater.from(context).inflate(R.layout.item_guardian_seal_top_title, this, true)
        // Gives the view full-width, wrap-content layout params from construction.
        layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // `findViews` must run before `setClickListeners`, which attaches to the record view found
        // here.
        findViews()
        setClickListeners()
    }

    private fun setClickListeners() {
        melbeNixRecordView?.setOnClickListener(clickListener)
    }

    private fun findViews() {
        screenWidth = DensityUtils.getScreenWidth(context)
        topTitleView = findViewById(R.id.iv_top_title)
        senderHeadView = findViewById(R.id.iv_head_sender)
        nicknameView = findViewById(R.id.tv_nickname)
        tagView = findViewById(R.id.iv_tag)
        timeView = findViewById(R.id.tv_time)
        avatarOneView = findViewById(R.id.iv_avatar_one)
        avatarTwoView = findViewById(R.id.iv_avatar_two)
        avatarThreeView = findViewById(R.id.iv_avatar_three)
        melbeNixRecordView = findViewById(R.id.iv_guardian_seal_record)
    }

    /**
     * Makes the slot visible and passes it a fresh `DataLogin` with only the url and gender set; a
     * null argument leaves that field at its `DataLogin` default.
     */
    private fun bindRankAvatar(rankView: AvatarImageView?, headPortraitUrl: String?, gender: Int?) {
        rankView?.visibility = View.VISIBLE
        DataLogin().apply {
            headPortraitUrl?.let { this.headPortraitUrl = it }
            gender?.let { this.gender = it }
        }.also { rankView?.setData(it) }
    }

    fun setData(index: Int, isFirst: Boolean, indexData: DataGuardSealItem?) {
        sealIndex = index
        // 设置头图
        if (!isFirst) {
            // Every item except the first hides the banner completely.
            topTitleView?.visibility = View.GONE
        } else {
            topTitleView?.let { view ->
                view.visibility = View.VISIBLE
                // The height keeps the 778:318 ratio at full screen width, e.g. a width of 1080
                // gives 1080 / 778 × 318 ≈ 441.4, truncated to 441.
                val height = (screenWidth * 1.0f / 778 * 318).toInt()
                view.layoutParams.width = screenWidth
                view.layoutParams.height = height
                UxinImageLoader.getInstance()
                    .displayWithOptions(
                        view,
                        indexData?.guardSealBean?.passerActivityResp?.pic,
                        topTitleOptions
                    )
            }
        }

        // 设置头像
        senderHeadView?.let { view ->
            UxinImageLoader.getInstance()
                .displayWithOptions(
                    view,
                    indexData?.guardSealBean?.userResp?.headPortraitUrl,
                    avatarOptions
                )
        }

        // 设置nickname
        nicknameView?.text = indexData?.guardSealBean?.userResp?.nickname
        // 设置活动时间
        indexData?.guardSealBean?.passerActivityResp?.let {
            // The time text changes only when `passerActivityResp` is present; otherwise the text
            // from an earlier bind stays.
            timeView?.text = String.format(
                StringResUtil.getString(R.string.live_guard_seal_active_time),
                TimeUtils.formatDate(it.startTime),
                TimeUtils.formatDate(it.endTime)
            )
        }

        // All three slots are hidden first so a shorter rank list leaves no stale avatars, e.g. a
        // two-entry list keeps the third slot hidden.
        avatarOneView?.visibility = View.GONE
        avatarTwoView?.visibility = View.GONE
        avatarThreeView?.visibility = View.GONE
        // A null list leaves all three slots hidden, and any entries after the third are ignored.
        indexData?.guardSealBean?.rankList?.apply {
            if (size >= 1) {
                bindRankAvatar(avatarOneView, get(0).headPortraitUrl, get(0).gender)
            }
            if (size >= 2) {
                bindRankAvatar(avatarTwoView, get(1).headPortraitUrl, get(1).gender)
            }
            if (size >= 3) {
                bindRankAvatar(avatarThreeView, get(2).headPortraitUrl, get(2).gender)
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null turns the record click into a no-op.
     */
    fun setOnItemClickListener(itemClickListener: GuardSealCallback?) {
        this.itemClickListener = itemClickListener
    }
}
