/*
 * Binds goods conditions as checkable tags in a flow tag list and collects the ids of chosen goods
 * in selectedIds. Rows that arrive with selectStatus 1 are added to that list while they are
 * bound. A type-1 item, once selected, is disabled instead of checked, so the user cannot toggle
 * it off. Checking any other item also promotes the type-1 item last recorded in pendingFreeIndex
 * to selected. Every click tells the listener, so the host can refresh its confirm button.
 */
package com.solrino.novel.write.story.condition;

import android.view.View;
import android.widget.CheckedTextView;

import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelGoodsCondition;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsConditionAdapter extends TagListAdapter<DataNovelGoodsCondition> {

    /**
     * Ids are kept in the order they were chosen. Binding skips an id that is already present, but
     * the click handler appends without that check.
     */
    private List<Long> selectedIds = new ArrayList<>(5);
    private ConditionChangeListener listener;
    /**
     * Holds the index of the type-1 item bound or clicked most recently. It starts at 0, so before
     * any type-1 item has been seen it points at the first row; the checks before a promotion
     * guard against that case.
     */
    private int pendingFreeIndex;

    @Override
    public void bindView(
            final int position,
            int subPosition,
            View view,
            final DataNovelGoodsCondition condition) {
        if (condition == null) {
            return;
        }
        final CheckedTextView checkText = view.findViewById(R.id.check_text);
        checkText.setText(condition.getGoodsName());
        if (condition.getSelectStatus() == 1) {
            // A selected type-1 item is locked by disabling it; setChecked is not called for it.
            if (condition.getType() == 1) {
                checkText.setClickable(false);
                checkText.setEnabled(false);
                pendingFreeIndex = position;
            } else {
                checkText.setChecked(true);
                checkText.setClickable(true);
                checkText.setEnabled(true);
            }
            // Without this check, every rebind of the same row would add its id again.
            if (!selectedIds.contains(condition.getId())) {
                selectedIds.add(condition.getId());
            }
        } else {
            checkText.setChecked(false);
            checkText.setClickable(true);
            checkText.setEnabled(true);
        }
        checkText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on a type-1 item locks it and records its id, but leaves its
                        // selectStatus unchanged.
                        if (condition.getType() == 1) {
                            checkText.setClickable(false);
                            checkText.setEnabled(false);
                            pendingFreeIndex = position;
                            selectedIds.add(condition.getId());
                        } else {
                            checkText.toggle();
                            if (checkText.isChecked()) {
                                selectedIds.add(condition.getId());
                                // For example, if pendingFreeIndex is 2 and item 2 is an
                                // unselected type-1 item, checking any other item sets item 2 to
                                // selectStatus 1 and calls refreshItem for index 2 so its row can
                                // show the new status.
                                if (pendingFreeIndex >= 0
                                        && pendingFreeIndex <= (items.size() - 1)
                                        && items.get(pendingFreeIndex) != null
                                        && items.get(pendingFreeIndex).getSelectStatus() == 0
                                        && items.get(pendingFreeIndex).getType() == 1) {
                                    items.get(pendingFreeIndex).setSelectStatus(1);
                                    refreshItem(pendingFreeIndex);
                                }
                            } else {
                                // getId does not return an int, so this resolves to remove(Object)
                                // and drops the first equal id, not the entry at an index.
                                selectedIds.remove(condition.getId());
                            }
                        }
                        if (null != listener) {
                            listener.onSelectionChanged();
                        }
                    }
                });
    }

    public void setListener(ConditionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_novel_goods_condition;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    public ConditionChangeListener getListener() {
        return listener;
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see later clicks and any change they
     * make affects the adapter.
     */
    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    interface ConditionChangeListener {
        void onSelectionChanged();
    }
}
