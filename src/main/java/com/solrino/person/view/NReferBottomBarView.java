/*
 * Bottom bar for picking download items to delete, with a select-all toggle and a delete button
 * whose label shows the selected count. Selection is kept in two ways: outside select-all mode,
 * onSelectChanged toggles ids in selectedIds with their items in selectedItemMap; in select-all
 * mode, it toggles entries of the selectedItems list fetched from the BottomSelectListener. The
 * delete button hands the current selection to deleteItems, and reset clears both stores.
 * setBottomSelectListener must be called before the select-all button is tapped, because that
 * handler calls the listener without a null check.
 */
package com.solrino.person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.dbdownload.DownloadItem;
import com.solrino.person.R;
import com.solrino.person.down.DownloadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.widget.SkinCompatFrameLayout;

public class NReferBottomBarView extends SkinCompatFrameLayout implements DownloadHelper {
    private TextView selectAllView;
    private TextView deleteView;
    /**
     * When true, selection changes edit selectedItems; when false, they edit selectedIds and
     * selectedItemMap.
     */
    private boolean selectAllMode;

    private Context mContext;

    /**
     * Keeps ids in the order they were picked, which sets the order of items passed to
     * deleteItems; selectedItemMap supplies the item for each id.
     */
    private List<Long> selectedIds = new ArrayList<>();
    private Map<Long, DownloadItem> selectedItemMap = new HashMap<>();
    /**
     * Set from getAllItems on each select-all tap and stays null until the first tap.
     */
    private List<DownloadItem> selectedItems;

    /**
     * Toggles one entry and refreshes the count label; data is added only if it is a DownloadItem,
     * while removal matches by id in id mode or by equals in select-all mode. Example: in
     * select-all mode with 5 items held, deselecting one shows a count of 4.
     */
    @Override
    public void onSelectChanged(long id, Object data) {
        int size;
        if (!selectAllMode) {
            if (selectedIds.contains(id)) {
                selectedIds.remove(id);
                selectedItemMap.remove(id);
            } else {
                if (data instanceof DownloadItem) {
                    selectedItemMap.put(id, (DownloadItem) data);
                    selectedIds.add(id);
                }
            }
            size = selectedIds.size();
        } else {
            if (selectedItems.contains(data)) {
                selectedItems.remove(data);
            } else {
                if (data instanceof DownloadItem) {
                    selectedItems.add((DownloadItem) data);
                }
            }
            size = selectedItems.size();
        }

        // The count comes from whichever store the current mode edits.
        deleteView.setText(String.format(mContext.getString(R.string.down_select_delete), size));
    }

    /**
     * Host callback that supplies the items for select-all and performs the deletion.
     */
    public interface BottomSelectListener {
        void deleteItems(List<DownloadItem> selectedItems);
        List<DownloadItem> getAllItems(boolean isSelectAll);
    }

    public NReferBottomBarView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NReferBottomBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NReferBottomBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_work_bottom_view, this, true);
        selectAllView = findViewById(R.id.tv_select_all);
        deleteView = findViewById(R.id.tv_wait_to_deletes);
        selectAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is flipped first so getAllItems receives the new mode.
                selectAllMode = !selectAllMode;
                if (!selectAllMode) {
                    // Leaving select-all mode empties the held list before its reference is
                    // replaced.
                    selectedItems.clear();
                }
                selectedItems = bottomSelectListener.getAllItems(selectAllMode);
                selectAllView.setText(selectAllMode ?
                        mContext.getString(R.string.down_cancel_select_all) :
                        mContext.getString(R.string.down_select_all));
                // After every tap, in either direction, the id-based selection starts empty.
                selectedItemMap.clear();
                selectedIds.clear();
                // The count shows the fetched list size only when entering select-all mode;
                // leaving it always shows 0.
                if (selectedItems != null && selectedItems.size() != 0){
                    deleteView.setText(String.format(mContext.getString(R.string.down_select_delete), selectAllMode ? selectedItems.size() : 0));
                }else{
                    deleteView.setText(String.format(mContext.getString(R.string.down_select_delete), 0));
                }
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSelectListener != null) {
                    // The else branch also runs when not in select-all mode and no ids are picked,
                    // in which case selectedItems is passed if it is non-null.
                    if (!selectAllMode && selectedIds.size() > 0) {
                        List<DownloadItem> items = new ArrayList<>();
                        for (int i = 0; i < selectedIds.size(); i++) {
                            // Ids without a map entry are skipped.
                            DownloadItem item = selectedItemMap.get(selectedIds.get(i));
                            if (item != null) {
                                items.add(item);
                            }
                        }
                        bottomSelectListener.deleteItems(items);
                    } else {
                        if (selectedItems != null) {
                            // The listener receives a new ArrayList, so changes it makes to that
                            // list do not alter selectedItems.
                            bottomSelectListener.deleteItems(new ArrayList<>(selectedItems));
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns to id mode with a zero count and the select-all label, emptying every selection
     * store.
     */
    public void reset() {
        selectAllMode = false;
        if (deleteView != null) {
            deleteView.setText(String.format(mContext.getString(R.string.down_select_delete), 0));
        }
        if (selectAllView != null) {
            selectAllView.setText(mContext.getString(R.string.down_select_all));
        }
        if (selectedItems != null){
                    selectedItems.clear();
                }
        selectedItemMap.clear();
        selectedIds.clear();
    }

    /**
     * Outside select-all mode this does nothing; inside it, the selectedItems contents are
     * replaced in place and the count updated, e.g. 8 whole items gives a count of 8.
     */
    public void updateSelectedItems(List<DownloadItem> wholeItems) {
        if (selectAllMode) {
            selectedItems.clear();
            selectedItems.addAll(wholeItems);
            deleteView.setText(String.format(mContext.getString(R.string.down_select_delete), selectedItems.size()));
        }
    }
    private BottomSelectListener bottomSelectListener;

    public void setBottomSelectListener(BottomSelectListener bottomSelectListener) {
        this.bottomSelectListener = bottomSelectListener;
    }
}
