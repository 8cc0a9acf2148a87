/*
 * Shows a novel's variables as a single-choice list inside a BaseSwitchDialogActivity host. From
 * here the user can delete, edit or add variables, and confirm returns the chosen one to the
 * calling activity as the extra "variable". onCreateView calls initView, then bindClickListeners,
 * then initData. Views must exist before listeners and data are attached, and bindClickListeners
 * disables confirm before initData can re-enable it for a preselected variable. The server list
 * fills the adapter through onVariablesLoaded, and deletes remove a row only after the server
 * succeeds. Edits and additions come back through the host into updateVariable. selectedVariable
 * is set from the arguments, the adapter's select callback and updateVariable, and confirm sends
 * it.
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
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataVariableList;
import com.solrino.novel.network.response.ResponseVariableListData;
import com.solrino.novel.write.story.BaseSwitchDialogActivity;

public class NovelVariableSelectFragment extends BaseFragment
        implements View.OnClickListener,
        VariableSelectAdapter.VariableSelectListener {
    private ImageView closeIcon;
    private RecyclerView variableList;
    private RelativeLayout addButton;
    private TextView confirmButton;
    private VariableSelectAdapter variableAdapter;

    private View emptyIcon;
    private View emptyText;

    private long novelId;
    private DataNovelVariable selectedVariable;

    /**
     * Puts novelId and the preselected variable, which may be null, into the arguments so they are
     * available when the fragment's view is built.
     */
    public static NovelVariableSelectFragment newInstance(
            long novelId, DataNovelVariable variable) {
        Bundle args = new Bundle();
        args.putLong("novelId", novelId);
        args.putSerializable("variable", variable);
        NovelVariableSelectFragment fragment = new NovelVariableSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments, starts the list request and creates the adapter. With no arguments, no
     * request is sent and the list stays empty without the empty state being shown.
     */
    private void initData() {
        if (null != getArguments()) {
            Bundle bundle = getArguments();
            // novelId falls back to 0 when the argument is absent.
            novelId = bundle.getLong("novelId", 0L);
            selectedVariable = (DataNovelVariable) bundle.getSerializable("variable");
            // Confirm was just disabled in bindClickListeners; it is re-enabled only when a
            // variable was preselected.
            if (null != selectedVariable) {
                confirmButton.setEnabled(true);
            }
            NovelApiClient.getInstance()
                    .fetchVariableListData(
                            getPageName(),
                            novelId,
                            1,
                            200,
                            1,
                            0L,
                            new ApiResponseCallback<ResponseVariableListData>() {
                                @Override
                                public void onSuccess(ResponseVariableListData response) {
                                    // Results that arrive after the fragment is destroyed are
                                    // ignored.
                                    if (!isDestoryed() && null != response) {
                                        onVariablesLoaded(response.getData());
                                    }
                                }

                                @Override
                                public void onFailure2(Throwable e) {}
                            });
        }

        // The adapter receives the preselected variable so it can hide that row's delete icon. The
        // adapter is created even when there are no arguments.
        variableAdapter = new VariableSelectAdapter(getContext(), selectedVariable);
        variableAdapter.setListener(this);
        variableList.setLayoutManager(new LinearLayoutManager(getContext()));
        variableList.setAdapter(variableAdapter);
    }

    private void initView(View view) {
        closeIcon = view.findViewById(R.id.iv_variable_select_close);
        variableList = view.findViewById(R.id.rv_variable_select_list);
        addButton = view.findViewById(R.id.rl_variable_add);
        confirmButton = view.findViewById(R.id.tv_variable_select_confirm);
        emptyIcon = view.findViewById(R.id.empty_icon);
        emptyText = view.findViewById(R.id.empty_tv);
    }

    /** 删除变量 */
    private void deleteVariable(long variableId, int index) {
        // The row is removed only when the server reports success. On failure or a negative
        // response the list is left as it is. index is the position captured when the row was
        // bound.
        NovelApiClient.getInstance()
                .submitNoDataByLong(
                        getPageName(),
                        variableId,
                        new ApiResponseCallback<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData response) {
                                if (!isDestoryed() && null != response && response.isSuccess()) {
                                    onVariableRemoved(index);
                                }
                            }

                            @Override
                            public void onFailure2(Throwable e) {}
                        });
    }

    private void bindClickListeners() {
        closeIcon.setOnClickListener(this);
        addButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
    }

    /**
     * Sets the select flag on the item whose id matches selectedVariable, so the adapter draws it
     * checked. Null data, a null list, an empty list or a null adapter all show the empty state.
     */
    private void onVariablesLoaded(DataVariableList data) {
        if (null != data && null != variableAdapter
                && null != data.getVariableList() && data.getVariableList().size() > 0) {
            showEmptyState(false);
            if (null != selectedVariable) {
                for (DataNovelVariable variable : data.getVariableList()) {
                    if (variable.getId() == selectedVariable.getId()) {
                        variable.setSelect(true);
                    }
                }
            }
            variableAdapter.setItems(data.getVariableList());
        } else {
            showEmptyState(true);
        }
    }

    /**
     * After removing the row, an empty list disables confirm and shows the empty placeholder.
     * Otherwise the current selection is left alone.
     */
    private void onVariableRemoved(int index) {
        BaseRecyclerAdapter adapter = variableAdapter;
        if (null == adapter) {
            return;
        }
        adapter.removeItemAt(index);
        if (variableAdapter.getItems().size() <= 0) {
            confirmButton.setEnabled(false);
            showEmptyState(true);
        }
    }

    /**
     * A confirmation dialog appears first. Only its confirm button calls deleteVariable;
     * cancelling sends nothing.
     */
    @Override
    public void onDeleteClick(long variableId, int index) {
        CommonUseDialog.showCommonDialog(
                        getContext(),
                        R.string.delete_novel_variable,
                        R.string.delete_novel_variable_message,
                        R.string.story_delete_content_dialog_buttonright,
                        R.string.story_delete_content_dialog_buttonleft,
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                deleteVariable(variableId, index);
                            }
                        })
                .show();
    }

    /**
     * Called by the adapter when a row's check is tapped. Storing the variable here is what
     * confirm later sends back.
     */
    @Override
    public void onVariableSelected(DataNovelVariable variable) {
        selectedVariable = variable;
        confirmButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // getContext() is cast to BaseSwitchDialogActivity, so this fragment works only inside
        // that kind of host.
        if (v.getId() == R.id.iv_variable_select_close) {
            BaseSwitchDialogActivity targetDialog = (BaseSwitchDialogActivity) getContext();
            targetDialog.closeDialog();
        } else if (v.getId() == R.id.rl_variable_add) {
            BaseSwitchDialogActivity targetDialog = (BaseSwitchDialogActivity) getContext();
            // Opens the modify page in add mode: id 0, an empty name and position -1.
            // updateVariable treats -1 as "append".
            targetDialog.showFragment(
                    NovelVariableModifyFragment.newInstance(novelId, 0, "", -1));
        } else if (v.getId() == R.id.tv_variable_select_confirm) {
            Intent intent = new Intent();
            // Clears the select flag before the variable goes into the result intent. The result
            // is RESULT_OK, and the host activity then finishes.
            selectedVariable.setSelect(null);
            intent.putExtra("variable", selectedVariable);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(
                        R.layout.layout_variable_select,
                        container,
                        false); // 使用对应的布局文件 R.layout.layout_variable_select
        initView(view);
        bindClickListeners(); // 绑定点击事件
        initData(); // 初始化数据
        return view;
    }

    /**
     * The host calls this with the variable returned from the modify page. An index outside
     * 0..size-1 appends it and scrolls to the end. For example, -1 with three items appends at
     * position 3. An in-range index replaces the row only if that row was selected;
     * selectedVariable then points at the new object. For any other row only a redraw is
     * requested, and the old object stays in the list.
     */
    public void updateVariable(DataNovelVariable variable, int index) {
        if (null != variable && null != variableAdapter) {
            if (index < 0 || index > variableAdapter.getItems().size() - 1) {
                variableAdapter.addItem(variable);
                if (variableAdapter.getItemCount() > 0) {
                    variableList.scrollToPosition(variableAdapter.getItemCount() - 1);
                    showEmptyState(false);
                }
                return;
            }
            if (null != variableAdapter.getItem(index)) {
                if (variableAdapter.getItem(index).isSelect()) {
                    variable.setSelect(true); // 当前项被复选所以还是true
                    variableAdapter.getItems().set(index, variable);
                    selectedVariable = variable;
                }
                variableAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Passes the row's id, name and position so the edited variable can later be put back at that
     * position through updateVariable.
     */
    @Override
    public void onModifyClick(long variableId, String name, int position) {
        ((BaseSwitchDialogActivity) getContext()).showFragment(
                NovelVariableModifyFragment.newInstance(novelId, variableId, name, position));
    }

    /**
     * Shows either the list or the empty icon and text, never both.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            variableList.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyIcon.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            variableList.setVisibility(View.VISIBLE);
        }
    }
}
