/*
 * Shows a header switch that turns all anchor update alerts on or off, above a paged list of
 * per-anchor switches. initView loads page 1 through the presenter, and scrolling to the end
 * requests the next page. Results come back through the AnchorUpdateView callbacks. The master
 * state is stored under "is_open_anchor_alert", and settingsList keeps every loaded item. Because
 * of that, turning the master switch off empties the adapter, and turning it back on refills it
 * without a new request. A switch tap only asks the presenter for a change; the screen updates
 * when the callback reports the new state.
 */
package com.solrino.person.setting.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.person.R;
import com.solrino.person.setting.push.data.DataAnchorSwitchList;
import com.solrino.sharedbox.utils.UserTypeChecker;
import xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AnchorUpdateActivity extends BaseMVPActivity<AnchorUpdatePresenter>
        implements AnchorUpdateView, View.OnClickListener, AnchorUpdateAdapter.OnSwitchListener {
    public static final String PAGE_TAG = "Android_AnchorUpdateActivity";
    private static final int ANCHOR_PUSH_TYPE = 3;
    private View emptyView;
    private XRecyclerView recyclerView;
    private AnchorUpdateAdapter adapter;
    private ImageView switchView;
    /**
     * Mirrors the stored master switch; it decides whether loaded items reach the adapter and
     * whether the empty view may appear.
     */
    private boolean isAnchorAlertOpen = false;
    private boolean isLoadingMore = false;
    /**
     * Every item loaded so far, kept apart from the adapter's contents so a hidden list can be
     * restored when the master switch reopens.
     */
    private List<DataAnchorSwitchList.SettingsBean> settingsList = new ArrayList<>();
    private TextView tipText;
    private TextView openedAnchorText;
    /**
     * Last page requested; it starts at 1 and is only ever advanced by load-more.
     */
    private int pageIndex = 1;
    private TitleBar titleBar;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AnchorUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_anchor_update);
        initView();
    }

    private void initEmptyView() {
        emptyView = findViewById(R.id.empty_view);
        ImageView emptyIcon = findViewById(R.id.empty_icon);
        TextView emptyTip = findViewById(R.id.empty_tv);
        emptyTip.setText(R.string.push_my_follow_empty);
        emptyIcon.setImageResource(R.drawable.base_icon_empty_dynamic);
        emptyView.setVisibility(View.GONE);
    }

    private void updateEmptyVisibility() {
        // The empty view appears only while alerts are open and there are no rows; with alerts
        // closed the list is empty on purpose, so the view stays hidden.
        if (isAnchorAlertOpen && adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.swipe_target);
        View headerView = View.inflate(this, R.layout.item_anchor_update_header, null);
        switchView = headerView.findViewById(R.id.iv_not_distrub);
        tipText = headerView.findViewById(R.id.tv_close_anchor_alert);
        openedAnchorText = headerView.findViewById(R.id.tv_opend_anchor);

        recyclerView.setPullRefreshEnabled(false);
        switchView.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new AnchorUpdateAdapter(this);
        recyclerView.setAdapter(adapter);
        // adds the switch header above the list
        recyclerView.addHeaderView(headerView);
        adapter.setOnSwitchListener(this);

        // With no stored value, alerts count as open.
        isAnchorAlertOpen = (boolean) SpUtils.get(this, "is_open_anchor_alert",
                true);
        switchView.setImageResource(
                isAnchorAlertOpen
                        ? R.drawable.icon_push_switch_open
                        : R.drawable.icon_switch_close_pink);

        // emptyView must be assigned before any presenter callback reaches updateEmptyVisibility.
        initEmptyView();
        // Runs before any data arrives, so the opened-anchor label starts hidden because
        // settingsList is still empty.
        refreshHeaderView();
        // First load; the results go to onAnchorsLoaded rather than onMoreAnchorsLoaded.
        getPresenter().loadSwitchList(pageIndex);

        recyclerView.setLoadingListener(
                new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {}

                    @Override
                    public void onLoadMore() {
                        // Tells overLoadMore that the list footer is waiting and must be released.
                        isLoadingMore = true;
                        // Pre-increment, so the first load-more asks for page 2, the next for page
                        // 3, and so on.
                        getPresenter().loadSwitchList(++pageIndex);
                    }
                });

        titleBar = findViewById(R.id.tb_my_message);
        // When either UserTypeChecker check holds, the title text is replaced with the
        // content-update wording.
        if (UserTypeChecker.getInstance().isCurrentCode801()||UserTypeChecker.getInstance().isCurrentCode802()) {
            titleBar.setTiteTextView(ResourceUtils.getString(R.string.content_update_push));
        }
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout,R.color.color_background);
    }

    @Override
    public void onPushSwitchUpdated(boolean isOpen) {
        // Reached after the presenter confirms a change to the master switch; the new state is
        // also written back to storage.
        isAnchorAlertOpen = isOpen;
        refreshHeaderView();
        SpUtils.put(this, "is_open_anchor_alert", isAnchorAlertOpen);

        // Rebuilds rows from settingsList: cleared in all cases, refilled only when alerts are
        // open.
        adapter.clearItems();
        if (isAnchorAlertOpen) {
            adapter.addItems(settingsList);
        }
        updateEmptyVisibility();
    }

    @Override
    public void onAnchorsLoaded(DataAnchorSwitchList data) {
        if (data == null) {
            return;
        }
        List<DataAnchorSwitchList.SettingsBean> list = data.getSettings();
        // An empty or missing first page leaves settingsList untouched and hides the opened-anchor
        // label.
        if (list != null && list.size() > 0) {
            // First page replaces any earlier copy; the adapter gets rows only while alerts are
            // open.
            settingsList.clear();
            settingsList.addAll(list);
            if (isAnchorAlertOpen) {
                adapter.addItems(settingsList);
                openedAnchorText.setVisibility(View.VISIBLE);
            } else {
                openedAnchorText.setVisibility(View.GONE);
            }
        } else {
            openedAnchorText.setVisibility(View.GONE);
        }
        updateEmptyVisibility();
    }

    @Override
    public void onAnchorSwitchUpdated(int position, int isOpen) {
        // Rejects stale positions: with 5 rows, 0 to 4 pass and 5 or -1 are ignored.
        if (position < 0 || position > adapter.getItemCount() - 1) {
            return;
        }
        adapter.updateSwitch(position, isOpen);
    }

    @Override
    public void onMoreAnchorsLoaded(DataAnchorSwitchList data) {
        if (data == null) {
            return;
        }
        List<DataAnchorSwitchList.SettingsBean> list = data.getSettings();
        if (list != null && list.size() > 0) {
            // Later pages are kept even while alerts are closed, so they appear once the master
            // switch reopens.
            settingsList.addAll(list);
            if (isAnchorAlertOpen) {
                adapter.addItems(list);
                updateEmptyVisibility();
            }
        }
    }

    @Override
    public void onRequestFailed() {
        ToastUtils.show4(getString(R.string.change_switch_err));
    }

    @Override
    public void overLoadMore() {
        // Only a pending load-more releases the footer, so finishing the first-page load leaves
        // the list state alone.
        if (isLoadingMore) {
            // ends the load-more state of the list
            recyclerView.loadMoreComplete();
            isLoadingMore = false;
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected AnchorUpdatePresenter createPresenter() {
        return new AnchorUpdatePresenter();
    }

    @Override
    public void onClick(View v) {
        // Requests the opposite of the current master state; the icon and list change only in
        // onPushSwitchUpdated.
        getPresenter().updatePushSwitch(ANCHOR_PUSH_TYPE, !isAnchorAlertOpen);
    }

    private void refreshHeaderView() {
        switchView.setImageResource(
                isAnchorAlertOpen
                        ? R.drawable.icon_push_switch_open
                        : R.drawable.icon_switch_close_pink);
        tipText.setText(
                getString(
                        isAnchorAlertOpen
                                ? R.string.close_anchor_focus
                                : R.string.advice_open_anchor_update_charge));
        openedAnchorText.setVisibility(
                isAnchorAlertOpen && settingsList != null && settingsList.size() > 0
                        ? View.VISIBLE
                        : View.GONE);
    }

    @Override
    public void onSwitchChanged(int position, long anchorUid, boolean isSelected) {
        // A selected row sends 0 and an unselected row sends 1; the row position travels with the
        // request so onAnchorSwitchUpdated can update that row.
        getPresenter().updateAnchorSwitch(1, anchorUid, isSelected ? 0 : 1, position);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // titleBar is assigned only in initView, so the recolour is skipped if applySkin runs
        // before it.
        if (titleBar!=null){
            skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout,R.color.color_background);
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
