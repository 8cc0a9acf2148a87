/*
 * A LiveCommonUseDialog built from the layout named by getHorizontalLayoutRes. initView looks up
 * its views and wires the confirm button, and initData fills the avatar, name, content text and
 * edition picture from the two constructor values. initData writes through the references initView
 * found, so it must run after initView or it sets nothing.
 */
package com.solrino.room.melbenix.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.guard.DataGuardSealActivity
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener

/**
 * Shown when the user has joined an anchor's guardian seal activity: the anchor's avatar and
 * name, the activity's picture and name. Confirm closes it.
 */
class MelbeNixJoinSuccessDialog(
    context: Context,
    val dataLogin: DataLogin?,
    val activityResp: DataGuardSealActivity?
) : LiveCommonUseDialog(context) {

    private var avatarView: AvatarImageView? = null
    private var titleImage: ImageView? = null
    private var editionImage: ImageView? = null
    private var nameView: TextView? = null
    private var contentView: TextView? = null
    private var confirmButton: TextView? = null

    override fun initView() {
        avatarView = findViewById(R.id.iv_avatar)
        titleImage = findViewById(R.id.iv_title)
        editionImage = findViewById(R.id.iv_edition)
        nameView = findViewById(R.id.tv_name)
        contentView = findViewById(R.id.tv_content)
        confirmButton = findViewById(R.id.btn_confirm)
        confirmButton?.setOnClickListener(clickListener)
    }

    override fun getHorizontalLayoutRes(): Int {
        return R.layout.live_dialog_guardian_seal_join_success_layout
    }

    override fun initData() {
        // A null dataLogin leaves the avatar and name views as the layout draws them.
        dataLogin?.let {
            avatarView?.setData(it)
            nameView?.text = it.nickname
        }
        activityResp?.let {
            contentView?.text = it.name
            // 60 dp is converted to pixels once and used as both the width and the height
            // requested for the edition picture.
            val size = DisplayUtils.dpToPxInt(60)
            UxinImageLoader.getInstance().display(editionImage, it.pic, size, size)
        }
    }

    /**
     * Only btn_confirm is acted on, and initView hands this listener to that button alone, so any
     * other id falls through and does nothing.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            if (view.id == R.id.btn_confirm) {
                dismiss()
            }
        }
    }
}
