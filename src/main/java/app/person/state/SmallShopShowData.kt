/*
 * Mutable pair of a show flag and an optional UserBrandStationResp; toString prints both fields.
 */
package app.person.state

import com.solrino.data.user.UserBrandStationResp

data class SmallShopShowData(var isShow: Boolean, var userBrandStationResp: UserBrandStationResp?) {
    override fun toString(): String {
        return "SmallShopShowData(isShow=$isShow, userBrandStationResp=$userBrandStationResp)"
    }
}
