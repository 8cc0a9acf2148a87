/*
 * Finds URLs in chat message text and turns the last one into a clickable span, but only when its
 * host belongs to an internal domain. linkify scans a SpannableStringBuilder copy of the text with
 * URL_REGEX and passes the last match to applyLinkSpan. applyLinkSpan checks the host against a
 * domain set loaded lazily from shared preferences. A tap on the span records an analytics event
 * and routes to the link. A double-tap detector on the TextView shares a flag with the span, so
 * the tap that follows a double-tap is swallowed instead of opening the link. Links on other
 * domains stay plain text.
 */
package com.solrino.im.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.appinit.AppResources
import com.solrino.base.utils.SpUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.data.chat.DataChatMsgContent
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

class LinkHighlighter {
    /**
     * Cache of internal domain entries, filled from preferences on first use.
     */
    private var mInternalDomains: HashSet<String>? = null

    @Suppress("UNCHECKED_CAST")
    private fun isInternalDomain(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // A stored set that is empty leaves the cache empty, so preferences are read again on the
        // next call.
        if (mInternalDomains.isNullOrEmpty()) {
            val stored = SpUtils.getParam(AppResources.getInstance().context, "SP_KEY_INTERNAL_DOMAIN", HashSet<String>(0))
            // Only a HashSet value is kept; any other stored type leaves the cache unchanged, and
            // the elements are taken to be strings through the unchecked cast.
            if (stored is HashSet<*>) {
                mInternalDomains = stored
            }
        }
        val host = hostOf(url ?: return false) ?: return false
        val domains = mInternalDomains
        if (domains != null) {
            for (internalUrl in domains) {
                if (internalUrl.isEmpty()) continue
                // Entries such as "*.example.com" lose their leading '*' and '.' and then go
                // through the same host normalization as the URL.
                val domain = hostOf(internalUrl.trim().trimStart('*', '.')) ?: continue
                // Matches the domain itself or any subdomain; the leading dot stops
                // "myexample.com" from matching "example.com", while "a.example.com" matches.
                if (host == domain || host.endsWith(".$domain")) {
                    return true
                }
            }
        }
        return false
    }

    private fun hostOf(value: String): String? {
        val withScheme = if (value.contains("://")) value else HTTPS_PREFIX + value
        val host = Uri.parse(withScheme).host
        return if (host.isNullOrEmpty()) null else host.lowercase()
    }

    private fun openUrl(context: Context, url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        var loadingUrl = url
        if (loadingUrl.startsWith(WWW_PREFIX)) {
            loadingUrl = HTTPS_PREFIX + loadingUrl
        }
        RouteUtils.jump(context, loadingUrl)
    }

    private fun trackTuokeClick(context: Context, tuokeGuestRelaWithUserId: Long?, messageType: Int?, imScheme: String?) {
        val params = HashMap<String, String>(4)
        // A null id or type becomes the text "null" through toString, while a null scheme is sent
        // as an empty string.
        params["user"] = tuokeGuestRelaWithUserId.toString()
        params["messageType"] = messageType.toString()
        params["imScheme"] = imScheme ?: ""
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "relation",
            "click_tuoke_message"
        ).setType("1").setParams(params).commit()
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun applyLinkSpan(
        context: Context,
        tvMsg: TextView,
        url: String?,
        linkStartIndex: Int,
        spannableStringBuilder: SpannableStringBuilder,
        linkGuideBean: DataChatMsgContent?
    ) {
        if (url != null && isInternalDomain(url)
        ) {
            // Flag shared by the span and the gesture listener; it starts true so the first single
            // tap opens the link.
            val isClick = Ref.BooleanRef()
            isClick.element = true

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 因为手势监听会监听到双击事件，所以要做一下判断
                    if (isClick.element) {
                        linkGuideBean?.let { originBean ->
                            trackTuokeClick(
                                context,
                                originBean.getTuokeGuestRelaWithUserId(),
                                originBean.getMsgType(),
                                url
                            )
                        }
                        openUrl(context, url)
                    } else {
                        // 监听到双击事件之后需要重置为true
                        isClick.element = true
                    }
                }
            }
            // The span covers exactly the matched text, from the match start to start plus the URL
            // length.
            spannableStringBuilder.setSpan(
                clickableSpan, linkStartIndex, linkStartIndex
                        + url.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without this movement method, a ClickableSpan in a TextView receives no taps.
            tvMsg.movementMethod = LinkMovementMethod.getInstance()

            val gestureDetector = GestureDetector(
                context, object : SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        // Marks the next span click as part of a double-tap; returning false
                        // leaves the event unconsumed.
                        isClick.element = false
                        return false
                    }
                })
            tvMsg.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(
                    event
                )
                // Returning false lets the TextView and its movement method still handle every
                // event, so span clicks fire after the detector has seen them.
                false
            }
        }
    }

    fun linkify(
        context: Context,
        tvMsg: TextView,
        text: CharSequence,
        linkGuideBean: DataChatMsgContent?
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(text)
        val pattern = Pattern.compile(URL_REGEX, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(spannableStringBuilder)

        // If nothing matches, url stays null and applyLinkSpan does nothing, leaving the builder
        // with the original text only.
        var url: String? = null
        var linkStartIndex = 0

        // 只保留最后一个匹配到的链接
        while (matcher.find()) {
            url = matcher.group()
            linkStartIndex = matcher.start()
        }

        applyLinkSpan(context, tvMsg, url, linkStartIndex, spannableStringBuilder, linkGuideBean)
        return spannableStringBuilder
    }

    companion object {
        private const val URL_REGEX =
            "((http[s]{0,1})://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])|(www." +
                    "[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])"
        private const val WWW_PREFIX = "www"
        private const val HTTPS_PREFIX = "https://"
    }
}
