/*
 * Asks the user to confirm signing up for a guardian seal activity, showing their avatar, their
 * nickname and an HTML-formatted message with the activity's price and name. The constructor takes
 * the login data, the activity and the judgeCheckSignUp function. initData fills the views from
 * the first two, and confirm passes the same two objects to judgeCheckSignUp before closing.
 * Cancel only closes, and the dialog itself performs no sign-up.
 */
package com.solrino.room.melbenix.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.data.guard.DataGuardSealActivity
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import ui.click.DebouncedClickListener

class MelbeNixSignUpDialog(
    context: Context,
    val dataLogin: DataLogin,
    val passerActivityResp: DataGuardSealActivity,
    val judgeCheckSignUp: (DataLogin, DataGuardSealActivity) -> Unit
) : LiveCommonUseDialog(context) {


    private var contentView: TextView? = null

    private var avatarView: AvatarImageView? = null

    private var nameView: TextView? = null

    private var cancelButton: TextView? = null

    private var confirmButton: TextView? = null


    override fun initView() {
        contentView = findViewById(R.id.tv_content)
        avatarView = findViewById(R.id.iv_avatar)
        nameView = findViewById(R.id.tv_name)
        cancelButton = findViewById(R.id.btn_cancel)
        confirmButton = findViewById(R.id.btn_confirm)

        cancelButton?.setOnClickListener(clickListener)
        confirmButton?.setOnClickListener(clickListener)
    }

    override fun isVerticalLayout(): Boolean {
        return false
    }

    override fun getHorizontalLayoutRes(): Int {
        return R.layout.live_dialog_guardian_seal_sing_up_layout
    }

    override fun addListener() {

    }

    override fun prepare() {

    }

    override fun initData() {

        // Both views show the same dataLogin that is later handed to judgeCheckSignUp, so what the
        // user sees matches what is submitted.
        avatarView?.setData(dataLogin)
        nameView?.text = dataLogin.nickname

        // The price is converted to Long and run through NumberFormatUtil.format, and a null
        // activity name becomes an empty string. The filled string resource is then parsed as
        // HTML, so any markup in it is rendered as styling rather than shown as text.
        contentView?.text = HtmlCompat.fromHtml(
            context.getString(
                R.string.live_guard_seal_confirm_register_price,
                NumberFormatUtil.format(passerActivityResp.price.toLong()),
                passerActivityResp.name ?: ""
            ),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

    }


    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.btn_cancel -> {
                    dismiss()
                }
                R.id.btn_confirm -> {
                    // Whether the sign-up goes ahead is left entirely to judgeCheckSignUp; the
                    // dialog closes right after calling it, whatever it decides.
                    judgeCheckSignUp.invoke(dataLogin, passerActivityResp)
                    dismiss()
                }
            }
        }

    }
}
