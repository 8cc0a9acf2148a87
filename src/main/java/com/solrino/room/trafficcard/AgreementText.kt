package com.solrino.room.trafficcard

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * The traffic card agreement line: the server's agreement text is HTML whose links open the
 * agreements, shown with clickable links as the member agreement line does.
 */
object AgreementText {

    @JvmStatic
    fun bindText(textView: TextView, agreementText: String) {
        textView.text = HtmlCompat.fromHtml(agreementText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
