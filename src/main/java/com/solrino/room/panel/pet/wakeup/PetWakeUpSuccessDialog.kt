/*
 * Shows the user and the awakened pet after a wake-up. Confirming passes the pet to a
 * WakeUpConfirmListener and closes the dialog. newInstance builds it and sets its window
 * animation. The base dialog's hooks supply the layout (getHorizontalLayoutRes), find the views
 * (initView) and fill them from the constructor values (initData). Outside taps do not close it,
 * so the OK button or a dismiss call closes it.
 */
package com.solrino.room.panel.pet.wakeup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog
import com.solrino.room.panel.pet.data.PetActivityData
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import ui.click.DebouncedClickListener

/**
 * 宠物唤醒成功弹窗：主播与唤醒后的宠物；确认后回调宠物面板。
 */
class PetWakeUpSuccessDialog(
    context: Context,
    private val loginUser: DataLogin?,
    private val petActivity: PetActivityData?
) : LiveCommonUseDialog(context) {

    companion object {
        fun newInstance(context: Context, user: DataLogin?, data: PetActivityData?): PetWakeUpSuccessDialog {
            val dialog = PetWakeUpSuccessDialog(context, user, data)
            // The animation is set at construction, so it applies from the first show.
            dialog.window?.setWindowAnimations(R.style.live_common_dialog_anim)
            return dialog
        }
    }

    private var avatarView: AvatarImageView? = null
    private var petView: ImageView? = null
    private var nameView: TextView? = null
    private var infoView: TextView? = null
    private var okView: TextView? = null
    private var listener: WakeUpConfirmListener? = null

    fun setListener(listener: WakeUpConfirmListener?) {
        this.listener = listener
    }

    override fun getHorizontalLayoutRes(): Int {
        return R.layout.live_dialog_pet_wake_up_success
    }

    /**
     * Outside taps are ignored, so the confirm callback is not skipped by tapping around the
     * dialog.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun initView() {
        avatarView = findViewById(R.id.iv_avatar)
        petView = findViewById(R.id.iv_pet)
        nameView = findViewById(R.id.tv_name)
        infoView = findViewById(R.id.tv_info)
        okView = findViewById(R.id.tv_ok)
        okView?.setOnClickListener(clickListener)
    }

    override fun initData() {
        loginUser?.let {
            avatarView?.setData(it)
            nameView?.text = it.nickname
        }
        petActivity?.let {
            // Unlike the wake-up dialog, the tier picture is shown here and not the unawakened
            // one.
            UxinImageLoader.getInstance().displayUrl(petView, it.tierPic)
            infoView?.text = it.petName ?: it.tierName
        }
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            if (v?.id == R.id.tv_ok) {
                // The listener hears of the pet before the dialog closes. With no listener, OK
                // only closes it.
                listener?.onConfirm(petActivity)
                dismiss()
            }
        }
    }

    interface WakeUpConfirmListener {
        fun onConfirm(data: PetActivityData?)
    }
}
