/*
 * Shows one tab of a user's group list and handles the join, exit and open actions on its cards.
 * newInstance stores the type, uid and isMyself in the fragment data; onPostCreateView loads them
 * and starts the first refresh, which resets the presenter's page and requests page 1. Results
 * come back through onGroupListLoaded, which replaces or appends adapter items and switches
 * load-more on or off. Button taps from MyGroupAdapter arrive in onRangeChanged, which calls the
 * presenter; on success the presenter calls onJoinStateChanged to update or remove the row. Each
 * action also sends an analytics event whose name and page id depend on type and isMyself.
 */
package com.solrino.group.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.SimpleItemAnimator;

import chat.JumpServiceLocator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.basemodule.utils.CommonDialogUtils;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.group.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import progress.RangeChangeListener;
import refresh.RefreshEvent;

/**
 * 我的群组（现共同群组）  共同群组 MyGroupFragment
 */
public class MyGroupFragment extends BaseListMVPFragment<MyGroupPresenter, MyGroupAdapter>
        implements MyGroupView, RangeChangeListener {

    public static final String TAG = "Android_MyGroupFragment";
    public static final String KEY_UID = "uid";
    public static final String KEY_TYPE = "type";
    private static final String KEY_IS_MYSELF = "isMyself";


    /**
     * type is the tab index (TAB_JOIN or TAB_MANAGE) and is sent as the list type with every load
     * request.
     */
    private long uid;
    private int type;
    private boolean isMyself;

    /**
     * Chooses by type only: TAB_JOIN gives hisgroup_list_join and any other value gives the
     * managed name; isMyself does not change the result.
     */
    private String buildJoinEventName() {
        return type == MyGroupActivity.TAB_JOIN ? "hisgroup_list_join" : "hismanagegroup_list_join";
    }

    /**
     * Picks one of four names from isMyself and type; any type other than TAB_JOIN takes the
     * manage branch. buildQuitEventName below splits the same way.
     */
    private String buildEnterEventName() {
        if (isMyself) {
            if (type == MyGroupActivity.TAB_JOIN) {
                return "mygroup_list_enter";
            } else {
                return "managegroup_enter";
            }
        } else {
            if (type == MyGroupActivity.TAB_JOIN) {
                return "hisgroup_list_enter";
            } else {
                return "hismanagegroup_list_enter";
            }
        }

    }

    private String buildQuitEventName() {
        if (isMyself) {
            if (type == MyGroupActivity.TAB_JOIN) {
                return "mygroup_list_quit";
            } else {
                return "managegroup_quit";
            }
        } else {
            if (type == MyGroupActivity.TAB_JOIN) {
                return "hisgroup_list_quit";
            } else {
                return "hismanagegroup_list_quit";
            }
        }

    }


    /**
     * create the group list fragment
     *
     * @param type        0:joinin  1：Own
     * @param uid         You can view other people's
     * @param isMySelfRef whether it's me or not
     * @return MyGroupFragment
     */
    public static MyGroupFragment newInstance(int type, long uid, boolean isMySelfRef) {
        // The bundle goes in through setData and is read back by loadArguments under the same
        // keys, so the keys must match in both places.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putLong(KEY_UID, uid);
        bundle.putBoolean(KEY_IS_MYSELF, isMySelfRef);
        MyGroupFragment fragment = new MyGroupFragment();
        fragment.setData(bundle);
        return fragment;
    }

    private void loadArguments() {
        // With no bundle, the fields keep their defaults: uid 0, type 0 (TAB_JOIN) and isMyself
        // false.
        Bundle bundle = getData();

        if (bundle != null) {
            uid = bundle.getLong(KEY_UID, 0);
            type = bundle.getInt(KEY_TYPE, 0);
            isMyself = bundle.getBoolean(KEY_IS_MYSELF, false);
        }
    }

    @Override
    public void onJoinStateChanged(int selectState, int pos) {
        // pos is the data position captured when the card was bound; a null item is skipped for a
        // join and for an exit in another user's list.
        DataGroupInfo info = getAdapter().getItem(pos);
        switch (selectState) {
            // For a join, the item is marked as joined and rebound, so its button switches to
            // exit.
            case 0://join
                if (info != null) {
                    info.setIsJoin(1);
                    getAdapter().notifyItemChanged(pos);
                }
                break;
            case 1:

                // In the user's own list, a group they left is removed from the adapter; in
                // another user's list the card stays and switches back to join.
                if (isMyself) {//own list: drop the quit group
                    getAdapter().removeItemNoRange(pos);
                } else if (info != null) {
                    info.setIsJoin(0);
                    getAdapter().notifyItemChanged(pos);
                }

                break;
            default:
                break;
        }

    }

    @Override
    protected boolean shouldAutoRefresh() {
        // Automatic refresh is off; the first load is started from onPostCreateView instead.
        return false;
    }


    @Override
    public void onRangeChanged(long groupId, int selectState, final int pos) {

        switch (selectState) {
            case 0:
                // Joining needs a logged-in user: when the guard returns true, the method returns
                // without sending a request or an event.
                if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                    return;
                }
                // The join event is sent right after the request is issued, before its result
                // arrives; uid is added to the event only when viewing another user.
                getPresenter().joinOrQuitGroup(groupId, selectState, pos);
                HashMap<String, String> joinMap = new HashMap<>(4);
                joinMap.put("group", String.valueOf(groupId));
                if (!isMyself) {
                    joinMap.put("user", String.valueOf(uid));
                }
                AnalyticsManager.getInstance().createEventBuilder("relation", buildJoinEventName())
                        .setPageId(getCurrentPageId())
                        .setType("1")
                        .setParams(joinMap)
                        .commit();


                break;
            case 1:
                // Leaving a group waits for a confirmation dialog; only the confirm click sends
                // the request and the quit event.
                CommonDialogUtils.showQuitGroupDialog(getActivity(),
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                getPresenter().joinOrQuitGroup(groupId, selectState, pos);
                                HashMap<String, String> map = new HashMap<>(4);
                                map.put("group", String.valueOf(groupId));
                                if (!isMyself) {
                                    map.put("user", String.valueOf(uid));
                                }
                                AnalyticsManager.getInstance().createEventBuilder("relation", buildQuitEventName())
                                        .setPageId(getCurrentPageId())
                                        .setType("1")
                                        .setParams(map)
                                        .commit();
                            }
                        });

                break;
            default:
                break;

        }


    }

    @Override
    protected MyGroupAdapter createAdapter() {
        MyGroupAdapter adapter = new MyGroupAdapter(getActivity());
        adapter.setCallback(this);
        // Tapping the body of a card opens that group's timeline tab and logs the enter event
        // under the default category.
        adapter.setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DataGroupInfo item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(getContext(), item.getId());

                HashMap<String, String> map = new HashMap<>(4);
                map.put("group", String.valueOf(item.getId()));
                if (!isMyself) {
                    map.put("user", String.valueOf(uid));
                }
                AnalyticsManager.getInstance().createEventBuilder("default", buildEnterEventName())
                        .setPageId(getCurrentPageId())
                        .setType("1")
                        .setParams(map)
                        .commit();

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        return adapter;
    }

    @Override
    protected MyGroupPresenter createPresenter() {
        return new MyGroupPresenter();
    }

    @Override
    public String getCurrentPageId() {

        // Uses the same four-way split as the event names: own or other user, joined or managed
        // tab.
        if (isMyself) {
            if (type == MyGroupActivity.TAB_JOIN) {
                return "mygroup_list";
            } else {
                return "mygroup_managed";
            }
        } else {
            if (type == MyGroupActivity.TAB_JOIN) {
                return "hisgroup_list";
            } else {
                return "hisgroup_managed";
            }
        }

    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(centerContainer)
                .i(R.layout.group_skeleton_group_list)
                .d();
    }

    @Override
    public void onGroupListLoaded(List<DataGroupInfo> dataGroupInfoList, int pageIndex) {
        // pageIndex is the page the presenter requested: page 1 replaces the list and later pages
        // append to it. A null or empty page turns off load-more and shows the empty view only
        // when nothing is listed yet, so an empty later page keeps the earlier items.
        if (dataGroupInfoList != null && dataGroupInfoList.size() > 0) {
            showOrHideEmptyView(false);
            if (pageIndex == 1) {
                getAdapter().setItems(dataGroupInfoList);
            } else {
                getAdapter().addAllItemsDeprecated(dataGroupInfoList);
            }
            createView().setLoadMoreEnable(true);
        } else {
            if (getAdapter().getItemCount() <= 0) {
                showOrHideEmptyView(true);
            }
            createView().setLoadMoreEnable(false);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only events whose matches check passes for the host activity's hashCode cause a reload.
        if (getActivity() == null) {
            return;
        }
        if (event.matches(getActivity().hashCode())) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadGroupList(uid, type);
    }


    @Override
    public void onRefresh() {
        // The reset comes before the load so the request asks for page 1 and its result replaces
        // the items.
        getPresenter().resetPage();
        getPresenter().loadGroupList(uid, type);

    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void onPostCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onPostCreateView(container, savedInstanceState);
        // The arguments must be loaded before onRefresh, because the request uses uid and type.
        loadArguments();
        titleBar.setVisibility(View.GONE);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        onRefresh();
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected ListPageView createView() {
        return this;
    }


}
