/*
 * Carries one nullable package name as a BaseData response payload.
 */
package com.solrino.data.common

import com.solrino.base.network.BaseData

data class DataH5Installed(val packName: String?) : BaseData
