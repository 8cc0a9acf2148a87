/*
 * Tab data of nullable strings: name, icon, selectIcon and groupId.
 */
package com.solrino.group.network.data

data class DataGroupTabResp (
    var name: String? = null,
    var icon: String? = null,
    var selectIcon: String? = null,
    var groupId: String? = null
)
