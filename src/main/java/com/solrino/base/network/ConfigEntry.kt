package com.solrino.base.network

import app.session.AccountChangeListener
import app.session.MessageListener
import app.session.NetworkEventListener
import app.session.UserSession
import app.session.UserSessionListener

/**
 * businessUrl and aiBusinessUrl default to the baseUrl passed in the same call, so setting only
 * baseUrl points all three at it.
 */
data class ConfigEntry(
    val baseUrl: String = "",
    val appId: String = "",
    val clientId: String = "",
    val clientName: String = "",
    val isHttpHeaderCanAddHost: Boolean = false,
    val isOpenDisableService: Boolean = false,
    /** Whether the play service gets the tab's host name and PKC_INFO_API_VERSION. */
    val isPkcEnabled: Boolean = false,
    val userInfoCallback: UserSession? = null,
    val loginCallback: UserSessionListener? = null,
    val lockLocal: MessageListener? = null,
    val quitRoom: AccountChangeListener? = null,
    val apiFailReportCallback: NetworkEventListener? = null,
    val businessUrl: String? = baseUrl,
    val aiBusinessUrl: String? = baseUrl,
    val factoryCallback: CallFactory? = null,
    /**
     * Sent with the device parameters: the app's name (n), its client code (_c), and whether the
     * mobile country code and locale (mc, lc) go along.
     */
    val appName: String = "",
    val clientCode: String = "",
    val isSupportMcc: Boolean = false,
    /** The product code sent in the analytics device parameters (procode). */
    val procode: String = "",
    /** The current user's type code, which UserTypeChecker matches. */
    val userTypeCode: String = "",
    /** The server environment the app talks to, as written into uploaded log names (NetEnv). */
    val netEnv: String = "",
)
