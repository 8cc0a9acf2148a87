/*
 * Right card of the voice-connect grid, with the same inflated item layout and avatar setup as the
 * left card, but getBackgroundView always returns the inflated background because it has no
 * override.
 */
package com.solrino.room.voiceconnect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.solrino.room.pk.part.view.MatchConnectUserView
import room.binding.LiveVoiceConnectItemBinding

class VoiceConnectRightItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : VoiceConnectItemView(context, attrs, defStyleAttr) {

    /**
     * The binding is lazy, but init reads it first, so the layout is inflated into this view
     * during construction.
     */
    private val binding by lazy { LiveVoiceConnectItemBinding.inflateInto(LayoutInflater.from(context), this) }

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
        return binding.background
    }

    override val userView: MatchConnectUserView?
        get() = binding.userView
}
