package com.solrino.radio.multibuy.buy

/**
 * One choice of the multi-buy panel: a tier of [count] sets, or the custom entry (count 0) whose
 * count the user types.
 */
class RadioMultiBuyItem(var count: Long, val isCustom: Boolean = false)
