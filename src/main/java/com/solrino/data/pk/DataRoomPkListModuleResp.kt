/*
 * Holds invite and win session goals and completions, plus a scheme URL, as a BaseData payload.
 * Gson reads each field from either its full name or a short alternate key.
 */
package com.solrino.data.pk

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

data class DataRoomPkListModuleResp(
    @SerializedName(value = "goalInviteSession", alternate = ["gis"]) var goalInviteSession: Int = 0,
    @SerializedName(value = "completeInviteSession", alternate = ["cis"]) var completeInviteSession: Int = 0,
    @SerializedName(value = "goalWinSession", alternate = ["gws"]) var goalWinSession: Int = 0,
    @SerializedName(value = "completeWinSession", alternate = ["cws"]) var completeWinSession: Int = 0,
    @SerializedName(value = "schemeUrl", alternate = ["su"]) var schemeUrl: String? = null
) : BaseData
