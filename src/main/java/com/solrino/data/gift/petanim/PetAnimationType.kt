/*
 * Maps the integer animation type ids carried in pet animation messages to enum entries that pair
 * each id with a priority and a label, and answers questions about those ids and entries. A raw id
 * becomes an entry through getByTypeId. Priorities are compared against the PK tier by the two
 * priority checks. The id-based helpers decide click and fixed-position behaviour. Gift animations
 * get their entry from getPetAnimationType, and analytics codes come from getPetAnimAnalyticsType.
 */
package com.solrino.data.gift.petanim

// 弹窗动画
const val TYPE_POPUP_FLOAT = 1

const val TYPE_NORMAL_STYLE = 2            // 普通样式
const val TYPE_SMALL_GIFT = 3            // 小礼物
const val TYPE_MEDIUM_GIFT = 4            // 中礼物
const val TYPE_OPEN_NOBLE = 5                // 开通贵族
const val TYPE_WALL_UP = 6               // 点亮
const val TYPE_ENTER_WELCOME = 7      // 进场打招呼
const val TYPE_BIG_GIFT = 17            // 大礼物
const val TYPE_LARGE_GIFT = 18           // 超大礼物


// ========== PK相关动画类型 ==========
const val TYPE_PK_DEFAULT_STATE = 8          // PK默认状态动画
const val TYPE_PK_ATTACK = 9          // PK攻击动画
const val TYPE_PK_BE_ATTACK = 10        // PK被攻击动画
const val TYPE_PK_TRAJECTORY = 11        // PK弹道动画
const val TYPE_PK_VICTORY = 12        // PK胜利动画
const val TYPE_PK_FAIL = 13    // PK失败动画
const val TYPE_PK_RACE_TALENT = 19    // PK种族天赋动画
const val TYPE_PK_PET_SKILL = 20    // PK宠物技能动画


// 悬浮类动画
const val TYPE_FLOAT_SCREEN = 14          // 悬浮动画
const val TYPE_ADD_GUARD = 15           // 开通守护动画
const val TYPE_HOURLY_RANK = 16           // 小时榜动画

/*
 * 宠物动画消息中的类型定义
 * priority 数值越大优先级越高
 * */
