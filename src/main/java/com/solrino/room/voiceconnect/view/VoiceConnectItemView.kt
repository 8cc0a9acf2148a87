package com.solrino.room.voiceconnect.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solrino.room.liveinteract.gridcard.PkGridCard

/**
 * Base for one side of a voice-connect pair: a card of the voice-connect grid (RoomVoiceConnectView
 * hands its four items to PkCardGrid.init as PkGridCards).
 */
abstract class VoiceConnectItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr), PkGridCard {
    /**
     * Stays 0 until the caller assigns it.
     */
    override var localHostId: Long = 0

    /** Voice-connect cards carry no pet, so there is no pet skill container. */
    override val petPlaySkillContainer: ViewGroup?
        get() = null
}
