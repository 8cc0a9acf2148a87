/*
 * Shows the story's roles for a variable, lets the user pick one, and saves that pick.
 * onCreateView binds the views first. It then reads the novel, variable and current role ids from
 * the arguments and fetches the role list. A "no associated role" entry is put at the head of a
 * non-empty list. Confirming sends the variable id and the chosen role id, or null for that entry.
 * Only when the server accepts does the fragment pass the role and the variable position to the
 * host activity and navigate back.
 */
package com.solrino.novel.write.story.value;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.data.novel.DataStoryRoleListBean;
import com.solrino.novel.R;
import com.solrino.novel.network.response.ResponseStoryRoleList;
import com.solrino.novel.write.story.BaseSwitchDialogActivity;

import java.util.ArrayList;

import app.novel.request.NovelApiClient;

public class NovelAssociatedRoleFragment extends BaseFragment implements View.OnClickListener, RoleSelectAdapter.RoleSelectListener {

    private RecyclerView roleRecyclerView;
    private RoleSelectAdapter roleAdapter;
    private TextView confirmButton;
    private View emptyIcon;
    private View emptyText;

    /**
     * The list and the two empty-state views are always shown in opposite ways, so exactly one of
     * them is visible after each call.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            roleRecyclerView.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        emptyIcon.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        roleRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * These are copied from the arguments in initData. variablePosition is not used to load
     * anything; it is only handed back to the host after a successful submit.
     */
    private long novelId;
    private long variableId;
    private long roleId;
    private int variablePosition;

    /**
     * Builds the adapter and starts the role fetch, but only when arguments exist. With no
     * arguments roleAdapter stays null, and submitSelectedRole then does nothing.
     */
    private void initData() {
        if (getArguments() != null) {
            novelId = getArguments().getLong("novelId");
            variableId = getArguments().getLong("variableId");
            roleId = getArguments().getLong("roleId");
            variablePosition = getArguments().getInt("variablePosition");
            roleAdapter = new RoleSelectAdapter(getActivity(), roleId);
            roleAdapter.setListener(this);
            roleRecyclerView.setAdapter(roleAdapter);
            // A positive incoming roleId means a role is already chosen, so confirming is allowed
            // at once. Otherwise the button stays disabled until the adapter reports a pick
            // through onRoleSelected.
            if (roleId > 0) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
            // Both callbacks return early once the fragment is destroyed, so a late response never
            // touches released views.
            NovelApiClient.getInstance().fetchStoryRoleList(novelId, 2, "Android_StoryChapterActivity", new ApiResponseCallback<ResponseStoryRoleList>() {
                @Override
                public void onFailure2(Throwable e) {
                    if (isDestoryed()) {
                        return;
                    }
                    // setRoleList returns at once on null, so a failure leaves the adapter's items
                    // untouched and only switches to the empty state.
                    setRoleList(null);
                    showEmptyState(true);
                }

                @Override
                public void onSuccess(ResponseStoryRoleList responseStoryRoleList) {
                    if (isDestoryed()) {
                        return;
                    }
                    if (responseStoryRoleList != null && responseStoryRoleList.isSuccess()) {
                        DataStoryRoleListBean responseStoryRoleListData = responseStoryRoleList.getData();
                        ArrayList<DataStoryRoleBean> roleList = responseStoryRoleListData.getRoles();
                        // setRoleList inserts into this same list, so the emptiness check below
                        // sees the added entry. For example, 3 roles from the server become 4 rows
                        // and the list is shown. An empty list is left as it is and the empty
                        // state is shown.
                        setRoleList(roleList);
                        showEmptyState(roleList == null || roleList.isEmpty());
                    } else {
                        setRoleList(null);
                        showEmptyState(true);
                    }
                }
            });
        }
    }

