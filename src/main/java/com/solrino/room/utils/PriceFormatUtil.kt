package com.solrino.room.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Price text for the guard gift panels: the price cut to decimalDigits places with the given
 * rounding, trailing zeros dropped (12.50 -> "12.5", 3.999 with DOWN -> "3.99").
 */
object PriceFormatUtil {

    /**
     * Every caller passes withUnit = false; no unit text is defined for the guard gift prices, so
     * the number is returned alone either way.
     */
    @JvmStatic
    fun formatPrice(
        price: Double,
        withUnit: Boolean = false,
        decimalDigits: Int = 2,
        roundingMode: RoundingMode = RoundingMode.HALF_UP
    ): String {
        return BigDecimal.valueOf(price)
            .setScale(decimalDigits, roundingMode)
            .stripTrailingZeros()
            .toPlainString()
    }
}
