/*
 * A plain holder that wraps one hundred-draw result row view.
 */
package com.solrino.gift.page.drawcard.hundred

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HundredResultHandler(itemView: View) : RecyclerView.ViewHolder(itemView)
