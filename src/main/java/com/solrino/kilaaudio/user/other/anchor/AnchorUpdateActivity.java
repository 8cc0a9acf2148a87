/*
 * Shows a master switch for anchor update alerts in a list header, with a paged list of per-anchor
 * switches below it. The presenter loads pages of settings and answers through the view callbacks:
 * the first page replaces the `settings` cache and each later page is appended to it. The master
 * flag is saved in preferences under "is_open_anchor_alert" and only changes after
 * onAlertStateChanged confirms it. While the flag is off the adapter is cleared but `settings`
 * keeps every loaded item, so switching back on can rebuild the list without a request.
 */
package com.solrino.kilaaudio.user.other.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.base.BaseUI;
import com.solrino.base.BasePresenter;
import com.solrino.person.setting.push.data.DataAnchorSwitchList;
import com.solrino.person.setting.push.data.DataAnchorSwitchList.SettingsBean;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.PreferenceUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.kilaaudio.R;

import java.util.ArrayList;
import java.util.List;

import xrecyclerview.XRecyclerView;

/**
 * 页面：我订阅的主播开关设置页面
 */
public class AnchorUpdateActivity extends BaseMVPActivity
        implements View.OnClickListener, AnchorSwitchAdapter.OnItemSwitchListener, AnchorUpdateView {
    public static final String TAG = "Android_AnchorUpdateActivity";
    private static final int DEFAULT_SPAN_COUNT = 3;
    private TextView openedAnchorText;
    private XRecyclerView recyclerView;
    private ImageView switchImage;
    private TextView closeAlertText;
    /**
     * Mirrors the master switch; read from preferences in initViews and changed only by
     * onAlertStateChanged, never directly by a tap.
     */
    private boolean anchorAlertOpen;
    private AnchorSwitchAdapter adapter;
    /**
     * Holds every item loaded across all pages, even while the switch is off, so switching on can
     * refill the adapter at once.
     */
    private List<SettingsBean> settings = new ArrayList<>();
    /**
     * 1-based page number; it is incremented before each load-more request, so the first scroll to
     * the bottom requests page 2.
     */
    private int page = 1;
    /**
     * Set only in onLoadMore so that onLoadFinished calls loadMoreComplete for load-more requests
     * and not for the initial page load.
     */
    private boolean loadingMore;

    public static void start(Context context) {
        Intent intent = new Intent(context, AnchorUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_anchor_update);
        initViews();
    }

    private void initViews() {

        recyclerView = findViewById(R.id.swipe_target);

        View headerView = View.inflate(this, R.layout.item_anchor_update_header, null);
        switchImage = headerView.findViewById(R.id.iv_not_distrub);
        closeAlertText = headerView.findViewById(R.id.tv_close_anchor_alert);
        openedAnchorText = headerView.findViewById(R.id.tv_opend_anchor);

        // Pull-to-refresh is off, which is why onRefresh below is empty and only load-more
        // requests happen after the first page.
        recyclerView.setPullRefreshEnabled(false);
        switchImage.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new AnchorSwitchAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addHeaderView(headerView);
        adapter.setOnItemSwitchListener(this);

        // Defaults to true when nothing is stored; the cast expects the stored value to be a
        // Boolean.
        anchorAlertOpen = (boolean) PreferenceUtil.get(this, "is_open_anchor_alert",
                true);

        switchImage.setImageResource(anchorAlertOpen ? R.drawable.icon_switch_open_pink :
                R.drawable.icon_switch_close_pink);

        // At this point `settings` is still empty, so the opened-anchors label stays hidden until
        // onSettingsLoaded shows it.
        refreshSwitchViews();

        ((AnchorUpdatePresenter) getPresenter()).loadSettings(page);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadingMore = true;

                page++;
                ((AnchorUpdatePresenter) getPresenter()).loadSettings(page);
            }
        });

    }

    protected AnchorUpdatePresenter newPresenter() {
        return new AnchorUpdatePresenter();
    }

    /**
     * Only switchImage has this listener; it asks for the opposite of the current state with type
     * 3, and the UI waits for onAlertStateChanged.
     */
    @Override
    public void onClick(View view) {
        ((AnchorUpdatePresenter) getPresenter()).switchAlertState(3, !anchorAlertOpen);
    }

    private void refreshSwitchViews() {
        switchImage.setImageResource(anchorAlertOpen ? R.drawable.icon_switch_open_pink :
                R.drawable.icon_switch_close_pink);
        closeAlertText.setText(
                getString(anchorAlertOpen ? R.string.close_anchor_alert_push : R.string.advice_open_anchor_update_charge));

        // The label is shown only when the switch is on and at least one setting has been loaded,
        // for example on with 3 items gives VISIBLE and off with 3 items gives GONE.
        openedAnchorText.setVisibility(anchorAlertOpen && settings != null && settings.size() > 0 ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void onAlertStateChanged(boolean state) {
        anchorAlertOpen = state;
        refreshSwitchViews();
        // Saves the new state so the next launch starts with it. Switching on re-adds the whole
        // cached list; switching off empties the adapter but keeps `settings`.
        PreferenceUtil.put(this, "is_open_anchor_alert", anchorAlertOpen);
        if (anchorAlertOpen) {
            adapter.addData(settings);
        } else {
            adapter.clear();
        }
    }

    @Override
    public void onSettingsLoaded(DataAnchorSwitchList dataAnchorSwitchList) {
        if (dataAnchorSwitchList == null) {
            return;
        }
        List<SettingsBean> list = dataAnchorSwitchList.getSettings();
        if (list != null && list.size() > 0) {
            // The first page replaces the cache; a null or empty list leaves the cache as it was
            // and hides the label.
            settings.clear();
            settings.addAll(list);
            if (anchorAlertOpen) {
                adapter.addData(settings);
                openedAnchorText.setVisibility(View.VISIBLE);
            } else {
                openedAnchorText.setVisibility(View.GONE);
            }
        } else {
            openedAnchorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMoreSettingsLoaded(DataAnchorSwitchList dataAnchorSwitchList) {

        if (dataAnchorSwitchList == null) {
            return;
        }
        List<SettingsBean> list = dataAnchorSwitchList.getSettings();
        if (list != null && list.size() > 0) {
            // Appends to the cache, but the adapter receives only this page's items because
            // earlier pages are already shown.
            settings.addAll(list);
            if (anchorAlertOpen) {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void onItemChanged(int index, int isOpen) {
        // Ignores indexes outside the adapter, e.g. with 5 rows only 0 to 4 pass, and after
        // switching off (0 rows) every index is dropped.
        if (index < 0 || index > adapter.getItemCount() - 1) {
            return;
        }
        adapter.updateItem(index, isOpen);
    }

    @Override
    public void onLoadFinished() {
        if (loadingMore) {
            recyclerView.loadMoreComplete();
            loadingMore = false;
        }
    }

    @Override
    public void onChangeError() {
        ToastUtils.show(getString(R.string.change_switch_err));
    }

    /**
     * The current state is inverted into the int sent: true sends 0 and false sends 1, with type
     * 1; the row index is passed along with the uid.
     */
    @Override
    public void onAnchorSwitch(int index, long uid, boolean anchorSwitchState) {
        ((AnchorUpdatePresenter) getPresenter()).changeAnchorSwitch(1, uid, anchorSwitchState ? 0 : 1,
                index);
    }
}
