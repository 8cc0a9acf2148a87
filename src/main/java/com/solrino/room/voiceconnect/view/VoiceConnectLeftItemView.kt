/*
 * Left card of the voice-connect grid. It inflates the shared item layout into itself and turns
 * off the avatar decorations in init. It exposes itself, its user view and a background view to
 * the grid, and setBgOverride lets a caller swap in another background view.
 */
package com.solrino.room.voiceconnect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.solrino.room.pk.part.view.MatchConnectUserView
import com.solrino.sharedbox.ext.ViewUtils
import room.binding.LiveVoiceConnectItemBinding

class VoiceConnectLeftItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : VoiceConnectItemView(context, attrs, defStyleAttr) {

    private val binding by lazy { LiveVoiceConnectItemBinding.inflateInto(LayoutInflater.from(context), this) }
    private var customBgView: View? = null

    init {
        binding.userView.setAvatarViewConfig {
            it.setShowKLogo(false)
            it.setShowNobleIcon(false)
            it.setShowDramaMusic(false)
            it.setShowDramaMaster(false)
            it.setDecorLength(0)
        }
    }

    override val itemView: View?
        get() = this

    override fun getBackgroundView(): View? {
        return customBgView ?: binding.background
    }

    override val userView: MatchConnectUserView?
        get() = binding.userView

    /**
     * Hides the inflated background and stores the view that getBackgroundView returns from then
     * on. Passing null makes getBackgroundView go back to the inflated background, which stays
     * hidden.
     */
    fun setBgOverride(view: View?) {
        ViewUtils.hide(binding.background)
        customBgView = view
    }
}
