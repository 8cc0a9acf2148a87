package com.solrino.room.panel.pk;

import com.solrino.base.baseclass.BaseView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.pk.data.DataPKRankGiftUserInfo;

import java.util.List;

/**
 * pk礼物对比榜view。
 */
public interface PKRankGiftView extends BaseView {

    /**
     * 礼物榜请求数据
     * @param userResps 人员列表
     */
    void showRankGiftList(List<DataPKRankGiftUserInfo> userResps, String wealthUrl,
                          DataLogin walletResp);
}
