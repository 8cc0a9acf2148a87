package com.solrino.room.pk.pkanim

import android.view.View
import android.view.ViewGroup
import com.solrino.room.liveinteract.gridcard.PkGridCard
import com.solrino.room.pk.part.view.BasePKInfoView
import com.solrino.room.pk.part.view.MatchConnectUserView
import com.solrino.room.pk.part.view.PKPropLayout

/**
 * A PK grid card that carries a host's PK info, props and pet (BasePKItemView's left and right
 * styles). The grid reads its views through PkGridCard: the item view is the card's root, the
 * user view its connect-user view and the extra views its child views.
 */
interface PetCardItemView : PkGridCard {

    fun getItemRootView(): View

    fun getAnchorView(): View?

    fun getInfoView(): BasePKInfoView?

    fun getConnectUserView(): MatchConnectUserView?

    fun getChildViews(): List<View>

    /** 宠物动画的容器 */
    fun getPetContainer(): ViewGroup?

    /** 道具层 */
    fun getPropView(): PKPropLayout?

    override val itemView: View?
        get() = getItemRootView()

    override val userView: MatchConnectUserView?
        get() = getConnectUserView()

    override val extraViews: List<View?>?
        get() = getChildViews()

    /** Hides the fog prop effect on the card. */
    fun resetFogEffect()

    /** A folded card is one taken out of the grid (see isSpeakDisabled). */
    fun isFolded(): Boolean = isSpeakDisabled
}
