/*
 * Describes one pet guide popup configuration: its type code, two text lists (copywriting and
 * hostCopywriting), autoDismiss, the everyDayCount and maxCount show limits, and extra data. The
 * companion object holds the popup type codes and a separate set of reporting codes. Each is*Guide
 * check compares type against one code, and getReportTypeData translates a popup type into its
 * report code.
 */
package com.solrino.sharebox.pet.guide.model

import com.solrino.base.network.BaseData

/**
 * 宠物引导弹窗配置。
 */
data class DataPetGuidePopModel(
    /** 弹窗类型，见 TYPE_* 常量 */
    val type: Int = 0,

    /** 弹窗文案列表 */
    val copywriting: List<DataPetGuideCopywriting>? = null,

    /** 主播文案列表 */
    val hostCopywriting: List<DataPetGuideCopywriting>? = null,

    /** 自动关闭时间 */
    val autoDismiss: Long = 0L,

    /** 每日可展示次数上限 */
    val everyDayCount: Int = 0,

    /** 累计可展示次数上限 */
    val maxCount: Int = 0,

    /** 扩展数据 */
    val extraData: DataPetGuideExtraData? = null
) : BaseData {
    /**
     * Popup type codes and report codes are separate number spaces, so the same number can mean
     * different things. For example, report code 7 belongs to popup type 1, while popup type 7
     * reports as 10. The type constants are declared out of numeric order, with 9 before 8.
     */
    companion object {
        // 宠物引导弹窗类型
        const val TYPE_PK_OPEN_RACE_INFO = 1
        const val TYPE_RACE_LEVEL_INSUFFICIENT = 2
        const val TYPE_RACE_COUNTERED = 3
        const val TYPE_SKILL_VALUE_ACCUMULATION = 4
        const val TYPE_TALENT_OR_SKILL_RELEASE = 5
        const val TYPE_LIVE_RIGHT_BOTTOM_PET_GUIDE = 6
        const val TYPE_REQUEST_CHANGE_PET = 7
        // 礼物面板宠物竞速加成弹窗
        const val TYPE_GIFT_PANEL_RACE_ADDITION = 9
        // 亲密度不足，引导访问宠物页
        const val TYPE_INTIMACY_INSUFFICIENT_PET_PAGE = 8

        // 数据上报类型（与 getReportTypeData() 返回一致）
        private const val REPORT_TYPE_PK_OPEN_RACE_INFO = 7
        private const val REPORT_TYPE_REQUEST_CHANGE_PET = 10
        /**
         * Report codes 2 and 3 both come from popup type 3 and are chosen by the host flag in
         * getReportTypeData.
         */
        private const val REPORT_TYPE_RACE_COUNTERED_HOST = 2
        private const val REPORT_TYPE_RACE_COUNTERED_VIEWER = 3
        private const val REPORT_TYPE_SKILL_VALUE_ACCUMULATION = 4
        private const val REPORT_TYPE_TALENT_OR_SKILL_RELEASE = 5
        private const val REPORT_TYPE_RACE_LEVEL_INSUFFICIENT = 6
        private const val REPORT_TYPE_LIVE_RIGHT_BOTTOM_PET_GUIDE = 8
        private const val REPORT_TYPE_INTIMACY_INSUFFICIENT_PET_PAGE = 9
    }

    /**
     * 是否为「PK 开启竞速赛信息引导」
     * type == 1
     */
    fun isPkOpenRaceInfoGuide(): Boolean = type == TYPE_PK_OPEN_RACE_INFO

    /**
     * 是否为「竞速赛等级不足引导」
     * type == 2 TYPE_RACE_LEVEL_INSUFFICIENT 竞速赛等级不足弹窗
     */
    fun isRaceLevelInsufficientGuide(): Boolean = type == TYPE_RACE_LEVEL_INSUFFICIENT

    /**
     * 是否为「竞速赛被克引导」
     * type == 3
     */
    fun isRaceCounteredGuide(): Boolean = type == TYPE_RACE_COUNTERED

    /**
     * 是否为「技能值累计引导」
     * type == 4
     */
    fun isSkillValueAccumulationGuide(): Boolean = type == TYPE_SKILL_VALUE_ACCUMULATION

    /**
     * 是否为「天赋/技能释放引导」
     * type == 5
     */
    fun isTalentOrSkillReleaseGuide(): Boolean = type == TYPE_TALENT_OR_SKILL_RELEASE

    /**
     * 是否为「直播间右下角宠物引导」
     * type == 6
     */
    fun isLiveRightBottomPetGuide(): Boolean = type == TYPE_LIVE_RIGHT_BOTTOM_PET_GUIDE

    /**
     * 是否为「申请更换宠物弹窗」
     * type == 7
     */
    fun isRequestChangePetGuide(): Boolean = type == TYPE_REQUEST_CHANGE_PET

    /**
     * True for every other type, including the default 0 and any unknown code.
     */
    fun isNotRequestChangePetGuide(): Boolean = type != TYPE_REQUEST_CHANGE_PET

    /**
     * 根据 [type] 映射到数据上报类型，未知类型返回 0
     * @param isHostOnly 竞速赛被克引导时是否主播身份（true → 上报类型 2，false → 上报类型 3）
     */
    fun getReportTypeData(isHostOnly: Boolean = false): Int {
        // Type 9, TYPE_GIFT_PANEL_RACE_ADDITION, has no branch. It therefore reports 0, the same
        // as the default type 0 and any unknown code.
        return when (type) {
            TYPE_PK_OPEN_RACE_INFO -> REPORT_TYPE_PK_OPEN_RACE_INFO
            TYPE_REQUEST_CHANGE_PET -> REPORT_TYPE_REQUEST_CHANGE_PET
            TYPE_RACE_LEVEL_INSUFFICIENT -> REPORT_TYPE_RACE_LEVEL_INSUFFICIENT
            TYPE_RACE_COUNTERED -> {
                // isHostOnly is read only here. Type 3 with true gives 2, and with false gives 3.
                // Every other type ignores the flag.
                if (isHostOnly) REPORT_TYPE_RACE_COUNTERED_HOST else REPORT_TYPE_RACE_COUNTERED_VIEWER
            }
            TYPE_SKILL_VALUE_ACCUMULATION -> REPORT_TYPE_SKILL_VALUE_ACCUMULATION
            TYPE_TALENT_OR_SKILL_RELEASE -> REPORT_TYPE_TALENT_OR_SKILL_RELEASE
            TYPE_LIVE_RIGHT_BOTTOM_PET_GUIDE -> REPORT_TYPE_LIVE_RIGHT_BOTTOM_PET_GUIDE
            TYPE_INTIMACY_INSUFFICIENT_PET_PAGE -> REPORT_TYPE_INTIMACY_INSUFFICIENT_PET_PAGE
            else -> 0
        }
    }
}
