/*
 * Callbacks through which AskQuestionPresenter shows messages, the lowest price and order creation
 * on screen.
 */
package com.solrino.room.question;

import com.solrino.base.baseclass.BaseView;

/**
 * 询问主播-提交问题
 */
public interface AskQuestionView extends BaseView {

    void showMessage(String message);

    /**
     * 显示最低价格
     *
     * @param price 最低价格
     */
    void showLowestPrice(long price);

    /**
     * 订单创建成功回调
     */
    void onOrderCreated();
}
