/*
 * Shows a column's detail screen: a collapsing header with the cover, last update time and either
 * paid pricing or free playback, like and question counts, above a two-page pager holding a detail
 * fragment and a room-list fragment. onCreateExecute reads the category id and requested tab from
 * the launch bundle, builds both fragments, asks the presenter to load the column, then binds
 * views. The presenter later calls showColumnInfo, which stores the shared columnInfo and pushes
 * pay state into both fragments. Buying opens the pay-channel screen; an OK result there makes the
 * presenter request an order, and onPaySuccess then marks the column bought and refreshes both
 * fragments.
 */
package com.solrino.kilaaudio.home.column;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import analytics3.AnalyticsUtil;
import app.time.PluralUtils;
import app.time.TimeUtils;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.basemodule.adapter.BaseFragmentPagerAdapter;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.share.utils.ShareHelper;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.user.pay.PayChannelChooseActivity;
import com.solrino.kilaaudio.view.headerviewpager.HeaderViewPager;
import com.solrino.kilaaudio.view.headerviewpager.PagerSlidingTabStrip;
import com.solrino.router.share.ShareOptions;
import com.solrino.ui.baseadapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.solrino.ui.viewpager.UxinViewPager;

import java.util.ArrayList;
import java.util.List;

public class ColumnDetailActivity extends BaseMVPActivity<ColumnDetailPresenter>
        implements ColumnDetailView, View.OnClickListener {

    /**
     * Passed to ShareHelper.buildColumnShareInfo as the source of the share when the share icon is
     * tapped.
     */
    public static final String SHARE_SOURCE_TAG = "Android_ColumnDetailActivity";
    /**
     * These values double as pager positions and as indexes into fragments, whose order is detail
     * first, then room list; skipTab is compared against them.
     */
    public static final int TAB_DETAIL = 0;
    public static final int TAB_ROOM_LIST = 1;
    private TextView titleTextView;
    private View titleBarBackground;
    private View titleBar;
    private ImageView backIcon;
    private ImageView shareIcon;
    private HeaderViewPager headerViewPager;
    private RelativeLayout pageHeader;
    private ImageView coverImage;
    private LinearLayout updateTimeLayout;
    private TextView updateQiText;
    private TextView updateTimeText;
    private RelativeLayout praiseAskArea;
    private RelativeLayout payNumHead;
    private TextView playBackNumText;
    private TextView praiseNumText;
    private TextView askNumText;
    private ImageView playBackIcon;
    private ImageView praiseIcon;
    private ImageView askIcon;
    private TextView payNumText;
    private TextView priceText;
    private TextView originPriceText;
    private UxinViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private TextView buyButton;
    /**
     * Both are set at the end of initViews and later used as the resize target for the cover
     * image.
     */
    private int screenWidth;
    private int coverHeight;
    private long categoryId;
    private LayoutInflater layoutInflater;
    /**
     * Read from the launch extras; only TAB_ROOM_LIST changes behaviour, and every other value
     * falls back to defaultTab.
     */
    private int skipTab;
    private final int defaultTab = TAB_DETAIL;

    private HeaderAndFooterWrapper headerAdapter;
    private DataColumnInfo columnInfo;
    private ColumnPagerAdapter pagerAdapter;
    /**
     * Order is fixed by initFragments: index 0 is a FragmentColumnInfo and index 1 a
     * FragmentColumnRoomList, and the casts in onPaySuccess and showColumnInfo depend on that
     * order.
     */
    public List<HeaderViewPagerFragment> fragments;

    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_SKIP_TAB = "skipTab";

    /**
     * The extras are read back in onCreateExecute under the same two keys, so the keys here and
     * there must stay in step.
     */
    public static void start(Context context, long categoryId, int skipTab) {
        Intent intent = new Intent(context, ColumnDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CATEGORY_ID, categoryId);
        bundle.putInt(KEY_SKIP_TAB, skipTab);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected ColumnDetailPresenter createPresenter() {
        return new ColumnDetailPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle bundle) {
        categoryId = mBundle.getLong(KEY_CATEGORY_ID);
        skipTab = mBundle.getInt(KEY_SKIP_TAB);

        layoutInflater = LayoutInflater.from(this);
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.activity_column_detail, null);
        setContentView(layout);
        // initFragments must run before initViews, because initViews hands fragments.get(0) to the
        // header and the pager adapter reads the list for its count and items.
        initFragments();
        initViews(layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        backToHome();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, by which point the title bar has been laid out; before
        // layout getHeight would return 0 and the header would scroll under the bar.
        headerViewPager.setTopOffset(titleBar.getHeight());
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Starts without data; the real column is handed over later through setColumnInfo in
        // showColumnInfo.
        fragments.add(FragmentColumnInfo.newInstance(null));
        fragments.add(FragmentColumnRoomList.newInstance(this, categoryId));
        // The load result comes back through showColumnInfo, which fills the header and both
        // fragments.
        getPresenter().loadColumnInfo(categoryId);
    }

    private void initViews(ViewGroup layout) {
        headerViewPager = layout.findViewById(R.id.scrollableLayout);
        titleBar = findViewById(R.id.titleBar);
        titleBarBackground = titleBar.findViewById(R.id.bg_title_bar);
        titleTextView = titleBar.findViewById(R.id.tv_title_title_bar_white);
        backIcon = titleBar.findViewById(R.id.iv_back_title_bar_white);
        shareIcon = titleBar.findViewById(R.id.iv_share_title_bar_white);
        // The bar background starts fully transparent over the cover; onScrolled raises its alpha
        // as the header collapses.
        titleBarBackground.setAlpha(0f);
        pageHeader = findViewById(R.id.pageHeader);
        coverImage = findViewById(R.id.iv_bg_column_head);
        updateTimeLayout = findViewById(R.id.ll_update_time_column_detail);
        updateTimeText = findViewById(R.id.tv_update_time_column_detail);
        updateQiText = findViewById(R.id.tv_update_qi);

        praiseAskArea = findViewById(R.id.include_playback_praise_ask_area);
        payNumHead = findViewById(R.id.rl_pay_num_head);
        playBackNumText = findViewById(R.id.tv_item_play_back_num);
        praiseNumText = findViewById(R.id.tv_item_praise_num);
        askNumText = findViewById(R.id.tv_item_ask_num);

        playBackIcon = findViewById(R.id.iv_item_play_back);
        praiseIcon = findViewById(R.id.iv_item_praise);
        askIcon = findViewById(R.id.iv_item_ask);

        payNumText = findViewById(R.id.tv_pay_num);
        priceText = findViewById(R.id.tv_price);
        originPriceText = findViewById(R.id.tv_origin_price);

        tabStrip = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setEnableScroll(false);
        // Null titles make the adapter keep its two default titles until updateTabTitles replaces
        // them.
        pagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), null);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // The header needs the scrollable content of the visible page; the page listener below
        // keeps this in step when the page changes.
        headerViewPager.setCurrentScrollableContainer(fragments.get(0));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                headerViewPager.setCurrentScrollableContainer(fragments.get(position));
                // onPageSelected also fires for setCurrentItem calls that change the page, such as
                // the switch in showColumnInfo, so those are logged too once columnInfo is set.
                trackTabClick(position);
            }
        });

        headerViewPager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onScrolled(int currentY, int maxY) {
                // Background alpha grows linearly from 0 to 1 over the scroll range. For example,
                // with maxY 600 and currentY 150 the background is at 0.25, and the icons and
                // title are at 1 - 150/300 = 0.5, in white.
                float scrollY = currentY * 1.0f;
                titleBarBackground.setAlpha(scrollY / maxY);

                // Below half the range the white icons fade out; above it the dark icons fade in,
                // so both sets are fully transparent at the midpoint and the swap between them is
                // hidden. With maxY 600 and currentY 450, the alpha is (450 - 300) / 300 = 0.5.
                if (currentY < maxY / 2) {
                    backIcon.setImageResource(R.drawable.selector_pay_room_des_back);
                    shareIcon.setImageResource(R.drawable.selector_column_share_white);

                    float alphaShare = 1.0f - scrollY / (maxY / 2);
                    backIcon.setAlpha(alphaShare);
                    shareIcon.setAlpha(alphaShare);
                    titleTextView.setAlpha(alphaShare);
                    titleTextView.setTextColor(getResources().getColor(R.color.color_white));
                } else {
                    backIcon.setImageResource(R.drawable.selector_left_arrow_black);
                    shareIcon.setImageResource(R.drawable.selector_column_share_black);

                    float alphaShare = (currentY - maxY / 2) * 1.0f / (maxY / 2);
                    backIcon.setAlpha(alphaShare);
                    shareIcon.setAlpha(alphaShare);
                    titleTextView.setAlpha(alphaShare);
                    titleTextView.setTextColor(
                            getResources().getColor(R.color.library_color_title_bar_text));
                }
            }
        });

        backIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        buyButton = layout.findViewById(R.id.tv_buy_column);
        // Picks the first page before data arrives; showColumnInfo may move to the room list
        // afterwards.
        if (skipTab == TAB_ROOM_LIST) {
            viewPager.setCurrentItem(TAB_ROOM_LIST, false);
        } else {
            viewPager.setCurrentItem(defaultTab, false);
        }

        screenWidth = DensityUtils.getScreenWidth(this);
        // Keeps the cover at 16:9 with integer division; a width of 1080 gives 9720 / 16 = 607.
        coverHeight = screenWidth * 9 / 16;
    }

    // 数量大于0时显示格式化后的数量和图标，否则隐藏
    private void bindCountView(ImageView image, TextView text, int count) {
        // Zero and negative counts hide both views. The text is only set when the count is shown,
        // so hidden views keep their earlier text.
        if (count <= 0) {
            text.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
        } else {
            text.setText(NumberFormatUtil.formatCount(count));
            text.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds both titles with the count appended to the second, so a size of 5 gives "直播列表(5)".
     * The tab strip must be notified to redraw them.
     */
    public void updateTabTitles(int size) {
        String[] titles = { "详情", "直播列表(" + size + ")" };
        pagerAdapter.setTitles(titles);
        tabStrip.notifyDataSetChanged();
    }

    @Override
    public void onPaySuccess() {
        // Updates the cached columnInfo in place so later reads, such as tab tracking and sharing,
        // see the purchase; both fragments then get the same charge and bought pair that
        // showColumnInfo passes them.
        columnInfo.setHasBuy(true);
        buyButton.setVisibility(View.GONE);
        ((FragmentColumnInfo) fragments.get(0)).updatePayWarn(
                columnInfo.isCharge(),
                columnInfo.isHasBuy());
        ((FragmentColumnRoomList) fragments.get(1)).setPayState(
                columnInfo.isCharge(),
                columnInfo.isHasBuy());
    }

    @Override
    public void setLoadingState(boolean categoryIsVip) {
        // Returns early when the views are not bound yet, so nothing is changed in that case.
        if (originPriceText == null || priceText == null || buyButton == null) {
            return;
        }

        // 是否显示VIP价格
        if (!categoryIsVip || columnInfo == null) {
            originPriceText.setVisibility(View.GONE);
        } else {
            // For a VIP category priceText shows the VIP price, originPriceText shows the regular
            // price struck through, and the buy button shows the regular price with decimals plus
            // the expected show count.
            String vipPrice =
                    PluralUtils.getQuantityStringLong(
                            this,
                            R.plurals.column_price,
                            columnInfo.getVipPrice(),
                            NumberFormatUtil.formatPrice(columnInfo.getVipPrice()));
            priceText.setText(vipPrice);
            vipPrice = PluralUtils.getQuantityStringLong(this, R.plurals.column_price, columnInfo.getPrice(), NumberFormatUtil.formatPrice(columnInfo.getPrice()));
            originPriceText.setText(vipPrice);
            originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            vipPrice = PluralUtils.getQuantityStringLong(this, R.plurals.column_cofirm_buy, columnInfo.getPrice(), NumberFormatUtil.formatPriceWithDecimal(columnInfo.getPrice()), String.valueOf(columnInfo.getExpectedShowCount()));
            buyButton.setText(vipPrice);
            originPriceText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showColumnInfo(DataColumnInfo columnInfo) {
        // A null result is ignored, so the header and fragments keep whatever they showed before.
        if (columnInfo == null) {
            return;
        }

        this.columnInfo = columnInfo;
        titleTextView.setText(columnInfo.getTitle());
        UxinImageLoader.getInstance()
                .displayWithOptions(
                        coverImage,
                        columnInfo.getCoverPic(),
                        ImageLoadOptions.create()
                                .setResizeSizePx(screenWidth, coverHeight)
                                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_home_cover));

        long lastUpdateTimes = columnInfo.getLastUpdateTime();
        // A last update time of 0 falls back to the creation time, so the row always shows some
        // date.
        if (lastUpdateTimes == 0) {
            lastUpdateTimes = columnInfo.getCreateTime();
        }
        updateTimeText.setText(TimeUtils.formatDateTimeNoSecond(lastUpdateTimes));
        updateTimeLayout.setVisibility(View.VISIBLE);

        // 是否付费专栏
        long price = columnInfo.getPrice();
        // A positive price marks a paid column; a price of 0 or less takes the free branch with
        // the playback, like and question counts.
        if (price > 0) {
            int expectedShowCount = columnInfo.getExpectedShowCount();
            updateQiText.setText(String.format(getString(R.string.column_detail_update_qi), String.valueOf(expectedShowCount)));
            updateQiText.setVisibility(View.VISIBLE);
            // Already-bought columns hide the button. Otherwise it gets its label and click
            // listener here, so buying is only reachable once columnInfo is set.
            if (columnInfo.isHasBuy()) {
                buyButton.setVisibility(View.GONE);
            } else {
                String priceText =
                        PluralUtils.getQuantityStringLong(
                                this,
                                R.plurals.column_cofirm_buy,
                                columnInfo.getPrice(),
                                NumberFormatUtil.formatPriceWithDecimal(columnInfo.getPrice()), String.valueOf(columnInfo.getExpectedShowCount()));
                buyButton.setText(priceText);
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setOnClickListener(this);
            }

            // 付费人数
            String payCount =
                    PluralUtils.getQuantityStringInt(
                            this,
                            R.plurals.discovery_room_view_number,
                            columnInfo.getPayCount(),
                            NumberFormatUtil.formatCount(columnInfo.getPayCount()));
            payNumText.setText(payCount);

            // 专栏价格
            payCount =
                    PluralUtils.getQuantityStringLong(
                            this,
                            R.plurals.column_price,
                            columnInfo.getPrice(),
                            NumberFormatUtil.formatPrice(columnInfo.getPrice()));
            priceText.setText(payCount);

            // 付费头部区域显示，点赞评论回放区域隐藏
            payNumHead.setVisibility(View.VISIBLE);
            praiseAskArea.setVisibility(View.GONE);

            // Runs after priceText and the button label are set above, so for VIP categories its
            // VIP texts overwrite them.
            setLoadingState(columnInfo.isCategoryVip());
        } else {
            // Free columns show no price at all, so the buy button and struck-through original
            // price are hidden in this branch.
            buyButton.setVisibility(View.GONE);
            // 免费专栏评论点赞区域
            bindCountView(playBackIcon, playBackNumText, columnInfo.getWatchCount());

            bindCountView(praiseIcon, praiseNumText, columnInfo.getLikeCount());

            bindCountView(askIcon, askNumText, columnInfo.getQuestionCount());
            praiseAskArea.setVisibility(View.VISIBLE);
            payNumHead.setVisibility(View.GONE);
            originPriceText.setVisibility(View.GONE);
        }

        // 传递数据给Fragment
        FragmentColumnInfo fragmentColumnInfo = (FragmentColumnInfo) fragments.get(0);
        if (fragmentColumnInfo != null) {
            fragmentColumnInfo.setColumnInfo(columnInfo);
        }

        FragmentColumnRoomList fragmentColumnRoomList = (FragmentColumnRoomList) fragments.get(1);
        if (fragmentColumnRoomList != null) {
            fragmentColumnRoomList.setPayState(columnInfo.isCharge(), columnInfo.isHasBuy());
            fragmentColumnRoomList.setShowLiveStatus(price > 0);
        }

        // && binds tighter than ||, so the room list is chosen when it was requested, when the
        // column is free, or when it is paid and bought. For example, price 100, not bought and
        // skipTab 0 leaves the detail page showing.
        if (skipTab == TAB_ROOM_LIST || columnInfo.getPrice() <= 0
                || columnInfo.getPrice() > 0 && columnInfo.isHasBuy()) {
            viewPager.setCurrentItem(TAB_ROOM_LIST, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 0 is the value passed as the second argument to
        // PayChannelChooseActivity.start in onClick.
        if ((-1 == resultCode) && (requestCode == 0)) {
            // 支付回调
            int anInt = data.getIntExtra("pay_channel_choosed",
                    CollectModule.getInstance().isOverseasGPChannel() ? 15 : 1);
            getPresenter().requestOrder(anInt, categoryId);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back icon, the share icon and the buy button, told apart by view
        // id.
        int id = v.getId();
        if (id == R.id.iv_back_title_bar_white) {
            // The isFinishing check keeps repeated taps from calling finish again while the
            // activity is closing.
            if (!isFinishing()) {
                finish();
            }
        } else if (id == R.id.iv_share_title_bar_white) {
            // Shares the cached columnInfo tagged with SHARE_SOURCE_TAG, and then logs the share
            // tap.
            ShareHelper.startSocialShare(this,
                    ShareHelper.buildColumnShareInfo(columnInfo, SHARE_SOURCE_TAG),
                    ShareOptions.Builder.newBuilder().setType(1).setMode(1).build());

            AnalyticsUtil.logPageStart(this, "click_column_sharelink");

        } else if (id == R.id.tv_buy_column) {
            PayChannelChooseActivity.start(
                    this,
                    0,
                    columnInfo,
                    1);
            AnalyticsUtil.logPageStart(this, "click_column_buy_column");
        }
    }

    private void trackTabClick(int position) {
        // Nothing is logged before the column has loaded, because the event name depends on
        // isCharge.
        if (columnInfo == null) {
            return;
        }

        // The event name is chosen from the tab position and whether the column charges, giving
        // four names; any other position logs nothing.
        switch (position) {
            case TAB_DETAIL:
                if (columnInfo.isCharge()) {
                    AnalyticsUtil.logPageStart(this, "click_pay_column_detail");
                } else {
                    AnalyticsUtil.logPageStart(this, "click_free_column_detail");
                }
                break;
            case TAB_ROOM_LIST:
                if (columnInfo.isCharge()) {
                    AnalyticsUtil.logPageStart(this, "click_pay_column_list");
                } else {
                    AnalyticsUtil.logPageStart(this, "click_free_column_list");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Count and items come from the outer fragments list, so adding a page means adding to that
     * list and to titles together.
     */
    private class ColumnPagerAdapter extends BaseFragmentPagerAdapter {

        public String[] titles = { "详情", "直播列表" };

        public ColumnPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            // Null or empty titles keep the two defaults.
            if (titles != null && titles.length > 0) {
                this.titles = titles;
            }
        }

        /**
         * No length check is made; getPageTitle indexes this array by position, so it needs one
         * entry per fragment.
         */
        public void setTitles(String[] titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
