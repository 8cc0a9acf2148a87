/*
 * Renders the rows of a collection's track list, turning each DataRadioDramaSet into either a
 * normal row or, when its bizType is -1, a full-height empty-state row. Each row is filled in
 * bindItemClickListeners. It first asks isCurrentlyPlaying for the live player state to choose the
 * highlight colours and the playing animation. It then sets the titles, the member or paid badges
 * and a dimmed look from the item's own flags. bizType and selectedSetIds are read on every bind,
 * but emptyStateFlag is read only when an empty-state holder is created. updateAnimationEnabled
 * stores the animation switch and rebinds every row.
 */
package com.solrino.radio.music.detail

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.SparseLongArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.R
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.radio.recommend.MusicContainerActivity
import com.solrino.sharedbox.utils.DensityUtils
import app.appinit.AppResources
import listener.ClickListener
import chat.JumpServiceLocator
import skin.support.SkinCompat

/**
 * 音乐详情列表适配器.
 */
class MusicDetailListAdapter : BaseListRecyclerAdapter<DataRadioDramaSet>() {

    /**
     * Set ids whose rows show the download-status icon. Only the values are searched, through
     * indexOfValue, so the keys play no part here.
     */
    var selectedSetIds: SparseLongArray = SparseLongArray()

    /**
     * 播放动画是否开启.
     */
    var animationEnabled = false

    /**
     * View type for placeholder items. Any value other than 0 works, since 0 is the only other
     * type this adapter returns.
     */
    private val emptyViewType = -1000

    /**
     * 合集类型.
     */
    var bizType: Int? = null

    /**
     * 外部传入的用于区分是显示无内容还是无音乐的标识.
     */
    var emptyStateFlag: Boolean? = null

