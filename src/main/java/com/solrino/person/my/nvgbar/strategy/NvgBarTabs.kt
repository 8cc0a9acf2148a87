package com.solrino.person.my.nvgbar.strategy

import com.solrino.base.utils.ResourceUtils
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.network.data.DataNvgBarResp

/**
 * The fixed tabs that ModeNvgBarStrategy hands out when neither the server nor the cache gave a
 * tab list. bizType is the decimal BizType code each page requests (an empty one asks for every
 * type, as MyPurchaseFragment reads it); businessType is the tab id a "tab_id" extra selects, the
 * same code, and 0 for the all-types tab (a missing extra reads as 0).
 */
object NvgBarTabs {
    @JvmStatic
    val primaryTab = tab("", 0, R.string.person_nvg_tab_all)

    @JvmStatic
    val sharedTab = tab(BizType.RADIO_DRAMA, R.string.person_nvg_tab_radio_drama)

    @JvmStatic
    val fallbackTab = tab(BizType.RADIO_DRAMA, R.string.person_nvg_tab_radio_drama)

    @JvmStatic
    val commonTab = tab(BizType.ROOM, R.string.person_nvg_tab_live)

    @JvmStatic
    val specialTab = tab(BizType.VOICE, R.string.person_nvg_tab_voice)

    @JvmStatic
    val supplementTab = tab(BizType.RECORD_SET, R.string.person_nvg_tab_record_set)

    @JvmStatic
    val featuredTab = tab(BizType.RECORD, R.string.person_nvg_tab_record)

    @JvmStatic
    val extendedTab = tab(BizType.YOU_DU, R.string.person_nvg_tab_you_du)

    @JvmStatic
    val secondaryTab = tab(BizType.CATEGORY, R.string.person_nvg_tab_category)

    @JvmStatic
    val trailingTab = tab(BizType.CH_NOVEL, R.string.person_nvg_tab_novel)

    @JvmStatic
    val closingTab = tab(BizType.SMALL_VIDEO, R.string.person_nvg_tab_small_video)

    @JvmStatic
    val auxiliaryTab = tab(BizType.AUDIO, R.string.person_nvg_tab_audio)

    /**
     * Every fixed tab once, in declaration order; the fallback repeats the radio drama tab.
     */
    @JvmStatic
    fun getTabList(): List<DataNvgBarResp> = listOf(
        primaryTab, sharedTab, commonTab, specialTab, supplementTab, featuredTab,
        extendedTab, secondaryTab, trailingTab, closingTab, auxiliaryTab
    )

    private fun tab(type: BizType, nameRes: Int): DataNvgBarResp =
        tab(type.code.toString(), type.code, nameRes)

    private fun tab(bizType: String, businessType: Int, nameRes: Int): DataNvgBarResp =
        DataNvgBarResp(bizType, businessType, ResourceUtils.getString(nameRes))
}
