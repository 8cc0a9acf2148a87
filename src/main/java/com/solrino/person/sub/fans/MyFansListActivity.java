/*
 * Hosts the fans or following list of the current user or of another user, chosen by the "type"
 * extra and the host uid. onAfterCreate reads the extras, sets the title, page name, page code and
 * relation type, attaches the exposure tracker and then starts the first refresh. A refresh asks
 * the presenter for the first page of fans and for the room header; results return through
 * showFansList and showRoomList, which update the adapter and the empty view. Adapter clicks are
 * forwarded to the presenter, and resume and event-bus events trigger further loads.
 */
package com.solrino.person.sub.fans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.guard.DataFansBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.person.R;
import com.solrino.person.network.data.DataRoomAssemble;
import com.solrino.person.network.data.DataRoomAssembleList;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.dynamic.DynamicEvent;

import app.diff.ListUtils;
import refresh.RefreshEvent;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我(他人)的粉丝/关注
 */
public class MyFansListActivity extends BaseListMVPActivity<FansListPresenter, FansAdapter> implements FansView {

    private static final String KEY_TYPE = "type";
    private static final String KEY_UID = "intent_uid";

    /**
     * Static, so it is shared by all instances and holds the value set by the most recently
     * created page.
     */
    public static String pageName = "Android_MyFansListActivity";

