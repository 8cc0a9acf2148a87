/*
 * Provides a bottom-sheet style activity with a tab strip, a view pager of subclass fragments, and
 * confirm and cancel buttons. onCreate binds views, wires listeners and builds the tabs, then
 * posts the slide-in so it runs after layout has given the panel a height. Confirm, cancel, back
 * press and handleBackNavigation all leave through hidePanel, which slides the panel down and then
 * finishes the activity. Subclasses supply the titles, fragments, starting tab and confirm action,
 * and may override the confirm gate and the cancel behavior.
 */
package com.solrino.novel.write.story;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.pager.PageFragmentAdapter;
import app.tabs.ScaleTabTransformer;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.novel.R;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.util.List;

public abstract class BaseTabPagerActivity
    extends BaseActivity
    implements View.OnClickListener, ViewPager.OnPageChangeListener, KilaTabLayout.OnTabChangeListener {

    private KilaTabLayout tabLayout;

    private LinearLayout containerLayout;
    protected ViewPager viewPager;
    protected TextView confirmButton;
    protected TextView cancelButton;
    protected TextView jumpOutsideText;

    /**
     * 获取默认切换页面
     *
     * @return index
     */
    protected abstract int getDefaultTabIndex();

    /**
     * 点击确认按钮事件
     */
    protected abstract void onConfirm();

    /**
     * 顶部tablayout标题
     */
    protected abstract String[] getTabTitles();

    /**
     * 子fragment数组列表
     */
    protected abstract List<? extends BaseFragment> getTabFragments();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_base_tab_pager_dialog);
        // The view lookups must come first, because the listener and tab setup below dereference
        // those fields.
        initView();
        initListener();
        setupTabs();
        // Posted because the panel's height is zero until the first layout pass, and showPanel
        // starts its slide from that height.
        containerLayout.post(this::showPanel);
    }

    public void handleBackNavigation() {
        hidePanel();
    }

    private void initView() {
        containerLayout = findViewById(R.id.ll_container);
        tabLayout = findViewById(R.id.base_setting_tabLayout);
        viewPager = findViewById(R.id.base_setting_viewpager);
        confirmButton = findViewById(R.id.base_setting_confirm);
        cancelButton = findViewById(R.id.base_setting_cancel);
        jumpOutsideText = findViewById(R.id.tv_jump_outside);
    }

    private void initListener() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabChangeListener(this);
    }

    private void setupTabs() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Corner radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two top corners are rounded, by 9 pixels.
        gradientDrawable.setCornerRadii(new float[]{9, 9, 9, 9, 0, 0, 0, 0});
        gradientDrawable.setColor(Color.WHITE);
        containerLayout.setBackgroundDrawable(gradientDrawable);

        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        viewPager.setPageTransformer(false, new ScaleTabTransformer(tabLayout, viewPager), 0);
        // Keeps every tab's fragment alive off screen; for example, three titles keep all three
        // pages created while swiping.
        viewPager.setOffscreenPageLimit(getTabTitles().length);

        PageFragmentAdapter mFragmentAdapter = new PageFragmentAdapter(getSupportFragmentManager(), getTabFragments());
        viewPager.setAdapter(mFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Called after setupWithViewPager so the tab strip follows the pager to the default tab.
        viewPager.setCurrentItem(getDefaultTabIndex());
        // The tab count comes from the pager adapter, but the text comes from getTabTitles, so the
        // titles array must be at least as long as the fragment list. The loop stops at the first
        // missing tab, and any later tabs keep their default view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            tab.setCustomView(R.layout.item_novel_value_setting_tab);
            tab.setText(getTabTitles()[i]);
        }
    }

    private void showPanel() {
        final float dialogHeight = containerLayout.getHeight();
        // Places the panel one full height down before the animator starts, so it is not drawn at
        // its final position for a frame.
        containerLayout.setTranslationY(dialogHeight);
        ObjectAnimator ani = ObjectAnimator.ofFloat(containerLayout, "TranslationY",
            dialogHeight, 0.0f);
        ani.setDuration(200);
        ani.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Both cancel and end pin the panel at 0, so it never stays partly off screen.
                containerLayout.setTranslationY(0.0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                containerLayout.setTranslationY(0.0f);
            }
        });

        ani.start();
    }

    private void hidePanel() {
        final float dialogHeight = containerLayout.getHeight();

        containerLayout.setTranslationY(0.0f);
        ObjectAnimator ani = ObjectAnimator.ofFloat(containerLayout, "TranslationY",
            0.0f, dialogHeight);
        ani.setDuration(200);
        ani.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Finishing on cancel as well as on end closes the activity even if the slide is
                // interrupted. The zero transitions add no window animation after the panel's own
                // slide.
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        ani.start();
    }

    protected boolean isTabSwitchAllowed() {
        return true;
    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {
    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
    }

    @Override
    public void onBackPressed() {
        hidePanel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.base_setting_confirm) {
            // Returning here leaves the panel open and skips onConfirm when a subclass disables
            // confirmation.
            if (!isConfirmEnabled()) {
                return;
            }
            onConfirm();
            // onConfirm runs before the slide-out starts, so subclasses act while the panel is
            // still on screen.
            hidePanel();
        } else if (id == R.id.base_setting_cancel) {
            onCancelClicked();
        }
    }

    protected boolean isConfirmEnabled() {
        return true;
    }

    protected void onCancelClicked() {
        hidePanel();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
