/*
 * Wraps one DataLoginMethod under the field resp as network data.
 */
package com.solrino.data.login

import com.solrino.base.network.BaseData

data class DataLoginMethodWrap(val resp: DataLoginMethod) : BaseData
