/*
 * Shows a bottom-sheet dialog with a ViewPager of two tabs: a ranking fragment and a medal
 * fragment. Refresh and rules buttons are visible only on the ranking tab. Setters called before
 * the view exists store values that createFragments copies into the child fragments when
 * onViewCreated builds the pager; only setRankData also forwards to an existing ranking fragment.
 * The refresh spinner stops only after two events: the ranking fragment reports data through
 * onDataLoaded, and RankRefreshHandler receives the delayed message that sets animationFinished.
 * tryStopAnimation joins those two flags, and onStart, onRefreshClick and onRankRefreshed each
 * start a new spin with its own delayed message.
 */
package com.solrino.room.anchorrank;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.adapter.TabFragmentAdapter;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.base.utils.NavigationUtils;
import com.solrino.base.view.TabPageTransformer;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;
import com.solrino.room.RoomConstants;
import com.solrino.room.view.FullSheetDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 排名弹窗
 */
public class LiveAnchorRankDialog extends FullSheetDialogFragment
        implements View.OnClickListener, ViewPager.OnPageChangeListener,
        AnchorRankFragment.DataLoadListener,
        LiveAnchorRankDialogFragment.RankRefreshListener, LiveAnchorRankDialogFragment.DialogDismissListener {

    private static final int DEFAULT_TAB_INDEX = 1;
    //刷新按钮点击后，动画状态的持续时间
    private static final int REFRESH_DELAY_MS = 2000;
    //弹窗初始高度为屏幕高度的80%
    private static final float HEIGHT_RATIO = 0.8F;

    /**
     * Pager positions; createFragments adds the ranking fragment first and the medal fragment
     * second, so these values match the page indexes.
     */
    public static final int TAB_KILA_RANK = 0;
    public static final int TAB_MEDAL = 1;

    /**
     * Kept so setRankData and onRefreshClick can reach the live ranking fragment; null until
     * createFragments runs.
     */
    private LiveAnchorRankDialogFragment rankFragment = null;
    private AnchorMedalFragment medalFragment;
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageButton refreshButton;
    private ImageButton rulesButton;
    private TabFragmentAdapter pagerAdapter;
    private String[] tabTitles;
    private int rankPosition;
    private long anchorId;

    //刷新动画
    private ObjectAnimator refreshAnimator;
    private String ruleUrl;
    //榜单数据
    private DataLiveAhchorRank rankData;
    /**
     * Both tab flags are forwarded to the ranking fragment only when it is created.
     */
    private boolean showRankTab;
    private boolean showMedalTab;
    //刷新是否正在进行中
    private boolean isRefreshing = false;
    //动画是否结束
    private boolean animationFinished = false;
    //数据是否加载完成
    private boolean dataLoaded = false;
    private boolean medalEnabled = false;
    //默认显示的tab
    private int selectedTab = TAB_KILA_RANK;
    //打call回调
    private SupportClickListener supportListener;
    /**
     * Passed to the ranking fragment at creation only; setting it later does not reach an existing
     * fragment.
     */
    private UserCardListener rankDataListener;
    //延时终止动画
    private RankRefreshHandler refreshHandler;
    private int selectedPage = 0;

    public interface SupportClickListener {
        /**
         * 打call点击回调
         * @param position 索引
         */
        void onLiveAnchorRankSupportClicked(int position);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_live_anchor_rank_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here, before onStart calls startRefreshAnimation, which posts to this handler.
        refreshHandler = new RankRefreshHandler();
        refreshHandler.bindDialog(this);



        // Title order matches the page order; setupViewPager indexes this array by tab position,
        // so it needs one title per tab.
        tabTitles = new String[]{getString(R.string.live_dialog_anchor_rank_kila_rank),
                getString(R.string.live_dialog_anchor_medal)};

        tabLayout = view.findViewById(R.id.fragment_anchor_rank_tabLayout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);

        LinearLayout containerView = view.findViewById(R.id.live_anchor_rank_dialog_root_container);
        ConstraintLayout.LayoutParams layoutParams
                = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
        // The container is fixed at 80% of screen height, e.g. a 2000 px screen gives 1600 px;
        // onStart uses the same ratio for the sheet's peek height.
        layoutParams.height = (int) (DensityUtils.getScreenHeight(getContext()) * HEIGHT_RATIO);
        containerView.setLayoutParams(layoutParams);
        // The layout view must be a BottomSheetViewPager for this cast to succeed.
        viewPager = (BottomSheetViewPager) view.findViewById(R.id.fragment_anchor_rank_viewPager);
        viewPager.addOnPageChangeListener(this);
        // Must run after tabLayout and viewPager are assigned, since setupViewPager uses both.
        setupViewPager(getChildFragmentManager());

        refreshButton = view.findViewById(R.id.live_dialog_anchor_rank_refresh);
        refreshButton.setOnClickListener(this);
        rulesButton = view.findViewById(R.id.live_dialog_anchor_rank_rules);
        rulesButton.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens fully expanded, and the collapsed height matches the container's 80% height.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        sheetBehavior.setPeekHeight((int) (DensityUtils.getScreenHeight(getContext()) * HEIGHT_RATIO));
        // Spins as soon as the dialog shows; isRefreshing is not set here, so a refresh click
        // during this first spin starts a new cycle.
        startRefreshAnimation();
    }

    @Override
    public void onDestroy() {
        // Pending delayed messages are removed and the animator is cancelled, so neither acts on
        // the dialog after destruction.
        super.onDestroy();
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
        }
    }

    /**
     * 绑定fragment适配器
     */
    private ArrayList<BaseFragment> setupViewPager(FragmentManager fragmentManager) {
        // Returns the fragment list, or null as soon as a tab is missing, in which case the
        // remaining tabs get no custom view and applyTabs and the delayed selection never run.
        ArrayList<BaseFragment> list = createFragments();
        pagerAdapter = new TabFragmentAdapter(fragmentManager, list);

        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
            // A limit of 2 keeps both pages alive, so the ranking fragment keeps its state while
            // the medal tab is shown.
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setupWithViewPager(viewPager);

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                KilaTabLayout.Tab tab = tabLayout.getTab(i);
                if (null == tab) {
                    return null;
                }

                tab.setCustomView(R.layout.live_dialog_rank_tab_item);
                tab.setText(tabTitles[i]);
            }

            tabLayout.applyTabs();
            viewPager.setPageTransformer(false, new TabPageTransformer(tabLayout, viewPager), 0);
            // Selection of selectedTab is posted 100 ms later with smooth scrolling, so
            // setSelectedTab must be called before this runs.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(selectedTab, true);
                }
            }, 100);
        }

        return list;
    }

    private ArrayList<BaseFragment> createFragments() {
        ArrayList<BaseFragment> list = new ArrayList<>();

        // This local variable shadows the field, which is assigned a few lines below so that later
        // calls reach this instance.
        LiveAnchorRankDialogFragment rankFragment = new LiveAnchorRankDialogFragment();
        rankFragment.setSource(RoomConstants.RANK_SOURCE);
        rankFragment.setDataLoadListener(this);
        rankFragment.setRankDataListener(rankDataListener);
        rankFragment.setRankRefreshListener(this);
        rankFragment.setShowRankTab(showRankTab);
        rankFragment.setShowMedalTab(showMedalTab);
        rankFragment.setRankPosition(rankPosition);
        rankFragment.setMedalEnabled(medalEnabled);
        this.rankFragment = rankFragment;
        rankFragment.setRankData(rankData);
        rankFragment.setDialogListener(this);


        // The medal fragment receives anchorId only here; updateAnchorId later changes the field
        // but not this fragment.
        medalFragment = AnchorMedalFragment.newInstance(anchorId);

        list.add(rankFragment);
        list.add(medalFragment);

        return list;
    }

    /**
     * 设置主播ID
     *
     * @param anchorId id
     */
    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * 设置排行数据
     *
     * @param data 数据
     */
    public void setRankData(DataLiveAhchorRank data) {
        // Stored for a fragment not yet created, and also forwarded to an existing one.
        this.rankData = data;
        if (rankFragment != null) {
            rankFragment.setRankData(data);
        }
    }

    /**
     * 设置规则页链接
     */
    @Override
    public void setRuleUrl(String url) {
        this.ruleUrl = url;
    }

    @Override
    public void onDataLoaded(int position) {
        dataLoaded = true;
        tryStopAnimation();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_dialog_anchor_rank_refresh) {
            onRefreshClick();
        } else if (id == R.id.live_dialog_anchor_rank_rules) {
            NavigationUtils.openRoute(getContext(), ruleUrl);
        }

    }

    private void onRefreshClick() {
        // Clicks during a refresh are ignored until stopRefreshAnimation clears the flag.
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        dataLoaded = false;
        animationFinished = false;
        // Drops any pending stop message from the previous cycle, so the new 2000 ms minimum
        // counts from this click.
        refreshHandler.removeCallbacksAndMessages(null);

        startRefreshAnimation();
        if (rankFragment != null) {
            rankFragment.refresh();
        }
    }

    private void startRefreshAnimation() {
        // Created lazily once: two full turns (0 to 720 degrees) every 2000 ms, repeating until
        // ended.
        if (refreshAnimator == null) {
            refreshAnimator
                    = ObjectAnimator.ofFloat(refreshButton, "rotation", 0, 720);
            refreshAnimator.setDuration(REFRESH_DELAY_MS);
            refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            refreshAnimator.setInterpolator(new PathInterpolator(0.25F, 0.1F, 0.25F, 1));
        }

        refreshAnimator.start();
        // Each start posts message 1 after REFRESH_DELAY_MS; RankRefreshHandler treats it as the
        // minimum spin time having passed.
        Message message = Message.obtain();
        message.what = 1;
        refreshHandler.sendMessageDelayed(message, REFRESH_DELAY_MS);
    }

    private void stopRefreshAnimation() {
        isRefreshing = false;
        if (refreshAnimator != null) {
            // end() sets rotation to its end value of 720 degrees, which looks the same as 0, so
            // the icon stops upright.
            refreshAnimator.end();
        }
        refreshButton.clearAnimation();
    }

    @Override
    public void onRankRefreshed() {
        // Called when the ranking fragment refreshes by itself; the spinner is stopped and
        // restarted with both flags reset, and isRefreshing is set so refresh clicks are ignored
        // until this cycle stops.
        stopRefreshAnimation();
        animationFinished = false;
        dataLoaded = false;
        isRefreshing = true;
        refreshHandler.removeCallbacksAndMessages(null);
        startRefreshAnimation();
    }

    @Override
    public void onSupportClick(int position) {
        if (supportListener != null) {
            supportListener.onLiveAnchorRankSupportClicked(position);
        }
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void updateAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setShowRankTab(boolean showRankTab) {
        this.showRankTab = showRankTab;
    }

    public void setShowMedalTab(boolean showMedalTab) {
        this.showMedalTab = showMedalTab;
    }

    public void setSupportListener(SupportClickListener supportListener) {
        this.supportListener = supportListener;
    }

    public void setRankDataListener(UserCardListener rankDataListener) {
        this.rankDataListener = rankDataListener;
    }

    private void tryStopAnimation() {
        // Whichever event arrives second stops the spinner: data at 500 ms waits for the handler
        // at 2000 ms, while data at 3000 ms stops it at once because animationFinished is already
        // true.
        if (!animationFinished || !dataLoaded) {
            return;
        }
        stopRefreshAnimation();
    }

    @Override
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Refresh and rules belong only to the ranking page, so they are hidden on the medal page
        // and shown again on any other page.
        if (position == TAB_MEDAL) {
            refreshButton.setVisibility(View.GONE);
            rulesButton.setVisibility(View.GONE);
        } else {
            refreshButton.setVisibility(View.VISIBLE);
            rulesButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setRankPosition(int rankPosition) {
        this.rankPosition = rankPosition;
    }

    public void setMedalEnabled(boolean medalEnabled) {
        this.medalEnabled = medalEnabled;
    }

    /**
     * 延时
     */
    private static class RankRefreshHandler extends Handler {

        /**
         * A weak reference lets a pending delayed message run without keeping a destroyed dialog
         * alive.
         */
        private WeakReference<LiveAnchorRankDialog> dialogRef;

        public void bindDialog(LiveAnchorRankDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are ignored if bindDialog was never called or the dialog has been
            // collected.
            if (null == dialogRef) {
                return;
            }
            if (dialogRef.get() == null) {
                return;
            }
            LiveAnchorRankDialog dialog = dialogRef.get();
            // Only message 1, posted by startRefreshAnimation, marks the minimum spin time as
            // passed.
            if (msg.what == 1) {
                dialog.animationFinished = true;
                dialog.tryStopAnimation();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
