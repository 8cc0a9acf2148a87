package com.solrino.base.baseclass.mvi;

/**
 * 此接口作为加载显示切换的一个标准
 */
public interface LoadingView {

    /**
     * 显示正在加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

}
