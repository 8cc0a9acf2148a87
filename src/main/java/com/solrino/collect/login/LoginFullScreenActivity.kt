/*
 * A full-screen login page that gives BaseLoginActivity its layout, a bold default typeface, page
 * type 2 and no link color, and asks for agreement to the privacy terms before any chosen login
 * method runs.
 */
package com.solrino.collect.login

import android.graphics.Typeface
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R

/*
 * 全屏样式的登录页
 */
class LoginFullScreenActivity : BaseLoginActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_login_full_screen
    }

    override fun getTypeface(): Typeface? {
        return Typeface.defaultFromStyle(Typeface.BOLD)
    }

    override fun getPageType(): Int {
        return 2
    }

    override fun getLinkColor(): Int? {
        return null
    }


    override fun onLoginTypeSelected(type: LoginPresenter.LoginType, index: Int) {

        val dialog: CommonUseDialog = PrivacyNotAcceptedHintDialog(this)
        // The dialog's message is built from the page's own service and privacy text.
        setProtocolText(dialog.msgTv, tvServicePrivacy.text.toString())
        dialog.setCancelBtnColor(ResourceUtils.getColor(R.color.login_color_9B9898))
            .setCancelBtnBg(android.R.color.transparent)
            .setConfirmBtnBg(R.drawable.selector_drawable_pressed_confirm_btn)
            .setConfirmClickListener {
                // Confirming ticks the agreement box first, then starts the matching login; for
                // phone, index 0 is SMS and 1 is password, and any other index or type starts
                // nothing.
                protocolCheck?.isChecked = true
                if (type == LoginPresenter.LoginType.LOGIN_TYPE_PHONE) {
                    if (index == 0) {
                        submitSmsLogin()
                    } else if (index == 1) {
                        submitPwdLogin()
                    }
                } else if (type == LoginPresenter.LoginType.LOGIN_TYPE_WB) {
                    startWeiboLogin()
                } else if (type == LoginPresenter.LoginType.LOGIN_TYPE_QQ) {
                    startQqLogin()
                } else if (type == LoginPresenter.LoginType.LOGIN_TYPE_WX) {
                    startWeChatLogin()
                } else if (type == LoginPresenter.LoginType.LOGIN_TYPE_GOOGLE) {
                    startGoogleLogin()
                }
            }
            .setDialogWidth(DensityUtils2.dp2pxInt(295))
            .show()
    }
}
