package app.search.view;

/**
 * 提供列表item类型的接口
 */
public interface AdapterItemType {
    /**
     * 获取item种类
     */
    int getAdapterItemType();
}
