/*
 * Single-choice list of story roles. A row is checked when its role id equals selectedRoleId.
 * selectedRole is filled in while rows are bound or when a role is tapped, so getSelectedRole
 * returns null until the checked row has been bound or a role has been tapped. Tapping a row's
 * check stores that role's id and object, redraws every row, and tells the listener.
 */
package com.solrino.novel.write.story.value;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.novel.R;
import ui.click.DebouncedClickListener;

class RoleSelectAdapter extends BaseRecyclerAdapter<DataStoryRoleBean> {
    private Context context;
    // 已选中的
    private Long selectedRoleId;
    private DataStoryRoleBean selectedRole;
    private RoleSelectListener listener;

    /**
     * associatedRoleId is the starting selection. 0 means no role is preselected.
     */
    public RoleSelectAdapter(Context context, long associatedRoleId) {
        this.context = context;
        this.selectedRoleId = associatedRoleId;
    }

    /**
     * May be null before the matching row is bound. Hosts usually read it after onRoleSelected.
     */
    public DataStoryRoleBean getSelectedRole() {
        return selectedRole;
    }

    public void setListener(RoleSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof RoleViewHolder) {
            RoleViewHolder roleViewHolder = (RoleViewHolder) holder;
            final DataStoryRoleBean role = getItem(position);
            if (null != role) {
                roleViewHolder.nameView.setText(role.getName());
                // A selectedRoleId of 0 never matches, so with no preselection every row shows the
                // unchecked icon.
                if (selectedRoleId != 0 && role.getRoleId() == selectedRoleId) {
                    selectedRole = role;
                    roleViewHolder.selectView.setImageResource(R.drawable.icon_check_btn_c);
                } else {
                    roleViewHolder.selectView.setImageResource(
                            R.drawable.icon_check_button_n);
                }
                // 角色点击后更新选中的角色
                roleViewHolder.selectView.setOnClickListener(
                        new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                // Setting both fields before notifyDataSetChanged means the redraw
                                // checks only the tapped row and unchecks the others.
                                selectedRoleId = role.getRoleId();
                                selectedRole = role;
                                notifyDataSetChanged();
                                if (null != listener) {
                                    listener.onRoleSelected();
                                }
                            }
                        });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(context)
                        .inflate(R.layout.item_novel_associated_role, null);
        return new RoleViewHolder(itemView);
    }

    class RoleViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView selectView;

        public RoleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_role_name);
            selectView =
                    itemView.findViewById(R.id.iv_role_select);
        }
    }

    /**
     * Only signals that the choice changed. The host gets the role by calling getSelectedRole.
     */
    interface RoleSelectListener {
        void onRoleSelected();
    }
}
