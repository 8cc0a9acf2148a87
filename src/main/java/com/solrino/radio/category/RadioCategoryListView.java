package com.solrino.radio.category;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

/**
 * View contract for the category drama list.
 */
public interface RadioCategoryListView extends BaseView {

    /**
     * 成功获取数据，填充数据列表
     *
     * @param dramas 广播剧数据
     */
    void appendDramas(List<DataRadioDrama> dramas);

    /**
     * 成功获取数据，填充数据列表
     *
     * @param dramas 广播剧数据
     */
    void setDramas(List<DataRadioDrama> dramas);

    /**
     * Shows the empty state in place of the list.
     */
    void clearDramas();

    /**
     * 结束刷新和加载
     */
    void overRefreshAndLoadMore();

    /**
     * 加载更多 开关
     *
     * @param enable 是否允许
     */
    void setLoadMoreEnable(boolean enable);
}
