/*
 * Routes the tracking interface to TrackingManager: init does nothing, and trackEvent passes the
 * uid on as the registered account.
 */
package com.solrino.sharedbox.tracking

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.sharedbox.route.ITrackingIOHelper

/**
 * 埋点实现
 */
@Route(path = "/sharedbox/tracking")
class TrackingHelperImpl : ITrackingIOHelper {

    override fun init(context: Context?) {}

    override fun trackEvent(uid: String) {
        TrackingManager.setRegisterAccount(uid)
    }
}
