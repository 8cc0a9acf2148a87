/*
 * Full-screen dialog that shows a grid of users and follows either the selected ones or, when none
 * are selected, every listed user. The group id travels in extras set by newInstance, and the user
 * list is handed over through setUsers before the view is built. The adapter reports selection
 * changes, which switch the action button between follow and close labels. Pressing the action
 * button turns the selection into a uid string for the presenter. The presenter's result returns
 * through onActionResult, which shows a toast, logs analytics and dismisses the dialog.
 */
package com.solrino.group.groupdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.group.R;
import com.solrino.group.adapter.BatchAttentionAdapter;
import com.solrino.live.network.entity.data.DataLogin;
import account.ServiceHub;
import group.analytics.GroupAnalytics;
import decoration.GridSpaceDecoration;

import java.util.HashMap;
import java.util.List;

public class GroupBatchAttentionFragment extends BaseMVPDialogFragment<GroupAttentionPresenter>
        implements GroupActionListener, View.OnClickListener, OnItemClickListener, BatchAttentionAdapter.OnSelectionChangedListener {
    /**
     * Column count shared by the layout manager and the spacing decoration, so the two stay in
     * agreement.
     */
    public static final int SPAN_COUNT = 3;
    public static final String KEY_GROUP_ID = "key_group_id";

    private TextView jumpText;
    private TextView titleText;
    private TextView actionText;
    private RecyclerView userList;
    private GridLayoutManager layoutManager;
    private BatchAttentionAdapter adapter;
    /**
     * Read only once in initData, so a setUsers call made after the view exists does not refresh
     * the grid.
     */
    private List<DataLogin> users;
    /**
     * Stays 0 when extras are missing, and that value is then sent to analytics as is.
     */
    private int groupId;

    private void initData() {
        Bundle bundle = extras;
        if (bundle != null) {
            groupId = bundle.getInt(KEY_GROUP_ID);
        }

        adapter = new BatchAttentionAdapter(getContext());
        adapter.setListener(this);
        adapter.setOnItemClickListener(this);
        layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT, LinearLayoutManager.VERTICAL, false);
        userList.addItemDecoration(new GridSpaceDecoration(SPAN_COUNT, DensityUtils.dip2px(getContext(), 12), DensityUtils.dip2px(getContext(), 10), false));
        userList.setLayoutManager(layoutManager);
        userList.setAdapter(adapter);
        // Items are set after the adapter is attached, then updateActionText reads the adapter's
        // starting selection to choose the first label.
        adapter.setItems(users);
        updateActionText();
    }

    /**
     * A null or empty selection counts as none and shows the close label; one or more selected
     * items show the follow label.
     */
    private void updateActionText() {
        SparseArray<Long> positions = adapter.getSelectedIds();
        if (positions != null && positions.size() > 0) {
            actionText.setText(getString(R.string.group_tv_group_batch_attention_follow));
        } else {
            actionText.setText(getString(R.string.group_tv_group_batch_attention_close));
        }
    }

    /**
     * Selected ids take priority; for example, selected ids 11 and 42 give "11,42". With nothing
     * selected, every item with a non-zero uid is used, so uids 5, 0 and 7 give "5,7". Returns an
     * empty string when there is nothing to send.
     */
    private String getSelectedUids() {
        StringBuilder uidBuilder = null;
        SparseArray<Long> positions = adapter.getSelectedIds();
        // 优先选中的
        if (positions != null && positions.size() > 0) {
            uidBuilder = new StringBuilder();
            for (int i = 0; i < positions.size(); i++) {
                Long id = positions.valueAt(i);
                if (id != null) {
                    uidBuilder.append(id);
                    if (i < positions.size() - 1) {
                        uidBuilder.append(",");
                    }
                }
            }
        } else {
            // 没选中的全关注
            List<DataLogin> dataLogins = adapter.getItems();
            if (dataLogins != null && dataLogins.size() > 0) {
                uidBuilder = new StringBuilder();
                for (int i = 0; i < dataLogins.size(); i++) {
                    DataLogin dataLogin = dataLogins.get(i);
                    if (dataLogin != null && dataLogin.getUid() != 0) {
                        // The comma goes before each entry after the first, so skipped null or
                        // zero-uid items leave no stray separator.
                        if (uidBuilder.length() > 0) {
                            uidBuilder.append(",");
                        }
                        uidBuilder.append(dataLogin.getUid());
                    }
                }
            }
        }
        return uidBuilder != null ? uidBuilder.toString() : "";
    }

    /**
     * 将onClickListener绑定到各个控件上
     */
    private void bindClickListeners() {
        jumpText.setOnClickListener(this);
        actionText.setOnClickListener(this);
    }

    private void bindViews(View view) {
        jumpText = (TextView) view.findViewById(R.id.tv_jump);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        userList = (RecyclerView) view.findViewById(R.id.rv_use_list);
        actionText = (TextView) view.findViewById(R.id.tv_enter_or_attention);
        EdgeToEdgeKt.removeEdgeInsets(view);
        // The layout's own title stays when personalized recommendations are on; otherwise it is
        // replaced with a different string.
        if (!PersonalizedRecommendManager.shouldShowRecommend(getContext())) {
            titleText.setText(getString(R.string.group_tv_group_fund_attention_title));
        }
    }

    /**
     * Puts the group id into the extras that initData reads; the user list must still be supplied
     * separately through setUsers.
     */
    public static GroupBatchAttentionFragment newInstance(int groupId) {
        GroupBatchAttentionFragment instance = new GroupBatchAttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_GROUP_ID, groupId);
        instance.setExtras(bundle);
        return instance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window fills the screen, has no dim, and stops fitting system windows so
        // content can draw behind the system bars.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setDimAmount(0.f);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_jump) {
            GroupAnalytics.logSkipFollowContributor(getActivity(), groupId, ServiceHub.getInstance().getAccountService().getAccountId(), getCurrentPageId());
            dismiss();
        } else if (id == R.id.tv_enter_or_attention) {
            String uids = getSelectedUids();
            // An empty uid string means no one to follow, so the button only closes the dialog.
            if (!TextUtils.isEmpty(uids)) {
                // 执行关注
                getPresenter().followUsers(getSelectedUids());
            } else {
                dismiss();
            }
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_layout_batch_attention_fragment, null);
        // The views must be bound before listeners are attached and before initData uses userList
        // and actionText.
        bindViews(view);
        bindClickListeners();
        initData();
        return view;
    }

    public void setUsers(List<DataLogin> users) {
        this.users = users;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.EdgeToEdgeFragmentDialog);
    }

    @Override
    public void onActionResult(boolean isSuccess, String uids) {
        if (isSuccess) {
            showToast(R.string.group_toast_follow_user_success);
            // 关注埋点
            if (adapter.getSelectedIds().size() > 0) {
                GroupAnalytics.logBuilderEvent(getActivity(), "relation", "click_follow_selectedusers", "1", getSelectedUids(), groupId, getCurrentPageId());
            } else {
                GroupAnalytics.logBuilderEvent(getActivity(), "relation", "click_follow_allusers", "1", getSelectedUids(), groupId, getCurrentPageId());
            }
            // The result arrives asynchronously, possibly after the state has been saved, and a
            // plain dismiss would throw in that case.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public String getCurrentPageId() {
        return "group_page";
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> extraMap = new HashMap<>(2);
        extraMap.put("group", String.valueOf(groupId));
        return extraMap;
    }

    @Override
    public String getPageName() {
        return "Android_GroupBatchAttentionFragment";
    }

    @Override
    protected GroupAttentionPresenter createPresenter() {
        return new GroupAttentionPresenter();
    }

    @Override
    protected boolean shouldApplyLayout() {
        return false;
    }

    @Override
    protected boolean shouldApplyAnimation() {
        return false;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The payload true is passed to the adapter's partial-rebind path for this cell; the
        // selection itself is kept in the adapter, which reports changes through
        // onSelectionChanged.
        adapter.notifyItemChanged(position, true);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onSelectionChanged() {
        // Keeps the action label in step with every selection change.
        updateActionText();
    }
}
