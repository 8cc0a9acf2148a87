/*
 * Runs the base tabbed page in visitor mode: choosing any tab but the first opens the login dialog
 * and then switches back to the first tab. View clicks also prompt login, and the recommend tab
 * uses the visitor recommend fragment.
 */
package com.solrino.kilaaudio.visitor.homepage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solrino.kilaaudio.main.manbo.ManboFragment;
import com.solrino.kilaaudio.main.recommend.RecommendFragment;
import com.solrino.kilaaudio.user.login.LoginDialogActivity;

public class VisitorManboFragment extends ManboFragment {

    @Override
    protected void initViewPager() {
        super.initViewPager();
        if (viewPager == null) {
            return;
        }
        // Added after the base pager setup. Returning to page 0 triggers onPageSelected(0), which
        // is ignored, so the reset does not loop; the switch back runs 200 ms after the login
        // dialog is launched.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != 0) {
                    LoginDialogActivity.launch(getActivity(), true);
                    viewPager.postDelayed(() -> resetToFirstPage(), 200);
                }
            }

            private void resetToFirstPage() {
                viewPager.setCurrentItem(0);
            }
        });
    }

    @Override
    protected void onViewClick(View inflate) {
        LoginDialogActivity.launch(getActivity(), true);
    }

    @Override
    protected RecommendFragment createRecommendFragment() {
        return new VisitorRecommendFragment();
    }

    @Override
    public String getCurrentPageId() {
        return "index_recommend_visitor";
    }

    @Override
    protected boolean isVisitorMode() {
        return true;
    }

}
