package com.solrino.collect.login

import android.content.Context
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.collect.R

/**
 * Asked when a login is started before the protocol box is ticked: the message is the protocol
 * text (set by the caller), confirm agrees, cancel leaves the box unticked.
 */
class PrivacyNotAcceptedHintDialog(context: Context) : CommonUseDialog(context) {

    init {
        hideTitleView()
        setConfirmBtnText(R.string.agree)
        setCancelBtnText(R.string.disagree)
    }
}
