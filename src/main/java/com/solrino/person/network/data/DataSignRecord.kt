package com.solrino.person.network.data

import com.solrino.base.network.BaseData

class DataSignRecord : BaseData {
    var status: Int = 0 //该日是否签到 0-不支持签到, 1-已完成, 2-待完成

    var dayStr: String = "" //描述-签到文案

    var today: Int = 0 //该日是否是今天 1-是, 0-否

    /**
     * As an Int, 0827 becomes 827; pad to four digits to recover the leading zero.
     */
    var date: Int = 0 //具体时间, 返回数字0827

    var dateStr: String = "" //离今天的时间

    fun isToday(): Boolean {
        return today == 1
    }

    companion object {
        /// 不支持签到
        const val NONSUPPORT_SIGN = 0

        /// 已完成
        const val COMPLETE_SIGN = 1

        /// 待完成
        const val SUPPORT_SIGN = 2
    }
}
