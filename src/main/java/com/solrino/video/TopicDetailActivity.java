/*
 * Shows one topic: a header with an optional cover image and an introduction, above two tabs of
 * topic works paged by TopicProductionPagerAdapter. start() packs the topic id and title into the
 * intent, and onCreateExecute reads them back before calling initView, initData and bindListeners
 * in that order, because each later step uses views or the adapter made by an earlier one. The
 * presenter loads the topic and calls back into showTopicDetail, which picks the header layout and
 * the title bar style. Tabs are switched through selectTab and restyled in onPageSelected, and
 * comment results are forwarded to the fragment of the chosen tab.
 */
package com.solrino.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import analytics3.AnalyticsUtil;
import app.log.AppLogger;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.viewpager.UxinViewPager;
import com.solrino.kilaaudio.view.headerviewpager.HeaderViewPager;
import com.solrino.video.network.data.DataTopicDetail;
import com.solrino.video.pia.activity.MaterialActivity;

import java.util.List;

public class TopicDetailActivity extends BaseMVPActivity<TopicDetailPresenter>
        implements TopicDetailView, View.OnClickListener, ViewPager.OnPageChangeListener {

    public static final String TAG = "TopicDetailActivity";
    public static final String ANDROID_TAG = "Android_" + TAG;
    /**
     * Bundle key shared by start() and onCreateExecute; if the two drift apart, getLong returns
     * its default of 0 and the screen loads topic 0.
     */
    private static final String TOPIC_ID_KEY = "topic_id";
    private static final String TOPIC_TITLE_KEY = "topic_title";
    private TitleBar titleBar;
    private HeaderViewPager headerViewPager;
    private UxinViewPager viewPager;
    private TextView introduceText;

    private TextView tabTitle1;
    private TextView tabTitle2;

    private Button joinButton;
    private View childTitleView;
    private ImageView headBackground;
    private RelativeLayout headBackgroundLayout;
    private View titleBarLayout;

    private TopicProductionPagerAdapter adapter;
    /**
     * Pages taken from the adapter in initData; index 0 is the first tab and index 1 the second,
     * as selectTab and onActivityResult assume.
     */
    private List<TopicProductionFragment> fragments;

    /**
     * Tab last chosen through selectTab, which onActivityResult uses to pick the fragment that
     * gets comment results; unlike currentIndex, onPageSelected does not change it.
     */
    private int currentPage = 0;

    /**
     * These four hold resource ids, not resolved colors or drawables, because SkinCompat takes ids
     * in onPageSelected.
     */
    private int selectedColor;
    private int normalColor;
    private int selectedBackground;
    private int normalBackground;

    /**
     * Position from the last onPageSelected; selectTab compares against it to tell a repeated tap
     * from a switch.
     */
    private int currentIndex = 0;
    private long topicId;
    private String topicTitle;

    private void bindListeners() {
        joinButton.setOnClickListener(this);
        tabTitle1.setOnClickListener(this);
        tabTitle2.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        // The right-hand title bar button asks the presenter to share the topic and logs the
        // click.
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().shareTopic();
                AnalyticsUtil.logPageStart(TopicDetailActivity.this, "click_sharetheme_themeinfo");
            }
        });
    }

    /**
     * isDoubleActivityStack adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the given
     * context is not an Activity.
     */
    public static void start(Context context, long topicId, String topicTitle, boolean isDoubleActivityStack) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(TOPIC_ID_KEY, topicId);
        bundle.putString(TOPIC_TITLE_KEY, topicTitle);
        intent.putExtras(bundle);
        if (isDoubleActivityStack) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void selectTab(int index) {
        // Tapping the tab already shown reloads its list instead of switching: with currentIndex 1
        // and index 1, fragments.get(1).autoRefresh() runs and nothing else changes.
        if (currentIndex == index) {
            if (fragments != null) {
                fragments.get(currentIndex).autoRefresh();
            }
            return;
        }
        // Swiping is disabled in initData, so tab taps change pages here; the header pager is also
        // given the new fragment as its scrollable container.
        viewPager.setCurrentItem(index);
        headerViewPager.setCurrentScrollableContainer(fragments.get(index));
        currentPage = index;
    }

    /**
     * The transparent style puts white back and share icons and clear backgrounds over the cover
     * image; the other style uses dark icons on the regular background color, for when no image is
     * behind the bar.
     */
    private void updateTitleBarStyle(boolean isTransparent) {
        if (titleBar == null) {
            return;
        }
        if (isTransparent) {
            titleBar.setLeftCompoundDrawables(R.drawable.video_icon_back_white_bold, 0, 0, 0);
            titleBar.setRightCompoundDrawables(R.drawable.icon_members_share, 0, 0, 0);

            skin.support.SkinCompat.setTextColor(titleBar.centerTextView, R.color.white);

            skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.transparent);
            skin.support.SkinCompat.setBackgroundColor(titleBarLayout, R.color.transparent);
        } else {
            titleBar.setLeftCompoundDrawables(R.drawable.video_icon_back_black_bold, 0, 0, 0);
            titleBar.setRightCompoundDrawables(R.drawable.icon_members_share_sliding, 0, 0, 0);

            skin.support.SkinCompat.setTextColor(titleBar.centerTextView, R.color.color_text);

            skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
            skin.support.SkinCompat.setBackgroundColor(titleBarLayout, R.color.color_background);

        }
    }

    private void initData() {
        // The title from the intent is shown at once and may be replaced by the loaded title in
        // showTopicDetail.
        if (!TextUtils.isEmpty(topicTitle)) {
            titleBar.setTiteTextView(topicTitle);
        }
        titleBar.setRightCompoundDrawables(0, 0, R.drawable.icon_skin_share_black_rect, 0);
        titleBar.setLeftCompoundDrawables(R.drawable.video_icon_skin_pia_back, 0, 0, 0);

        titleBar.setTitleBold();
        // fragments is read from this adapter a few lines below, so selectTab and onActivityResult
        // depend on initData having run.
        adapter = new TopicProductionPagerAdapter(getSupportFragmentManager(), topicId);
        viewPager.setAdapter(adapter);
        // Turns off swiping between tabs, leaving page changes to selectTab.
        viewPager.setEnableScroll(false);
        fragments = adapter.getPages();

        selectedColor = R.color.color_FF8383;
        selectedBackground = R.drawable.video_skin_rect_fff2f2_ct100;
        normalBackground = R.drawable.rect_f2f2f3_c100;
        normalColor = R.color.color_text;

        // Page 0 is selected and registered with the header pager before the topic loads, so the
        // first tab scrolls with the header from the start.
        viewPager.setCurrentItem(0);
        headerViewPager.setCurrentScrollableContainer(fragments.get(0));

        // The loaded topic comes back through showTopicDetail.
        getPresenter().loadTopicDetail(topicId);

        // Tab 1 starts bold to match page 0 being shown first; later weight changes happen in
        // onPageSelected.
        tabTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initView() {
        // Edge-to-edge is on with automatic adaptation off (see isOpenEdgeToEdge and
        // isAutoAdaptEdge), so insets are set here: the root gets them and the title bar container
        // has them removed.
        EdgeToEdgeKt.applyEdgeInsets(findViewById(R.id.fl_root));
        titleBarLayout = findViewById(R.id.fl_title_bar);
        EdgeToEdgeKt.removeEdgeInsets(titleBarLayout);
        titleBar = findViewById(R.id.tb_topic_detail_title_bar);
        headerViewPager = findViewById(R.id.hvp_topic_header_view_pager);
        introduceText = findViewById(R.id.tv_topic_detail_des);
        joinButton = findViewById(R.id.bt_topic_detail_join);

        childTitleView = findViewById(R.id.rl_topic_detail_child_title);
        tabTitle1 = childTitleView.findViewById(R.id.tv_column_title1);
        tabTitle2 = childTitleView.findViewById(R.id.tv_column_title2);

        viewPager = findViewById(R.id.vp_topic_detail_viewpager);

        headBackground = findViewById(R.id.iv_head_background);
        headBackgroundLayout = findViewById(R.id.rl_head_background);

        headerViewPager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScrolled(int currentY, int maxY) {
                // Scroll-driven restyling applies only while the cover image is shown; without it
                // the bar keeps the opaque style set in showTopicDetail.
                int visibility = headBackgroundLayout.getVisibility();
                if (visibility == View.VISIBLE) {
                    // The bar stays transparent during the first 160dp of scroll. At a density of
                    // 3 that is 480px, so currentY 300 keeps it transparent and currentY 500
                    // switches to the opaque style.
                    updateTitleBarStyle(currentY < DisplayUtils.dpToPxInt(160));
                }

            }
        });

    }

    /**
     * 展示话题详情
     *
     * @param dataTopicDetail 话题数据bean
     */
    @Override
    public void showTopicDetail(DataTopicDetail dataTopicDetail) {
        // A null result is logged and leaves the header as initData set it.
        if (null == dataTopicDetail) {
            AppLogger.common(TAG, "updateTopicInfo() topicDetail is null");
            return;
        }
        introduceText.setText(dataTopicDetail.getIntroduce());
        topicTitle = dataTopicDetail.getTitle();
        // The header layout and bar style are chosen only when the loaded title is non-empty; an
        // empty title leaves them unchanged.
        if (!TextUtils.isEmpty(topicTitle)) {
            titleBar.setTiteTextView(topicTitle);

            String headPic = dataTopicDetail.getHeadPic();
            // With a cover image the header is shown, the image is loaded resized to 375x200dp,
            // and the bar starts transparent over it.
            if (!TextUtils.isEmpty(headPic)) {
                headBackgroundLayout.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(
                        headBackground,
                        headPic,
                        ImageLoadOptions.create()
                                .setResizeSizeDp(375, 200)
                );
                updateTitleBarStyle(true);
            } else {
                headBackgroundLayout.setVisibility(View.GONE);
                // Without a cover the introduction is padded down by the status bar height plus
                // 44dp; for a 72px status bar at density 3 that is 72 + 132 = 204px of top
                // padding.
                int heightForTitleBar = DensityUtils.getStatusBarHeight(this);
                introduceText.setPadding(0, heightForTitleBar + DisplayUtils.dpToPxInt(44), 0, 0);
                updateTitleBarStyle(false);
            }
        }
    }

    @Override
    protected TopicDetailPresenter createPresenter() {
        return new TopicDetailPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only comment requests are forwarded: currentPage 0 sends them to the first page, and any
        // other value sends them to the second.
        switch (requestCode) {
            case TopicProductionFragment.REQUEST_CODE_COMMENT:
                if (currentPage == 0) {
                    TopicProductionFragment fragment = fragments.get(0);
                    fragment.onActivityResult(requestCode, resultCode, data);
                } else {
                    TopicProductionFragment fragment = fragments.get(1);
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_topic_detail_join) {
            // Opens the material screen with this topic's id and its current title, which
            // showTopicDetail may have updated.
            MaterialActivity.STARTER.launch(
                    this,
                    topicId,
                    topicTitle
            );
            AnalyticsUtil.logPageStart(this, "click_iwant_themeinfo");
        } else if (id == R.id.tv_column_title1) {
            selectTab(0);
        } else if (id == R.id.tv_column_title2) {
            selectTab(1);
            // Of the two tabs, only the second tab's click is logged.
            AnalyticsUtil.logPageStart(this, "click_newest_themeinfo");
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        topicId = mBundle.getLong(TOPIC_ID_KEY);
        topicTitle = mBundle.getString(TOPIC_TITLE_KEY);
        setContentView(R.layout.video_activity_topic_detail);
        initView();
        initData();
        bindListeners();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 styles the first tab as selected and the second as normal; every other
        // position does the reverse.
        if (position == 0) {
            skin.support.SkinCompat.setTextColor(tabTitle1, selectedColor);
            skin.support.SkinCompat.setBackground(tabTitle1, selectedBackground);//选中背景
            tabTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            skin.support.SkinCompat.setTextColor(tabTitle2, normalColor);
            skin.support.SkinCompat.setBackground(tabTitle2, normalBackground);//未选中背景
        } else {
            skin.support.SkinCompat.setTextColor(tabTitle1, normalColor);
            skin.support.SkinCompat.setBackground(tabTitle1, normalBackground);//未选中背景
            tabTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            skin.support.SkinCompat.setTextColor(tabTitle2, selectedColor);
            skin.support.SkinCompat.setBackground(tabTitle2, selectedBackground);//选中背景
        }
        // Recording the position here lets selectTab detect repeat taps.
        currentIndex = position;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including returns from other screens.
        AnalyticsUtil.logPageStart(this, "show_themeinfo");
    }

    /**
     * Edge-to-edge layout is on but its automatic inset handling is off, which is why initView
     * applies insets itself.
     */
    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
