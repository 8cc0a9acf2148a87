/*
 * Multi-choice list of novel variables. Each row shows the variable's associated role name and has
 * edit, role and check controls; the delete icon is hidden. selectedVariables follows each item's
 * select flag: binding adds or removes the bound item, and a tap toggles the flag, updates the
 * list and the icon directly, and then tells the listener. A variable can be checked only if it
 * has a role with a positive id; otherwise a toast asks the user to associate a role and nothing
 * changes. Every callback passes the position captured when the row was bound.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;

import java.util.ArrayList;
import java.util.List;

public class VariableRoleAdapter extends BaseRecyclerAdapter<DataNovelVariable> {
    private Context context;
    /**
     * Holds only items that have been bound or tapped, so a flagged item that was never bound is
     * missing. contains and remove rely on DataNovelVariable equality.
     */
    private List<DataNovelVariable> selectedVariables;
    private VariableRoleListener listener;

    public VariableRoleAdapter(Context context) {
        this.context = context;
        this.selectedVariables = new ArrayList<>();
    }

    /**
     * Returns the field itself, so callers see later changes and can change it too.
     */
    public List<DataNovelVariable> getSelectedVariables() {
        return selectedVariables;
    }

    public void setListener(VariableRoleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder creates only VariableRoleViewHolder.
        VariableRoleViewHolder variableHolder = (VariableRoleViewHolder) holder;
        final DataNovelVariable variable = getItem(position);
        if (null != variable) {
            variableHolder.nameView.setText(variable.getName());
            variableHolder.modifyView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                listener.onVariableClick(
                                        variable.getId(), variable.getName(), position);
                            }
                        }
                    });
            // Rebuilds membership from the item's flag every time the row is bound. Because
            // contains is checked first, a variable is never added twice.
            if (variable.isSelect()) {
                if (!selectedVariables.contains(variable)) {
                    selectedVariables.add(variable);
                }
                variableHolder.selectView.setImageResource(
                        R.drawable.icon_check_button_s);
            } else {
                if (selectedVariables.contains(variable)) {
                    selectedVariables.remove(variable);
                }
                variableHolder.selectView.setImageResource(
                        R.drawable.icon_check_button_n);
            }
            // 变量选中后更新选中的变量
            // 有关联角色时才可选中，无关联角色时toast提示请关联角色
            variableHolder.selectView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a role, or with a role id of 0 or less, the tap shows a
                            // toast and leaves the flag and the list unchanged.
                            if(variable.getRoleResp() == null || variable.getRoleResp().getRoleId() <= 0){
                                ToastUtils.show4(
                                        context.getString(R.string.please_associated_role));
                                return;
                            }
                            // Flips the flag and then updates membership and the icon for this one
                            // row, without redrawing the whole list.
                            variable.setSelect(!variable.isSelect());
                            if (variable.isSelect()) {
                                if (!selectedVariables.contains(variable)) {
                                    selectedVariables.add(variable);
                                }
                                variableHolder.selectView.setImageResource(
                                        R.drawable.icon_check_button_s);
                            } else {
                                if (selectedVariables.contains(variable)) {
                                    selectedVariables.remove(variable);
                                }
                                variableHolder.selectView.setImageResource(
                                        R.drawable.icon_check_button_n);
                            }
                            // Runs after the list and icon are updated, so the listener sees the
                            // new selection.
                            if (null != listener) {
                                listener.onSelectChanged(position);
                            }
                        }
                    });
            // The role name is shown only when the role exists, has a non-empty name and a
            // positive id. Otherwise the text is set to empty, which also clears text left in a
            // reused row.
            if(variable.getRoleResp() != null && !TextUtils.isEmpty(variable.getRoleResp().getName()) && variable.getRoleResp().getRoleId() > 0){
                variableHolder.roleView.setText(variable.getRoleResp().getName());
            } else {
                variableHolder.roleView.setText("");
            }
            // 关联角色
            variableHolder.roleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // A missing role is reported as role id 0, so the host can treat it as "no
                        // role yet".
                        if(variable.getRoleResp() == null) {
                            listener.onRoleClick(variable.getId(), 0,  position);
                        } else {
                            listener.onRoleClick(variable.getId(), variable.getRoleResp().getRoleId(),  position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Swaps in the caller's list. Later binds and taps change that list directly.
     */
    public void setVariables(List<DataNovelVariable> selectedVariables) {
        this.selectedVariables = selectedVariables;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView =
                LayoutInflater.from(context).inflate(R.layout.item_novel_variable, null);
        return new VariableRoleViewHolder(itemView);
    }

    private static class VariableRoleViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView roleView;
        private ImageView modifyView;
        private ImageView deleteView;
        private ImageView selectView;

        private VariableRoleViewHolder(View view) {
            super(view);
            nameView =
                    view.findViewById(R.id.variable_name);
            modifyView =
                    view.findViewById(R.id.variable_modify);
            deleteView =
                    view.findViewById(R.id.variable_delete);
            selectView =
                    view.findViewById(R.id.variable_select);
            roleView = view.findViewById(R.id.variable_association_role);
            // Every row in this adapter hides delete and shows the role label.
            deleteView.setVisibility(View.GONE);
            roleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onVariableClick comes from the edit icon, onRoleClick from the role label, and
     * onSelectChanged from an accepted check tap.
     */
    interface VariableRoleListener {
        void onVariableClick(long variableId, String variableName, int position);
        void onRoleClick(long variableId, long roleId, int position);
        void onSelectChanged(int position);
    }
}
