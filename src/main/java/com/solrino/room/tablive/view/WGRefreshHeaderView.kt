package com.solrino.room.tablive.view

import android.content.Context
import android.util.AttributeSet
import com.solrino.base.baseclass.swipetoloadlayout.SwipeExtraView
import com.solrino.basemodule.view.CircleRefreshHeaderView

/**
 * The live tab's pull-to-refresh header in the capability-limited style (HomeLiveFragment picks
 * it over the plain circle header when CapabilityOptionC is allowed): the circle header's
 * spinner, as a SwipeToLoadLayout header.
 */
class WGRefreshHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CircleRefreshHeaderView(context, attrs), SwipeExtraView
