/*
 * Hosts a two-tab pager that lists the groups a user has joined and the groups they manage, for
 * the current user or for another user. start puts the user id, starting tab and isMyself flag
 * into the intent. onCreateExecute copies them into fields, and the overrides below read those
 * fields to choose the title, the tab labels, the default tab and one fragment per tab.
 */
package com.solrino.person.sub.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.TabContainerActivity;
import com.solrino.color.ColorUtils;
import com.solrino.person.R;
import com.solrino.yocamediaplayer.util.KeyboardUtils;

import java.util.ArrayList;

public class MyGroupActivity extends TabContainerActivity {

    private static final String TAG = "Android_MyGroupActivity";

    private static final String KEY_UID = "uid";
    private static final String KEY_TAB_INDEX = "tab_index";
    /**
     * Tab indexes also serve as the fragment type that createFragments passes, so tab 0 lists
     * joined groups and tab 1 lists managed ones.
     */
    public static final int TAB_JOINED =0 ;//加入
    public static final int TAB_MANAGED =1 ;//管理

    private long userId;
    private int tabIndex;
    private boolean isMyself;
    private static final String KEY_IS_MYSELF = "isMyself";

    /**
     * 打开加入的和管理的粉圈列表
     */
    public static void start(Context context, long uid, int tabIndex, boolean isMyself) {
        Intent intent = new Intent(context, MyGroupActivity.class);
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_TAB_INDEX, tabIndex);
        intent.putExtra(KEY_IS_MYSELF, isMyself);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // If an extra is missing, the value falls back to user 0, the joined tab and viewing
            // someone else.
            userId = getIntent().getLongExtra(KEY_UID, 0L);
            tabIndex = getIntent().getIntExtra(KEY_TAB_INDEX, 0);
            isMyself = getIntent().getBooleanExtra(KEY_IS_MYSELF, false);
        }
        // The fields are set before this call, so any override here that the superclass setup
        // calls already sees the intent values.
        super.onCreateExecute(savedInstanceState);

        // The cast relies on the pager sitting inside a RelativeLayout; it gets a 12dp top margin
        // and a 20dp bottom margin.
        RelativeLayout.LayoutParams viewPagerParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        viewPagerParams.setMargins(0, KeyboardUtils.dip2px(this, 12.0F), 0, KeyboardUtils.dip2px(this, 20.0F));
        viewPager.setLayoutParams(viewPagerParams);
        ColorUtils.setBackgroundColor(titleBar.titleLayout, R.color.color_background);
        ColorUtils.setBackgroundColor(contentLayout, R.color.color_background);
    }

    @Override
    protected void initTitleBar() {
        if(isMyself){
            titleBar.setTiteTextView(getString(R.string.my_group));
        }else {
            titleBar.setTiteTextView(getString(R.string.others_group));
        }
        titleBar.setShowLeft(View.VISIBLE);
    }

    @Override
    protected int getDefaultTabIndex() {
        return tabIndex;
    }

    @Override
    protected String[] getTabTitles() {
        return isMyself ? new String[]{getString(R.string.my_group_join), getString(R.string.my_group_management)}:new String[]{getString(R.string.others_group_join), getString(R.string.others_group_management)};
    }

    @Override
    protected ArrayList<BaseFragment> createFragments() {
        ArrayList<BaseFragment> tabFragments = new ArrayList<>();
        // Builds exactly two fragments, types 0 and 1, which match TAB_JOINED, TAB_MANAGED and the
        // two titles from getTabTitles.
        for (int i = 0; i < 2; i++) {
            tabFragments.add(MyGroupFragment.newInstance(i, userId, isMyself));
        }
        return tabFragments;
    }

    @Override
    public String getCurrentPageId() {
        return "mygroup_list";
    }
}
