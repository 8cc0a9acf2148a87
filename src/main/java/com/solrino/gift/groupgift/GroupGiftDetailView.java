/*
 * Contract for the group gift detail screen, adding to the share-info call it inherits from
 * GroupGiftShareView. It receives detail and team member data, either of which may be null, a tab
 * index to switch to and a join result, and it has separate calls that end refreshing and loading.
 */
package com.solrino.gift.groupgift;

import com.solrino.gift.network.data.DataGroupGiftDesDetailsBean;
import com.solrino.gift.network.data.DataGroupGiftTeamMemberBean;

import org.jetbrains.annotations.Nullable;

public interface GroupGiftDetailView extends GroupGiftShareView {
    /**
     * 刷新操作完成
     */
    void finishRefresh();

    /**
     * 显示详情页面
     * @param detailsBean 详情页不同状态
     */
    void showDetails(@Nullable DataGroupGiftDesDetailsBean detailsBean);

    /**
     * 显示接龙成员页面
     * @param listBean 接龙成员
     */
    void showTeamMember(@Nullable DataGroupGiftTeamMemberBean listBean);

    /**
     * 点击tab切换到对应页面
     * @param index 索引
     */
    void onTabSelected(@Nullable Integer index);

    /**
     * 加入结果
     */
    void showJoinResult();

    /**
     * 清除loading
     */
    void dismissLoading();

}
