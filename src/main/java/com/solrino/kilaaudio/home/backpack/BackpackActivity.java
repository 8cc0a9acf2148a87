/*
 * Shows the user's backpack as a tabbed pager with one item page per title, and turns the item
 * selected on the visible page into an action: buying a gashapon, compounding fragments, using a
 * prop, or opening the main live screen. The presenter fills the screen through showBackpack and
 * showBalance. Those calls build the page fragments and keep one selection slot per page in
 * selectedItems, indexed by currentPosition. Page changes and item selections call updateButtons
 * and updateNotes to restyle the bottom bar. The send button dispatches on the selected item's
 * type to BackpackManager, whose results come back through the shared backpackCallback. EventBus
 * handlers keep the balance text and the item lists current.
 */
package com.solrino.kilaaudio.home.backpack;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.solrino.analytics.EventBuilder;
import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.base.bean.data.DataBackpackTitleItem;
import com.solrino.data.user.DataBalance;
import com.solrino.gift.bean.data.DataCompoundBackpackGift;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.base.log.AppLog;
import account.ServiceHub;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.view.TabPageTransformer;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.config.LiveConfig;
import com.solrino.config.UrlUtils;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.guide.GuideUtils;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.OnSingleClickListener;
import com.solrino.library.view.round.RCRelativeLayout;
import com.solrino.room.charge.RechargeUtils;
import com.solrino.room.core.data.RoomDataManager;
import com.solrino.room.core.event.RoomRefreshEvent;
import com.solrino.room.gift.GiftLayoutUtils;
import com.solrino.room.gift.GiftStoryDialog;
import com.solrino.room.gift.backpack.BackpackCallback;
import com.solrino.room.gift.backpack.BackpackItemSelectListener;
import com.solrino.room.gift.backpack.BackpackManager;
import com.solrino.room.gift.backpack.BackpackPageFragment;
import com.solrino.room.gift.backpack.BackpackPageListener;
import com.solrino.room.gift.backpack.CompoundAnimFragment;
import com.solrino.room.gift.backpack.GashaponRequest;
import com.solrino.room.gift.gashapon.SpanUtils;
import com.solrino.room.view.GiftScrollIntroduceView;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MVP view for BackpackPresenter and listens to its own pager and clicks. Most helpers
 * read the page at currentPosition, so they assume showBackpack has already built the pages.
 */
