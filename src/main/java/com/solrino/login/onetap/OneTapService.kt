package com.solrino.login.onetap

import android.content.Context

/**
 * One-tap (carrier) login: starts the SDK and reports through the listener whether it can be used.
 */
interface OneTapService {
    fun init(context: Context, isDebug: Boolean, listener: LoginStateListener?)
}
