/*
 * Forms the abstract base of a PK card. It forwards the PetCardItemView calls to the default
 * behavior and then to the info view that the subclass returns from getPKInfoView. A null info
 * view makes that forwarding a no-op. The container for pet skill animations stays null until
 * setPetPlaySkillContainer is called.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solrino.base.utils.DensityUtils
import com.solrino.room.liveinteract.gridcard.GridCardCallback
import com.solrino.room.pk.data.DataPkBattlesResp
import com.solrino.room.pk.data.DataRoomPkResp
import com.solrino.room.pk.part.PKPanelView
import com.solrino.room.pk.pkanim.PetCardItemView

/**
 * pk 卡片
 */
abstract class BasePKItemView : FrameLayout, PetCardItemView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // 主播id
    override var localHostId: Long = 0

    // 宠物缩放和平移时用到的容器
    private var playSkillContainer: ViewGroup? = null

    /**
     * Each subclass supplies its info view here. Every forwarding method below calls it again
     * rather than caching the result.
     */
    abstract fun getPKInfoView(): BasePKInfoView?
    override val petPlaySkillContainer: ViewGroup?
        get() = playSkillContainer

    override fun resetFogEffect() {
        getPKInfoView()?.pkFogView?.hideFog()
    }

    override fun release() {
        // The inherited release runs first, then the info view's PK state is reset.
        super.release()
        getPKInfoView()?.resetPkState()
    }

    override fun setCardViewCallback(callback: GridCardCallback) {
        super.setCardViewCallback(callback)
        // The info view gets the callback only when it is a PKPanelView. Any other callback type
        // reaches it as null.
        getPKInfoView()?.setCardViewCallback(callback as? PKPanelView)
    }

    override fun setData(anchorPosition: Int, item: DataPkBattlesResp?, dataPkInfo: DataRoomPkResp?) {
        super.setData(anchorPosition, item, dataPkInfo)
        getPKInfoView()?.setData(anchorPosition, item, dataPkInfo, localHostId)

        val userView = this.userView as? PkUserView
        // The user view receives the player's PK info only once the PK has ended and the view is a
        // PkUserView.
        if (dataPkInfo?.isPKEndState() == true) {
            if (userView != null) {
                userView.setPlayerPkInfo(dataPkInfo.isFriendPkType, item?.userPkResp)
            }
        }
    }

    override fun setItemViewHeight(height: Int) {
        super.setItemViewHeight(height)
        getInfoView()?.holderView?.run {
            val layoutParams = layoutParams
            // The height argument is treated as dp and converted to pixels for the holder view.
            // For example, 65 becomes 65dp in pixels.
            layoutParams.height = DensityUtils.dp2px(context, height.toFloat())
            this.layoutParams = layoutParams
        }
    }

    override fun updateLabels(labels: List<String>, index: Int, isShow: Boolean) {
        // Hidden labels and out-of-range indexes both pass null to the info view.
        getPKInfoView()?.showLabel(if (isShow) labels.getOrNull(index) else null)
    }

    fun setPetPlaySkillContainer(petPlaySkillContainer: ViewGroup) {
        playSkillContainer = petPlaySkillContainer
    }

}
