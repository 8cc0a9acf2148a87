/*
 * Holds an optional set of draw-card versions in insertion order.
 */
package com.solrino.gift.page.drawcard.version.data

import java.util.LinkedHashSet

data class DataDrawCardVersionResult(val data: LinkedHashSet<DataDrawCardVersion>? = null)
