/*
 * Base screen for tabbed pages: a subclass supplies titles, fragments, a default index and
 * title-bar setup, and this class builds one radio button per title above a pager holding the
 * fragments. onCreateExecute sets the layout, then initView looks up the views and wires the
 * listeners, then initData builds the buttons and the adapter. Checking a button moves the pager
 * to that button's id, which is its position, and then calls onTabSelected. Clicking the
 * invisible-mode icon passes the flipped selection to onInvisibleModeToggled.
 */
package com.solrino.kilaaudio.home;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.kilaaudio.R;
import com.solrino.base.utils.DensityUtils;
import com.solrino.ui.viewpager.NoScrollViewPager;
import app.pager.PageFragmentAdapter;

import java.util.ArrayList;

/**
 * ViewPager+RadioGroup实现Tab导航基类.
 */

public abstract class TabContainerActivity extends BasePhotoMVPActivity
        implements View.OnClickListener,RadioGroup.OnCheckedChangeListener  {
    protected RadioGroup tabRadioGroup;
    protected RelativeLayout tabContentLayout;
    protected NoScrollViewPager viewPager;
    protected TitleBar titleBar;
    protected String[] tabTitles ;
    /**
     * Index of the selected tab. It is set from getDefaultTabIndex during setup and updated on
     * every check change.
     */
    protected int currentTabIndex = 0;
    private FrameLayout bottomContainer;
    private FragmentPagerAdapter pagerAdapter;
    protected View tabRootView,tabMaskView;
    protected ArrayList<BaseFragment> fragments;
    protected View invisibleModeContainer;
    protected ImageView invisibleModeIcon;

    /**
     * Default tab text size, read through getTabTextSize. TextView.setTextSize(float) treats this
     * value as sp.
     */
    private float textSize = 13;
    @Override
    protected BasePresenter createPresenter() {
        // An empty anonymous presenter, because this base screen has no presenter logic of its
        // own.
        return new BasePresenter<BaseView>(){};
    }

    @Override
    public void imageCallBack(Uri uri) {

    }

    @Override
    public void imageUploadOSSCallBack(int type, String serverUrl, String status, String localPath) {

    }

    @Override
    protected BaseView getUI() {
        return null;
    }

    @Override
    public int getImageUploadType() {
        return 0;
    }
    /**
     * The checked id doubles as the page index because initData gives each button the id of its
     * position. For example, the third title's button has id 2 and shows page 2.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int index) {
        viewPager.setCurrentItem(index);
        currentTabIndex = index;
        onTabSelected(index);
    }

    @Override
    public void onClick(View v) {
        // The base class never changes the icon's selected state. An override of
        // onInvisibleModeToggled has to update it for the next click to report the opposite value.
        if (v.getId() == R.id.iv_invisible_mode) {
            onInvisibleModeToggled(!invisibleModeIcon.isSelected());
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes into the radio group, pager
        // and bottom container that initView looks up.
        setContentView(R.layout.activity_tab_container);
        initView();
        initData();
    }
    /**
     * initData calls this twice, first to test for null and then to get the view it adds to the
     * bottom container. Returning null adds nothing.
     */
    protected View getBottomView(){
        return null;
    }
    protected float getTabTextSize(){
        return textSize;
    }
    private void initData(){
        tabTitles = getTabTitles();
        fragments = getFragments();
        // With no titles or no fragments the method stops here, leaving the radio group empty and
        // the pager without an adapter.
        if(tabTitles == null || tabTitles.length == 0 || fragments == null || fragments.size() == 0){
            return;
        }
        if(getBottomView() != null){
            bottomContainer.addView(getBottomView());
        }
        // If the default index matches no title position, no button starts checked.
        currentTabIndex = getDefaultTabIndex();
        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        // Buttons are built per title, not per fragment, so a title at position i pairs with the
        // fragment at position i in the adapter.
        for (int i = 0; i < tabTitles.length; i++) {
            RadioButton  rdo = new RadioButton(this);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dip2px(this , 12),0,0,0);
            rdo.setLayoutParams(layoutParams);
            rdo.setPadding(DensityUtils.dip2px(this , 14), DensityUtils.dip2px(this , 5), DensityUtils.dip2px(this , 14), DensityUtils.dip2px(this , 5));
            // The id equals the position so that onCheckedChanged can use it directly as the pager
            // index.
            rdo.setId(i);
            rdo.setText(tabTitles[i]);
            rdo.setTextSize(getTabTextSize());
            rdo.setGravity(Gravity.CENTER);
            // The transparent button drawable hides the radio circle, leaving the text colour
            // selector and the gray background as the tab's look.
            rdo.setButtonDrawable(android.R.color.transparent);
            rdo.setGravity(Gravity.CENTER);
            rdo.setBackgroundResource(R.drawable.radiobtn_bg_gray);
            rdo.setTextColor(getResources().getColorStateList(R.color.new_tag_list_text_select));
            if(i == currentTabIndex){
                // Adding an already checked button makes RadioGroup report the check. That report
                // reaches onCheckedChanged before the adapter is attached, so the pager is set
                // again after setAdapter below.
                rdo.setChecked(true);
            }
            tabRadioGroup.addView(rdo);
        }
        viewPager.setAdapter(pagerAdapter);
        // Selecting the page after setAdapter makes the pager open on the default tab once it has
        // pages.
        viewPager.setCurrentItem(currentTabIndex);
    }
    private void initView(){
        tabRootView = findViewById(R.id.tab_root);
        tabMaskView = findViewById(R.id.tab_mask);
        titleBar = (TitleBar) findViewById(R.id.tb_bar);
        // setupTitleBar runs before the pager, radio group and other views are looked up, so an
        // override that reads those fields still finds them null.
        setupTitleBar();
        viewPager = (NoScrollViewPager) findViewById(R.id.tb_viewPager);
        tabRadioGroup = (RadioGroup) findViewById(R.id.tb_rg);
        tabRadioGroup.setOnCheckedChangeListener(this);
        tabContentLayout = (RelativeLayout) findViewById(R.id.tab_rl_content);
        bottomContainer = (FrameLayout) findViewById(R.id.fl_bottom_container);
        invisibleModeContainer = findViewById(R.id.container_invisible_mode);
        invisibleModeIcon = (ImageView) findViewById(R.id.iv_invisible_mode);
        // Only this icon uses the activity as its click listener, and onClick also filters on its
        // id.
        invisibleModeIcon.setOnClickListener(this);
    }
    /**
     * Fragments shown as pages, in the same order as getTabTitles. A null or empty list skips all
     * tab setup.
     */
    protected abstract ArrayList<BaseFragment> getFragments();

    protected abstract String[] getTabTitles();

    /**
     * Position of the tab that is checked and shown first.
     */
    protected abstract int getDefaultTabIndex();
    protected abstract void setupTitleBar();

    /**
     * Hook called after each check change with the new index; empty by default.
     */
    protected void onTabSelected(int index){}
    protected void onInvisibleModeToggled(boolean selected){}
}