enum class PetAnimationType(
    val typeId: Int,
    val priority: Int,
    val description: String
) {
    // 开通守护、小时榜 (Priority 6)
    ADD_GUARD(TYPE_ADD_GUARD, 6, "Add Guard"),
    /**
     * Type ids are distinct across all entries, so getByTypeId finds at most one match; entries
     * are declared from highest to lowest priority.
     */
    HOURLY_RANK(TYPE_HOURLY_RANK, 6, "Hourly Rank"),

    // PK 相关动画 (Priority 5)
    PK_DEFAULT(TYPE_PK_DEFAULT_STATE, 5, "PK Default"),
    PK_ATTACK(TYPE_PK_ATTACK, 5, "PK Attack"),
    PK_BE_ATTACK(TYPE_PK_BE_ATTACK, 5, "PK BeAttack"),
    PK_TRAJECTORY(TYPE_PK_TRAJECTORY, 5, "PK Trajectory"),
    PK_VICTORY(TYPE_PK_VICTORY, 5, "PK Victory"),
    PK_FAIL(TYPE_PK_FAIL, 5, "PK Fail"),
    PK_RACE_TALENT(TYPE_PK_RACE_TALENT, 5, "PK Race Talent"),
    PK_PET_SKILL(TYPE_PK_PET_SKILL, 5, "PK Pet Skill"),

    // 悬浮动画 (Priority 4)
    FLOAT_SCREEN(TYPE_FLOAT_SCREEN, 4, "Float Screen"),

    // 中/大礼物、开通贵族、进场打招呼 (Priority 3)
    MIDDLE_GIFT(TYPE_MEDIUM_GIFT, 3, "Medium Large Gift"),
    OPEN_NOBLE(TYPE_OPEN_NOBLE, 3, "Open Noble"),
    ENTER_WELCOME(TYPE_ENTER_WELCOME, 3, "Enter Welcome"),
    BIG_GIFT(TYPE_BIG_GIFT, 3, "Big  Gift"),
    LARGE_GIFT(TYPE_LARGE_GIFT, 3, "Big Big Gift"),

    // 小礼物、点亮 (Priority 2)
    SMALL_GIFT(TYPE_SMALL_GIFT, 2, "Small Gift"), // 小礼物动画，固定位置
    WALL_UP(TYPE_WALL_UP, 2, "Wall Up"), // 点亮动画，固定位置

    NORMAL_STYLE(TYPE_NORMAL_STYLE, 1, "Normal Style"); // 普通动画，最低优先级

    companion object {
        const val TAG = "PetAnimationResp"

        // 获取 PetAnimationType 根据 typeId，找不到时返回 null
        fun getByTypeId(typeId: Int): PetAnimationType? {
            // Linear scan over every entry; ids without an entry, such as TYPE_POPUP_FLOAT (1),
            // give null.
            return entries.find { it.typeId == typeId }
        }

        // 是否是PK类型动画
        fun isPkType(typeId: Int): Boolean {
            return when (typeId) {
                // Only ids 8 to 13 match; race talent (19) and pet skill (20) return false here
                // although their enum priority equals the PK tier.
                TYPE_PK_DEFAULT_STATE,
                TYPE_PK_ATTACK,
                TYPE_PK_BE_ATTACK,
                TYPE_PK_TRAJECTORY,
                TYPE_PK_VICTORY,
                TYPE_PK_FAIL -> true

                else -> false
            }
        }

        //是否支持点击宠物
        fun isSupportPetClickable(typeId: Int): Boolean {
            // True for ids 8 to 13, medium, noble, big and large gift, float screen, small gift,
            // wall up and normal style; enter welcome (7), add guard (15), hourly rank (16), 19,
            // 20, popup float (1) and unknown ids give false.
            return (isPkType(typeId)
                    || typeId == TYPE_MEDIUM_GIFT
                    || typeId == TYPE_OPEN_NOBLE
                    || typeId == TYPE_BIG_GIFT
                    || typeId == TYPE_LARGE_GIFT
                    || typeId == TYPE_FLOAT_SCREEN
                    || isFixedPositionType(typeId)
                    || typeId == TYPE_NORMAL_STYLE)
        }

        //是否固定位置动画
        fun isFixedPositionType(typeId: Int): Boolean {
            return typeId == TYPE_SMALL_GIFT || typeId == TYPE_WALL_UP
        }


        // 获取 PetAnimationType 用于埋点 type 的
        // 埋点 TYPE：0（常规），1（小礼物、点亮），2（中 / 大礼物、开通贵族），3（进场 welcome），4（PK 默认态），5（PK 攻击），6（PK 被攻击），7（PK 胜利），8（PK 失败），9（悬浮），10（开通守护），11（小时榜），12（PK 种族天赋），13（PK 宠物技能）
        fun getPetAnimAnalyticsType(type: PetAnimationType?): String? {
            return when (type) {
                // A null type yields a null code rather than the "0" used for normal style.
                null -> null
                PetAnimationType.SMALL_GIFT,
                PetAnimationType.WALL_UP -> "1"

                PetAnimationType.LARGE_GIFT,
                PetAnimationType.BIG_GIFT,
                PetAnimationType.MIDDLE_GIFT,
                PetAnimationType.OPEN_NOBLE -> "2"

                PetAnimationType.ENTER_WELCOME -> "3"

                PetAnimationType.PK_DEFAULT -> "4"
                PetAnimationType.PK_ATTACK -> "5"
                PetAnimationType.PK_BE_ATTACK -> "6"
                PetAnimationType.PK_VICTORY -> "7"
                PetAnimationType.PK_FAIL -> "8"

                PetAnimationType.FLOAT_SCREEN -> "9"

                PetAnimationType.ADD_GUARD -> "10"
                PetAnimationType.HOURLY_RANK -> "11"
                PetAnimationType.PK_RACE_TALENT -> "12"
                PetAnimationType.PK_PET_SKILL -> "13"

                // PK_TRAJECTORY has no branch and falls to else, so it maps to null.
                PetAnimationType.NORMAL_STYLE -> "0"

                else -> null
            }
        }


        // 根据是否开通贵族及礼物档位获取对应的 PetAnimationType
        fun getPetAnimationType(isOpenNoble: Boolean, value: Int): PetAnimationType {
            when (isOpenNoble) {
                // The noble flag wins over the gift tier, so (true, 1) gives OPEN_NOBLE.
                true -> return PetAnimationType.OPEN_NOBLE
                else -> {
                    // Lower tier values mean larger gifts: 1 gives LARGE_GIFT, 3 gives
                    // MIDDLE_GIFT, and 0, 4 or any other value falls back to SMALL_GIFT.
                    return when (value) {
                        1 -> PetAnimationType.LARGE_GIFT
                        2 -> PetAnimationType.BIG_GIFT
                        3 -> PetAnimationType.MIDDLE_GIFT
                        else -> PetAnimationType.SMALL_GIFT
                    }
                }
            }
        }

        //优先级是否高于PK，type 为空时视为是
        fun isHighPriorityPk(type: PetAnimationType?): Boolean {
            // Null counts as higher here, and isLowerPriorityPk also returns true for null, so a
            // missing type passes both checks.
            if (type == null) return true
            // Strictly greater than 5, so PK entries themselves return false; only ADD_GUARD and
            // HOURLY_RANK pass.
            return type.priority > PK_DEFAULT.priority
        }

        //优先级是否低于PK，type 为空时视为是
        fun isLowerPriorityPk(type: PetAnimationType?): Boolean {
            if (type == null) return true
            // Strictly less than 5: entries of priority 4 down to 1 return true, PK and priority 6
            // entries return false.
            return type.priority < PK_DEFAULT.priority
        }

    }

    //是否为固定位置类型 但会自动移动
    fun isFixedPositionAndMove(): Boolean {
        // True for exactly the priority 2 and 3 entries, unlike the id-based isFixedPositionType,
        // which covers only small gift and wall up.
        return when (this) {
            SMALL_GIFT,
            WALL_UP,
            MIDDLE_GIFT,
            OPEN_NOBLE,
            ENTER_WELCOME,
            BIG_GIFT,
            LARGE_GIFT -> true

            else -> false
        }
    }
}
