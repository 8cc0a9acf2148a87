package com.solrino.kilaaudio.visitor.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.analytics.AnalyticsReporter;
import com.solrino.base.BasePresenter;
import com.solrino.kilaaudio.main.recommend.RecommendFragment;
import com.solrino.kilaaudio.main.recommend.RecommendPresenter;
import com.solrino.kilaaudio.user.login.LoginDialogActivity;

/**
 * Shows the recommend feed for visitors: the presenter is built with a true flag and a show event
 * is sent on each view creation. Item taps and scheme jumps open the login dialog instead of
 * navigating.
 */
public class VisitorRecommendFragment extends RecommendFragment {
    public static final String TAG2 = "VisitorRecommendFragment";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sent before the base class builds the view, so each view creation counts once; it is
        // skipped while no context is attached.
        trackVisitorShow();
        return super.onCreateViewExecute(inflater, container, savedInstanceState);
    }

    @Override
    protected RecommendPresenter newPresenter() {
        return new RecommendPresenter(true);
    }


    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The touch listener is added after the base setup of recyclerView and routes item taps to
        // the login prompt; the view and position are not used.
        recyclerView.addOnItemTouchListener(new VisitorItemTouchListener(getContext(), (view, position) -> onItemClicked(view, position)));
    }

    private void onItemClicked(View view, int position) {
        LoginDialogActivity.launch(getActivity(), true);
    }

    /**
     * Any scheme is ignored and the login dialog opens instead.
     */
    @Override
    public void jumpToScheme(String scheme) {
        LoginDialogActivity.launch(getActivity(), true);
    }

    private void trackVisitorShow() {
        if (getContext() == null) {
            return;
        }

        // Sends "index_recommend_visitor_show" in the "default" category at level "8".
        AnalyticsReporter.getInstance().createEvent("default", "index_recommend_visitor_show")
                .setPageId(getCurrentPageId())
                .setEventLevel("8")
                .send();
    }

    @Override
    public String getCurrentPageId() {
        return "index_recommend_visitor";
    }
}
