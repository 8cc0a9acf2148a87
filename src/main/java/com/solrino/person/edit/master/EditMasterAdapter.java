/*
 * Shows a checkable list of staff names and keeps a separate list of the chosen ones, bounded
 * between one and maxSelectCount entries. Binding stores each row's position as the checkbox tag,
 * and every checkbox click comes back to this adapter, which finds the item by that tag and then
 * either updates its select status and the selected list or refuses the change with a toast.
 * setSelectedList must be called before any click, since onClick reads selectedList directly.
 */
package com.solrino.person.edit.master;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.user.DataMasterStaff;
import com.solrino.person.R;

import java.util.ArrayList;
import java.util.List;

public class EditMasterAdapter extends BaseListRecyclerAdapter<DataMasterStaff>implements View.OnClickListener {

    private int maxSelectCount = 5;
    private Context context;
    private List<DataMasterStaff> selectedList;
    public static final int STATUS_CHECKED = 1;//选中
    public static final int STATUS_UNSELECTED = 0;//取消选中
    public static final int STATUS_SELECTED = 1;//选中
    public EditMasterAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        DataMasterStaff itemData = getItem(position);
        if (null == itemData || !(holder instanceof MasterViewHolder)) {
            return;
        }
        MasterViewHolder itemView = (MasterViewHolder) holder;
        itemView.nameView.setText(itemData.getName());
        itemView.checkBox.setChecked(itemData.isChecked());
        itemView.checkBox.setOnClickListener(this);
        // The tag is the data index onClick uses to find the item, so it is set again on every
        // bind as rows are recycled.
        itemView.checkBox.setTag(position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new MasterViewHolder(inflater.inflate(R.layout.person_item_master, parent, false));
    }

    public List<DataMasterStaff> getSelectedList() {
        return selectedList;
    }


    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }
    public SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the adds and removes made in onClick
     * show up in that list; null becomes a new empty list.
     */
    public void setSelectedList(List<DataMasterStaff> datas) {
        if (null == datas) {
            selectedList = new ArrayList<>();
        } else {
            selectedList = datas;
        }
    }

    @Override
    public void onClick(View view) {
        if (!(view instanceof CheckBox)) {
            return;
        }
        CheckBox checkBox = (CheckBox) view;
        Integer tag = (Integer) view.getTag();
        DataMasterStaff itemData = getItem(tag);
        if (null == itemData) {
            return;
        }
        // The item's current checked flag decides the direction: unchecked means a select attempt,
        // checked means a deselect attempt.
        if (!itemData.isChecked()) {
            // Example: with maxSelectCount 5 and five already chosen, clicking a sixth shows the
            // limit toast and turns that box back off, so the list stays at five.
            if (selectedList.size() >= maxSelectCount) {
                ToastUtils.showToast(String.format(context.getString(R.string.person_master_limit_max), maxSelectCount));
                checkBox.setChecked(false);
                itemData.setSelectStatus(STATUS_UNSELECTED);
            } else {
                itemData.setSelectStatus(STATUS_SELECTED);
                if (!selectedList.contains(itemData)) {
                    selectedList.add(itemData);
                }
            }

        } else {
            int size = selectedList.size();
            // At least one item must stay selected: with one left, the deselect is refused and the
            // box, already unchecked by the click, is checked again.
            if (size <= 1) {
                ToastUtils.showToastRes(R.string.person_master_limit_mini);
                checkBox.setChecked(true);
            } else {
                selectedList.remove(itemData);
                itemData.setSelectStatus(STATUS_UNSELECTED);
            }
        }

        // Runs after refused clicks too, passing the same list instance the adapter holds.
        if (null != selectListener) {
            selectListener.onSelectionChanged(selectedList);
        }
    }


    static class MasterViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CheckBox checkBox;

        public MasterViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_master);
            checkBox = itemView.findViewById(R.id.checkbox_master);
        }
    }


    interface SelectListener {
        void onSelectionChanged(List<DataMasterStaff> mDatas);
    }
}
