/*
 * Lists a novel's variables so several can be marked for display, and returns the marked ones to
 * the caller. On creation it fetches the variables, pre-marks those whose ids match the list
 * passed in, and keeps the confirm button enabled only while something is selected. Tapping a
 * name, a role or the add entry opens a child page in the BaseSwitchDialogActivity host. When the
 * child page closes, the host feeds its result back through updateVariable or updateRole. Confirm
 * returns the adapter's selected list as the "variableList" extra with RESULT_OK and finishes the
 * activity.
 */
package com.solrino.novel.write.story.value;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.novel.request.NovelApiClient;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataVariableList;
import com.solrino.novel.network.response.ResponseVariableListData;
import com.solrino.novel.write.story.BaseSwitchDialogActivity;

import java.io.Serializable;
import java.util.List;

public class NovelVariableDisplaySelectFragment extends BaseFragment implements View.OnClickListener, VariableRoleAdapter.VariableRoleListener {
    private ImageView closeButton;
    private RecyclerView variableRecyclerView;
    private RelativeLayout addVariableLayout;
    private TextView confirmButton;
    private View emptyIcon, emptyText;
    private VariableRoleAdapter variableAdapter;
    /**
     * The caller's earlier choices, read from the arguments and used only to pre-mark matching
     * items in loadVariables.
     */
    private List<DataNovelVariable> selectedVariables;
    private long novelId;

