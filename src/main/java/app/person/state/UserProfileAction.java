package app.person.state;

import org.jetbrains.annotations.NotNull;

/**
 * Constants keep declaration order in values() and ordinal(), so inserting one shifts every later
 * ordinal.
 */
public enum UserProfileAction {
    OpenUserProfile, // 页面打开
    HeadClick, //头像点击事件
    EditUserInfo,//编辑用户信息
    SendPerMsgCheck,//私信点击
    ToGuardRank, //跳转守护排行页
    ToFollowPage, //我关注的
    ToFansPage, //关注我的
    ToPraised, //我获得的赞
    ToEditUserRemarkName, // 修改用户备注名称
    ToLoginPage, //去登录
    GuardSealClick, // 守护徽章点击
    SmallShopClick, // 小店点击
    ToPersonalMsg, // 私信
    ToDiamondPage, // 钻石中心
    ToEditorPage; // 跳转编辑页

    /**
     * Built once from values() when the class loads; getEntries() returns this instance every
     * call.
     */
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<UserProfileAction> getEntries() {
        return ENTRIES;
    }
}