public class BackpackActivity extends BaseMVPActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, KilaTabLayout.OnTabSelectedListener,BackpackView {
    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the factory newPresenter. The rest of the class casts getPresenter() and
        // mPresenter to BackpackPresenter, so any override of newPresenter must return that type.
        return newPresenter();
    }

    /**
     * TAG is used only for the state-saving log. LOG_TAG goes to AppLog and also serves as the
     * request page name.
     */
    public static final String TAG = "BackpackActivity";
    private static final String LOG_TAG = "BackpackActivity";
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    //礼物转化区域
    private RCRelativeLayout gashaponArea;
    private LinearLayout convertLayout;
    //转化说明
    private TextView convertDescText;
    //转化数目
    private TextView convertNumText;
    //总数
    private TextView convertTotalText;
    //转化说明 图标点击
    private ImageView helpIcon;
    private Button leftButton;
    private Button rightButton;
    //通知区域
    private View notesArea;
    //左侧通知
    private TextView leftNotesText;
    private Button rightNoticeButton;
    //赠送按钮
    private TextView sendGiftText;
    /**
     * Holds the index of the visible page. It indexes pageFragments, selectedItems and
     * BackpackManager's title list alike. It is set in onPageSelected and forced to 0 after a
     * compound result.
     */
    private int currentPosition;
    /**
     * Built by setupViewPager, so it stays null until showBackpack has run at least once.
     */
    private ArrayList<Fragment> pageFragments;
    private TextView balanceText;
    private BubbleDialog bubbleTip;
    private RelativeLayout giftIntroduceParent;
    private LinearLayout chargeArea;
    /**
     * 当前展示的数据
     */
    private ArrayList<DataBackpackTitleItem> titleItems;

    /**
     * Returns the data list of the title at currentPosition. It requires titleItems to be set and
     * to hold at least currentPosition + 1 entries.
     */
    public ArrayList<DataBackpackItem> getCurrentItems() {
        return titleItems.get(currentPosition).getData();
    }

    /**
     * Holds one slot per page, where null means nothing is selected on that page.
     * createPageFragments clears it and refills it with nulls, and the item listeners write the
     * chosen item into the slot at currentPosition.
     */
    private ArrayList<DataBackpackItem> selectedItems = new ArrayList<>();

    /**
     * Holds the last known gold balance, which buyGashapon compares against the item price. It
     * starts at 0, so any positive price opens the recharge dialog until showBalance or the
     * balance event sets it.
     */
    private long balance = 0;


    /**
     * Each call creates a new presenter instance.
     */
    protected BackpackPresenter newPresenter() {
        return new BackpackPresenter();
    }

    /**
     * Starts the screen with no extras, because onCreateExecute loads everything it needs.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BackpackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Views are looked up before the presenter starts loading, so showBackpack and showBalance
        // find their fields set if the presenter calls back early.
        setContentView(R.layout.activity_knapsack);
        initView();
        ((BackpackPresenter) getPresenter()).loadData();
        // Passes a null callback, so this first load does not route through backpackCallback.
        // Later refreshes do pass it.
        BackpackManager.getInstance().loadBackpack(getUI().getPageName(),null);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Opts this screen into the base class's EventBus binding, which the two @Subscribe
        // handlers below rely on.
        return true;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        viewPager = findViewById(R.id.viewPager);
        ((BackpackPresenter) mPresenter).initData();
        giftIntroduceParent = findViewById(R.id.gift_introduce_parent);
        chargeArea = findViewById(R.id.rl_gift_charge_area);
        balanceText = findViewById(R.id.tv_remain);
        sendGiftText=findViewById(R.id.tv_send_gift);
        // The send button gets its own single-click listener. All other clickable views route
        // through onClick below.
        sendGiftText.setOnClickListener(sendGiftListener);
        chargeArea.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rightNoticeButton.setOnClickListener(this);
        // Any requested orientation other than the two portrait constants, including unspecified,
        // counts as landscape here.
        GiftLayoutUtils.setLandscape(isPortrait() ? false : true);
    }

    /**
     * 刷新整个页面
     *
     * @param titleList 标题内容
     * @param data      刷新的数据
     */
    @Override
    public void showBackpack(ArrayList<String> titleList, ArrayList<DataBackpackTitleItem> data) {
        setupViewPager(titleList, data);
    }

    @Override
    public void showBalance(DataBalance data) {
        // A null balance or a missing view leaves both the field and the text untouched.
        if (data != null && balanceText != null) {
            balance = data.getGold();
            String text = String.format(getResources().getString(R.string.personal_backpack_balance), NumberFormatUtils.formatNumber(balance));
                balanceText.setText(text);
        }
    }

    /**
     * 刷新AdatpterData
     */
    private void setupViewPager(final ArrayList<String> titleList, ArrayList<DataBackpackTitleItem> titleItems) {
        // Shares the title list through RoomDataManager before the pages are built from it.
        RoomDataManager.getInstance().setBackpackTitles(titleItems);
        // Also resets selectedItems to one null per title, so any earlier selection is dropped.
        pageFragments = createPageFragments(titleItems);
        BackpackPagerAdapter adapter = new BackpackPagerAdapter(
                getSupportFragmentManager(), pageFragments, titleList);
        viewPager.setAdapter(adapter);
        // Setting the offscreen limit to the tab count keeps every page fragment alive. That lets
        // backpackCallback call setData on any page, not only the visible one.
        viewPager.setOffscreenPageLimit(titleList.size());
        tabLayout.setupWithViewPager(viewPager);

        // Gives each tab the custom tab layout and its title. A null tab returns at once, which
        // also skips refreshTabs, the transformer and the page listener below.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            tab.setCustomView(R.layout.item_group_tab_item);
            tab.setText(titleList.get(i));
        }
        tabLayout.refreshTabs();

        viewPager.setPageTransformer(false, new TabPageTransformer(tabLayout, viewPager), 0);
        viewPager.addOnPageChangeListener(this);
        // Since every selection slot was just reset to null, this takes the no-selection branch
        // for the current page.
        updateButtons();
    }

    /**
     * Shared callback passed to every BackpackManager request from this screen. Each handler acts
     * on the page at currentPosition.
     */
    private BackpackCallback backpackCallback = new BackpackCallback() {
        @Override
        public void onBackpackLoaded(boolean status, ArrayList<DataBackpackTitleItem> backpackItems) {
            if(backpackItems!=null){
                // Pages are refreshed only after createPageFragments has filled selectedItems,
                // which means showBackpack has built them. Before that, loaded data is ignored.
                if (selectedItems != null && selectedItems.size() > 0) {
                    try {
                        // Copies each title's fresh data into its page by index. This assumes the
                        // manager's title list is at least as long as pageFragments; index errors
                        // end in the catch below.
                        for (int i = 0; i < pageFragments.size(); i++) {
                            DataBackpackTitleItem item = BackpackManager.getInstance().getTitleItems().get(i);
                            ((BackpackPageFragment) pageFragments.get(i)).setData(item.getData());
                        }
                        DataBackpackTitleItem item = BackpackManager.getInstance().getTitleItems().get(currentPosition);
                        // Reads the adapter's selected position and stores the refreshed object at
                        // that index. Buttons and notes then show the new count and status, for
                        // example after a prop use changes it.
                        int p = ((BackpackPageFragment) pageFragments.get(currentPosition)).getAdapter().getSelectedPosition();
                        selectedItems.set(currentPosition,item.getData().get(p));
                        updateButtons();
                        updateNotes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onGashaponResult(DataBackpackGachagoList balls, DataBackpackItem data) {
            if (isDestoryed()) {
                return;
            }
            // The refresh is only requested here. The dialog is built from the selection as it
            // stands now, before any refreshed data replaces it.
            BackpackManager.getInstance().refreshBackpack(1, getUI().getPageName(), backpackCallback);
            if (getCurrentItem() != null) {
                // The config flag chooses the level dialog, which also takes the item's gacha
                // level, over the plain gashapon dialog. Both receive the same request.
                if (LiveConfig.enableGashaponLevel){
                    BackpackManager.getInstance().showGashaponLevelDialog(BackpackActivity.this,getCurrentItem().getGachaLevel(), new GashaponRequest(balls,getCurrentItem(),0L));
                }else {
                    BackpackManager.getInstance().showGashaponDialog(BackpackActivity.this,getCurrentItem(),new GashaponRequest(balls,getCurrentItem(),0L));
                }
            }
        }

        @Override
        public void onCompoundResult(DataCompoundBackpackGift compoundBackpackGift) {
            if (isDestoryed()) {
                return;
            }
            // An empty result only logs and stops, so no refresh or animation follows.
            if (compoundBackpackGift == null || compoundBackpackGift.getData() == null) {
                AppLog.log(LOG_TAG, "compoundBackpackGift==null " + (compoundBackpackGift == null));
                return;
            }
            BackpackManager.getInstance().refreshBackpack(1, getUI().getPageName(), backpackCallback);
            // currentPosition is set directly so that getCurrentFragment2 points at page 0 at
            // once, whether or not the pager reports a page change.
            viewPager.setCurrentItem(0);
            currentPosition = 0;
            final int index = compoundBackpackGift.getIndex();
            if (getCurrentFragment2() == null) {
                AppLog.log(LOG_TAG, "getCurrentFragment() == null &合成礼物在背包的index：" + index);
                return;
            }
            // Scrolls to the compounded item's index, then waits for the next layout pass. That
            // way the item's rect can be measured at its new place before the animation starts.
            getCurrentFragment2().getRecyclerView().scrollToPosition(index);
            final ViewTreeObserver observer = getCurrentFragment2().getRecyclerView().getViewTreeObserver();
            final DataCompoundBackpackGift finalCompoundBackpackGift = compoundBackpackGift;
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removes the listener on its first call so the animation plays once. API 16
                    // and later use the newer method name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        observer.removeOnGlobalLayoutListener(this);
                    } else {
                        observer.removeGlobalOnLayoutListener(this);
                    }
                    playCompoundAnim(index, finalCompoundBackpackGift);
                }
            });
        }

        @Override
        public void onFailure(Throwable throwable) {
            super.onFailure(throwable);
        }

        @Override
        public void onPropUsed() {
            // Refreshes so that the prop's changed count or status reaches the pages and the
            // buttons through onBackpackLoaded.
            BackpackManager.getInstance().refreshBackpack(1,getUI().getPageName(),backpackCallback);
        }
    };

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Builds one page per title with its index and empty-state notes. The listeners write into the
     * slot at currentPosition, the visible page, not into slot i.
     */
    private ArrayList<Fragment> createPageFragments(final ArrayList<DataBackpackTitleItem> titleItems) {
        selectedItems.clear();
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titleItems.size(); i++) {
            MyBackpackPageFragment pageFragment = MyBackpackPageFragment.newInstance(i, titleItems.get(i).getEmptyNotes());
            pageFragment.setItemSelectListener(new BackpackItemSelectListener() {
                @Override
                public void onItemSelected(BackpackPageFragment ballRefitBackpackPageFragment, DataBackpackItem item, boolean selected) {
                    // The intro view is updated for both selection and deselection; showGoodsIntro
                    // clears it on deselection.
                    showGoodsIntro(item, selected);
                    if (!selected) {
                        // Deselecting clears the page's slot and hides the gashapon area before
                        // the bar is restyled.
                        selectedItems.set(currentPosition, null);
                        gashaponArea.setVisibility(View.GONE);
                        updateButtons();
                        updateNotes();
                    } else {
                        selectedItems.set(currentPosition, item);
                        updateButtons();
                        updateNotes();
                    }
                }

                @Override
                public void onNumChanged(long type) {

                }
            });
            pageFragment.setPageListener(new BackpackPageListener() {
                @Override
                public void onJumpToFirstPage() {
                    viewPager.setCurrentItem(0);
                }
            });
            // Adds the slot in step with the fragment, so selectedItems index i always matches
            // page i.
            selectedItems.add(null);
            fragments.add(pageFragment);

        }
        return fragments;
    }



    /**
     * Restyles the bottom bar for the current selection. With nothing selected, the label comes
     * from the title's buttonDefaultNotes or falls back to go_send_gift. Otherwise the item type
     * picks which areas show and what the send label says.
     */
    private void updateButtons() {
        if (getCurrentItem() == null){
            gashaponArea.setVisibility(View.GONE);
            notesArea.setVisibility(View.GONE);
            sendGiftText.setVisibility(View.VISIBLE);
            ArrayList<DataBackpackTitleItem> titleItems = BackpackManager.getInstance().getTitleItems();
            // If the manager has no titles yet, the areas stay hidden and the label keeps its
            // earlier text.
            if(titleItems==null){
                return;
            }
            DataBackpackTitleItem titleItem = titleItems.get(currentPosition);
            if (!TextUtils.isEmpty(titleItem.getButtonDefaultNotes())) {
                sendGiftText.setText(titleItem.getButtonDefaultNotes());
            } else {
                sendGiftText.setText(getResources().getString(R.string.go_send_gift));
            }
            return;
        }
        if (getCurrentItem().getItemType() == 0) {//抽奖
            notesArea.setVisibility(View.INVISIBLE);
            gashaponArea.setVisibility(View.VISIBLE);
            // The progress shows only when a description exists and convertNum is non-zero. For
            // example, num 3 with convertNum 10 shows "3" and "/10".
            if (!TextUtils.isEmpty(getCurrentItem().getConvertDesc()) && getCurrentItem().getConvertNum() != 0) {
                convertLayout.setVisibility(View.VISIBLE);
                convertDescText.setText(getCurrentItem().getConvertDesc());
                convertNumText.setText("" + getCurrentItem().getNum());
                convertTotalText.setText("/" + getCurrentItem().getConvertNum());
            } else {
                convertLayout.setVisibility(View.GONE);
            }
            sendGiftText.setVisibility(View.VISIBLE);
            sendGiftText.setText(R.string.backpack_gashapon);
        } else if (getCurrentItem().getItemType() == 2) {//碎片
            gashaponArea.setVisibility(View.INVISIBLE);
            notesArea.setVisibility(View.INVISIBLE);
            convertLayout.setVisibility(View.GONE);
            sendGiftText.setVisibility(View.VISIBLE);
            sendGiftText.setText(R.string.backpack_debris_compound);
        } else if (getCurrentItem().getItemType() == 3) {//道具
            // For sub-type 4 the label follows status: 0 shows bubble_start, 1 shows bubble_close,
            // and any other status shows the generic prop label.
            if(getCurrentItem().getSubItemType() == 4){
                if(getCurrentItem().getStatus() == 0){
                    sendGiftText.setText(R.string.bubble_start);
                }else if(getCurrentItem().getStatus() == 1){
                    sendGiftText.setText(R.string.bubble_close);
                }else{
                    sendGiftText.setText(R.string.backpack_prop_use);
                }
            }else{
                sendGiftText.setText(R.string.backpack_prop_use);
            }
            gashaponArea.setVisibility(View.INVISIBLE);
            notesArea.setVisibility(View.INVISIBLE);
            convertLayout.setVisibility(View.GONE);
            sendGiftText.setVisibility(View.VISIBLE);
        } else {
            //任意物品
            gashaponArea.setVisibility(View.INVISIBLE);
            // This fallback branch leaves the visibility of convertLayout and sendGiftText as it
            // was.
            notesArea.setVisibility(View.INVISIBLE);
            sendGiftText.setText(R.string.go_send_gift);
        }
    }


    /**
     * Types 0 and 1 return early, so the notes area keeps what updateButtons set. For no selection
     * and all other types, the title's notes line shows when leftNotes is non-empty.
     */
    private void updateNotes() {
        if (getCurrentItem() != null && (getCurrentItem().getItemType() == 0 || getCurrentItem()
                .getItemType() == 1)) {
            return;
        }
        ArrayList<DataBackpackTitleItem> titleItems = BackpackManager.getInstance().getTitleItems();
        if(titleItems==null){
            return;
        }
        DataBackpackTitleItem titleItem = titleItems.get(currentPosition);
        if (!TextUtils.isEmpty(titleItem.getLeftNotes())) {
            notesArea.setVisibility(View.VISIBLE);
            gashaponArea.setVisibility(View.GONE);
            // Shows the left notes in grey and the middle notes in black in one span. The right
            // notes only decide whether the notice button shows; their text appears when it is
            // clicked.
            SpanUtils.with(leftNotesText)
                    .append((CharSequence) titleItem.getLeftNotes())
                    .setForegroundColor(getResources().getColor(R.color.color_989A9B))
                    .append((CharSequence) titleItem.getMiddleNotes())
                    .setForegroundColor(getResources().getColor(R.color.color_000000))
                    .create();
            if (TextUtils.isEmpty(titleItem.getRightNotes())) {
                rightNoticeButton.setVisibility(View.GONE);
            } else {
                rightNoticeButton.setVisibility(View.VISIBLE);
            }
        } else {
            notesArea.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns null both when nothing is selected and when selectedItems is still empty before any
     * pages exist.
     */
    private DataBackpackItem getCurrentItem() {
        if (currentPosition < selectedItems.size()) {
            return selectedItems.get(currentPosition);
        } else {
            return null;
        }
    }

    /**
     * 礼物点击事件
     */
    private OnSingleClickListener sendGiftListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            try{
                if (getCurrentItem() == null){
                    ToastUtils.show(BackpackManager.getInstance().getTitleItems().get(currentPosition).getButtonToastNotes());
                    return;
                }
                if (getCurrentItem().getItemType() == 0) { //抽奖
                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put("gacha_id", String.valueOf(getCurrentItem().getItemId()));
                    AnalyticsUtils.onEvent(BackpackActivity.this, "click_giftniudan", eventMap);
                    EventBuilder.getInstance().setEvent("pay_gold", "click_giftniudan")
                            .setEventType("1").setPage("live_room").setExtra(eventMap).send();
                    buyGashapon();
                } else if (getCurrentItem().getItemType() == 1) { //goods 直接进入直播间
                    // typeId 60 only adds an analytics event. Every type 1 item opens the main
                    // screen the same way.
                    if (getCurrentItem().getTypeId() == 60) {
                        HashMap<String, String> eventMap = new HashMap<>();
                        eventMap.put("living_room", String.valueOf(0));
                        AnalyticsUtils.onEvent(BackpackActivity.this, "click_freegift_give", eventMap);
                        EventBuilder.getInstance().setEvent("default", "click_freegift_give")
                                .setEventType("1").setPage("live_room").setExtra(eventMap).send();
                    }
                    MainActivity.start(BackpackActivity.this, true, 0, "main_live");
                } else if (getCurrentItem().getItemType() == 2) { //合成
                    // Compounding needs num to be at least convertNum. For example, 4 of 5 shows
                    // the toast, while 5 of 5 proceeds.
                    if (getCurrentItem().getNum() < getCurrentItem().getConvertNum()) {
                        ToastUtils.show(getString(R.string.tip_compound_gift_not_enough));
                        return;
                    }
                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put("fragment_id", String.valueOf(getCurrentItem().getItemId()));
                    AnalyticsUtils.onEvent(BackpackActivity.this, "click_suipianhecheng", eventMap);
                    EventBuilder.getInstance().setEvent("default", "click_suipianhecheng")
                            .setEventType("1").setPage("live_room").setExtra(eventMap).send();
                    BackpackManager.getInstance().compoundItem(getCurrentItem(), getUI().getPageName(),backpackCallback);
                } else if (getCurrentItem().getItemType() == 3) { //其他道具
                    // Sub-types 5 and 6 go to the main live screen just as type 1 goods do.
                    if(getCurrentItem().getSubItemType() == 5 || getCurrentItem().getSubItemType() == 6){
                        MainActivity.start(BackpackActivity.this, true, 0, "main_live");
                    }else if(getCurrentItem().getSubItemType() == 4){
                        // Maps status 0 to 1 and status 1 to 3; any other status keeps 1. useProp
                        // then receives one unit and this status.
                        int status = 1;
                        if(getCurrentItem().getStatus() == 0){
                            status = 1;
                        }else if(getCurrentItem().getStatus() == 1){
                            status = 3;
                        }
                        BackpackManager.getInstance().useProp(getCurrentItem(),1,status,"GiftListFragment",backpackCallback);
                    }else{
                        // All other props open the gift story dialog for the item.
                        showGiftStory(BackpackActivity.this, getCurrentItem());
                    }

                }
            }catch(Exception e){
                e.printStackTrace();
                AppLog.log(LOG_TAG, "sendGiftException :" + e);
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position must be set first because updateButtons and updateNotes read it.
        this.currentPosition = position;
        updateButtons();
        updateNotes();
        DataBackpackTitleItem titleItem = BackpackManager.getInstance().getTitleItems().get(currentPosition);
        // An empty page hides both the charge area and the send button. Because this runs after
        // updateButtons, it overrides the visibility updateButtons set.
        if (titleItem.getData() == null || titleItem.getData().size() == 0) {
            chargeArea.setVisibility(View.GONE);
            sendGiftText.setVisibility(View.GONE);
        } else {
            chargeArea.setVisibility(View.VISIBLE);
            sendGiftText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_gift_charge_area) {
            // The recharge URL is built from the account service's current gold, not from the
            // cached balance field.
            RouteUtils.jump(this, UrlUtils.getRechargeUrl(ServiceHub.getInstance().getAccountService().getAccountGold(),1));
        } else if (v == helpIcon) {
            // The help bubble opens only for a type 0 item with non-empty convertNotes. It is
            // built around the inflated layout and helpIcon, with BOTTOM as its only position.
            if (getCurrentItem() != null && getCurrentItem().getItemType() == 0 && !TextUtils.isEmpty(getCurrentItem().getConvertNotes())) {
                BubbleLayout view = (BubbleLayout) LayoutInflater.from(BackpackActivity.this).inflate(R.layout.layout_bubble_backpack_gashpon_help, null);
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText(getCurrentItem().getConvertNotes());
                tvContent.setLineSpacing(DensityUtils.dip2px(BackpackActivity.this, 3.0F), 1.0f);

                // Zero shadow offsets and a 5 dp shadow radius are converted to pixels for this
                // density.
                view.setShadowX(DensityUtils.dip2px(BackpackActivity.this, 0.0F));
                view.setShadowY(DensityUtils.dip2px(BackpackActivity.this, 0.0F));
                view.setShadowRadius(DensityUtils.dip2px(BackpackActivity.this, 5.0F));
                view.setShadowColor(getResources().getColor(R.color.color_15000000));
                bubbleTip = new BubbleDialog(BackpackActivity.this)
                        .a(view)
                        .a(helpIcon)
                        .a(new BubbleDialog.Position[]{BubbleDialog.Position.BOTTOM})
                        .a(true)
                        .b();
                bubbleTip.show();

            }
        } else if (v.getId() == R.id.btn_normal_notice) {
            // Re-reads the current title and stops when it has no right notes. Otherwise it builds
            // the same bubble as the help icon, anchored to the notice button. bubbleTip keeps
            // only the latest dialog.
            DataBackpackTitleItem titleItem = BackpackManager.getInstance().getTitleItems().get(currentPosition);
            if (titleItem == null || TextUtils.isEmpty(titleItem.getRightNotes())) {
                return;
            }

            BubbleLayout view = (BubbleLayout) LayoutInflater.from(BackpackActivity.this).inflate(R.layout.layout_bubble_backpack_gashpon_help, null);
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(titleItem.getRightNotes());
            tvContent.setLineSpacing(DensityUtils.dip2px(BackpackActivity.this, 3.0F), 1.0f);

            view.setShadowX(DensityUtils.dip2px(BackpackActivity.this, 0.0F));
            view.setShadowY(DensityUtils.dip2px(BackpackActivity.this, 0.0F));
            view.setShadowRadius(DensityUtils.dip2px(BackpackActivity.this, 5.0F));
            view.setShadowColor(getResources().getColor(R.color.color_15000000));
            bubbleTip = new BubbleDialog(BackpackActivity.this)
                    .a(view)
                    .a(rightNoticeButton)
                    .a(new BubbleDialog.Position[]{BubbleDialog.Position.BOTTOM})
                    .a(true)
                    .b();
            bubbleTip.show();
        }
    }

    /**
     * Compares price with the cached balance. For example, price 100 with balance 80 opens the
     * recharge dialog, while balance 100 is enough to buy one.
     */
    private void buyGashapon() {
        if (getCurrentItem().getPrice() > balance) {
            AppLog.log(LOG_TAG, "buy gashapon insufficient balance");
            RechargeUtils.showRechargeDialog(this);
        } else {
            if(getCurrentItem() == null ){
                return;
            }
            BackpackManager.getInstance().buyGashapon(getCurrentItem(),1,getUI().getPageName(),backpackCallback);
        }
    }

    /**
     * Measures the target slot's rect, or uses an empty Rect at the origin when it cannot be
     * found. The page then shows the manager's full item list before the flying animation starts.
     */
    private void playCompoundAnim(int index, DataCompoundBackpackGift compoundBackpackGift) {
        AppLog.log(LOG_TAG, "合成礼物在背包的index：" + index);
        final Rect endRect = getCurrentFragment2().getItemRect(index);
        final Rect newGiftRect;
        if (endRect == null) {
            AppLog.log(LOG_TAG, "newGiftRect == null");
            newGiftRect = new Rect();
        } else {
            newGiftRect = endRect;
        }

        final ArrayList<DataBackpackItem> items = BackpackManager.getInstance().getBackpackItems();
        getCurrentFragment2().setData(items);

        AppLog.log(LOG_TAG, compoundBackpackGift.toString());
        final DataBackpackItem compoundItem = compoundBackpackGift.getData();
        BackpackManager.getInstance().showCompoundAnim(
                this,
                compoundItem,
                newGiftRect,
                new CompoundAnimFragment.AnimListener() {
                    @Override
                    public void onAnimStart() {
                        getCurrentFragment2().onCompoundAnimStart(compoundItem, index);
                    }

                    @Override
                    public void onAnimEnd() {
                        ArrayList<DataBackpackItem> items = BackpackManager.getInstance().getBackpackItems();
                        if (items == null){
                            return;
                        }
                        // An item that is not yet in the list is inserted at its result index,
                        // clamped to the list size; index 7 in a 5-item list is appended at 5. An
                        // existing hidden item (localAlpha 0) becomes visible with its count
                        // unchanged, and any other existing item gains one.
                        if (!items.contains(compoundItem)) { //啥都没有，直接加入
                            int makeInsertIndex = compoundBackpackGift.getIndex();
                            if (compoundBackpackGift.getIndex() >= items.size()) {
                                makeInsertIndex = items.size();
                            }
                            items.add(makeInsertIndex, compoundItem);
                        } else {
                            DataBackpackItem ball = items.get(items.indexOf(compoundItem));
                            if (ball.getLocalAlpha() == 0) {
                                ball.setLocalAlpha(1);
                            } else {
                                ball.setNum(ball.getNum() + 1);
                            }
                        }
                        getCurrentFragment2().setData(items);

                        getCurrentFragment2().onCompoundAnimEnd(index);
                    }
                });
    }


    /**
     * Subtracts convertNum from the item's count. For example, 12 minus 10 leaves 2 and the item
     * stays. A count that drops to 0 or below removes the item unless isAlwaysShow is set.
     */
    private void consumeCurrentItem() {
        DataBackpackItem item = getCurrentItem();
        if (item != null) {
            item.setNum(item.getNum() - item.getConvertNum());
            DataBackpackTitleItem titleItem = BackpackManager.getInstance().getTitleItems().get(currentPosition);
            if (!(item.getNum() > 0 || (item.isAlwaysShow()))) {
                titleItem.getData().remove(item);
            }

            getCurrentFragment2().setData(titleItem.getData());
        }
    }

    /**
     * Returns null when currentPosition is past the built pages. It requires pageFragments to have
     * been built.
     */
    private BackpackPageFragment getCurrentFragment2() {
        if (pageFragments.size() > currentPosition) {
            return (BackpackPageFragment) pageFragments.get(currentPosition);
        } else {
            return null;
        }
    }

    /**
     * Removes any existing "gift_story" fragment in the same transaction, so this method keeps at
     * most one. Committing while allowing state loss permits a commit after the state has been
     * saved.
     */
    public void showGiftStory(FragmentActivity activity, DataBackpackItem data) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ftrans = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("gift_story");
        if (fragment != null) {
            ftrans.remove(fragment);
        }
        ftrans.add(GiftStoryDialog.newInstance(data), "gift_story");
        ftrans.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserBalanceEvent event) {
        try {
            // The balance comes from the account service, not from the event. A negative value is
            // shown as 0, so -5 displays as 0.
            long balance = ServiceHub.getInstance().getAccountService().getAccountGold();

            if (balance < 0) {
                balance = 0;
            }
            BackpackActivity.this.balance = balance;
            String text = String.format(getResources().getString(R.string.personal_backpack_balance), NumberFormatUtils.formatNumber(balance));
            balanceText.setText(text);

        } catch (Exception e) {
            AppLog.log(LOG_TAG, "onEventMainThread UpdateUserBalanceEvent err :" + e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Logs the saved-state bundle at error level before the normal save.
        Log.e(TAG, outState.toString());
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomRefreshEvent event) {
        if(event!=null){
            // Any non-null room refresh event reloads the backpack through the shared callback.
            BackpackManager.getInstance().refreshBackpack(1,getUI().getPageName(),backpackCallback);
        }
    }

    /**
     * Always clears the current intro first, and deselection stops there. A selected backpack item
     * with count 0 and guidance info also opens the gift story when guides are allowed. The intro
     * view is added only when both name and description are non-empty.
     */
    public void showGoodsIntro(DataGoods goods, boolean selected) {
        if (giftIntroduceParent == null) {
            return;
        }
        clearIntroView();
        if (!selected) {
            return;
        }
        if (goods instanceof DataBackpackItem && GuideUtils.canShowGuide(this)) {
            DataBackpackItem item = (DataBackpackItem) goods;
            if (item.getNum() == 0) {
                if(item.getGuidanceInfo()!=null){
                    showGiftStory(this, item);
                }
            }
        }
        if (TextUtils.isEmpty(goods.getName()) || TextUtils.isEmpty(goods.getGoodsDesc())) {
            return;
        }
        GiftScrollIntroduceView giftScrollIntroduceView = new GiftScrollIntroduceView(this);
        giftScrollIntroduceView.setPersonalStytle();
        giftIntroduceParent.addView(giftScrollIntroduceView);
        giftScrollIntroduceView.setGiftInfo(goods);
    }

    private void clearIntroView() {
        if (giftIntroduceParent == null) {
            return;
        }
        // The cast assumes the parent's first child, if there is one, is the intro view added by
        // showGoodsIntro. It is released before all views are removed.
        GiftScrollIntroduceView introduceView = (GiftScrollIntroduceView) giftIntroduceParent.getChildAt(0);
        if (introduceView != null) {
            introduceView.release();
        }
        giftIntroduceParent.removeAllViews();
    }

    public boolean isPortrait() {
        // Only the two portrait constants count, so an unspecified or sensor-driven orientation
        // returns false.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    @Override
    protected String getRequestPage() {
        return LOG_TAG;
    }

    @Override
    protected BaseUI getUI() {
        // Returning the activity itself means the getUI().getPageName() calls pass this screen's
        // page name to BackpackManager.
        return this;
    }


}
