/*
 * Renders a RecyclerView list of radio drama sets, with a placeholder row for items whose bizType
 * is -1. Each normal row is filled in bindItemClick, which asks the playback service and the
 * router whether the row is the one now playing, then sets the title and subtitle text, type icon,
 * pay badges, download marker and dimming. Callers pass shared state through listType, showEmpty,
 * downloadedSets and the playing flag. listType and showEmpty must be set before the placeholder
 * holder is created, because its content is fixed at that point. Setting isPlaying redraws every
 * row, while setPlayingQuietly only changes the flag used by later binds.
 */
package com.solrino.radio.music.detail

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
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
import app.appinit.AppResources
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.miniplayer.LiveRoomRouter
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.R
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.sharedbox.utils.DisplayUtils

class ListenListAdapter : BaseRecyclerAdapter<DataRadioDramaSet>() {

    /**
     * Compared against BizType.LISTEN_LIST.code to switch to listen-list text and icon rules; null
     * means the list is not a listen list.
     */
    var listType: Int? = null

    /**
     * View type returned for placeholder items; every other item, including a null one, gets type
     * 0.
     */
    private val emptyViewType = -1000

    /**
     * An item with bizType -1 marks the empty state rather than a real set, so it maps to the
     * placeholder layout.
     */
    override fun getItemType2(pos: Int): Int {
        val data = getItem(pos)
        if (data != null && data.bizType == -1) {
            return emptyViewType
        }
        return 0
    }

