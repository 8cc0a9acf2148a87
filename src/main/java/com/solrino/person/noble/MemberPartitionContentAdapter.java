/*
 * Shows a partition's content items, each in a MemberImageTitleView, and stamps every bound row
 * with the shared privilege number.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.noble.view.MemberImageTitleView;

/**
 * 会员分区列表适配器
 */
public class MemberPartitionContentAdapter extends BaseRecyclerAdapter<DataMemberPartitionContentResp> {

    private int privilegeNumber;

    /**
     * Does not refresh the list, so rows already bound keep the old number until they are bound
     * again.
     */
    public void setPrivilegeNumber(int number) {
        this.privilegeNumber = number;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Every holder comes from onCreateViewHolder as a MemberImageTitleView, so this check
        // passes for each row.
        if (holder.itemView instanceof MemberImageTitleView) {
            MemberImageTitleView itemView = (MemberImageTitleView) holder.itemView;
            DataMemberPartitionContentResp data = getItem(position);
            itemView.setData(data);
            itemView.setMemberPrivilegeNumber(privilegeNumber);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        MemberImageTitleView itemView = new MemberImageTitleView(context);
        return new BaseHolder(itemView);
    }
}
