package com.solrino.novel.ranklist;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * Presenter of the leaderboard tabs page. It listens to the tab pager and passes each selected
 * page on to the page, which keeps it to tell a re-tap from a switch.
 */
public class NovelLeaderBoardPresenter2 extends BasePresenter2<PageSelectionListener>
        implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (getUI() != null && !getUI().isDestoryed()) {
            getUI().onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
