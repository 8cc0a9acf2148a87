/*
 * Runs the regular home live page in visitor mode: isVisitorMode is set before the base views are
 * built, and the create-live, search and message buttons open the login dialog instead. A visitor
 * presenter is swapped in, the user-state hooks do nothing, and a refresh starts as soon as the
 * views are set up.
 */
package com.solrino.kilaaudio.visitor.homepage;

import android.view.View;

import com.solrino.analytics.AnalyticsReporter;
import com.solrino.base.BasePresenter;
import com.solrino.base.log.AppLog;
import com.solrino.kilaaudio.main.live.tablive.HomeLiveFragment;
import com.solrino.kilaaudio.main.live.tablive.HomeLivePresenter;
import com.solrino.kilaaudio.user.login.LoginDialogActivity;
import com.solrino.library.view.SafeClickListener;

public class VisitorHomeLiveFragmentTemp extends HomeLiveFragment {
    public static final String PAGE_TAG = "Android_VisitorHomeLiveFragmentTemp";
    private static final String TAG = "VisitorHomeLiveFragmentTemp";

    public static VisitorHomeLiveFragmentTemp newInstance() {
        return new VisitorHomeLiveFragmentTemp();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createHomeLivePresenter, so the visitor presenter below is the one in use.
        return createHomeLivePresenter();
    }

    @Override
    protected void initViews(View inflate) {
        // Set before super.initViews so the base setup already sees visitor mode; the listeners
        // are assigned afterwards so these are the ones left in place.
        isVisitorMode = true;
        super.initViews(inflate);
        createLiveView.setOnClickListener(visitorClickListener);
        searchView.setOnClickListener(visitorClickListener);
        messageView.setOnClickListener(visitorClickListener);
        autoRefresh();
    }

    @Override
    protected HomeLivePresenter createHomeLivePresenter() {
        return new VisitorHomeLiveTempPresenter();
    }

    /**
     * Empty, so the base class's user-state loading and refreshing do nothing on this page.
     */
    @Override
    protected void loadUserState() {
    }

    @Override
    protected void refreshUserViews() {
    }

    /**
     * Does not call the base method; it only sends the show event when the page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            trackVisitorShow();
        }
    }

    /**
     * Logs the clicked view's id and opens the login dialog; a null view is ignored.
     */
    protected SafeClickListener visitorClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (v != null) {
                AppLog.log(TAG, "visitor user onClick v_id = " + v.getId() + ", launch LoginDialogActivity");
                LoginDialogActivity.launch(getActivity(), true);
            }
        }
    };


    private void trackVisitorShow() {
        if (context == null) {
            return;
        }
        AnalyticsReporter.getInstance().createEvent("register", "index_live_visitor_show")
                .setEventLevel("7")
                .setPageId(getCurrentPageId())
                .send();
    }

    @Override
    public String getCurrentPageId() {
        return "index_live_visitor";
    }
}
