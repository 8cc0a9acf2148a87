/*
 * Lazily loaded page that lists one anchor's medals. newInstance stores the anchor uid in the
 * arguments. createLazyView inflates the layout, wires the recycler to an AnchorMedalAdapter and
 * reads the uid back. lazyLoad asks the presenter for the medals, and the presenter answers
 * through renderMedals, which either fills the adapter or shows an empty state inflated from a
 * ViewStub. The skeleton is anchored on the recycler, so the view must be created before
 * initSkeletonParams runs.
 */
package com.solrino.room.panel.anchor.medal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.data.user.DataUserMedal;
import com.solrino.room.R;

import java.util.List;

public class AnchorMedalFragment extends LazyLoadFragment<AnchorMedalPresenter> implements AnchorMedalView{
    private static final String TAG = AnchorMedalFragment.class.getName();
    private AnchorMedalAdapter adapter;
    private RecyclerView medalRecycler;
    private View emptyView;
    private ViewStub emptyViewStub;

    private static final String ANCHOR_UID_KEY = "anchor_uid";
    /**
     * Stays 0 when the fragment was created without an arguments bundle.
     */
    private long anchorUid;


    private void initData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 if the key is absent.
            anchorUid = bundle.getLong(ANCHOR_UID_KEY);
        }
    }

    private void initView(View view) {
        medalRecycler =  view.findViewById(R.id.rcv_anchor_medal);
        emptyViewStub = view.findViewById(R.id.medal_empty_view_stub);
        adapter =  new AnchorMedalAdapter(getContext());
        WrapLinearLayoutManager wrapLinearLayoutManager =  new WrapLinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        medalRecycler.setLayoutManager(wrapLinearLayoutManager);
        medalRecycler.setAdapter(adapter);
    }

    public static AnchorMedalFragment newInstance(long uid) {
        AnchorMedalFragment fragment = new AnchorMedalFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UID_KEY, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is kept in emptyView and
     * inflation happens on the first show only. Hiding acts only if the empty view was ever
     * inflated.
     */
    private void showOrHideEmptyView(boolean show) {
        if (show) {
            if (emptyView == null) {
                emptyView = emptyViewStub.inflate();
                TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
                emptyTv.setText(getResources().getString(R.string.live_user_medal_empty_content));
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void renderMedals(List<DataUserMedal> data) {
        // A null list and an empty list both show the empty state and leave the adapter's items
        // untouched. A non-empty list hides the empty view and hands the items to the adapter.
        if (data == null || data.size() < 1) {
            showOrHideEmptyView(true);
        } else {
            showOrHideEmptyView(false);
            adapter.setItems(data);
        }
    }


    @Override
    protected void lazyLoad() {
        // Skips the request when the UI is missing or already destroyed.
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        // Sends the page name along with the uid; the uid is 0 if no argument was set.
        getPresenter().requestMedals(anchorUid, getUI().getPageName());
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
       // Anchors the skeleton on medalRecycler, which is null until initView has run inside
       // createLazyView.
       return new SkeletonParams.a_2()
               .j(medalRecycler)
               .i(R.layout.rank_skeleton_layout_anchor_medal)
               .d();
    }

    @Override
    protected View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmen_live_anchor_medal_list, container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    protected AnchorMedalPresenter createPresenter() {
        return new AnchorMedalPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        setFragmentVisible(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected BaseView getUI() {
        // The fragment is the BaseView the presenter drives.
        return this;
    }

}