    /**
     * Binds all row content, not only click handling; nothing happens when the holder is not a
     * BaseViewHolder or the item is null.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, itemType: Int) {
        super.bindItemClick(holder, position, itemType)
        val data = getItem(position)
        if (holder is BaseViewHolder && data != null) {
            // The placeholder's content was already filled by bindEmptyView when the holder was
            // created.
            if (data.bizType == -1) {
                return // not bind when is empty view
            }
            val musicIcon = holder.getView2<ImageView>(R.id.iv_music_icon)
            val tvAlbum = holder.getView2<TextView>(R.id.tv_album_name)
            if (isSetPlaying(data)) {
                // 设置正在播放的高亮字体颜色
                val tvName = holder.getView2<View>(R.id.tv_music_name)
                skin.support.SkinCompat.setTextColor(tvName, R.color.radio_color_A778FF)
                skin.support.SkinCompat.setTextColor(tvAlbum, R.color.radio_color_A778FF)
                // 正在播放图标
                holder.setVisibleIf(R.id.iv_music_icon, true)
                updateIconsBiasState(musicIcon, true)

                // On low-memory devices a different drawable is set and is not started or stopped
                // in this branch; only the other branch drives the animation from the playing
                // flag, so a paused player shows its frames stopped.
                if (DeviceUtils.isMemoryLow()) {
                    holder.setBackgroundResource2(
                        R.id.iv_music_icon,
                        R.drawable.radio_playlist_anim
                    )
                } else {
                    holder.setBackgroundResource2(
                        R.id.iv_music_icon,
                        R.drawable.radio_anim_playing_music
                    )
                    // The background is read back after it is set, so the AnimationDrawable that
                    // was just attached is the one started or stopped.
                    val ad: Drawable? = musicIcon.background
                    if (null != ad && ad is AnimationDrawable) {
                        if (playing) {
                            ad.start()
                        } else {
                            ad.stop()
                        }
                    }
                }
            } else {
                val tvName = holder.getView2<View>(R.id.tv_music_name)
                skin.support.SkinCompat.setTextColor(tvName, R.color.color_text)
                skin.support.SkinCompat.setTextColor(tvAlbum, R.color.color_text_2nd)
                // 停止播放图标动画
                val ad: Drawable? = musicIcon.background
                if (null != ad && ad is AnimationDrawable) {
                    ad.stop()
                }
                if (data.isRadioType) {
                    // 是音频剧或者有声内容
                    holder.setVisibleIf(R.id.iv_music_icon, true)
                    updateIconsBiasState(musicIcon, false)
                    // Icon priority is record set first, then voice outside a listen list, else
                    // the generic radio icon; so a voice item inside a listen list gets the radio
                    // icon.
                    if (data.isRecordSet) {
                        holder.setBackgroundResource2(
                            R.id.iv_music_icon,
                            R.drawable.radio_icon_list_music_light
                        )
                    } else if (data.isVoice && !isListenList()) {
                        holder.setBackgroundResource2(
                            R.id.iv_music_icon,
                            R.drawable.radio_icon_list_voice_light
                        )
                    } else {
                        holder.setBackgroundResource2(
                            R.id.iv_music_icon,
                            R.drawable.radio_icon_list_radio_light
                        )
                    }
                } else if (data.isRadioVideoType) {
                    // 是视频剧
                    holder.setVisibleIf(R.id.iv_music_icon, true)
                    updateIconsBiasState(musicIcon, false)
                    holder.setBackgroundResource2(
                        R.id.iv_music_icon,
                        R.drawable.radio_icon_list_video_light
                    )
                } else {
                    // 其它类型不显示图标
                    holder.setVisibleIf(R.id.iv_music_icon, false)
                }
            }
            val albumName = data.radioDramaResp?.title
            val musicName = data.setTitle
            // For record sets and voice items, the first line is the set title alone and the
            // second carries singer and album. Other items join title and singer on the first line
            // and put the album below.
            if (data.isRecordSet || data.isVoice) {
                // 第一行是剧集名称
                holder.setTextString(
                    R.id.tv_music_name,
                    if (musicName.isNullOrEmpty()) "" else musicName
                )
                // Example: singerName "X" and album "Y" give "X—Y". If only one of them is
                // non-empty, that one is shown alone; if both are empty, the line is cleared.
                if (isListenList() && data.isRecordSet) {
                    // 听单页 第二行设置为 作者—专辑名称
                    if (!TextUtils.isEmpty(data.singerName) && !TextUtils.isEmpty(albumName)) {
                        tvAlbum.text =
                            String.format(
                                LIVE_ALBUM_STYLE_FORMAT, data.singerName, albumName
                            )
                    } else {
                        if (!TextUtils.isEmpty(data.singerName)) {
                            tvAlbum.text = data.singerName
                        } else if (!TextUtils.isEmpty(albumName)) {
                            tvAlbum.text = albumName
                        } else {
                            tvAlbum.text = ""
                        }
                    }
                } else {
                    tvAlbum.text =
                        if (data.singerName.isNullOrEmpty()) {
                            ""
                        } else {
                            data.singerName
                        }
                }
            } else {
                // 歌曲或者歌手有一个为空则不拼接
                if (!TextUtils.isEmpty(musicName) && !TextUtils.isEmpty(data.singerName)) {
                    holder.setTextString(
                        R.id.tv_music_name,
                        String.format(STYLE_FORMAT, musicName, data.singerName)
                    )
                } else {
                    if (!TextUtils.isEmpty(musicName)) {
                        holder.setTextString(R.id.tv_music_name, musicName)
                    } else if (!TextUtils.isEmpty(data.singerName)) {
                        holder.setTextString(R.id.tv_music_name, data.singerName)
                    } else {
                        holder.setTextString(R.id.tv_music_name, "")
                    }
                }
                tvAlbum.text = if (albumName.isNullOrEmpty()) "" else albumName
            }

            // Clicks on the more button and on the whole row are registered through the holder, so
            // the base adapter's click handling receives them.
            holder.addOnClickListeners(R.id.iv_more)
            holder.addOnClickListeners(R.id.cl_music_item_layout)
            // downloadedSets is searched by value, not by key: a row is marked downloaded when its
            // setId is stored as any value in the array. The lookup is linear in the array's size.
            val isDownloaded = downloadedSets.indexOfValue(data.setId) >= 0
            holder.setVisibleIf(R.id.iv_music_download_status, isDownloaded)
            // The unlock icon can appear only for items with isBuy outside a listen list, and only
            // when one of the paid badges below is shown.
            val isAddMusicVisible = data.isBuy && !isListenList()
            // Member-free takes precedence over the pay badge when both flags hold.
            if (data.isVipFree) {
                // 会员免费
                holder.setVisibleIf(R.id.iv_music_status, true)
                holder.setImageResource2(R.id.iv_music_status, R.drawable.radio_icon_symbol_member)
                holder.setVisibleIf(R.id.iv_music_unlock, isAddMusicVisible)
            } else if (data.isSetNeedBuy || data.isSetPayType) {
                // 该音频剧 || 该音频为付费类型
                holder.setVisibleIf(R.id.iv_music_status, true)
                holder.setImageResource2(R.id.iv_music_status, R.drawable.radio_icon_symbol_pay)
                holder.setVisibleIf(R.id.iv_music_unlock, isAddMusicVisible)
            } else {
                // 不是 '会员免费' 并且 不是付费类型 并且 不需要购买
                holder.setVisibleIf(R.id.iv_music_status, false)
                holder.setVisibleIf(R.id.iv_music_unlock, false)
            }

            // When checkStatusRight is false, text and status icons are drawn at 40% opacity;
            // otherwise they are fully opaque. All five views are set on every bind so a recycled
            // row does not keep an old alpha.
            val statusRight = data.checkStatusRight()
            holder.setViewAlpha(R.id.tv_music_name, if (statusRight) 1.0f else 0.4f)
            holder.setViewAlpha(R.id.iv_music_download_status, if (statusRight) 1.0f else 0.4f)
            holder.setViewAlpha(R.id.iv_music_status, if (statusRight) 1.0f else 0.4f)
            holder.setViewAlpha(R.id.iv_music_unlock, if (statusRight) 1.0f else 0.4f)
            holder.setViewAlpha(R.id.tv_album_name, if (statusRight) 1.0f else 0.4f)
        }
    }

    /**
     * Placeholder holders inflate include_empty_view and are filled at once; all other view types
     * share the list item layout.
     */
    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == emptyViewType) {
            val adapter = BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.include_empty_view,
                    parent,
                    false
                ),
                this
            )
            bindEmptyView(adapter)
            return adapter
        }
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.radio_layout_listening_list_item,
                parent,
                false
            ),
            this
        )
    }

    /**
     * Fills the placeholder once per created holder. The view is forced visible and, if it has
     * layout params, given a fixed height of 275 dp converted to pixels.
     */
    private fun bindEmptyView(holder: BaseViewHolder) {
        val emptyView = holder.getView2<LinearLayout>(R.id.empty_view)
        emptyView.visibility = View.VISIBLE
        val params = emptyView.layoutParams
        if (null != params) {
            params.height = DisplayUtils.dpToPxInt(275)
        }
        // The music-square call to action appears only when showEmpty is true and the list is a
        // listen list. Otherwise the plain no-content text is shown and the clickable text is
        // hidden.
        if (null != showEmpty && showEmpty!! && listType != null && listType == BizType.LISTEN_LIST.code) {
            holder.setText2(R.id.empty_tv, R.string.radio_no_content_go_to_music_square)
            val emptyTextClickable = holder.getView2<TextView>(R.id.empty_tv_clickable)
            emptyTextClickable.visibility = View.VISIBLE
            emptyTextClickable.setText(R.string.radio_go_to_music_square)
            emptyTextClickable.setTextColor(
                ContextCompat.getColor(
                    AppResources.getInstance().context,
                    R.color.radio_add_music_text
                )
            )
            emptyTextClickable.setBackgroundResource(R.drawable.radio_skin_rect_9057f5_c100)
            // The cast requires empty_tv_clickable to sit inside a LinearLayout; its 18 dp top
            // margin and 24/6 dp padding are applied in code.
            val params2 = emptyTextClickable.layoutParams as LinearLayout.LayoutParams
            params2.topMargin = DisplayUtils.dpToPxInt(18)
            emptyTextClickable.setPadding(
                DisplayUtils.dpToPxInt(24), DisplayUtils.dpToPxInt(6),
                DisplayUtils.dpToPxInt(24), DisplayUtils.dpToPxInt(6)
            )
            // One shared listener instance serves every placeholder, and it checks the clicked
            // view's id itself.
            emptyTextClickable.setOnClickListener(goSquareListener)
        } else {
            // 设置文字
            holder.setText2(R.id.empty_tv, R.string.radio_no_content)
            holder.setVisibleIf(R.id.empty_tv_clickable, false)
        }
    }

    private val goSquareListener = MusicSquareClickListener()

    /**
     * A row counts as playing only if the service has a current set, the router reports visible,
     * no live playback is active, and the setIds match; any failed check returns false.
     */
    private fun isSetPlaying(dataRadioDramaSet: DataRadioDramaSet?): Boolean {
        val currentPlayRadioDrama = RadioPlayServiceManager.getInstance().currentSet
        if (currentPlayRadioDrama == null || dataRadioDramaSet == null) {
            return false
        }
        if (!LiveRoomRouter.getInstance().isVisible) {
            return false
        }
        if(LiveRoomRouter.getInstance().isLivePlaybackActive){
            return false
        }
        return currentPlayRadioDrama.setId == dataRadioDramaSet.setId
    }

    private fun isListenList(): Boolean {
        return listType != null && listType == BizType.LISTEN_LIST.code
    }

    /**
     * Sets k to 0 for a playing row and -1 otherwise, then reassigns layoutParams so the change
     * takes effect; views whose params are not ConstraintLayout params are left untouched.
     */
    private fun updateIconsBiasState(view: View, isPlaying: Boolean) {
        val layoutParams = view.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams){
            layoutParams.k = if (isPlaying) 0 else -1
            view.layoutParams = layoutParams
        }
    }

    /**
     * Read only by bindEmptyView; null is treated the same as false.
     */
    var showEmpty: Boolean? = null
    /**
     * Read during bind to start or stop the playing animation.
     */
    private var playing = false
    /**
     * Setting this rebinds every row through notifyDataSetChanged, so the current row's animation
     * follows the new state.
     */
    var isPlaying: Boolean
        get() = playing
        set(value) {
            playing = value
            notifyDataSetChanged()
        }

    /**
     * Updates the flag without redrawing; visible rows keep their animation state until they are
     * next bound.
     */
    fun setPlayingQuietly(value: Boolean) {
        playing = value
    }

    companion object {
        /**
         * Both formats join two strings with a dash. A null argument would print as "null", so
         * both call sites check for emptiness first.
         */
        private const val STYLE_FORMAT = "%s—%s"
        private const val LIVE_ALBUM_STYLE_FORMAT = "%s—%s"
    }

    /**
     * Replacing or changing this does not refresh any row; the download marker updates on the next
     * bind.
     */
    var downloadedSets: SparseLongArray = SparseLongArray()

    /**
     * 点击跳转去音乐广场页面
     */
    class MusicSquareClickListener internal constructor() : DebouncedClickListener() {
        // Rapid repeat taps are collapsed by the debounced base class. Only a tap on
        // empty_tv_clickable opens the music square, using the tapped view's context.
        override fun onDebouncedClick(v: View?) {
            v?.let {
                if (it.id == R.id.empty_tv_clickable) {
                    // 跳转去音乐广场
                    JumpServiceLocator.getInstance().getRadioJumper().openMusicSquare(v.context)
                }
            }
        }
    }
}
