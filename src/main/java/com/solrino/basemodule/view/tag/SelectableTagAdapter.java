/*
 * Tracks which tags are selected in one of three modes and keeps that list in step with the
 * selected state of the child views in the attached container. bindView first lets the subclass
 * fill each view through bindItemView. It then asks isPositionSelected whether the position starts
 * selected and records a selected one in selectedItems. Last, it installs a click handler for the
 * mode that flips the view state, updates the list and reports to the optional selection listener.
 * A container must be attached before view state can change; until then setViewSelected only logs.
 */
package com.solrino.basemodule.view.tag;

import android.util.Log;
import android.view.View;

import com.solrino.ui.taglist.TagListAdapter;

import ui.click.DebouncedClickListener;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 必须通过 {@link #setContainer setContainer}
 * 将适配器附加到容器后，才能使用 {@link #setItemSelected(int, boolean)}
 *
 * @param <T> 标签的数据类型
 */
public abstract class SelectableTagAdapter<T> extends TagListAdapter<T> {
    // 无选中
    public static final int MODE_NONE = 0;
    // 仅可选中单个
    public static final int MODE_SINGLE = 1;
    // 可选中多个
    public static final int MODE_MULTI = 2;
    // 默认的最大选中数
    public static final int DEFAULT_MAX_SELECTED = 5;

    /**
     * Set at construction and not changed anywhere in this class; bindView reads it on every bind
     * to pick the click handler.
     */
    private int selectMode = MODE_NONE;
    /**
     * Cap enforced on multi-select clicks and when restoring multi selections; single mode ignores
     * it.
     */
    private int maxSelected = DEFAULT_MAX_SELECTED;
    /**
     * Holds the data items, not positions, in the order they were added. Positions are found again
     * with items.indexOf, so equal items resolve to the first matching index. Single mode relies
     * on index 0 being the oldest entry.
     */
    private List<T> selectedItems = new ArrayList<T>();

    /**
     * Optional; every callback site checks it for null first.
     */
    private DoubleHitOrderCallback<T> selectionListener;

    /**
     * 设置选择模式
     *
     * @param selectMode 选择模式{{@link #MODE_NONE},{@link #MODE_SINGLE},{@link #MODE_MULTI}}
     */
    public SelectableTagAdapter(int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Returns the live list itself, so a caller that edits it changes what the click handlers
     * compare against without touching any view.
     */
    public List<T> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectionListener(DoubleHitOrderCallback<T> listener) {
        this.selectionListener = listener;
    }

    /**
     * 设置指定位置标签的选中状态
     *
     * @param index    要操作标签的索引
     * @param selected 选中状态
     */
    public void setViewSelected(int index, boolean selected) {
        // Changes only the view; callers update selectedItems themselves.
        if (container != null) {
            container.getChildAt(index).setSelected(selected);
        } else {
            AppLogger.common(getClass().getName(), "did not attached to parent");
        }
    }

    public void setItemSelected(int index, boolean selected) {
        setViewSelected(index, selected);
    }

    @Override
    public void bindView(final int position, final int type, final View view, final T data) {
        // The subclass binds first so that the selected flag set next wins over anything it set on
        // the view.
        bindItemView(position, type, view, data);

        // On each rebind isPositionSelected decides the view state. A true answer is also copied
        // into selectedItems, but a false answer never removes an item already recorded.
        final boolean selected = isPositionSelected(position);
        view.setSelected(selected);
        restoreSelection(position, selected);

        switch (selectMode) {
            case MODE_MULTI:
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view's own selected flag, not selectedItems, decides whether this
                        // click deselects or selects.
                        if (view.isSelected()) {
                            setItemSelected(position, false);
                            removeSelectedAt(position);

                            // 回调事件
                            if (selectionListener != null) {
                                selectionListener.onSelectionChanged(position, false);
                            }
                        } else {
                            // With maxSelected 5 and five items held, a sixth click only fires
                            // onMaxSelectedReached and the view stays unselected.
                            if (selectedItems.size() >= maxSelected) {
                                if (selectionListener != null) {
                                    selectionListener.onMaxSelectedReached();
                                }
                            } else {
                                addSelectedAt(position);
                                setViewSelected(position, true);
                                if (selectionListener != null) {
                                    selectionListener.onSelectionChanged(position, true);
                                }
                            }
                        }
                    }
                });
                break;

            case MODE_SINGLE:
                // Single and none modes use a debounced listener, while multi mode reacts to every
                // click.
                view.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (view.isSelected()) {
                            setItemSelected(position, false);

                            // Clearing is enough because single mode holds at most one item.
                            selectedItems.clear();
                            // 回调事件
                            if (selectionListener != null) {
                                selectionListener.onSelectionChanged(position, false);
                            }
                        } else {
                            // Deselects the earlier choice, both in the list and on its view,
                            // before recording the new one, so one item stays selected.
                            removeFirstSelected();

                            addSelectedAt(position);
                            setItemSelected(position, true);
                            // 回调事件
                            if (selectionListener != null) {
                                selectionListener.onSelectionChanged(position, true);
                            }
                        }
                    }
                });
                break;

            case MODE_NONE:
                // No selection is kept; each click is reported as a deselection of its position.
                view.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(position, false);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 进入界面时由 {@link #bindView bindView}
     * 调用，用于恢复选择。需要同 {@link #restoreSelection restoreSelection}
     * 一起使用，查看对应方法注释可了解二者关系。
     *
     * @param position 标签的位置index
     * @return 是否选中
     */
    public abstract boolean isPositionSelected(int position);

    /**
     * Takes out the oldest entry and clears the view at the first index where that item occurs in
     * items.
     */
    private void removeFirstSelected() {
        if (selectedItems.size() == 0) {
            return;
        }
        T old = selectedItems.remove(0);
        int index = items.indexOf(old);
        setViewSelected(index, false);
    }

    /**
     * Removes the first element equal to the item at pos.
     */
    private void removeSelectedAt(int pos) {
        T item = items.get(pos);
        selectedItems.remove(item);
    }

    private void addSelectedAt(int pos) {
        T item = items.get(pos);
        selectedItems.add(item);
    }

    /**
     * 对象进入页面后，用于恢复选择<br>
     * 需要与 {@link #isPositionSelected isPositionSelected} 一起使用<br>
     */
    private void restoreSelection(int position, boolean selected) {
        switch (selectMode) {
            case MODE_MULTI:
                // 多选
                if (selected) {
                    // bindView runs again whenever the view is rebound, so an item already
                    // recorded is skipped to avoid duplicates.
                    if (selectedItems.contains(getItem(position))) {
                        break;
                    }
                    // Past the cap the item is not recorded and only an error is logged.
                    if (selectedItems.size() >= maxSelected) {
                        Log.e("error", "current selected count beyond the mMaxSelectedCount");
                    } else {
                        T item = getItem(position);
                        selectedItems.add(item);
                    }
                }
                break;
            case MODE_SINGLE:
                // 单选
                if (selected) {
                    // Adds without clearing other entries and without checking maxSelected.
                    T item = getItem(position);
                    if (!selectedItems.contains(item)) {
                        selectedItems.add(item);
                    }
                }
            // The single-mode case falls through to here, which only leaves the switch.
            case MODE_NONE:
            default:
                break;
        }
    }

    public void clearSelection() {
        // Removing through the iterator lets the loop empty the list while walking it; each
        // removed item's view is cleared at its first index in items.
        Iterator<T> iterator = selectedItems.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            iterator.remove();
            int pos = items.indexOf(item);
            setViewSelected(pos, false);
        }
    }

    /**
     * In single mode this is the current choice; in multi mode it is the earliest entry still
     * selected.
     */
    public T getFirstSelected() {
        if (selectedItems.isEmpty()) {
            return null;
        } else {
            return selectedItems.get(0);
        }
    }

    /**
     * 标签的子布局
     *
     * @param position 标签位置
     * @param type     标签的type
     * @param view     需要绑定标签数据的view
     * @param data     标签对象数据
     */
    public abstract void bindItemView(int position, int type, View view, T data);
}
