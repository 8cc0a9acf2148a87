package com.solrino.collect.search.correlation;

/**
 * 搜索联想词回调
 */
public interface SearchCorrelationCallback {
    /**
     * 获取搜索id
     * @return id
     */
    String getSearchId();

    /**
     * 开始搜索
     */
    void onSearchStart();

    /**
     * 搜索词变化了
     * @param newKeyword 新的关键词
     */
    void onSearchWordChanged(String newKeyword);

    /**
     * 搜索失败
     */
    void onSearchError(String keyword);

    /**
     * 搜索词为空
     */
    void onSearchClear();

    /**
     * 搜索成功
     */
    void onSearchSuccess(String keyword);

    /**
     * 推荐卡片显示了
     * @param keyword 搜索词
     */
    void onSearchCardShow(String keyword);

}
