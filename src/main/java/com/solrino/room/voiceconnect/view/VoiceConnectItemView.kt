package com.solrino.room.voiceconnect.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base for one side of a voice-connect pair.
 */
abstract class VoiceConnectItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr), VoiceConnectItemContract {
    /**
     * Stays 0 until the caller assigns it.
     */
    override var localHostId: Long = 0
}
