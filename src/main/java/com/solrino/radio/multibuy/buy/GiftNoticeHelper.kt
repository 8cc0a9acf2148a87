/*
 * Shows or hides the gift button from the drama's isShowGiftButton flag. While that flag is set,
 * it also adds a one-time notice layout to the given container, once across app runs. Whether the
 * notice was shown is cached in a companion field that starts at -1. Preferences are therefore
 * read once per process, and 1 is written back after the notice is added.
 */
package com.solrino.radio.multibuy.buy

import android.view.View
import android.view.ViewGroup
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import com.solrino.radio.utils.RadioPrefsUtils
import com.solrino.sharedbox.ext.ViewUtils

class GiftNoticeHelper {

    /**
     * 是否显示礼物通知
     */
    fun showGiftNotice(
        radioDrama: DataRadioDrama?,
        llNoticeView: ViewGroup?,
        giftNoticeView: View?
    ) {
        if (radioDrama != null && radioDrama.isShowGiftButton) {
            giftNoticeView?.let {
                ViewUtils.show(it)
            }
            if (llNoticeView == null) {
                return
            }

            // 是否显示过提示
            if (hasShownNotice < 0) {
                hasShownNotice = (
                    RadioPrefsUtils.getPrefWithAppContext(
                        KEY_HAS_SHOW_NOTICE, 0
                    ) as? Int
                    ) ?: 0
            }

            if (hasShownNotice == 1) {
                return
            }

            val noticeView = View.inflate(
                llNoticeView.context,
                R.layout.radio_view_send_radio, null
            )
            (noticeView?.parent as? ViewGroup)?.removeView(noticeView)
            llNoticeView.addView(noticeView)
            hasShownNotice = 1
            RadioPrefsUtils.putPrefWithAppContext(KEY_HAS_SHOW_NOTICE, 1)
        } else {
            giftNoticeView?.let {
                ViewUtils.hide(it)
            }
        }
    }

    companion object {
        const val KEY_HAS_SHOW_NOTICE = "key_has_show_notice"

        /**
         * 是否显示过打电影提示 0，未显示，1，已显示
         */
        private var hasShownNotice = -1
    }
}
