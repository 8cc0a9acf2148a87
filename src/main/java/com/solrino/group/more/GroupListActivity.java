/*
 * Shows a paged list of group cards for one classification, fed by GroupListPresenter. start packs
 * the type, classification id, group id and title into the intent. onAfterCreate reads them back
 * and triggers the first load, and the same ids are sent on every refresh and load-more. The
 * presenter answers through onGroupListLoaded, which sets the title, replaces or appends cards and
 * switches load-more. It also answers through onGroupJoinUpdated, after a join tap that
 * onRangeChanged relays.
 */
package com.solrino.group.more;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.group.R;
import com.solrino.group.network.data.DataHomeGroupList;
import progress.RangeChangeListener;

import java.util.HashMap;

public class GroupListActivity extends BaseListMVPActivity<GroupListPresenter, GroupCardAdapter>
        implements GroupListView, RangeChangeListener {
    /**
     * Used by the presenter as the request tag for both list and join calls.
     */
    public static final String LOG_TAG = "Android_GroupListActivity";
    private static final String KEY_CLASSIFICATION_ID = "classification_Id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_GROUP_ID = "group_id";
    private static final String KEY_TITLE_NAME = "title_name";

    /**
     * These stay at their field defaults when no bundle is available: 0 for the numbers and null
     * for the title.
     */
    private long classificationId;
    private int type;
    private int groupId;
    private String titleName;

    /**
     * Extras are keyed by the constants above and read back in initArgsAndList.
     */
    public static void start(Context context, int type, long classificationId, int groupId, String titleName) {
        Intent intent = new Intent(context, GroupListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putLong(KEY_CLASSIFICATION_ID, classificationId);
        bundle.putInt(KEY_GROUP_ID, groupId);
        bundle.putString(KEY_TITLE_NAME, titleName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    private void initArgsAndList() {
        // Missing keys fall back to 0 for the ids and type, and to an empty title.
        BaseBundle bundle = getData();
        if (bundle != null) {
            classificationId = bundle.getLong(KEY_CLASSIFICATION_ID, 0);
            type = bundle.getInt(KEY_TYPE, 0);
            groupId = bundle.getInt(KEY_GROUP_ID, 0);
            titleName = bundle.getString(KEY_TITLE_NAME, "");
        }
        // Each scroll step passes its vertical delta to the title bar, which adjusts its
        // background alpha.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                titleBar.setTitleBarBgAlphaByDy(dy);
            }
        });
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        // Arguments must be read before onRefresh, which sends classificationId, type and groupId
        // to the presenter.
        initArgsAndList();
        onRefresh();
    }

    /**
     * Returns false; the first load is the explicit onRefresh call in onAfterCreate.
     */
    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    @Override
    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }

    @Override
    protected GroupCardAdapter createAdapter() {
        // The activity registers itself as the join listener, so join taps arrive at
        // onRangeChanged.
        GroupCardAdapter adapter = new GroupCardAdapter(this, getCurrentPageId());
        adapter.setJoinListener(this);
        return adapter;
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    /**
     * The same id tags card taps in the adapter and join events here.
     */
    @Override
    public String getCurrentPageId() {
        return "group_classification_list";
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(centerContainer)
                .i(R.layout.group_skeleton_group_list)
                .d();
    }

    /**
     * Sends the request and reports the join analytics event at once, before the result is known.
     * The event carries the group id and this screen's classification id.
     */
    @Override
    public void onRangeChanged(long groupId, int joinState, int position) {
        getPresenter().joinGroup(groupId, joinState, position);
        HashMap<String, String> hashMap = new HashMap<>(4);
        hashMap.put("group", String.valueOf(groupId));
        hashMap.put("group_classification", String.valueOf(classificationId));
        AnalyticsManager.getInstance()
                .createEvent("relation", "group_classification_list_join")
                .setPageId(getCurrentPageId())
                .setEventType("1")
                .setExtras(hashMap)
                .report();
    }

    @Override
    public void onGroupJoinUpdated(int joinState, int position) {
        // 0: mark the item as joined, 1: remove the item
        switch (joinState) {
            case 0:
                // The item is changed in place and rebound, so its card redraws with the joined
                // text and gray style. Change animations are off, so the card does not fade.
                DataGroupInfo dataGroupInfo = getAdapter().getItem(position);
                if (dataGroupInfo != null) {
                    dataGroupInfo.setIsJoin(1);
                    getAdapter().notifyItemChanged(position);
                }
                break;
            case 1:
                getAdapter().removeItemNoRange(position);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Page goes back to 1, so the next result replaces the list instead of appending to it.
        getPresenter().resetPage();
        getPresenter().loadGroupList(classificationId, type, groupId);
    }

    @Override
    public void onLoadMore() {
        // Uses whatever page the presenter reached after the last non-null response.
        getPresenter().loadGroupList(classificationId, type, groupId);
    }

    @Override
    public void onGroupListLoaded(DataHomeGroupList data, int page) {
        // Null data comes from a failed request or from a successful one without data. The title
        // falls back to the launch title, the empty view shows only if no cards are present, and
        // load-more stops.
        if (data == null) {
            if (!TextUtils.isEmpty(titleName)) {
                titleBar.setTiteTextView(titleName);
            }
            if (getAdapter().getItemCount() <= 0) {
                showOrHideEmptyView(true);
            }
            createPageView().setLoadMoreEnable(false);
            return;
        }
        // The server's classification name takes priority over the title passed at launch.
        if (!TextUtils.isEmpty(data.getClassificationName())) {
            titleBar.setTiteTextView(data.getClassificationName());
        } else if (!TextUtils.isEmpty(titleName)) {
            titleBar.setTiteTextView(titleName);
        }
        if (data.getGroupRespList() != null && data.getGroupRespList().size() > 0) {
            showOrHideEmptyView(false);
            // Example: page 1 with 20 groups replaces the list and keeps load-more on. A later
            // page with an empty list leaves the cards in place and turns load-more off.
            if (page == 1) {
                getAdapter().setItems(data.getGroupRespList());
            } else {
                getAdapter().addAllItemsDeprecated(data.getGroupRespList());
            }
            createPageView().setLoadMoreEnable(true);
        } else {
            if (getAdapter().getItemCount() <= 0) {
                showOrHideEmptyView(true);
            }
            createPageView().setLoadMoreEnable(false);
        }
    }
}
