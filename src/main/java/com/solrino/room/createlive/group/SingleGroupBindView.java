/*
 * Single-select widget: one tappable row showing the chosen group's name, or a placeholder, that
 * opens SingleChooseGroupDialog. It is the dialog's callback, and setSelectedTag stores the pick
 * and refreshes the label. onDataSet restores the last pick from local prefs only if its id is
 * still in the current tag list. getSelectedIds gives that id as a string, or "" when nothing is
 * chosen.
 */
package com.solrino.room.createlive.group;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.common.view.BaseCommonView;
import com.solrino.data.home.tag.DataTag;
import com.solrino.room.R;
import com.solrino.room.manager.LiveRoomPrefKey;
import com.solrino.room.manager.LiveRoomPrefs;
import com.solrino.room.network.data.DataGroupBindList;

import java.util.List;

public class SingleGroupBindView extends BaseCommonView<DataGroupBindList> implements
        GroupBindView, SingleChooseGroupDialog.SingleChooseCallback {

    private SingleChooseGroupDialog dialog;
    private DataTag selectedTag;
    private TextView nameView;

    public SingleGroupBindView(BaseActivity activity) {
        super(activity);
    }

    private void showDialog() {
        if (null == dialog) {
            dialog = new SingleChooseGroupDialog();
        }
        dialog.setCallback(this);
        if (dialog.isAdded()) {
            return;
        }
        // The fragment tag is the multi-select dialog's class name.
        dialog.show(activity.getSupportFragmentManager(), MultiChooseGroupDialog.class.getName());
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private void refreshName() {
        if (null == nameView) {
            return;
        }
        if (null != selectedTag) {
            nameView.setText(selectedTag.getName());
        } else {
            nameView.setText(R.string.room_bind_group);
        }
    }

    @Override
    public DataTag getSelectedTag() {
        return selectedTag;
    }

    @Override
    public List<DataTag> getTags() {
        return null == data ? null : data.getTagList();
    }

    @Override
    protected View createView() {
        // Inflated without a parent and hidden until onDataSet.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_live_choose_group_single, null);
        inflate.setVisibility(View.GONE);
        nameView = inflate.findViewById(R.id.name_tv);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        return inflate;
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    public void onDataSet() {
        view.setVisibility(View.VISIBLE);
        // 读本地 看是否有人选过
        DataTag cacheTag = LiveRoomPrefs.readCache(LiveRoomPrefKey.GROUP_SINGLE_LAST_TIME_SELECTED,
                DataTag.class);
        List<DataTag> tagList = data.getTagList();
        // Example: cached id 8 with list ids [3,8] selects the cached object, not the list
        // element; with [3], selectedTag is left as it was.
        if (null != cacheTag && null != tagList) {
            int size = tagList.size();
            long id = cacheTag.getId();
            for (int i = 0; i < size; i++) {
                DataTag tag = tagList.get(i);
                if (null == tag) {
                    continue;
                }
                if (tag.getId() == id) {
                    selectedTag = cacheTag;
                    break;
                }
            }
        }
        refreshName();
    }

    @Override
    public void setVisible(boolean visible) {
        if (null != view) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isEmpty() {
        return null == data || null == data.getTagList() || data.getTagList().size() <= 0;
    }

    @Override
    public String getSelectedIds() {
        // Example: id 12 gives "12", and no choice gives "".
        return null == selectedTag ? "" : String.valueOf(selectedTag.getId());
    }

    @Override
    public void setSelectedTag(DataTag dataTag) {
        this.selectedTag = dataTag;
        refreshName();
    }

    @Override
    public void setData(List<DataTag> fixedList) {

    }


}
