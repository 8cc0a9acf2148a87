/*
 * Pairs a publish type code with Android resource ids for its icon, title, description and
 * background, each defaulting to 0.
 */
package com.solrino.collect.publish.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.solrino.base.network.BaseData

data class DataPublishType(
    var publishType: Int = 0,//PUBLISH_TYPE_LIVING
    @DrawableRes var iconResId: Int = 0,
    @StringRes var titleResId: Int = 0,
    @StringRes var descResId: Int = 0,
    @DrawableRes var bgResId: Int = 0,
) : BaseData {


    /**
     * Codes run from 1 to 6, one per publish action, so the field default of 0 matches none of
     * them.
     */
    companion object {
        const val PUBLISH_TYPE_LIVING = 1 //创建直播
        const val PUBLISH_TYPE_POST = 2 //发布帖子
        const val PUBLISH_TYPE_DYNAMIC = 3 //发布动态
        const val PUBLISH_TYPE_AUDIO_POST = 4 //发布音频帖子
        const val PUBLISH_TYPE_AUDIO_DYNAMIC = 5 //发布音频动态
        const val PUBLISH_TYPE_FIND_SHOP = 6 //发布找店铺
    }

}