    /**
     * Must run before initData, which uses roleRecyclerView and confirmButton.
     */
    private void initView(View view) {
        confirmButton = view.findViewById(R.id.tv_role_list_confirm);
        roleRecyclerView = view.findViewById(R.id.rv_role_list);
        roleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyIcon = view.findViewById(R.id.empty_icon);
        emptyText = view.findViewById(R.id.empty_tv);
        view.findViewById(R.id.iv_role_list_back).setOnClickListener(this);
        view.findViewById(R.id.iv_role_list_close).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Does nothing when there is no adapter or no selection, and in that case the button keeps its
     * state.
     */
    private void submitSelectedRole() {
        if (roleAdapter != null) {
            DataStoryRoleBean dataStoryRoleBean = roleAdapter.getSelectedRole();
            if (dataStoryRoleBean != null) {
                // The "no associated role" entry (role id -1) is submitted as null
                Long selRoleId = null;
                if (dataStoryRoleBean.getRoleId() != -1L) {
                    selRoleId = dataStoryRoleBean.getRoleId();
                }
                // Disabled while the request is in flight so a second tap cannot send it again. It
                // is re-enabled only when the request fails or is not successful.
                confirmButton.setEnabled(false);
                // The role id may be null here. A null id means the variable is saved with no
                // associated role.
                NovelApiClient.getInstance().submitNoDataWithOptionalId(getPageName(), variableId, selRoleId, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable e) {
                        if (isDestoryed()) {
                            return;
                        }
                        confirmButton.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (isDestoryed()) {
                            return;
                        }
                        // The host is cast both to NovelVariableDisplaySettingActivity and to
                        // BaseSwitchDialogActivity, so it must be an instance of each. The role
                        // and position are set before navigating back so the host has them when
                        // the previous screen returns.
                        if (responseNoData.isSuccess()) {
                            ((NovelVariableDisplaySettingActivity) getActivity()).setRole(dataStoryRoleBean);
                            ((NovelVariableDisplaySettingActivity) getActivity()).setVariablePosition(variablePosition);
                            ((BaseSwitchDialogActivity) getContext()).handleBackNavigation();
                        } else {
                            confirmButton.setEnabled(true);
                        }
                    }
                });
            }
        }
    }


    /**
     * The keys written here must match the ones initData reads.
     */
    public static NovelAssociatedRoleFragment newInstance(long novelId, long variableId, long roleId, int variablePosition) {
        Bundle bundle = new Bundle();
        bundle.putLong("novelId", novelId);
        bundle.putLong("variableId", variableId);
        bundle.putLong("roleId", roleId);
        bundle.putInt("variablePosition", variablePosition);
        NovelAssociatedRoleFragment novelAssociatedRoleFragment = new NovelAssociatedRoleFragment();
        novelAssociatedRoleFragment.setArguments(bundle);
        return novelAssociatedRoleFragment;
    }

    /**
     * A null or empty list is ignored, so the placeholder entry is never shown on its own.
     * Otherwise the list passed in is changed in place with the -1 entry at index 0, and that list
     * is given to the adapter.
     */
    private void setRoleList(ArrayList<DataStoryRoleBean> roleList) {
        if (roleList == null || roleList.size() <= 0) {
            return;
        }
        // Prepend a "no associated role" entry marked with role id -1
        DataStoryRoleBean defaultRoleBean = new DataStoryRoleBean();
        defaultRoleBean.setName(getString(R.string.no_associated_role));
        defaultRoleBean.setRoleId(-1L);
        roleList.add(0, defaultRoleBean);
        if (null != roleAdapter) {
            roleAdapter.setItems(roleList);
        }
    }

    /**
     * Any selection from the adapter enables confirming, including the "no associated role" entry.
     */
    @Override
    public void onRoleSelected() {
        confirmButton.setEnabled(true);
    }

    /**
     * Back returns to the previous page through the host's navigation, while close finishes the
     * whole host activity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_role_list_back) {
            ((BaseSwitchDialogActivity) getActivity()).handleBackNavigation();
        } else if (id == R.id.iv_role_list_close) {
            getActivity().finish();
        } else if (id == R.id.tv_role_list_confirm) {
            submitSelectedRole();
        }
    }

    /**
     * initView must come before initData because initData writes to the views that initView binds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_associated_role, null);
        initView(view);
        initData();
        return view;
    }
}
