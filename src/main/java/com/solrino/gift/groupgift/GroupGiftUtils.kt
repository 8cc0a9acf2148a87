/*
 * Small helpers shared by the group gift screens, for analytics flag values and fragment swapping.
 */
package com.solrino.gift.groupgift

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun getPageType(pageName: String?): Int {
    return if (TextUtils.equals("groupGiftBookDetails", pageName)) 2 else 1
}

/**
 * 校验是否是新用户
 */
fun buildNewFlag(isFirstPurchaseFirst: Boolean?, isFirstPurchaseSecond: Boolean?): String {
    // Returns "1" when both flags are true, "0" when only the first is true, and "2" when the
    // first is false or null.
    return if (isFirstPurchaseFirst == true) {
        if (isFirstPurchaseSecond == true) "1" else "0"
    } else {
        "2"
    }
}

/**
 * 替换fragment
 */
fun replaceFragment(
    fragmentManager: FragmentManager?,
    containerViewId: Int,
    fragment: Fragment,
    fragmentTag: String
) {
    fragmentManager?.let {
        val transaction = it.beginTransaction()
        // Any fragment already under the tag is removed in the same transaction, so the tag stays
        // unique.
        it.findFragmentByTag(fragmentTag)?.apply {
            transaction.remove(this)
        }
        transaction.add(containerViewId, fragment, fragmentTag).commit()
    }
}
