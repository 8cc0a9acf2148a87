package chat;

import android.content.Context;

import com.solrino.data.common.DataSingleVirtualModel;

/**
 * 虚拟模型模块导航器
 */
public interface VirtualModelNavigator {

    /**
     * 跳转至虚拟模型详情页
     */
    void openVirtualModelDetail(Context context, DataSingleVirtualModel dataSingleVirtualModel);

    /**
     * 跳转至虚拟模型预览页
     */
    void openVirtualModelPreview(Context context, DataSingleVirtualModel virtualModel);
}
