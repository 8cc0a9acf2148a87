/*
 * Voice-connect variant of the user slot: it uses one layout for both sides and shows no PK
 * badges, so the view and PK-info hooks are left empty.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet
import com.solrino.data.pk.DataPlayerPkInfo
import com.solrino.room.R

/**
 * pk卡片的用户部分
 */
class VoiceConnectUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    MatchConnectUserView(context, attrs, defStyle) {

    override fun getLayoutResId(isLeft: Boolean): Int {
        return R.layout.live_voice_connect_user_view
    }

    override fun initViews() {
    }

    override fun setPlayerPkInfo(isLeft: Boolean, playerInfo: DataPlayerPkInfo?) {
    }
}
