/*
 * Hosts a two-tab pager listing one user's groups: groups they joined on tab 0 and groups they
 * manage on tab 1. open packs the user id, the starting tab and an isMyself flag into the
 * launching Intent, and onCreateExecute copies them into fields. The title, tab, default-tab and
 * fragment overrides all read those fields. Each tab is a MyGroupFragment that gets its tab index
 * as its list type, so the fragment order and the title order must match.
 */
package com.solrino.group.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.basemodule.view.container.TabContainerActivity;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.group.R;

import java.util.ArrayList;

import skin.support.SkinCompat;

/**
 * 我的群组
 * 共同群组
 */
public class MyGroupActivity extends TabContainerActivity {
    private static final String TAG = "Android_MyGroupActivity";
    private static final String KEY_UID = "uid";
    private static final String KEY_TAB_INDEX = "tab_index";
    private static final String KEY_IS_MYSELF = "isMyself";

    /**
     * you could join in many groups.
     */
    public static final int TAB_JOIN = 0;

    /**
     * you establish many groups.
     */
    public static final int TAB_MANAGE = 1;

    private long uid;
    private int tabIndex;

    private boolean isMyself;


    /**
     * start my group
     *
     * @param context  context
     * @param uid      Specify user
     * @param tabIndex 0:join in,1:create
     * @param isMyself yourself page
     */
    public static void open(Context context, long uid, int tabIndex, boolean isMyself) {

        Intent intent = new Intent(context, MyGroupActivity.class);
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_TAB_INDEX, tabIndex);
        intent.putExtra(KEY_IS_MYSELF, isMyself);
        context.startActivity(intent);

    }

    @Override
    protected void initTitleBar() {
        // The flag chooses between the own-groups title and the other-user title; createTabTitles
        // follows the same flag for the two tab labels.
        if (isMyself) {
            titleBar.setTiteTextView(getString(R.string.my_group));
        } else {
            titleBar.setTiteTextView(getString(R.string.group_others_group));
        }

        titleBar.setShowLeft(View.VISIBLE);
    }

    @Override
    public String getCurrentPageId() {
        return "mygroup_list";
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The fields are filled before super.onCreateExecute so that any override the base class
        // calls during it already sees the passed values; absent extras leave uid 0, tabIndex 0
        // (TAB_JOIN) and isMyself false.
        if (getIntent() != null) {
            uid = getIntent().getLongExtra(KEY_UID, 0);
            tabIndex = getIntent().getIntExtra(KEY_TAB_INDEX, 0);
            isMyself = getIntent().getBooleanExtra(KEY_IS_MYSELF, false);
        }

        super.onCreateExecute(savedInstanceState);

        // Adds 12dp above the pager and 20dp below it; the cast assumes the pager sits directly in
        // a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        lp.setMargins(0, DisplayUtils.dip2px(this, 12), 0, DisplayUtils.dip2px(this, 20));
        viewPager.setLayoutParams(lp);
        // The title bar, content and root all take color_background through SkinCompat, so they
        // follow the active skin.
        SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        SkinCompat.setBackgroundColor(contentLayout, R.color.color_background);
        SkinCompat.setBackgroundColor(rootView, R.color.color_background);
    }

    @Override
    protected ArrayList<BaseFragment> createFragments() {

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // Index i is also the list type: 0 is TAB_JOIN and 1 is TAB_MANAGE, in the same order as
        // the two titles from createTabTitles.
        for (int i = 0; i < 2; i++) {
            fragments.add(MyGroupFragment.newInstance(i, uid, isMyself));
        }

        return fragments;
    }

    @Override
    protected int getDefaultTabIndex() {
        // Returns the tab from the Intent as given; values other than 0 or 1 reach the base class
        // unchanged.
        return tabIndex;
    }

    @Override
    protected String[] createTabTitles() {
        return isMyself ? new String[]{
                getString(R.string.group_my_group_join),
                getString(R.string.group_my_group_management)}
                :
                new String[]{
                        getString(R.string.group_others_group_join),
                        getString(R.string.group_others_group_management)};
    }


}
