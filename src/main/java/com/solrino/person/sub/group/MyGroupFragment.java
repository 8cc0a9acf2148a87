/*
 * Shows a paged list of one user's groups, either joined or managed, and lets the viewer open,
 * join or quit a group. newInstance stores the tab type, user id and isMyself flag in a bundle,
 * and initView reads them back into fields. onRefresh and onLoadMore ask the GroupPresenter for
 * groups, and the results come back through showGroupList. Row join and quit taps reach
 * onGroupAction, which asks the presenter to change state; its reply through onJoinStateChanged
 * updates or removes the row. Each action also reports an analytics click, and its page ids depend
 * on tabType and isMyself.
 */
package com.solrino.person.sub.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.BasePresenter;
import com.solrino.base.FragmentUi;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import chat.JumpServiceLocator;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.person.R;
import com.solrino.person.search.view.SearchResultView;
import com.solrino.utils.DialogUtils;
import com.solrino.visitor.LoginChecker;
import com.solrino.visitor.VisitorEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGroupFragment extends BaseListMVPFragment implements SearchResultView, GroupView {

    public static final String TAG = "Android_MyGroupFragment";

    public static final String KEY_UID = "uid";
    public static final String KEY_TYPE = "type";
    private static final String KEY_IS_MYSELF = "isMyself";

    private long userId;
    private int tabType;
    private boolean isMyself;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return createGroupAdapter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createGroupPresenter();
    }

    public static MyGroupFragment newInstance(int type, long userId, boolean isMyself) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putLong(KEY_UID, userId);
        bundle.putBoolean(KEY_IS_MYSELF, isMyself);

        MyGroupFragment fragment = new MyGroupFragment();
        fragment.setBundle(bundle);
        return fragment;
    }

    @Override
    protected void initView(ViewGroup rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        loadArguments();

        // The empty placeholder starts hidden. Only showGroupList turns it on, and only after a
        // load leaves the adapter with no rows.
        emptyView.setVisibility(View.GONE);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void loadArguments() {
        Bundle arguments = getBundle();
        // With no bundle, the fields keep their defaults: user 0, the joined tab and not self.
        if (arguments != null) {
            userId = arguments.getLong(KEY_UID, 0L);
            tabType = arguments.getInt(KEY_TYPE, 0);
            isMyself = arguments.getBoolean(KEY_IS_MYSELF,false);
        }
    }

    protected GroupAdapter createGroupAdapter() {
        final GroupAdapter adapter = new GroupAdapter(getActivity());
        // Join and quit taps on a row are routed to this fragment's onGroupAction.
        adapter.setActionListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DataGroupInfo item = adapter.getItem(position);
                // A position with no item is ignored, so neither navigation nor analytics runs.
                if (item == null) {
                    return;
                }
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(getContext(), item.getId());

                // The map holds the group id. Only when viewing another user's list does it also
                // hold that user's id.
                HashMap<String, String> userMap = new HashMap<>(4);
                userMap.put("group", String.valueOf(item.getId()));
                if(!isMyself){
                    userMap.put("user",String.valueOf(userId));
                }
                AnalyticsTracker.getInstance().businessClick("default", getEnterPageId()).setCurrentPageId(getCurrentPageId()).setEventType("1").setExtraData(userMap).report();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        return adapter;
    }

    protected GroupPresenter createGroupPresenter() {
        return new GroupPresenter();
    }

    @Override
    public void onLoadMore() {
        ((GroupPresenter) getPresenter()).loadGroups(userId, tabType);
    }

    @Override
    public void onRefresh() {
        ((GroupPresenter) getPresenter()).reset();
        ((GroupPresenter) getPresenter()).loadGroups(userId, tabType);
    }

    @Override
    public void onGroupAction(final long groupId, final int action, final int position) {
        // Action 0 joins and action 1 quits. The same action value comes back later to
        // onJoinStateChanged.
        switch (action) {
            case 0:
                // If the login check intercepts a visitor, no join request is sent and no
                // analytics event is reported.
                if (LoginChecker.getInstance().shouldIntercept(getContext())) {
                    return;
                }

                ((GroupPresenter) getPresenter()).changeGroupState(groupId, action, position);

                HashMap<String, String> userMap = new HashMap<>(4);
                userMap.put("group", String.valueOf(groupId));
                if(!isMyself){
                    userMap.put("user",String.valueOf(userId));
                }
                AnalyticsTracker.getInstance().businessClick("relation", getJoinPageId()).setCurrentPageId(getCurrentPageId()).setEventType("1").setExtraData(userMap).report();
                break;
            case 1:
                // A quit waits for the confirm dialog; without a confirm click, nothing is sent or
                // reported.
                DialogUtils.showConfirmDialog(getActivity(), new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        ((GroupPresenter) getPresenter()).changeGroupState(groupId, action, position);

                        HashMap<String, String> userMap = new HashMap<>(4);
                        userMap.put("group", String.valueOf(groupId));
                        if(!isMyself){
                            userMap.put("user",String.valueOf(userId));
                        }
                        AnalyticsTracker.getInstance().businessClick("relation", getQuitPageId()).setCurrentPageId(getCurrentPageId()).setEventType("1").setExtraData(userMap).report();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void showGroupList(List<DataGroupInfo> groupList, int pageNum) {
        // Page 1 replaces the adapter contents and later pages are appended. Any non-empty page
        // marks that more may be loaded.
        if (null != groupList && groupList.size() > 0) {
            showEmpty(false);
            if (pageNum == 1) {
                ((GroupAdapter) getAdapter()).setData(groupList);
            } else {
                ((GroupAdapter) getAdapter()).addData(groupList);
            }
            getPageHandler().setHasMore(true);
        } else {
            // An empty page 1 clears the old rows, while an empty later page keeps them. For
            // example, an empty page 3 after 40 loaded rows only stops paging and shows no empty
            // view.
            if (pageNum == 1) {
                ((GroupAdapter) getAdapter()).setData(new ArrayList<DataGroupInfo>());
            }
            if (((GroupAdapter) getAdapter()).getItemCount() <= 0) {
                showEmpty(true);
            }
            getPageHandler().setHasMore(false);
        }
    }

    @Override
    public void onJoinStateChanged(int action, int position) {
        // The item can be null for a stale position. The join branch and the other-user quit
        // branch skip it, while the own-list quit branch calls removeItem without that check.
        DataGroupInfo item = ((GroupAdapter) getAdapter()).getItem(position);
        switch (action) {
            case 0:
                if (item != null) {
                    item.setIsJoin(1);
                    ((GroupAdapter) getAdapter()).notifyItemChanged(position);
                }
                break;
            case 1:
                // On the user's own list, a quit removes the row on either tab. On another user's
                // list, the row stays and only its join flag goes back to 0.
                if (isMyself) {
                    ((GroupAdapter) getAdapter()).removeItem(position);
                } else {
                    if (item != null) {
                        item.setIsJoin(0);
                        ((GroupAdapter) getAdapter()).notifyItemChanged(position);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Depends only on tabType. TAB_JOINED gives the joined-list id and any other value gives the
     * managed-list id, whether or not the list is the user's own.
     */
    private String getJoinPageId(){
        if(tabType == MyGroupActivity.TAB_JOINED){
            return "hisgroup_list_join";
        }else {
            return "hismanagegroup_list_join";
        }
    }

    /**
     * TAB_JOINED selects the joined-list id and any other tabType selects the managed id, with
     * separate ids for the user's own lists and another user's lists.
     */
    private String getQuitPageId(){
        if(isMyself){
            if(tabType == MyGroupActivity.TAB_JOINED){
                return "mygroup_list_quit";
            }else {
                return "managegroup_quit";
            }
        }else {
            if(tabType == MyGroupActivity.TAB_JOINED){
                return "hisgroup_list_quit";
            }else {
                return "hismanagegroup_list_quit";
            }
        }
    }

    /**
     * Follows the same isMyself and tabType split as getQuitPageId, giving an enter id for each of
     * the four lists.
     */
    private String getEnterPageId(){
        if(isMyself){
            if(tabType == MyGroupActivity.TAB_JOINED){
                return "mygroup_list_enter";
            }else {
                return "managegroup_enter";
            }
        }else {
            if(tabType == MyGroupActivity.TAB_JOINED){
                return "hisgroup_list_enter";
            }else {
                return "hismanagegroup_list_enter";
            }
        }
    }

    @Override
    public String getCurrentPageId() {
        // These ids also act as the current page on every analytics click this fragment reports.
        if(isMyself){
            if(tabType == MyGroupActivity.TAB_JOINED){
                return "mygroup_list";
            }else {
                return "mygroup_managed";
            }
        }else {
            if(tabType == MyGroupActivity.TAB_JOINED){
                return "hisgroup_list";
            }else {
                return "hisgroup_managed";
            }
        }
    }

    @Override
    protected FragmentUi getPageHandler() {
        return this;
    }

    @Override
    protected int getEmptyImageRes() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected boolean isBindEventBus() {
        // Opts in to the EventBus binding that the VisitorEvent handler below needs in order to
        // receive events.
        return true;
    }

    //游客模式登录Event回调
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisitorEvent event) {
        if (getActivity() == null) {
            return;
        }

        // Only an event tagged with this fragment's host activity hash code triggers a refresh, so
        // a login started from another screen leaves this list alone.
        if (event.isForActivity(getActivity().hashCode())) {
            this.onRefresh();
        }
    }
}
