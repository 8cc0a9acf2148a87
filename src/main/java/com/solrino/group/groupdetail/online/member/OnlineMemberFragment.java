/*
 * Shows a refreshable, paged list of a group's online users under a title bar that shows their
 * count. The fragment builds a FansAdapter and an OnlineMemberPresenter, passing the presenter its
 * arguments and pageType. Refresh and load-more gestures go to the presenter, and results come
 * back through the OnlineMemberView methods: setFansList, addFansList, updateEmptyView and
 * setOnlineCount. setPageType has to run before the presenter is created, because createPresenter
 * reads pageType only once. Tapping a row opens that user's profile.
 */
package com.solrino.group.groupdetail.online.member;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrino.base.BaseUI;
import com.solrino.base.MvpPresenter;
import com.solrino.data.guard.DataFansBean;
import com.solrino.base.module.YouthModuleProvider;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberUtil;
import com.solrino.group.R;
import com.solrino.group.adapter.FansAdapter;
import com.solrino.group.view.OnlineTopTitleView;
import com.solrino.base.utils.DensityUtils;

import java.util.List;

public class OnlineMemberFragment extends BaseListMVPFragment<OnlineMemberPresenter, FansAdapter>
        implements OnlineMemberView {

    private static final String TAG = "OnlineMemberFragment";

    private OnlineTopTitleView titleView;

    /**
     * Null, or any value outside 1 to 7, gives the generic title suffix in setOnlineCount. Values
     * 1 to 7 pick an activity-specific suffix. The same value is also handed to the presenter when
     * it is created.
     */
    private Integer pageType;

    public static OnlineMemberFragment newInstance(Bundle args){
        OnlineMemberFragment fragment = new OnlineMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Call this before the presenter is created. OnlineNovelFragment sets 4 right after
     * newInstance, so its "more" page gets the novel suffix.
     */
    public void setPageType(Integer pageType) {
        this.pageType = pageType;
    }

    @Override
    protected void initTopView(ViewGroup container, Bundle args) {
        titleView = new OnlineTopTitleView(getContext());
        // The title bar is fixed at 46dp tall, converted to pixels for the current screen density.
        addTopView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getContext(), 46)));
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createAdapter();
    }

    @Override
    protected MvpPresenter onCreatePresenter() {
        return createPresenter();
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected FansAdapter createAdapter() {
        FansAdapter adapter = new FansAdapter(getContext());
        adapter.setOnFansClickListener(new FansAdapter.OnFansClickListener() {
            @Override
            public void onFansClick(int position, long uid) {
                // Only the uid decides which profile opens, and it is resolved through the module
                // provider's user router.
                YouthModuleProvider.getInstance().getUserRouter().openUserProfile(getContext(), uid);
            }
        });
        return adapter;
    }

    protected OnlineMemberPresenter createPresenter(){
        // pageType is captured here, so calling setPageType after the presenter exists does not
        // change what the presenter was given.
        return new OnlineMemberPresenter(getArguments(), pageType);
    }

    @Override
    public void onRefresh() {
        ((OnlineMemberPresenter)getPresenter()).refresh();
    }

    @Override
    public void onLoadMore() {
        // The loading footer is shown before the next page is requested, so it is visible while
        // the request is pending.
        getAdapter().setShowLoadingMore(true);
        ((OnlineMemberPresenter)getPresenter()).loadMore();
    }

    @Override
    public void setFansList(List<DataFansBean> dataList) {
        // A null list leaves the current rows untouched. A non-null list, even an empty one,
        // replaces every row.
        if (dataList != null) {
            getAdapter().clearData();
            getAdapter().setData(dataList);
        }
    }

    @Override
    public void addFansList(List<DataFansBean> dataList) {
        // Appends a further page after the existing rows, unlike setFansList, which replaces them.
        getAdapter().addData(dataList);
    }

    @Override
    public void updateEmptyView() {
        // The empty view shows when the adapter data is null or has zero rows, and hides
        // otherwise.
        if (getAdapter().getData() != null && getAdapter().getData().size() > 0) {
            showEmptyView(false);
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public void setOnlineCount(long number) {
        // titleView is only created in initTopView, so a count that arrives earlier is dropped
        // instead of failing.
        if (titleView != null) {
            if (pageType == null) {
                // The title is the formatted count, then the member-and-visitor text, then a
                // suffix. Null pageType must be handled here, because the switch below unboxes the
                // Integer and would throw on null.
                titleView.setTitle(NumberUtil.formatCount(number) + getContext().getString(R.string.group_member_and_visitor)
                        + getContext().getString(R.string.group_online_person_number));
            } else {
                // For example, pageType 4 produces the count plus member-and-visitor text plus the
                // novel suffix. Any value other than 1 to 7 falls to the generic person-number
                // suffix.
                switch (pageType) {
                    case 1:
                        titleView.setTitle(NumberUtil.formatCount(number) + getContext().getString(R.string.group_member_and_visitor)
                                + getContext().getString(R.string.group_online_chat_text));
                        break;
                    case 2:
                        titleView.setTitle(NumberUtil.formatCount(number) + getContext().getString(R.string.group_member_and_visitor)
                                + getContext().getString(R.string.group_online_living_text));
                        break;
                    case 3:
                        titleView.setTitle(NumberUtil.formatCount(number) + getContext().getString(R.string.group_member_and_visitor)
                                + getContext().getString(R.string.group_online_video_text));
                        break;
                    case 4:
                        titleView.setTitle(NumberUtil.formatCount(number) + getContext().getString(R.string.group_member_and_visitor)
                                + getContext().getString(R.string.group_online_novel_text));
                        break;
                    case 5:
                        titleView.setTitle(NumberUtil.formatCount(number) + getContext().getString(R.string.group_member_and_visitor)
                                + getContext().getString(R.string.group_online_liking_text));
                        break;
                    case 6:
                        titleView.setTitle(NumberUtil.formatCount(number) + getContext().getString(R.string.group_member_and_visitor)
                                + getContext().getString(R.string.group_online_comment_text));
                        break;
                    case 7:
                        titleView.setTitle(NumberUtil.formatCount(number) + getContext().getString(R.string.group_member_and_visitor)
                                + getContext().getString(R.string.group_online_browser_text));
                        break;
                    default:
                        titleView.setTitle(NumberUtil.formatCount(number) + getContext().getString(R.string.group_member_and_visitor)
                                + getContext().getString(R.string.group_online_person_number));
                }
            }
        }
    }
}
