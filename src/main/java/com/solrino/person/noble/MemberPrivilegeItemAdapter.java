/*
 * Fills a list of privilege entries, each a MemberImageTitleView given its content item and the
 * shared privilege number. Every row uses the same view class, and the privilege number is read at
 * bind time.
 */
package com.solrino.person.noble;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.noble.view.MemberImageTitleView;

public class MemberPrivilegeItemAdapter extends BaseRecyclerViewAdapter<DataMemberPartitionContentResp> {

    /**
     * Applies to every row; changing it affects only rows bound afterwards, so visible rows need a
     * refresh.
     */
    private int privilegeNumber;

    public void setPrivilegeNumber(int privilegeNumber) {
        this.privilegeNumber = privilegeNumber;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        View itemView = holder.itemView;
        if (itemView instanceof MemberImageTitleView) {
            MemberImageTitleView view = (MemberImageTitleView) itemView;
            view.setData(getItem(position));
            view.setMemberPrivilegeNumber(privilegeNumber);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One view type only; viewType is ignored.
        return new BaseHolder(new MemberImageTitleView(parent.getContext()));
    }
}
