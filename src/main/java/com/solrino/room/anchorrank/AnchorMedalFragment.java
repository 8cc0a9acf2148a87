/*
 * A lazily loaded fragment that lists an anchor's medals in a vertical RecyclerView, or shows an
 * empty placeholder. newInstance stores the anchor UID in the arguments, and onCreateViewLazy
 * inflates the layout, sets up the list and reads the UID back. lazyLoadData then asks the
 * AnchorMedalPresenter to query medals for that UID, and the results come back through
 * onMedalsLoaded. The fragment serves as its own UI for the base class.
 */
package com.solrino.room.anchorrank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.BaseUI;
import com.solrino.base.BasePresenter;
import com.solrino.base.LazyLoadFragment;
import com.solrino.data.user.DataUserMedal;
import com.solrino.base.mvp.WrapLinearLayoutManager;
import com.solrino.room.R;

import java.util.List;

/**
 * 直播间内主播勋章列表页面
 *
 */
public class AnchorMedalFragment extends LazyLoadFragment implements AnchorMedalView {
    private static final String TAG = AnchorMedalFragment.class.getName();
    private static final String ARG_ANCHOR_UID = "anchor_uid";

    private RecyclerView medalRecyclerView;
    private AnchorMedalAdapter medalAdapter;
    private long anchorUid;
    private ViewStub emptyViewStub;
    private View emptyView;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected newMedalPresenter, so a subclass can supply another
        // presenter; lazyLoadData casts the result to AnchorMedalPresenter.
        return newMedalPresenter();
    }

    /**
     * Android re-creates fragments through the no-argument constructor, which is why the UID
     * travels in the arguments bundle instead of a constructor parameter.
     */
    public AnchorMedalFragment() {

    }

    /**
     * 主播勋章列表页面
     *
     * @param anchorUid 主播UID
     * @return 勋章列表页面
     */
    public static AnchorMedalFragment newInstance(long anchorUid) {
        AnchorMedalFragment fragment = new AnchorMedalFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ANCHOR_UID, anchorUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    protected View onCreateViewLazy(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmen_live_anchor_medal_list, container, false);
        initViews(view);
        // If the fragment has no arguments, anchorUid stays 0 and the query uses that value.
        readArguments();
        return view;
    }

    @Override
    protected void lazyLoadData() {
        // The query is skipped when the UI is missing or already destroyed, so no request starts
        // for a dead page.
        if (this.getUI() != null && !this.getUI().isDestoryed()) {
            ((AnchorMedalPresenter) getPresenter()).queryAnchorMedals(anchorUid, getUI().getPageName());
        }
    }

    protected AnchorMedalPresenter newMedalPresenter() {
        return new AnchorMedalPresenter();
    }

    private void initViews(@NonNull View view) {
        medalRecyclerView = view.findViewById(R.id.rcv_anchor_medal);
        emptyViewStub = view.findViewById(R.id.medal_empty_view_stub);
        medalAdapter = new AnchorMedalAdapter(getContext());
        WrapLinearLayoutManager wrapLinearLayoutManager = new WrapLinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        medalRecyclerView.setLayoutManager(wrapLinearLayoutManager);
        medalRecyclerView.setAdapter(medalAdapter);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchorUid = arguments.getLong(ARG_ANCHOR_UID);
        }
    }

    @Override
    public void onMedalsLoaded(List<DataUserMedal> medalList) {
        // A null or empty result shows the placeholder; the adapter keeps whatever data it had
        // before.
        if (medalList == null || medalList.size() < 1) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
            medalAdapter.setData(medalList);
        }
    }

    private void showEmptyView(boolean show) {
        if (show) {
            // A ViewStub can be inflated only once, so the inflated view is cached and the stub is
            // inflated only the first time the placeholder is needed.
            if (emptyView == null) {
                emptyView = emptyViewStub.inflate();
                TextView emptyTextView = emptyView.findViewById(R.id.empty_tv);
                emptyTextView.setText(getResources().getString(R.string.live_user_medal_empty_content));
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding the placeholder before it was ever inflated does nothing.
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }
}
