/*
 * Lazily builds a single instance under synchronized initialization; encodePercent turns null or
 * empty into "" and "50%" into "50%25".
 */
package com.solrino.basemodule.utils

import kotlin.jvm.JvmStatic

class SingletonHolder private constructor() {
    companion object {
        @JvmStatic
        val instance: SingletonHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SingletonHolder()
        }
    }


    fun encodePercent(str: String?): String =
        if (str.isNullOrEmpty()) "" else str.replace("%", "%25")
}
