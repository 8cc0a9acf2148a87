/*
 * Declares the main page view that the page logic drives. It combines the base view with the
 * recommend-page callbacks and adds methods for tab fragments, background images, titles, loading
 * state, configuration and the host activity.
 */
package com.solrino.kilaaudio.main;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.data.config.DataConfiguration;
import com.solrino.radio.recommend.RecommendPageCallback;

import java.util.ArrayList;

/**
 * 首页.
 *
 */

public interface MainPageView extends BaseView, RecommendPageCallback {
    void setBackgroundImages(Drawable imageAdd, Drawable like);
    void setFragments(ArrayList<BaseFragment> fragments);
    /**
     * Shows the present-activity dialog with its headline, subline and button text.
     */
    void setTitle(String title, String message, String btnMsg);
    void reloadContent();
    /**
     * Returns the index of the tab that is currently shown.
     */
    int getCurrentTab();
    void refreshTabs();
    void setLoadingVisible(Boolean isVisible);
    FragmentManager getHostFragmentManager();
    void applyConfiguration(DataConfiguration dataConfiguration);
    void setTitle(String title);

    /**
     * 获取当前页面的uxaPageId
     *
     * @return 页面id
     */
    String getUxaPageId();

    Activity getActivity();
}
