package com.solrino.person.claw.data

import com.solrino.base.network.BaseData

/**
 * The claw count after an exchange; ClawPresenter shows balance as the new count.
 */
class DataClawChange : BaseData {

    var balance: Int? = null

}
