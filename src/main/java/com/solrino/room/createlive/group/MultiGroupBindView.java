/*
 * Multi-select group binding widget: a wrapping list of tag chips whose add cell opens
 * MultiChooseGroupDialog. It is the dialog's callback: it offers the data's tag list and the
 * adapter's current selection, and it pushes the confirmed selection back through setTags. The
 * adapter is built lazily on the first onDataSet or setData call, and both use recyclerView, so
 * createView must run first. Remove and add clicks go through one listener and are told apart by
 * view id.
 */
package com.solrino.room.createlive.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.view.BaseCommonView;
import com.solrino.data.home.tag.DataTag;
import com.solrino.room.R;
import com.solrino.room.network.data.DataGroupBindList;

import java.util.List;

public class MultiGroupBindView extends BaseCommonView<DataGroupBindList> implements GroupBindView,
        MultiChooseGroupDialog.MultiChooseCallback {

    private GroupTagAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Kept and reused for each opening.
     */
    private MultiChooseGroupDialog dialog;

    public MultiGroupBindView(BaseActivity activity) {
        super(activity);
    }

    private void setupRecycler() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        // 方向 主轴为水平方向，起点在左端
        layoutManager.setFlexDirection(FlexDirection.ROW);
        // 是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GroupTagAdapter();
        recyclerView.setAdapter(adapter);
        // Gets clicks for both ids that GroupTagAdapter registers, with the adapter position of
        // the clicked cell.
        adapter.setFooterListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick2(BaseRecyclerAdapter baseAdapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.right_iv) {
                    adapter.removeAt(position);
                } else if (id == R.id.add_more_group) {
                    showDialog();
                }
            }
        });
    }

    private void showDialog() {
        if (null == dialog) {
            dialog = new MultiChooseGroupDialog();
        }
        // The callback is reattached on each call. The isAdded check stops a second show, and
        // executePendingTransactions commits the show at once so a quick second tap already sees
        // it as added.
        dialog.setCallback(this);
        if (dialog.isAdded()) {
            return;
        }
        dialog.show(activity.getSupportFragmentManager(), MultiChooseGroupDialog.class.getName());
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public DataTag getSelectedTag() {
        // This widget has no single selection, so it always returns null.
        return null;
    }

    @Override
    public List<DataTag> getTags() {
        return null == data ? null : data.getTagList();
    }

    @Override
    protected View createView() {
        recyclerView = new RecyclerView(activity);
        // Hidden until data or fixed tags arrive.
        recyclerView.setVisibility(View.GONE);
        // 6dp on both sides and 2dp at the bottom.
        int hPadding = DensityUtils.dp2px(activity, 6f);
        int vPadding = DensityUtils.dp2px(activity, 2f);
        recyclerView.setPadding(hPadding, 0, hPadding, vPadding);
        return recyclerView;
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    public void onDataSet() {
        if (null == adapter) {
            setupRecycler();
        }
        recyclerView.setVisibility(View.VISIBLE);
        // Setting editable and then notifying makes getDataCount recompute whether the add cell
        // shows.
        adapter.setEditable(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // Only shown again when the adapter has at least one cell, either tags or the add
            // cell.
            if (null != adapter && adapter.getItemCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isEmpty() {
        return null == data || null == data.getTagList() || data.getTagList().size() <= 0;
    }

    @Override
    public String getSelectedIds() {
        // Null before the adapter exists; after that, comma-joined ids including fixed tags.
        return null == adapter ? null : adapter.getSelectedIds();
    }

    @Override
    public void setSelectedTags(List<DataTag> tags) {
        if (null != adapter) {
            adapter.setTags(tags);
        }
    }

    @Override
    public void setData(List<DataTag> fixedList) {
        if (null == adapter) {
            setupRecycler();
        }
        // These become the front chips that cannot be removed.
        adapter.setFixedTags(fixedList);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public List<DataTag> getSelectedTags() {
        // Selection without fixed tags; null before the adapter exists or before the first
        // setTags.
        return null == adapter ? null : adapter.getSelectedTags();
    }
}
