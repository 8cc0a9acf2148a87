/*
 * Runs the gift-wish picker, where the user picks one gift from a set of tabs plus a count. On
 * creation it builds its views and asks the presenter for the tabs. The presenter answers through
 * setPanelTabs, showEmptyView and setGiftNum. Each tab is a GiftSetFragment page that loads its
 * data when selected, and the OK, count and arrow bar shows only while the current page has data.
 * The count comes from a popup list or, for "other", from a number dialog. Confirming passes the
 * goods and count to WishGoodsListener and then closes the picker.
 */
package com.solrino.room.wish;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.bean.data.DataPanelTab;
import com.solrino.gift.refining.BaseAnimFragment;
import com.solrino.room.R;
import com.solrino.room.network.data.DataWishGoods;
import com.solrino.room.wish.view.WishGiftNumSelectView;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.viewpager.CustomViewPager;

import app.log.AppLogger;
import ui.click.DebouncedClickListener;

import java.util.HashMap;
import java.util.List;

/**
 * 想要礼物对话框
 */
public class WishSelectGiftFragment extends BaseAnimFragment<WishGoodsTabPresenter> implements WishSelectView {
    /**
     * Also used as the fragment tag when dismissMySelf removes this fragment from the parent's
     * child fragment manager.
     */
    public static final String TAG = "WishSelectGiftFragment";
    private CustomViewPager viewPager;
    private TextView okView;
    private ImageView backView;
    private ImageView giftArrowView;
    private TextView giftNumView;
    private TabLayout tabLayout;
    private ViewStub emptyViewStub;
    private View emptyView;
    private LayoutInflater inflater;
    private GiftSetPagerAdapter pagerAdapter;
    private FrameLayout skeletonContainer;
    private WishGoodsListener wishListener;
    /**
     * Holds the most recently shown count popup, so that a selection or an orientation change can
     * close it.
     */
    private PopupWindow numPopup;

    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if (view.getId() == R.id.tv_ok) {
                confirmSelection();
            } else if (view.getId() == R.id.tv_gift_num) {
                onGiftNumClicked();
            } else if (view.getId() == R.id.iv_back) {
                dismissMySelf();
            }
        }
    };

    /**
     * Every entry except the "other" label is written straight into giftNumView. confirmSelection
     * later parses that text as an int. The popup closes in both cases, including after the dialog
     * opens.
     */
    private final WishGiftNumSelectView.ChooseNumListener numChooseListener = new WishGiftNumSelectView.ChooseNumListener() {

        @Override
        public void onNumSelected(String numStr) {
            if (numStr.equals(getString(R.string.gift_num_other))) {
                onOtherNumClicked();
            } else {
                giftNumView.setText(numStr);
            }
            if (numPopup != null && numPopup.isShowing()) {
                numPopup.dismiss();
            }
        }
    };

    public static WishSelectGiftFragment newInstance() {
        WishSelectGiftFragment giftchooser = new WishSelectGiftFragment();
        return giftchooser;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected WishGoodsTabPresenter createPresenter() {
        return new WishGoodsTabPresenter();
    }


    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout attributes on the layout's root element are not
        // applied.
        View rootView = inflater.inflate(R.layout.live_layout_wish_select_gift, null);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        // The skeleton is bound to skeletonContainer, which initView assigns.
        return new com.ethanhua.skeleton.SkeletonParams.a_2().j(skeletonContainer)
                .i(R.layout.live_skeleton_layout_wish_select)
                .d();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayoutForOrientation();
    }

    /**
     * Only tablets are adjusted: the OK button gets a 50 dp bottom margin in landscape and 25 dp
     * in portrait. An open count popup is closed because its position came from giftNumView's
     * window location before the change.
     */
    private void refreshLayoutForOrientation() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        //横竖屏切换时同步调整按钮和下拉框的显示
        if (DeviceUtils.isTabletDevice2(context)) {
            final int okViewHorizontal25 = 25;
            final int okViewHorizontal50 = 50;
            int okViewHorizontal = DeviceUtils.isLandscape() ? okViewHorizontal50 : okViewHorizontal25;

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) okView.getLayoutParams();
            lp.bottomMargin = DisplayUtils.dpToPxInt(okViewHorizontal);

            if (numPopup != null && numPopup.isShowing()) {
                numPopup.dismiss();
            }
        }
    }

    private void onGiftNumClicked() {
        showGiftNumPopup();
    }

    private void onOtherNumClicked() {
        showNumPickDialog();
    }


    private void showNumPickDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The dialog is limited by the presenter's number limit and reports back through
        // numPickListener, which writes the count with setGiftNum.
        WishSelectGiftDialog dialog = new WishSelectGiftDialog(context, getPresenter().getNumberLimit(), numPickListener);
        dialog.show();
    }

    private void showGiftNumPopup() {
        if (getView() == null) {
            return;
        }

        // A new view and popup are built on each click, and numPopup is pointed at the newest one.
        WishGiftNumSelectView chooseNumView = new WishGiftNumSelectView(getActivity());
        chooseNumView.setChooseNumListener(numChooseListener);
        chooseNumView.setData(getPresenter().getNumberList());

        numPopup = new PopupWindow(chooseNumView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout
                .LayoutParams.WRAP_CONTENT);
        numPopup.setContentView(chooseNumView);
        numPopup.setOutsideTouchable(false);
        numPopup.setFocusable(true);

        View contentView = numPopup.getContentView();
        // Measuring with a zero spec (UNSPECIFIED) gives the content's natural height before it is
        // shown. That height is needed to place the popup above the count view.
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();

        int marginY = DisplayUtils.dpToPxInt(5);

        int[] location = new int[2];
        giftNumView.getLocationInWindow(location);

        numPopup.setAnimationStyle(R.style.pop_gift_num_list_animation);
        // Opens just above the count view. For example, with the view at y=1500, a popup 300 px
        // tall and 5 dp equal to 15 px, the popup's top lands at 1500-300-15=1185.
        numPopup.showAtLocation(giftNumView, Gravity.NO_GRAVITY, location[0],
                location[1] - popupHeight - marginY);
    }

    /**
     * INVISIBLE rather than GONE, so the hidden bar keeps its space and the layout does not shift.
     */
    private void setBottomVisible(boolean visible) {
        if (visible) {
            okView.setVisibility(View.VISIBLE);
            giftNumView.setVisibility(View.VISIBLE);
            giftArrowView.setVisibility(View.VISIBLE);
        } else {
            okView.setVisibility(View.INVISIBLE);
            giftNumView.setVisibility(View.INVISIBLE);
            giftArrowView.setVisibility(View.INVISIBLE);
        }
    }

    private void initView(View contentView) {
        inflater = LayoutInflater.from(contentView.getContext());

        okView = contentView.findViewById(R.id.tv_ok);
        giftNumView = contentView.findViewById(R.id.tv_gift_num);
        backView = contentView.findViewById(R.id.iv_back);
        giftArrowView = contentView.findViewById(R.id.iv_gift_arrow);

        okView.setOnClickListener(clickListener);
        giftNumView.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);

        tabLayout = contentView.findViewById(R.id.tab_wish_goods);
        viewPager = contentView.findViewById(R.id.vp_wish_goods);
        emptyViewStub = contentView.findViewById(R.id.empty_view_stub);

        // Child fragment manager, so the page fragments are tied to this fragment's lifecycle.
        pagerAdapter = new GiftSetPagerAdapter(getChildFragmentManager());
        pagerAdapter.setOnGiftSelectListener(new GiftSetFragment.TabListener() {

            // A page reports that its data has arrived; the bottom bar appears only if that page
            // is the one on screen.
            @Override
            public void onTabDataReady(int tabPosition) {
                if (null == viewPager) {
                    return;
                }

                //如果不是当前tab页,则不进行显示
                if (tabPosition == viewPager.getCurrentItem()) {
                    setBottomVisible(true);
                }
            }

        });

        viewPager.setEnableScroll(false);
        viewPager.setAdapter(pagerAdapter);

        // Builds tabs from the adapter's pages; setupTabTitles later gives each tab a custom view
        // and title.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Pages load their data the first time they are selected, and the bottom bar
                // follows whether the newly selected page is empty.
                if (pagerAdapter != null && pagerAdapter.getCount() > i) {
                    GiftSetFragment fragment = pagerAdapter.getFragment(i);
                    if (fragment != null) {
                        fragment.loadDataOnce();
                        setBottomVisible(!fragment.isEmpty());
                    }
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        skeletonContainer = contentView.findViewById(R.id.skeleton_container);

        // Runs last because it needs okView to be assigned.
        refreshLayoutForOrientation();
    }

    private void initData() {
        getPresenter().loadGoodsTab();
    }


    /**
     * The count comes from giftNumView's text, and the goods from the current page's checked item.
     * Parse or cast failures are caught and logged. The listener is called only when goods are
     * checked, yet the picker closes every time, even without a listener.
     */
    private void confirmSelection() {
        if (wishListener != null) {
            try {
                DataWishGoods data = new DataWishGoods();
                int count = Integer.parseInt(giftNumView.getText().toString());
                data.setTotalNum(count);
                GiftSetFragment fragment = (GiftSetFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
                DataGoods chooseGoods = fragment.getCheckedGoods();
                if (chooseGoods != null) {
                    data.setGoodsResp(chooseGoods);
                    wishListener.onGoodsSelected(data);

                    // Tracked only after the listener has received the data.
                    trackSetGiftSuccess(count, fragment.getTabId(), chooseGoods.getItemId());
                }
            } catch (Exception e) {
                AppLogger.common(TAG, "exception " + e.toString());
            }
        }

        dismissMySelf();
    }


    private void trackSetGiftSuccess(int giftNum, long tabId, long itemId) {
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("giftnum", String.valueOf(giftNum));
        eventMap.put("tabId", String.valueOf(tabId));
        eventMap.put("goodid", String.valueOf(itemId));

        AnalyticsTracker.trackWithParamsNoContext(
                "default",
                "setGift_success",
                "8",
                eventMap,
                "live_room_living",
                AnalyticsTracker.getSourcePageId2(getContext())
        );
    }

    /**
     * Tabs are matched to panelTabs by index, and indexes that getTabAt does not return are
     * skipped. The custom view is inflated against tab.view without being attached, then set
     * before the title.
     */
    private void setupTabTitles(List<DataPanelTab> panelTabs) {
        if (null == panelTabs || panelTabs.size() <= 0) {
            return;
        }

        int tabNum = panelTabs.size();
        for (int i = 0; i < tabNum; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }

            //使用自定义控件显示tabLayout的Title
            View tabView = inflater.inflate(R.layout.live_goods_tab_indicator, tab.view, false);
            tab.setCustomView(tabView);

            DataPanelTab panelTab = panelTabs.get(i);
            if (panelTab != null) {
                tab.setText(panelTab.getName());
            }
        }


    }

    /**
     * Nothing is dismissed unless a parent fragment hosts this one.
     */
    private void dismissMySelf() {
        if (getParentFragment() != null) {
            dismissPageByExitAnim(
                    getParentFragment().getChildFragmentManager(),
                    TAG);
        }
    }


    public void setWishListener(WishGoodsListener wishListener) {
        this.wishListener = wishListener;
    }

    @Override
    public void showEmptyView(boolean isShow) {
        // ViewStub can only be inflated once, so the inflated view is cached and reused on later
        // calls.
        if (emptyViewStub != null && emptyView == null) {
            emptyView = emptyViewStub.inflate();
            TextView textView = emptyView.findViewById(R.id.empty_tv);
            textView.setText(R.string.rank_data_empty_text);
        }

        if (emptyView != null) {
            emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        // The bottom bar is always the opposite of the empty view: hidden when the empty view
        // shows.
        setBottomVisible(!isShow);
    }

    @Override
    public void setPanelTabs(List<DataPanelTab> panelTabs) {
        if (null == panelTabs || panelTabs.size() <= 0) {
            return;
        }

        //设置预加载fragment的个数
        if (viewPager != null) {
            // Sets the offscreen page limit to the tab count, so every page stays alive once
            // created.
            viewPager.setOffscreenPageLimit(panelTabs.size());
        }

        if (pagerAdapter != null) {
            pagerAdapter.setTabs(panelTabs);
        }

        // Runs after the adapter gets its tabs, so the titles line up with the new pages.
        setupTabTitles(panelTabs);
    }


    @Override
    public void setGiftNum(int num) {
        giftNumView.setText(String.valueOf(num));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the destruction on to the listener.
        if (wishListener != null) {
            wishListener.onDestroy();
        }
    }

    /**
     * Receives the chosen goods and count, and is told when this fragment is destroyed.
     */
    public interface WishGoodsListener {
        void onGoodsSelected(DataWishGoods data);

        void onDestroy();
    }

    private final WishSelectGiftDialog.OnCountSelectedListener numPickListener = new WishSelectGiftDialog.OnCountSelectedListener() {

        @Override
        public void onCountSelected(int count) {
            setGiftNum(count);
        }
    };
}
