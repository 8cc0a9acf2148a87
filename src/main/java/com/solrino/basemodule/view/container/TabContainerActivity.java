/*
 * An abstract activity hosts a no-swipe `ViewPager` of fragments with a row of tab radio buttons
 * built at runtime. Subclasses supply the titles, fragments, default index, title bar setup and an
 * optional bottom view. Each radio button's id is its tab index, so the group's checked-change
 * callback uses the id directly as the pager page and then notifies `onTabSelected`. Photo-upload
 * callbacks and the presenter are filled with empty or placeholder implementations.
 */
package com.solrino.basemodule.view.container;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import app.pager.PageFragmentAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.ui.viewpager.NoScrollViewPager;

import java.util.ArrayList;

import skin.support.SkinCompat;
import skin.support.res.SkinCompatResources;
import skin.support.widget.SkinCompatRadioButton;

public abstract class TabContainerActivity extends BasePhotoMVPActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    protected TitleBar titleBar;
    protected NoScrollViewPager viewPager;
    protected RadioGroup tabRadioGroup;
    protected RelativeLayout contentLayout;
    protected View invisibleModeView;
    protected ImageView invisibleModeIcon;
    protected View rootView;
    protected View maskView;


    protected int selectedIndex = 0;
    protected String[] titles;
    protected ArrayList<BaseFragment> fragments;

    private FrameLayout bottomContainer;
    private FragmentPagerAdapter pagerAdapter;
    private float tabTextSize = 13f;

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tab_container);
        initView();
        initData();
    }

    private void initView() {
        rootView = findViewById(R.id.tab_root);
        maskView = findViewById(R.id.tab_mask);

        titleBar = findViewById(R.id.tb_bar);
        // Runs before the pager and radio group are looked up, so a subclass's `initTitleBar` can
        // use only `titleBar` and the two views above it.
        initTitleBar();

        viewPager = findViewById(R.id.tb_viewPager);
        tabRadioGroup = findViewById(R.id.tb_rg);
        tabRadioGroup.setOnCheckedChangeListener(this);
        contentLayout = findViewById(R.id.tab_rl_content);
        bottomContainer = findViewById(R.id.fl_bottom_container);
        invisibleModeView = findViewById(R.id.container_invisible_mode);
        invisibleModeIcon = findViewById(R.id.iv_invisible_mode);
        invisibleModeIcon.setOnClickListener(this);
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        titles = createTabTitles();
        fragments = createFragments();
        // With no titles or no fragments the method stops before any tab or adapter is created,
        // leaving the pager empty.
        if (titles == null || titles.length == 0 || fragments == null || fragments.size() == 0) {
            return;
        }
        // `createBottomView` is invoked twice, and only the second returned view is added. A
        // subclass that builds a new view on each call therefore creates one view that is never
        // shown.
        if(createBottomView() != null) {
            bottomContainer.addView(createBottomView());
        }
        // Read before the buttons are built so the matching button can be checked as it is
        // created.
        selectedIndex = getDefaultTabIndex();
        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        for (int i = 0; i < titles.length; i++) {
            SkinCompatRadioButton radioButton = new SkinCompatRadioButton(this);
            // Registering with `SkinCompat` lets the runtime-created button take part in skin
            // switching.
            SkinCompat.register(this, radioButton);

            RadioGroup.LayoutParams rbParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            rbParams.setMargins(DisplayUtils.dp2px(this, 12.0F), 0, 0, 0);
            radioButton.setLayoutParams(rbParams);
            radioButton.setPadding(DisplayUtils.dp2px(this, 14.0F), DisplayUtils.dp2px(this, 5.0F), DisplayUtils.dp2px(this, 14.0F), DisplayUtils.dp2px(this, 5.0F));

            // Using the index as the id lets `onCheckedChanged` map ids to pages directly; for
            // example, the third title gets id 2 and selects page 2.
            radioButton.setId(i);
            radioButton.setText(titles[i]);
            radioButton.setTextSize(getTabTextSize());
            radioButton.setGravity(Gravity.CENTER);

            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setGravity(Gravity.CENTER);
            // The color state list comes from the skin resources so checked and unchecked colors
            // follow the active skin.
            radioButton.setTextColor(SkinCompatResources.getColorStateList(this, R.color.new_tag_list_text_select));
            radioButton.setBackgroundResource(R.drawable.radiobtn_bg_gray);
            if (i == selectedIndex) {
                radioButton.setChecked(true);
            }
            tabRadioGroup.addView(radioButton);
        }

        viewPager.setAdapter(pagerAdapter);
        // Set after the adapter is attached so the pager opens on the default tab.
        viewPager.setCurrentItem(selectedIndex);
    }

    protected abstract void initTitleBar();

    protected abstract int getDefaultTabIndex();

    protected abstract ArrayList<BaseFragment> createFragments();

    protected abstract String[] createTabTitles();

    protected View createBottomView() {
        return null;
    }

    protected float getTabTextSize() {
        return tabTextSize;
    }

    protected void onInvisibleModeChanged(boolean isInvisible) {

    }

    protected void onTabSelected(int position) {

    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (tabRadioGroup != null) {
            for (int i = 0; i < tabRadioGroup.getChildCount(); i++) {
                View view = tabRadioGroup.getChildAt(i);

                if (view instanceof RadioButton) {
                    ((RadioButton) view).setTextColor(SkinCompatResources.getColorStateList(this, R.color.new_tag_list_text_select));
                }
            }
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // An anonymous empty `BasePresenter` is returned, so the base MVP class has a presenter
        // without any tab-specific logic.
        return new BasePresenter() {};
    }

    @Override
    protected BaseView getUI() {
        return null;
    }

    @Override
    public void imageCallBack(Uri u) {

    }

    @Override
    public void imageUploadOSSCallBack(int imageType, String merchantCode, String fancyId, String uri) {

    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // `checkedId` is the tab index assigned when the buttons were built.
        viewPager.setCurrentItem(checkedId);
        selectedIndex = checkedId;
        onTabSelected(selectedIndex);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_invisible_mode) {
            // The icon's selection is not toggled here; a subclass must update
            // `invisibleModeIcon`'s selected state, or every click reports the same value.
            boolean isSelected = invisibleModeIcon.isSelected();
            onInvisibleModeChanged(!isSelected);
        }
    }

    @Override
    public int getImageUploadType() {
        return 0;
    }

}
