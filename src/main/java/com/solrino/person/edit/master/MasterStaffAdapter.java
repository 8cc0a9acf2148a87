/*
 * Binds each staff entry to a row with a name and a checkbox, and keeps the selection within
 * bounds. Every row's checkbox uses this adapter as its click listener and carries its item
 * position in its tag. onClick uses the tag to find the entry. It adds the entry to selectedStaffs
 * while under the limit, or removes it while more than one stays selected. Each staff's select
 * status and the shared selectedStaffs list change together, and the selection listener receives
 * the list after every click that finds an item.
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

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.user.DataMasterStaff;
import com.solrino.person.R;

import java.util.ArrayList;
import java.util.List;

public class MasterStaffAdapter extends BaseRecyclerAdapter<DataMasterStaff> implements View.OnClickListener {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_UNSELECTED = 0;
    public static final int STATUS_SELECTED = 1;
    private Context context;
    /**
     * Upper bound on selected entries, replaced by setLimit with the server value.
     */
    private int limit = 5;

    public MasterStaffAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater layoutInflater,
            @NonNull ViewGroup parent,
            int viewType) {
        return new MasterViewHolder(layoutInflater.inflate(R.layout.person_item_master, parent, false));
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int realPosition) {
        // The position tag is set on every bind because recycled checkboxes move between rows.
        DataMasterStaff data = getItem(realPosition);
        if(data==null) return;
        if (holder instanceof MasterViewHolder) {
            MasterViewHolder viewHolder = (MasterViewHolder) holder;
            viewHolder.nameTv.setText(data.getName());
            viewHolder.checkBox.setChecked(data.isChecked());
            viewHolder.checkBox.setOnClickListener(this);
            viewHolder.checkBox.setTag(realPosition);
        }
    }

    public List<DataMasterStaff> getSelectedStaffs() {
        // Returns the live list rather than a copy. The activity passes it to the presenter on
        // save.
        return selectedStaffs;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    interface SelectionListener {
        void onSelectionChanged(List<DataMasterStaff> selectedList);
    }

    /**
     * Null until setSelectedStaffs runs. onClick reads its size, so the activity sets it on every
     * load.
     */
    private List<DataMasterStaff> selectedStaffs;

    public SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setSelectedStaffs(List<DataMasterStaff> selectedStaffs) {
        // A null argument is replaced by an empty list, so onClick can call size on it.
        if(selectedStaffs==null){
            this.selectedStaffs = new ArrayList<>();
            return;
        }
        this.selectedStaffs = selectedStaffs;
    }

    @Override
    public void onClick(View v) {
        //响应checkbox
        if (!(v instanceof CheckBox)) {
            return;
        }
        CheckBox cb = (CheckBox) v;
        Object o = cb.getTag();
        // The tag holds the adapter position stored during binding.
        int position = (int) o;
        DataMasterStaff dataMasterStaff = getItem(position);
        if (dataMasterStaff == null) {
            return;
        }
        // The state is read from the data, not the checkbox, because a CheckBox has already
        // toggled by the time onClick runs.
        if (!dataMasterStaff.isChecked()) {
            // With a limit of 5 and 5 already selected, a sixth tap shows the maximum toast and
            // unchecks the box again.
            if (selectedStaffs.size() >= limit) {
                ToastUtils.show4(String.format(context.getString(R.string.person_master_limit_max), limit));
                cb.setChecked(false);
                dataMasterStaff.setSelectStatus(STATUS_UNSELECTED);
            } else {
                dataMasterStaff.setSelectStatus(STATUS_SELECTED);
                // The contains check keeps an entry from appearing twice in the list.
                if (!selectedStaffs.contains(dataMasterStaff)) {
                    selectedStaffs.add(dataMasterStaff);
                }
            }
        } else {
            // At least one entry must stay selected. Unchecking the last one shows the minimum
            // toast and checks the box again.
            if (selectedStaffs.size() <= 1) {
                ToastUtils.postResource(R.string.person_master_limit_mini);
                cb.setChecked(true);
            } else {
                selectedStaffs.remove(dataMasterStaff);
                dataMasterStaff.setSelectStatus(STATUS_UNSELECTED);
            }
        }
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(selectedStaffs);
        }
    }

    static class MasterViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        CheckBox checkBox;

        public MasterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameTv = itemView.findViewById(R.id.tv_master);
            this.checkBox = itemView.findViewById(R.id.checkbox_master);
        }
    }
}