    /**
     * Items whose bizType is -1 get the empty-state layout. Every other item gets type 0,
     * including a null item, because its bizType reads as null rather than -1.
     */
    override fun getViewType(position: Int): Int {
        val data = getItem(position)
        return if (data?.bizType == -1) {
            emptyViewType
        } else {
            0
        }
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, dataPosition)
        // A position with no item is skipped. Placeholder rows also return early, because the
        // empty layout has none of the views used below.
        val item = getItem(position) ?: return
        if (holder is BaseViewHolder) {
            if (item.bizType == -1) {
                return
            }
            val ivCover = holder.getView<ImageView>(R.id.iv_music_icon)
            val tvAlbumName = holder.getView<TextView>(R.id.tv_album_name)
            // A playing row gets the accent colour on both text views and a visible icon, whatever
            // the item type.
            if (isCurrentlyPlaying(item)) {
                SkinCompat.setTextColor(
                    holder.getView<View>(R.id.tv_music_name),
                    R.color.radio_color_A778FF
                )
                SkinCompat.setTextColor(tvAlbumName, R.color.radio_color_A778FF)
                holder.setVisibleIf(R.id.iv_music_icon, true)
                // The icon is pinned to the parent bottom only while playing. The radio and video
                // branches below unpin it again.
                updateItemBottomConstraint(ivCover, true)
                // 设置播放动画
                if (DeviceUtils.isLowEndDevice()) {
                    // Low-end devices get the playlist drawable with no start or stop handling.
                    // Other devices get the animated drawable, which is then started or stopped
                    // below.
                    holder.setBackgroundRes(
                        R.id.iv_music_icon,
                        R.drawable.radio_playlist_anim
                    )
                } else {
                    holder.setBackgroundRes(
                        R.id.iv_music_icon,
                        R.drawable.radio_anim_playing_music
                    )
                    // The icon's background is started only when it is an AnimationDrawable and
                    // animationEnabled is set. Turning the flag off through updateAnimationEnabled
                    // therefore stops the animation without swapping the drawable.
                    ivCover.background.let {
                        if (it is AnimationDrawable) {
                            if (animationEnabled) {
                                it.start()
                            } else {
                                it.stop()
                            }
                        }
                    }
                }
            } else {
                SkinCompat.setTextColor(
                    holder.getView<View>(R.id.tv_music_name),
                    R.color.color_text
                )
                SkinCompat.setTextColor(tvAlbumName, R.color.color_text_2nd)
                // Row views are recycled, so an icon may still carry a running animation from an
                // earlier playing row. It is stopped before the idle icon is chosen.
                val background = ivCover.background
                if (background != null && background is AnimationDrawable) {
                    background.stop()
                }
                // Idle icons are chosen as follows. Record sets show the music icon, and voice
                // items outside listen lists show the voice icon. Other radio items show the radio
                // icon, video items show the video icon, and every other type hides the icon.
                if (item.isRadioType) {
                    holder.setVisibleIf(R.id.iv_music_icon, true)
                    updateItemBottomConstraint(ivCover, false)
                    if (item.isRecordSet) {
                        holder.setBackgroundRes(
                            R.id.iv_music_icon,
                            R.drawable.radio_icon_list_music_light
                        )
                    } else {
                        if (item.isVoice && !isListenListType) {
                            holder.setBackgroundRes(
                                R.id.iv_music_icon,
                                R.drawable.radio_icon_list_voice_light
                            )
                        } else {
                            holder.setBackgroundRes(
                                R.id.iv_music_icon,
                                R.drawable.radio_icon_list_radio_light
                            )
                        }
                    }
                } else if (item.isRadioVideoType) {
                    holder.setVisibleIf(R.id.iv_music_icon, true)
                    updateItemBottomConstraint(ivCover, false)
                    holder.setBackgroundRes(
                        R.id.iv_music_icon,
                        R.drawable.radio_icon_list_video_light
                    )
                } else {
                    holder.setVisibleIf(R.id.iv_music_icon, false)
                }
            }

            // Record and voice items show setTitle as the title and the singer below it. Any other
            // item joins setTitle and singer in the title and shows the drama title below.
            val radioTitle = item.radioDramaResp?.title
            val setTitle = item.setTitle
            if (item.isRecordSet || item.isVoice) {
                // 音乐或声音的显示逻辑
                holder.setText(R.id.tv_music_name, if (setTitle.isNullOrEmpty()) "" else setTitle)
                if (isListenListType && item.isRecordSet) {
                    // 听单合集音乐类型展示
                    if (!TextUtils.isEmpty(item.singerName) && !TextUtils.isEmpty(radioTitle)) {
                        // For example, singer A with drama title B gives the subtitle "A—B". If
                        // one of them is empty, the other is shown alone, and if both are empty
                        // the line is cleared.
                        tvAlbumName.text = "${item.singerName}\u2014$radioTitle"
                    } else if (!TextUtils.isEmpty(item.singerName)) {
                        tvAlbumName.text = item.singerName
                    } else if (!TextUtils.isEmpty(radioTitle)) {
                        tvAlbumName.text = radioTitle
                    } else {
                        tvAlbumName.text = ""
                    }
                } else {
                    tvAlbumName.text = if (item.singerName.isNullOrEmpty()) "" else item.singerName
                }
            } else {
                // 电台合集显示逻辑
                if (!TextUtils.isEmpty(setTitle) && !TextUtils.isEmpty(item.singerName)) {
                    // For example, setTitle "Ep 3" with singer "Host" gives "Ep 3—Host". With only
                    // one present, that one is shown; with neither, the title is cleared.
                    holder.setText(R.id.tv_music_name, "$setTitle\u2014${item.singerName}")
                } else {
                    if (!TextUtils.isEmpty(setTitle)) {
                        holder.setText(R.id.tv_music_name, setTitle)
                    } else if (!TextUtils.isEmpty(item.singerName)) {
                        holder.setText(R.id.tv_music_name, item.singerName)
                    } else {
                        holder.setText(R.id.tv_music_name, "")
                    }
                }
                tvAlbumName.text = if (radioTitle.isNullOrEmpty()) "" else radioTitle
            }
            holder.setOnClickListeners(R.id.iv_more)
            holder.setOnClickListeners(R.id.cl_music_item_layout)
            // The download-status icon shows only when the item's setId appears among the values
            // of selectedSetIds.
            holder.setVisibleIf(
                R.id.iv_music_download_status,
                selectedSetIds.indexOfValue(item.setId) >= 0
            )

            // 会员免费与付费标识的显示逻辑
            val isSetPaid = item.isBuy && !isListenListType
            // isSetPaid is false in listen lists, so the unlock icon never shows there. When both
            // the member-free flag and a pay flag are set, the member badge wins. With none of
            // them set, both icons are hidden.
            when {
                item.isVipFree -> {
                    holder.setVisibleIf(R.id.iv_music_status, true)
                    holder.setImageResource2(R.id.iv_music_status, R.drawable.radio_icon_symbol_member)
                    holder.setVisibleIf(R.id.iv_music_unlock, isSetPaid)
                }

                item.isSetNeedBuy || item.isSetPayType -> {
                    holder.setVisibleIf(R.id.iv_music_status, true)
                    holder.setImageResource2(R.id.iv_music_status, R.drawable.radio_icon_symbol_pay)
                    holder.setVisibleIf(R.id.iv_music_unlock, isSetPaid)
                }

                else -> {
                    holder.setVisibleIf(R.id.iv_music_status, false)
                    holder.setVisibleIf(R.id.iv_music_unlock, false)
                }
            }

            // When checkStatusRight is false, the title, subtitle and all three status icons drop
            // to 40% opacity. Every bind sets the alpha again, so a recycled row never keeps the
            // value from its previous item.
            val checkStatusRight = item.checkStatusRight()
            holder.setViewAlpha(R.id.tv_music_name, if (checkStatusRight) 1.0f else 0.4f)
            holder.setViewAlpha(R.id.iv_music_download_status, if (checkStatusRight) 1.0f else 0.4f)
            holder.setViewAlpha(R.id.iv_music_status, if (checkStatusRight) 1.0f else 0.4f)
            holder.setViewAlpha(R.id.iv_music_unlock, if (checkStatusRight) 1.0f else 0.4f)
            holder.setViewAlpha(R.id.tv_album_name, if (checkStatusRight) 1.0f else 0.4f)
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Placeholder holders are set up once, here, rather than on bind. Later changes to
        // emptyStateFlag or bizType therefore reach only empty holders created afterwards.
        if (viewType == emptyViewType) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.include_empty_view, parent, false)
            return BaseViewHolder(itemView, this).also { bindEmptyView(it) }
        }

        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.radio_layout_listening_list_item, parent, false)

        return BaseViewHolder(itemView, this)
    }

    /**
     * 绑定空页面.
     * 区分是显示无音乐，还是无内容，或是其他状态.
     */
    private fun bindEmptyView(viewHolder: BaseViewHolder) {
        // The empty container is forced visible at a fixed height of 275 dp.
        val emptyView = viewHolder.getView<LinearLayout>(R.id.empty_view)
        emptyView.visibility = View.VISIBLE
        emptyView.layoutParams?.height =
            DensityUtils.dpToPx(275)
        // Only a listen list whose flag is exactly true gets the music-square prompt and a styled
        // button. Any other case, including a null flag, shows the plain no-content text and hides
        // the button.
        if (emptyStateFlag == true && isListenListType) {
            // 外部传入的用于区分是显示无内容还是无音乐的标识
            viewHolder.setTextRes(R.id.empty_tv, R.string.radio_no_content_go_to_music_square)
            val emptyTvClickable = viewHolder.getView<TextView>(R.id.empty_tv_clickable)
            emptyTvClickable.visibility = View.VISIBLE
            emptyTvClickable.setText(R.string.radio_go_to_music_square)
            emptyTvClickable.setTextColor(
                ContextCompat.getColor(
                    AppResources.getInstance().context,
                    R.color.radio_add_music_text
                )
            )
            emptyTvClickable.setBackgroundResource(R.drawable.radio_skin_rect_9057f5_c100)
            (emptyTvClickable.layoutParams as LinearLayout.LayoutParams).topMargin =
                DensityUtils.dpToPx(18)
            emptyTvClickable.setPadding(
                DensityUtils.dpToPx(24),
                DensityUtils.dpToPx(6),
                DensityUtils.dpToPx(24),
                DensityUtils.dpToPx(6)
            )
            // All empty views share one listener, and it reacts only to this button's id.
            emptyTvClickable.setOnClickListener(emptyClickListener)
        } else {
            viewHolder.setTextRes(R.id.empty_tv, R.string.radio_no_content)
            viewHolder.setVisibleIf(R.id.empty_tv_clickable, false)
        }
    }

    /**
     * The animation is started or stopped only while binding, so every row is redrawn to apply the
     * new flag.
     */
    fun updateAnimationEnabled(animationEnabled: Boolean) {
        this.animationEnabled = animationEnabled
        notifyDataSetChanged()
    }

    /**
     * A single listener instance serves every empty view this adapter creates.
     */
    private val emptyClickListener = EmptyViewClickListener()

    /**
     * 是否为正在播放的声音.
     */
    private fun isCurrentlyPlaying(set: DataRadioDramaSet?) =
        RadioPlayServiceManager.getInstance().getCurrentSet()?.let { playingSet ->
            set?.let {
                // Returns true only when all of these hold: the service has a current set, the
                // given set is not null, the mini player reports the radio player active, playback
                // is running, and both setIds match. If any part is missing, the result is false.
                MiniPlayerManager.getInstance().isRadioPlayerActive() &&
                        RadioPlayServiceManager.getInstance().isPlaying() &&
                        playingSet.setId == set.setId
            }
        } ?: false

    /**
     * 是否为听单类型合集.
     */
    private val isListenListType: Boolean
        get() = bizType == BizType.LISTEN_LIST.code

    /**
     * 图标底部是否与父级 ConstraintLayout 底部对齐.
     */
    private fun updateItemBottomConstraint(anchorView: View, isPlaying: Boolean) {
        (anchorView.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            // PARENT_ID ties the icon's bottom to the parent's bottom, and UNSET removes that
            // link. If the view's params are not ConstraintLayout params, nothing changes.
            bottomToBottom = if (isPlaying) {
                ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                ConstraintLayout.LayoutParams.UNSET
            }
            // The params are assigned back to the view so that it lays out again with the new
            // constraint.
            anchorView.layoutParams = this
        }
    }

    /**
     * Opens MusicContainerActivity from the clicked view's context. Clicks on any other view, or
     * with a null view, are ignored.
     */
    class EmptyViewClickListener internal constructor() : ClickListener() {
        override fun onViewClick(v: View?) {
            if (v != null && v.id == R.id.empty_tv_clickable) {
                MusicContainerActivity.launch(v.context)
            }
        }
    }
}