    /**
     * Shows either the list or the empty icon and text, never both.
     */
    private void showEmptyState(boolean show) {
        View iconView = emptyIcon;
        if (show) {
            variableRecyclerView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            variableRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        addVariableLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Confirm starts disabled; loadVariables enables it when a pre-marked item is found, and
        // later selection changes recompute it.
        confirmButton.setEnabled(false);
    }


    /**
     * The keys "novelId" and "variableList" match newInstance. A failed fetch is ignored, so the
     * list stays as first laid out.
     */
    private void initData() {
        if (getArguments() != null) {
            Bundle args = this.getArguments();
            this.novelId = args.getLong("novelId", 0L);
            this.selectedVariables = (List<DataNovelVariable>) args.getSerializable("variableList");
            NovelApiClient.getInstance().fetchVariableListData(getPageName(), this.novelId, 1, 200, 1, 0L, new ApiResponseCallback<ResponseVariableListData>() {

                @Override
                public void onSuccess(ResponseVariableListData data) {
                    // The response can arrive after the fragment is destroyed, so it is dropped
                    // then. A null response is dropped too, without showing the empty state.
                    if (NovelVariableDisplaySelectFragment.this.isDestoryed() || data == null) {
                        return;
                    }
                    loadVariables(data.getData());
                }

                @Override
                public void onFailure2(Throwable error) {

                }
            });

        }
    }

    private void initView(View rootView) {
        TextView titleText = rootView.findViewById(R.id.tv_variable_select_title);
        titleText.setText(getString(R.string.select_display_variable));
        closeButton = rootView.findViewById(R.id.iv_variable_select_close);
        variableRecyclerView = rootView.findViewById(R.id.rv_variable_select_list);
        addVariableLayout = rootView.findViewById(R.id.rl_variable_add);
        confirmButton = rootView.findViewById(R.id.tv_variable_select_confirm);
        emptyIcon = rootView.findViewById(R.id.empty_icon);
        emptyText = rootView.findViewById(R.id.empty_tv);
        variableAdapter = new VariableRoleAdapter(getContext());
        variableAdapter.setListener(this);
        variableRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        variableRecyclerView.setAdapter(variableAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first, because bindClickListeners and the fetch callback both use its
        // views and the adapter it creates.
        View rootView = inflater.inflate(R.layout.layout_variable_select, container, false);
        initView(rootView);
        bindClickListeners();
        initData();
        return rootView;
    }

    /**
     * The list is cast to Serializable for the bundle, so the caller's list class must implement
     * it.
     */
    public static NovelVariableDisplaySelectFragment newInstance(long novelId, List<DataNovelVariable> selectedVariables) {
        Bundle args = new Bundle();
        args.putLong("novelId", novelId);
        args.putSerializable("variableList", (Serializable) selectedVariables);
        NovelVariableDisplaySelectFragment fragment = new NovelVariableDisplaySelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadVariables(DataVariableList data) {
        // A missing or empty variable list shows the empty state instead of the list.
        if (data == null || variableAdapter == null || data.getVariableList() == null || data.getVariableList().size() <= 0) {
            showEmptyState(true);
            return;
        }
        showEmptyState(false);
        List<DataNovelVariable> items = data.getVariableList();
        // Mark the variables that were already chosen before
        if (selectedVariables != null && selectedVariables.size() > 0) {
            for (DataNovelVariable item : items) {
                for (DataNovelVariable data1 : selectedVariables) {
                    if (data1.getId() == item.getId()) {
                        item.setSelect(true);
                        confirmButton.setEnabled(true);
                    }
                }
            }
        }
        variableAdapter.setItems(items);
    }

    /**
     * The position is not used; the button state is recomputed from the adapter's whole selection.
     */
    @Override
    public void onSelectChanged(int position) {
        if (variableAdapter == null) {
            return;
        }
        if (variableAdapter.getSelectedVariables().size() <= 0) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }


    /**
     * The variable id, role id and row position are passed so the role page's result can be routed
     * back to this row.
     */
    @Override
    public void onRoleClick(long id, long roleId, int position) {
        ((BaseSwitchDialogActivity) getActivity()).showFragment(NovelAssociatedRoleFragment.newInstance(novelId, id, roleId, position));
    }

    /**
     * A position inside the list renames that row; any other position, such as the -1 the add page
     * uses, appends a new item. For example, with 3 rows, position 1 renames the second row, while
     * -1 adds a fourth and scrolls to index 3.
     */
    public void updateVariable(DataNovelVariable variable, int position) {
        if (variable == null || variableAdapter == null) {
            return;
        }
        if (position >= 0 && position <= variableAdapter.getItems().size() - 1) {
            if (variableAdapter.getItem(position) == null) {
                return;
            }
            variableAdapter.getItem(position).setName(variable.getName());
            if (variableAdapter.getItem(position).isSelect()) {
                variable.setName(variable.getName());
            }
            variableAdapter.notifyDataSetChanged();
        } else {
            // A position outside the list means a newly added variable
            variableAdapter.addItem(variable);
            // Scrolls to the newly appended last row so it is visible.
            if (variableAdapter.getItemCount() > 0) {
                variableRecyclerView.scrollToPosition(variableAdapter.getItemCount() - 1);
            }
            showEmptyState(false);
        }
    }

    /**
     * A role id of 0 or less means the role was cleared, so the row is unmarked and removed from
     * the adapter's selection before the role is attached. Confirm is then recomputed from what
     * remains.
     */
    public void updateRole(DataStoryRoleBean item, int position) {
        if (variableAdapter == null) {
            return;
        }
        DataNovelVariable data = variableAdapter.getItem(position);
        if (data == null) {
            return;
        }
        if (item.getRoleId() <= 0) {
            data.setSelect(false);
            if (variableAdapter.getSelectedVariables() != null && variableAdapter.getSelectedVariables().size() > 0) {
                variableAdapter.getSelectedVariables().remove(data);
            }
        }
        data.setRoleResp(item);
        variableAdapter.notifyDataSetChanged();
        if (variableAdapter.getSelectedVariables().size() <= 0) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Opens the edit page with the current name and row position, which come back through
     * updateVariable.
     */
    @Override
    public void onVariableClick(long id, String name, int position) {
        ((BaseSwitchDialogActivity) getActivity()).showFragment(NovelVariableModifyFragment.newInstance(novelId, id, name, position));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_variable_select_close) {
            ((BaseSwitchDialogActivity) getActivity()).closeDialog();
        } else if (viewId == R.id.rl_variable_add) {
            ((BaseSwitchDialogActivity) getActivity()).showFragment(NovelVariableModifyFragment.newInstance(novelId, 0, "", -1));
        } else if (viewId == R.id.tv_variable_select_confirm) {
            // The adapter's selected list travels back under the same "variableList" key that the
            // caller uses for its earlier choices.
            Intent intent = new Intent();
            intent.putExtra("variableList", (Serializable) variableAdapter.getSelectedVariables());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
