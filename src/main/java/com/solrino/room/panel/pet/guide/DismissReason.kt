package com.solrino.room.panel.pet.guide

/**
 * Why a pet guide bubble was closed (PetGuideCoordinator.dismiss logs it; PetMainFragment tells
 * its guide listener).
 */
enum class DismissReason {
    /** 喂食成功 */
    FEED_SUCCESS,
    /** 跟随成功 */
    FOLLOW_SUCCESS,
    /** 唤醒成功 */
    AWAKEN_SUCCESS,
    /** 引导数据无效 */
    DATA_INVALID,
    /** 切换了宠物 */
    PET_SWITCH,
    /** 到时自动关闭 */
    AUTO_DISMISS,
    /** 宿主页面销毁 */
    HOST_DESTROY,
    /** 宠物页无数据 */
    PAGE_EMPTY,
    /** 点击了入口 */
    ENTRY_CLICK,
}
