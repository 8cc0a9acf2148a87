package com.solrino.basemodule.view.tag;

/**
 * Told by {@link SelectableTagAdapter} when a tag's selection changes, and when a selection is
 * refused because the maximum is already selected.
 *
 * @param <T> 标签的数据类型
 */
public interface DoubleHitOrderCallback<T> {

    void onSelectionChanged(int position, boolean selected);

    void onMaxSelectedReached();
}
