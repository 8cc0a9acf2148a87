package com.solrino.person.network.data

import com.solrino.base.network.BaseData

/**
 * The texts and rewards of the dialog that confirms signing a missed day: its title, the
 * instructions under it and up to three rewards, each a count and an icon.
 */
class DataSignPopupStyle : BaseData {

    var title: String? = null

    var instructions: String? = null

    var reward: List<Reward>? = null

    class Reward : BaseData {
        var num: Int = 0

        var icon: String? = null
    }
}
