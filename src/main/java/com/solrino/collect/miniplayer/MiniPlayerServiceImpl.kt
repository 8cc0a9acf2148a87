/*
 * Route-registered implementation of IMiniViewPlayerService that forwards each call to the
 * MiniPlayerManager singleton and keeps no state of its own. The values it returns come from
 * layout queries: getPlayerType gives the total height, isPlaying gives the visibility and
 * getCurrentPosition gives the bottom spacing, while init does nothing.
 */
package com.solrino.collect.miniplayer

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.sharedbox.route.IMiniViewPlayerService

@Route(path = "/collect/mini_player")
class MiniPlayerServiceImpl : IMiniViewPlayerService {
    override fun getPlayerType(): Int {
        return MiniPlayerManager.getInstance().getTotalHeight()
    }

    override fun attachView(
        footerView: View,
        useCustomHeight: Int,
        isInit: Boolean,
        isEnableClick: Boolean
    ) {
        MiniPlayerManager.getInstance().updateLayout(
            footerView,
            useCustomHeight,
            isInit,
            isEnableClick
        )
    }

    override fun isPlaying(): Boolean {
        return MiniPlayerManager.getInstance().isVisible()
    }

    override fun getCurrentPosition(): Int {
        return MiniPlayerManager.getInstance().getBottomSpacing()
    }

    override fun init(context: Context?) = Unit
}
