/*
 * Builds navigation bar tab lists locally, with no network call. load picks one of four builders
 * by tabType. Each builder asks UserTypeChecker which user code is current and passes a fixed list
 * of NvgBarTabs entries to notifyLoaded. The checks run in a fixed order, so the first one that
 * matches decides the list. A tabType outside 1 to 4, or a user matching none of the checks, leads
 * to no notifyLoaded call from this class. Codes 801 and 802 get only fallbackTab in every mode.
 */
package com.solrino.person.my.nvgbar.strategy

import com.solrino.person.network.data.DataNvgBarResp
import com.solrino.sharedbox.utils.UserTypeChecker

class ModeNvgBarStrategy(
    tabType: Int,
    title: String?,
    callback: Function1<List<DataNvgBarResp?>?, Unit>?
) : NvgBarLoadStrategy(tabType, title, callback) {


    /**
     * Modes 1 and 2 use the companion constants, while 3 and 4 are matched as literals. Any other
     * tabType falls through the when with no branch taken.
     */
    override fun load() {
        when (tabType) {
            MODE_ONE -> buildTabsOne()
            MODE_TWO -> buildTabsTwo()
            3 -> buildTabsThree()
            4 -> buildTabsFour()
        }
    }

    /**
     * Mode one lists. Code 0 gets commonTab followed by supplementTab, while code 12 puts
     * sharedTab first and commonTab last.
     */
    private fun buildTabsOne() {
        if (UserTypeChecker.instance.isCurrentCode0()) {
            notifyLoaded(listOf(NvgBarTabs.commonTab, NvgBarTabs.supplementTab))
        } else if (UserTypeChecker.instance.isCurrentCode12()) {
            notifyLoaded(listOf(NvgBarTabs.sharedTab, NvgBarTabs.supplementTab, NvgBarTabs.commonTab))
        } else if (UserTypeChecker.instance.isCurrentCode666()) {
            notifyLoaded(listOf(NvgBarTabs.sharedTab))
        } else if (UserTypeChecker.instance.isCurrentCode14()) {
            notifyLoaded(listOf(NvgBarTabs.specialTab, NvgBarTabs.sharedTab))
        } else if (UserTypeChecker.instance.isCurrentCode801() ||
            UserTypeChecker.instance.isCurrentCode802()
        ) {
            notifyLoaded(listOf(NvgBarTabs.fallbackTab))
        }
    }

    /**
     * Mode two lists. Code 12 gets the longest list here, with four tabs starting at primaryTab,
     * and code 666 gets sharedTab alone, as in mode one.
     */
    private fun buildTabsTwo() {
        if (UserTypeChecker.instance.isCurrentCode0()) {
            notifyLoaded(listOf(NvgBarTabs.featuredTab))
        } else if (UserTypeChecker.instance.isCurrentCode12()) {
            notifyLoaded(listOf(NvgBarTabs.primaryTab, NvgBarTabs.sharedTab, NvgBarTabs.featuredTab, NvgBarTabs.extendedTab))
        } else if (UserTypeChecker.instance.isCurrentCode666()) {
            notifyLoaded(listOf(NvgBarTabs.sharedTab))
        } else if (UserTypeChecker.instance.isCurrentCode14()) {
            notifyLoaded(listOf(NvgBarTabs.primaryTab, NvgBarTabs.specialTab, NvgBarTabs.sharedTab))
        } else if (UserTypeChecker.instance.isCurrentCode801() ||
            UserTypeChecker.instance.isCurrentCode802()
        ) {
            notifyLoaded(listOf(NvgBarTabs.fallbackTab))
        }
    }

    /**
     * Mode three lists. Every code except 801 and 802 starts with primaryTab, and code 12 receives
     * six tabs, ending with secondaryTab and trailingTab.
     */
    private fun buildTabsThree() {
        if (UserTypeChecker.instance.isCurrentCode0()) {
            notifyLoaded(listOf(NvgBarTabs.primaryTab, NvgBarTabs.commonTab, NvgBarTabs.secondaryTab, NvgBarTabs.trailingTab))
        } else if (UserTypeChecker.instance.isCurrentCode12()) {
            notifyLoaded(
                listOf(
                    NvgBarTabs.primaryTab,
                    NvgBarTabs.commonTab,
                    NvgBarTabs.sharedTab,
                    NvgBarTabs.extendedTab,
                    NvgBarTabs.secondaryTab,
                    NvgBarTabs.trailingTab
                )
            )
        } else if (UserTypeChecker.instance.isCurrentCode666()) {
            notifyLoaded(listOf(NvgBarTabs.primaryTab, NvgBarTabs.commonTab, NvgBarTabs.sharedTab))
        } else if (UserTypeChecker.instance.isCurrentCode14()) {
            notifyLoaded(listOf(NvgBarTabs.primaryTab, NvgBarTabs.featuredTab, NvgBarTabs.sharedTab))
        } else if (UserTypeChecker.instance.isCurrentCode801() ||
            UserTypeChecker.instance.isCurrentCode802()
        ) {
            notifyLoaded(listOf(NvgBarTabs.fallbackTab))
        }
    }

    /**
     * Mode four lists. closingTab appears for codes 0, 12 and 666, and auxiliaryTab only for code
     * 666.
     */
    private fun buildTabsFour() {
        if (UserTypeChecker.instance.isCurrentCode0()) {
            notifyLoaded(listOf(NvgBarTabs.primaryTab, NvgBarTabs.commonTab, NvgBarTabs.supplementTab, NvgBarTabs.closingTab))
        } else if (UserTypeChecker.instance.isCurrentCode12()) {
            notifyLoaded(
                listOf(
                    NvgBarTabs.primaryTab,
                    NvgBarTabs.commonTab,
                    NvgBarTabs.sharedTab,
                    NvgBarTabs.supplementTab,
                    NvgBarTabs.closingTab,
                    NvgBarTabs.extendedTab
                )
            )
        } else if (UserTypeChecker.instance.isCurrentCode666()) {
            notifyLoaded(
                listOf(
                    NvgBarTabs.primaryTab,
                    NvgBarTabs.commonTab,
                    NvgBarTabs.sharedTab,
                    NvgBarTabs.auxiliaryTab,
                    NvgBarTabs.closingTab
                )
            )
        } else if (UserTypeChecker.instance.isCurrentCode14()) {
            notifyLoaded(listOf(NvgBarTabs.primaryTab, NvgBarTabs.specialTab, NvgBarTabs.sharedTab))
        } else if (UserTypeChecker.instance.isCurrentCode801() ||
            UserTypeChecker.instance.isCurrentCode802()
        ) {
            notifyLoaded(listOf(NvgBarTabs.fallbackTab))
        }
    }

    /**
     * MODE_ONE and MODE_TWO match the first two branches of load.
     */
    companion object {
        const val MODE_ONE = 1
        const val FLAG_8 = 8
        const val MODE_TWO = 2
        const val FLAG_64 = 64
    }
}
