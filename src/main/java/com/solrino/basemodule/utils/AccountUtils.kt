/*
 * Gives account state from the account service with fallbacks when it is missing, maps promotion
 * type codes to voucher code strings, checks connectivity with an optional toast, and offers small
 * string and TextView helpers. Every member is a stateless static function. The drama checks and
 * getVoucherTypeCode all go through isPromotionType1 and isPromotionType2.
 */
package com.solrino.basemodule.utils

import android.text.TextUtils
import android.widget.TextView
import account.ServiceHub
import app.appinit.AppResources
import app.log.AppLogger
import com.solrino.base.utils.encrypt.CryptoUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.data.radio.DataRadioDrama
import net.lanvotro.NetworkUtils2

object AccountUtils {

@JvmStatic
fun getCurrentAccountId(): Long {
    // A missing account service yields 0.
    return ServiceHub.getInstance().accountService?.accountId ?: 0L
}

@JvmStatic
fun decryptContent(key: String?, content: String?): String? {
    // Null or empty content returns at once, without calling decrypt.
    if (TextUtils.isEmpty(content)) {
        return ""
    }
    var result = content
    try {
        result = CryptoUtil.decrypt(content, key)
    } catch (e: Exception) {
        AppLogger.common("getAesDecryptContent error,exception:" + e.message)
    }
    // If decrypt throws or returns empty, the input is handed back unchanged, so callers may get
    // the undecrypted text.
    return if (TextUtils.isEmpty(result)) content else result
}

@JvmStatic
fun getMemberType(): Int {
    return ServiceHub.getInstance().accountService?.account?.memberType ?: 0
}

@JvmStatic
fun getVoucherTypeCode(key: Int?): String {
    // Type 1 is checked before type 2, and null or any other value falls to the last code.
    return if (isPromotionType1(key)) {
        "135"
    } else if (isPromotionType2(key)) {
        "138"
    } else {
        "12"
    }
}

@JvmStatic
fun isDramaPromotionType1(dramaData: DataRadioDrama?): Boolean {
    return isPromotionType1(dramaData?.voucherMessage?.promotionType)
}

@JvmStatic
fun isPromotionType1(promotionType: Int?): Boolean {
    // A null promotionType gives false rather than throwing.
    return promotionType?.equals(1) ?: false
}

@JvmStatic
fun isDramaPromotionType2(dramaData: DataRadioDrama?): Boolean {
    return isPromotionType2(dramaData?.voucherMessage?.promotionType)
}

@JvmStatic
fun isPromotionType2(promotionType: Int?): Boolean {
    return promotionType?.equals(2) ?: false
}

@JvmStatic
fun checkNetworkUnavailable(showToast: Boolean = true, message: String? = null): Boolean {
    var isNoNet = false;
    val isConnected = NetworkUtils2.isConnected(AppResources.getInstance().context)
    // The result is true only when disconnected, and a toast is shown only in that case and only
    // if showToast is set.
    if (!isConnected) {
        isNoNet = true
        if (showToast) {
            // A null or empty message falls back to the default string resource.
            if (message.isNullOrEmpty()) {
                ToastUtils.postResource(R.string.base_no_net_work_tips)
            } else {
                ToastUtils.show4(message)
            }
        }
    }
    return isNoNet
}

@JvmStatic
fun isOrdinaryUser(): Boolean {
    // A missing service or account counts as not ordinary.
    val isOrdinaryUser = ServiceHub.getInstance()?.accountService?.account?.isOrdinaryUser
        ?: false

    return isOrdinaryUser
}

@JvmStatic
fun removeLineBreaks(str: String?): String? {
    if (str.isNullOrEmpty()) {
        return str
    }
    // "\r\n" is removed before a bare "\n"; otherwise its "\r" would be left behind. For example,
    // "a\r\nb" becomes "ab", while a lone "\r" is kept.
    var dst = str.replace("\r\n", "")
    dst = dst.replace("\n", "")

    return dst
}

@JvmStatic
fun enableMarquee(tvTitle: TextView?) {
    // A marquee only scrolls while the view is selected and focused, and a repeat limit of -1
    // makes it repeat indefinitely.
    tvTitle?.apply {
        isSelected = true
        setEllipsize(TextUtils.TruncateAt.MARQUEE)
        isSingleLine = true
        marqueeRepeatLimit = -1
        isFocusableInTouchMode = true
        setHorizontallyScrolling(true)
        setFocusable(true)
        requestFocus()
    }
}

@JvmStatic
fun truncateAtNewline(originalString: String?): String? {
    if (originalString.isNullOrEmpty()) {
        return originalString
    }
    // The result is the text before the first "\n", so "ab\ncd" gives "ab", and text without "\n"
    // comes back whole.
    val firstNewlineIndex = originalString.indexOf("\n")
    val secondNewlineIndex = originalString.indexOf("\n")
    if (firstNewlineIndex == -1 && secondNewlineIndex == -1) {
        // 如果都没有换行符，返回原始字符串
        return originalString;
    } else if (firstNewlineIndex == -1 || secondNewlineIndex == -1) {
        // 只找到一个位置时，截取到该位置
        return originalString.substring(
            0,
            if (firstNewlineIndex == -1) secondNewlineIndex else firstNewlineIndex
        );
    }
    // 两个位置都找到时，截取到较前的位置
    return originalString.substring(
        0,
        if (firstNewlineIndex < secondNewlineIndex) firstNewlineIndex else secondNewlineIndex
    );
}
}
