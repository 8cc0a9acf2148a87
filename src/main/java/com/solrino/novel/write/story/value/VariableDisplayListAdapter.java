/*
 * Lists story variables, each row showing a name, its associated role, a modify icon and a select
 * icon, and lets several rows be selected at once. Each item's select flag drives its icon, and
 * selectedVariables mirrors the flagged items. Binding adds or removes the bound item, and a tap
 * on the select icon flips the flag, updates the list and icon in place, then reports
 * onSelectChanged. A variable can be selected only when it has a role with a positive id. Taps on
 * the modify icon and the role text go to the listener with the item's id and bound position.
 */
package com.solrino.novel.write.story.value;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;

import java.util.ArrayList;
import java.util.List;

public class VariableDisplayListAdapter extends BaseRecyclerViewAdapter<DataNovelVariable> {

    private Context context;
    /**
     * Holds the same objects as the adapter's data; contains and remove rely on
     * DataNovelVariable's equals.
     */
    private List<DataNovelVariable> selectedVariables;
    private OnVariableActionListener listener;

    public VariableDisplayListAdapter(Context context) {
        this.context = context;
        this.selectedVariables = new ArrayList<>();
    }

    /**
     * Returns the adapter's own list, so later binds and taps keep changing what the caller holds.
     */
    public List<DataNovelVariable> getSelectedVariables() {
        return selectedVariables;
    }

    public void setListener(OnVariableActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list itself, so later binds and taps add to and remove from that list.
     */
    public void setSelectedVariables(List<DataNovelVariable> selectedVariables) {
        this.selectedVariables = selectedVariables;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DisplayViewHolder viewHolder = (DisplayViewHolder) holder;
        DataNovelVariable item = getItem(position);
        if (item != null) {
            viewHolder.nameView.setText(item.getName());
            viewHolder.modifyIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onModify(item.getId(), item.getName(), position);
                }
            });

            if (item.isSelect()) {
                // The contains check keeps an item from being added twice when its row is bound
                // again, for example after it scrolls back into view.
                if (!selectedVariables.contains(item)) {
                    selectedVariables.add(item);
                }
                viewHolder.selectIcon.setImageResource(R.drawable.icon_check_button_s);
            } else {
                // An item whose flag was cleared elsewhere drops out of the list the next time its
                // row is bound.
                if (selectedVariables.contains(item)) {
                    selectedVariables.remove(item);
                }
                viewHolder.selectIcon.setImageResource(R.drawable.icon_check_button_n);
            }

            final DataNovelVariable currentItem;
            currentItem = item;
            viewHolder.selectIcon.setOnClickListener(v -> {
                // A variable with no role, or with roleId 0 or below, shows a toast and keeps its
                // flag unchanged.
                if (currentItem.getRoleResp() == null || currentItem.getRoleResp().getRoleId() <= 0) {
                    // 请先关联角色
                    ToastUtils.showToast(context.getString(R.string.please_associated_role));
                    return;
                }
                // The icon is set here directly instead of through a rebind, so only this row is
                // redrawn.
                currentItem.setSelect(!currentItem.isSelect());
                if (currentItem.isSelect()) {
                    if (!selectedVariables.contains(item)) {
                        selectedVariables.add(item);
                    }
                    viewHolder.selectIcon.setImageResource(R.drawable.icon_check_button_s);
                } else {
                    if (selectedVariables.contains(item)) {
                        selectedVariables.remove(item);
                    }
                    viewHolder.selectIcon.setImageResource(R.drawable.icon_check_button_n);
                }

                if (listener != null) {
                    listener.onSelectChanged(position);
                }
            });

            if (item.getRoleResp() != null
                    && !TextUtils.isEmpty(item.getRoleResp().getName())
                    && item.getRoleResp().getRoleId() > 0) {
                viewHolder.roleView.setText(item.getRoleResp().getName());
            } else {
                // Clearing the text keeps a recycled row from showing the previous item's role.
                viewHolder.roleView.setText("");
            }
            viewHolder.roleView.setOnClickListener(v -> {
                if (listener != null) {
                    // Without a role object the listener receives roleId 0; otherwise it receives
                    // the stored id, which may itself be 0 or negative.
                    if (item.getRoleResp() == null) {
                        listener.onRoleClick(item.getId(), 0, position);
                    } else {
                        listener.onRoleClick(item.getId(), item.getRoleResp().getRoleId(), position);
                    }

                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_novel_variable, null);
        return new DisplayViewHolder(view);
    }

    private static class DisplayViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView roleView;
        private ImageView modifyIcon;
        private ImageView deleteIcon;
        private ImageView selectIcon;

        private DisplayViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.variable_name);
            modifyIcon = itemView.findViewById(R.id.variable_modify);
            deleteIcon = itemView.findViewById(R.id.variable_delete);
            selectIcon = itemView.findViewById(R.id.variable_select);
            roleView = itemView.findViewById(R.id.variable_association_role);
            // The row layout is shared with VariableListAdapter; this list hides delete and shows
            // the role text.
            deleteIcon.setVisibility(View.GONE);
            roleView.setVisibility(View.VISIBLE);
        }
    }

    interface OnVariableActionListener {
        void onModify(long variableId, String name, int position);
        void onSelectChanged(int position);
        void onRoleClick(long variableId, long roleId, int position);
    }
}
