/*
 * Holds one label record as BaseData, with mutable nullable fields that all default to null, plus
 * constants for the type and subType codes and a helper that tests the subType.
 */
package com.solrino.data.radio

import com.solrino.base.network.BaseData

/**
 * 标签数据
 *
 */
data class DataRadioLabel(
    /**
     * 标签id
     */
    var id: Long? = null,

    /**
     * 标签名
     */
    var name: String? = null,

    /**
     * 别名
     */
    var aliasName: String? = null,

    /**
     * 类型：0：普通剧；3音乐，6美声电台
     */
    var type: Int? = null,

    /**
     * 标签图
     */
    var coverPic: String? = null,

    /**
     * 剧目数量
     */
    var worksNumber: Int? = null,

    /**
     * 排序
     */
    var sort: Int? = null,

    /**
     * 子类型 1:自然 2：主题
     */
    var subType: Int? = null,

    /**
     * 图标图
     */
    var iconPic: String? = null,

    /**
     * 标签icon的宽度
     */
    var iconWidth: Int? = null,

    /**
     * 标签icon的高度
     */
    var iconHeight: Int? = null,

    /**
     * 模块位置
     */
    var moduleLocation: Int? = null

) : BaseData {
    companion object {
        /**
         * 普通剧目
         */
        const val TYPE_RADIO_DRAMA: Int = 0

        /**
         * 音乐
         */
        const val TYPE_RADIO_MUSIC: Int = 3

        /**
         * 美声电台
         */
        const val TYPE_RADIO_VOICE: Int = 6

        /**
         * 子类型 1:自然
         */
        const val SUB_TYPE_NATURE: Int = 1

        /**
         * 子类型 2：主题
         */
        const val SUB_TYPE_TOPIC: Int = 2
    }

    /**
     * Compares with == against the nullable subType, so a null subType compares unequal and
     * returns false rather than throwing; subType 1 returns true, 2 returns false.
     */
    fun isSubTypeNature(): Boolean {
        return SUB_TYPE_NATURE == subType
    }
}
