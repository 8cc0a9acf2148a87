package radio2;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataDownloadItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 下载列表
 */
public interface DownloadListView extends BaseView {

    /**
     * 更新数据
     *
     * @param dataList 下载列表
     */
    void updateData(@Nullable List<DataDownloadItem> dataList);

    /**
     * 展示或隐藏空页面数据
     */
    void showOrHideEmptyView(boolean show);

    /**
     * 更新下载数量
     *
     * @param size 下载数量 size
     */
    void setDownloadCount(int size);
}
