/*
 * Hosts three question tabs on a ViewPager, with an underline indicator and three clickable tab
 * labels. The labels are kept in tabViews in pager order. currentTab tracks the highlighted label.
 * Tab clicks, page changes reported through the indicator and the initial selection all go through
 * selectTab, which recolors only when the index changes. The title bar's right button opens a
 * rules page in the web launcher.
 */
package com.solrino.kilaaudio.home.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.common.view.viewpagerindindicator.UnderlinePageIndicator;
import com.solrino.ui.view.ViewFinder;
import com.solrino.kilaaudio.R;
import scheme.web.WebLauncher;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionListActivity extends BaseActivity implements MyQuestionTabView, View.OnClickListener, ViewPager.OnPageChangeListener {

    private TitleBar titleBar;
    private ViewPager viewPager;
    private UnderlinePageIndicator indicator;
    private MyQuestionPagerAdapter pagerAdapter;
    private TextView unanswerTab, answeredTab, refundedTab;
    /**
     * A label's index in this list equals its pager position, so the add order in initView must
     * match the pager's type order.
     */
    private List<TextView> tabViews = new ArrayList<>(3);
    /**
     * Until selectTab recolors the labels, their text colors come from the layout.
     */
    private int currentTab = 0;

    private void initView() {
        ViewFinder finder = new ViewFinder(this);
        titleBar = (TitleBar) finder.findView(R.id.tb_my_question_bar);
        titleBar.setBackgroundResource(R.color.color_background);
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        viewPager = (ViewPager) finder.findView(R.id.vp_quesiton_pagers);
        pagerAdapter = new MyQuestionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicator = (UnderlinePageIndicator) finder.findView(R.id.upi_view_pager_indicator);
        indicator.setViewPager(viewPager);

        unanswerTab = (TextView) finder.findView(R.id.tv_my_question_unanswer);
        tabViews.add(unanswerTab);
        answeredTab = (TextView) finder.findView(R.id.tv_my_question_answered);
        tabViews.add(answeredTab);
        refundedTab = (TextView) finder.findView(R.id.tv_my_question_has_refunded);
        tabViews.add(refundedTab);
    }

    /**
     * The activity opens on the middle tab. If setCurrentItem fires onPageSelected, the following
     * selectTab(1) returns early, so the recolor happens only once either way.
     */
    private void selectAnsweredTab() {
        viewPager.setCurrentItem(1);
        selectTab(1);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyQuestionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question_list);
        initView();
        // Listeners are attached before the initial selection so that its page change reaches
        // selectTab.
        setListener();
        selectAnsweredTab();
    }

    private void setListener() {
        titleBar.setRightOnClickListener(this);
        indicator.setOnPageChangeListener(this);
        unanswerTab.setOnClickListener(this);
        answeredTab.setOnClickListener(this);
        refundedTab.setOnClickListener(this);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // The size check covers a skin change that arrives before initView fills the list.
        if (tabViews != null && currentTab < tabViews.size()) {
            skin.support.SkinCompat.setTextColor(tabViews.get(currentTab), R.color.color_FB5D51);
        }
    }

    @Override
    public void selectTab(int position) {
        // Selecting the same index again is ignored. This also absorbs the onPageSelected that
        // follows setCurrentItem in onClick.
        if (currentTab == position) {
            return;
        }
        // The old label is reset before the new one is highlighted. For example, moving from 1 to
        // 2 recolors tab 1 and then tab 2.
        skin.support.SkinCompat.setTextColor(tabViews.get(currentTab), R.color.color_text);
        skin.support.SkinCompat.setTextColor(tabViews.get(position), R.color.color_FB5D51);
        currentTab = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                WebLauncher.openUrl(this, "https://rules.example/rule");
                break;
            case R.id.tv_my_question_unanswer:
                // Selecting the label first lets the later onPageSelected call return early.
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_my_question_answered:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_my_question_has_refunded:
                selectTab(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    // ViewPager.OnPageChangeListener
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
