/*
 * Shows a profile's data tab as a list holding a single DataHomeUser. newInstance stores the uid
 * and host flag in the arguments. onCreateViewExecute reads them before building the adapter,
 * because the adapter needs them. Loading happens in onResume only while needsRefresh is set: the
 * flag starts true, is cleared once a request is issued, and is set again by requestRefresh. The
 * presenter returns the user through showHomeUser.
 */
package com.solrino.person.personal.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.person.R;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.person.personal.homepage.adapter.PersonalDataTabAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import decoration.SpacingItemDecoration;

/**
 * 个人中心数据tab fragment
 */
public class PersonalDataTabFragment extends BaseMVPFragment<HomeUserPresenter> implements HomeUserView {

    public static final String UID_KEY = "bundle_uid";
    public static final String PAGE_ID_KEY = "bundle_uxa_page_id";
    public static final String IS_HOST_KEY = "BUNDLE_IS_HOST";

    private RecyclerView recyclerView;
    /**
     * Stays -1 only when the fragment has no arguments; with arguments but no uid entry,
     * Bundle.getLong yields 0.
     */
    private long uid = -1L;
    private boolean isHost = false;
    /**
     * Starts true so the first onResume loads. It is reset after each request so later resumes do
     * not reload until requestRefresh is called.
     */
    private boolean needsRefresh = true;
    /**
     * Holds at most one user, because showHomeUser clears it before adding.
     */
    private List<DataHomeUser> users = new ArrayList<>(2);
    private PersonalDataTabAdapter adapter;

    private void initData() {
        if (getArguments() != null) {
            uid = getArguments().getLong(UID_KEY);
            isHost = getArguments().getBoolean(IS_HOST_KEY);
        }
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Takes uid and isHost, so initData must already have run.
        adapter = new PersonalDataTabAdapter(getContext(), uid, isHost, getPageName());
        recyclerView.setAdapter(adapter);
        // The item spacing is sized by the mini player's total height.
        recyclerView.addItemDecoration(new SpacingItemDecoration(MiniPlayerManager.getInstance().getTotalHeight()));
    }

    @Override
    protected com.solrino.base.baseclass.BaseView getUI() {
        return this;
    }

    public static PersonalDataTabFragment newInstance(boolean isHost, long uid, String pageName) {
        Bundle args = new Bundle();
        args.putLong(UID_KEY, uid);
        args.putString(PAGE_ID_KEY, pageName);
        args.putBoolean(IS_HOST_KEY, isHost);
        PersonalDataTabFragment fragment = new PersonalDataTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected com.solrino.person.personal.homepage.HomeUserPresenter createPresenter() {
        return new HomeUserPresenter();
    }

    @Override
    public boolean isDefaultInitSkeleton() {
        return false;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2().j(recyclerView).i(R.layout.person_skeleton_layout_data_tab).d();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_layout_data_tab_fragment, null);
        // Arguments are read before initView because the adapter is built with uid and isHost.
        initData();
        initView(view);
        return view;
    }

    public void requestRefresh() {
        // Only marks the data stale; the reload happens on the next onResume, not immediately.
        needsRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh && getPresenter() != null) {
            // The flag is cleared only when a presenter exists, so a resume without one leaves the
            // load pending for the next resume.
            initSkeleton();
            getPresenter().loadHomeUser(uid);
            needsRefresh = false;
        }
    }

    @Override
    public void showHomeUser(DataHomeUser user) {
        users.clear();
        users.add(user);
        adapter.setItems(users);
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> data = new HashMap<>(2);
        // A missing or non-positive uid (0 or -1) adds no "user" entry, so an empty map is
        // returned.
        if (uid > 0) {
            data.put("user", String.valueOf(uid));
        }
        return data;
    }
}
