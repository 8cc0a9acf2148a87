package com.solrino.novel.read.pay;

import com.solrino.base.baseclass.BaseView;
import com.solrino.novel.network.data.DataNovelChapterPay;

/**
 * 购买弹窗view层.
 */
public interface NovelPayView extends BaseView {

    /**
     * 展示章节购买信息
     */
     void showChapterPayInfo(DataNovelChapterPay pay);


    /**
     * 订单创建
     */
    void onOrderCreated(String payJumpUrl, boolean isFromLocal);

    /**
     * 订单创建失败
     */
    void onOrderFailed();

}