    /**
     * 0 is the current user's follow list, 1 their fans, 2 another user's follow list and 3
     * another user's fans, as mapped by the titles and page ids below.
     */
    private int listType = 0;
    private long hostUid = 0;
    private long pageCode = 18002L;
    /**
     * Stays 0 for the fans lists; set to 1 or 6 for the two follow lists and passed to
     * loadRoomAssembles and jumpToConcernedDetail.
     */
    private int relationType = 0;
    /**
     * Cleared when the first refresh finishes; until then refreshWhenResumed does nothing, so the
     * first onResume does not start an extra load.
     */
    private boolean firstLoad = true;
    private ScrollExposureTracker exposureTracker;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The caller's page id is passed as the source page only when the caller provides one; type
     * and uid go in the extras bundle read by initData.
     */
    public static void start(Context context, int type, long uid) {
        Intent intent = new Intent(context, MyFansListActivity.class);
        Bundle data = new Bundle();
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        data.putInt(KEY_TYPE, type);
        data.putLong(KEY_UID, uid);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    protected FansListPresenter createPresenter() {
        return new FansListPresenter();
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    protected void onAfterCreate() {
        // Lets the shared pool keep up to 10 recycled holders of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        // Must run before the branches below, which depend on listType.
        initData();
        TextView emptyTextView = emptyView.findViewById(R.id.empty_tv);
        emptyTextView.setText(getEmptyTextResId());
        if (0 == listType) {
            titleBar.setTiteTextView(getResources().getString(R.string.user_follow_title));
            pageName = "Android_MyFollowerListActivity";
            pageCode = 18002L;
            relationType = 1;
        } else if (1 == listType) {
            titleBar.setTiteTextView(getResources().getString(R.string.user_fans_title));
            pageName = "Android_MyFansListActivity";
            pageCode = 18002L;
        } else if (3 == listType) {
            titleBar.setTiteTextView(getResources().getString(R.string.user_other_fans_title));
            pageName = "Android_OtherFansListActivity";
            pageCode = 18018L;
        } else if (2 == listType) {
            titleBar.setTiteTextView(getResources().getString(R.string.user_other_follow_title));
            pageName = "Android_OtherFollowerListActivity";
            pageCode = 18018L;
            relationType = 6;
        }
        // The tracker is attached before the first refresh so the first visible range can be
        // reported.
        initExposureTracker();
        onRefresh();
    }

    @Override
    protected void onRefreshFinished() {
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    @Override
    protected FansAdapter createAdapter() {
        FansAdapter adapter = new FansAdapter(this);
        adapter.setOnFansClickListener(new FansAdapter.FansClickListener() {
            @Override
            public void onRoomClick(long roomId, @NonNull DataRoomAssemble room) {
                FansListPresenter presenter = getPresenter();
                if (null == presenter) {
                    return;
                }
                presenter.jumpToLiveRoom(pageCode, 1, roomId, room);
                presenter.trackFollowingLiveClick();
            }

            @Override
            public void onUserClicked(int pos, long uid) {
                if (getPresenter() != null) {
                    getPresenter().jumpToUserHomepage(uid);
                }
            }

            @Override
            public void onMoreClicked() {
                if (getPresenter() != null) {
                    // Opens the detail list of all rooms using this page's relation type, list
                    // type, page code and host uid.
                    getPresenter().jumpToConcernedDetail(relationType, listType, pageCode, hostUid);
                }
            }

            @Override
            public void onRoomClicked(DataLiveRoomInfo data, long uid) {
                if (null == data) {
                    return;
                }
                // Only status 4 opens the anchor's room; any other status is ignored.
                if (data.getStatus() == 4 && getPresenter() != null) {
                    getPresenter().jumpToAnchorRoom(data, uid, pageCode);
                }
            }
        });
        return adapter;
    }

    @Override
    public void showFansList(List<DataFansBean> fans) {
        FansAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.setFansList(fans);
        }
        updateEmptyView();
    }

    private void initExposureTracker() {
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstPosition, int lastPosition) {
                FansAdapter adapter = getAdapter();
                if (null == adapter) {
                    return;
                }
                List<Object> items = adapter.getItems();
                if (null == items) {
                    return;
                }
                int itemSize = items.size();
                int pos = firstPosition;
                while (lastPosition >= pos && itemSize > pos) {
                    Object data = items.get(pos);
                    if (data instanceof DataRoomAssembleList) {
                        adapter.flushExposure();
                    }
                    pos++;
                }
            }
        });
        exposureTracker.attachRecyclerView(recyclerView);
    }

    private void initData() {
        // Without extras, listType and hostUid keep their defaults of 0.
        if (getData() != null) {
            listType = getData().getInt(KEY_TYPE, 0);
            hostUid = getData().getLong(KEY_UID);
        }
    }


    @Override
    protected int getEmptyTextResId() {
        if (0 == listType) {
            return R.string.empty_view_text_following;
        } else if (1 == listType) {
            return R.string.empty_view_text_follower;
        } else if (3 == listType) {
            return R.string.empty_view_text_he_follower;
        } else if (2 == listType) {
            return R.string.empty_view_text_he_following;
        }
        // List types outside 0 to 3 get resource id 0.
        return 0;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }


    @Override
    public void onLoadMore() {
        // Paging uses the same list type and host uid as the refresh.
        getPresenter().loadFans(listType, hostUid);
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshFans(listType, hostUid);
        // Each refresh reloads both the fans list and the room header.
        getPresenter().loadRoomAssembles(relationType, hostUid);
    }

    @Override
    public void finish() {
        // Sets RESULT_OK for every exit from the page, including the back key, so a caller that
        // started it for a result always receives OK.
        Intent intent = new Intent(this, MyFansListActivity.class);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public String getCurrentPageId() {
        if (listType == 0) {
            return "myfollow_list";
        } else if (listType == 1) {
            return "myfans_list";
        } else if (listType == 3) {
            return "hisfans_list";
        } else if (listType == 2) {
            return "hisfollow_list";
        }
        // Unknown list types fall back to the base class page id.
        return super.getCurrentPageId();
    }

    private void updateEmptyView() {
        FansAdapter adapter = getAdapter();
        if (null == adapter) {
            return;
        }
        // Emptiness is decided by the adapter's data count after each fans or header update.
        showOrHideEmptyView(adapter.isEmpty());
    }

    private void stopExposureTracking() {
        if (exposureTracker != null) {
            exposureTracker.scheduleReport();
        }
    }

    @Override
    public void showRoomList(DataRoomAssembleList data) {
        FansAdapter adapter = getAdapter();
        if (adapter != null) {
            // Only a non-empty room list is replaced with the result of ListUtils.copyList; null
            // or empty data goes straight to updateRoomHeader, which then removes the header.
            if (data != null && data.getRoomAssembleList() != null && !data.getRoomAssembleList().isEmpty()) {
                data.setRoomAssembleList(ListUtils.copyList(data.getRoomAssembleList()));
            }
            adapter.updateRoomHeader(data);
        }
        updateEmptyView();
        // Requests a scheduled report from the outer tracker after each header update.
        stopExposureTracking();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        triggerRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only refresh events that match this activity's hash code reload the page.
        if (event.matches(hashCode())) {
            onRefresh();
        }
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        int layoutID = R.layout.skeleton_layout_circle_horizontal_line_three_icon;
        // Follow lists use the follow skeleton layout; fan lists keep the default layout.
        if (listType == 0 || listType == 2) {
            layoutID = R.layout.person_skeleton_layout_follow;
        }
        return new SkeletonParams.a_2()
                .j(centerContainer)
                .i(layoutID)
                .d();
    }

    @Override
    public int getListType() {
        return listType;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPageView();
        refreshWhenResumed();
    }

    private void refreshWhenResumed() {
        // Skipped while a pull-to-refresh is running or before the first load finishes; otherwise
        // only the follow lists, types 0 and 2, reload their room header on resume.
        boolean isRefreshing = swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing();
        if (isRefreshing) {
            return;
        }
        if (firstLoad) {
            return;
        }
        if (this.listType == 0 || this.listType == 2) {
            getPresenter().loadRoomAssembles(relationType, hostUid);
        }
    }

    private void reportPageView() {
        // The current user's lists send no relation data; the other user's lists attach hostUid
        // through reportPageExposure.
        if (listType == 0) {
            AnalyticsTracker.trackWithParamsNoContext(
                    "default",
                    "myfollow_list",
                    "7",
                    null,
                    getCurrentPageId(),
                    getSourcePageId()
            );
        } else if (listType == 1) {
            AnalyticsTracker.trackWithParamsNoContext(
                    "default",
                    "myfans_list",
                    "7",
                    null,
                    getCurrentPageId(),
                    getSourcePageId()
            );
        } else if (listType == 3) {
            reportPageExposure("hisfans_list");
        } else if (listType == 2) {
            reportPageExposure("hisfollow_list");
        }
    }

    private void reportPageExposure(String eventKey) {
        // Sent under "user" with the viewed user's uid, using the same page ids as the current
        // user's lists.
        HashMap<String, String> relationData = new HashMap<>(2);
        relationData.put("user", String.valueOf(hostUid));
        AnalyticsTracker.trackWithParamsNoContext(
                "default",
                eventKey,
                "7",
                relationData,
                getCurrentPageId(),
                getSourcePageId()
        );
    }
}
