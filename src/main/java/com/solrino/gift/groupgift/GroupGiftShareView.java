/*
 * View contract that receives share information for a group gift, which may be null;
 * GroupGiftDetailView extends it.
 */
package com.solrino.gift.groupgift;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.network.data.DataGroupGiftShareBean;

import org.jetbrains.annotations.Nullable;

public interface GroupGiftShareView extends BaseView {

    /**
     * 分享信息返回
     * @param shareBean 分享信息
     */
    void showShareInfo(@Nullable DataGroupGiftShareBean shareBean);
}
