// Stand-in for Anko Commons (org.jetbrains.anko), not served by any registry: dip(value) = density-independent pixels to pixels.
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
