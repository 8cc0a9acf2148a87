/*
 * Mutable bundle of an optional login, personal communicate response and page name.
 */
package app.person.state

import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.live.network.entity.data.DataLogin

data class LiveGuideData(
    var dataLogin: DataLogin?,
    var dataCardResp: DataPersonalCommunicateResp?,
    var pageName: String?
)
