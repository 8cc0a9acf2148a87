/*
 * Shows a bottom sheet with two swipeable gift-ranking pages for a live PK: one for this room's
 * anchor and one for the opponent. newInstance stores the ids and listeners and shows the dialog.
 * onViewCreated then builds both pages from those fields, sizes the sheet, wires the tab bar to
 * the ViewPager and switches to the requested tab after a short delay. Page 0 always means the own
 * anchor and page 1 the opponent; the page list, the tab titles and the background swap all rely
 * on that order. The pages close the sheet through dismissPanel.
 */
package com.solrino.room.panel.pk;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;
import com.solrino.ui.dialog.FullSheetDialogFragment;
import com.solrino.ui.tablayout.FragmentTabScaler;
import com.solrino.ui.tablayout.KilaTabLayout;
import app.pager.PageFragmentAdapter;

import java.util.ArrayList;

/**
 * 直播间的pk礼物排行榜弹窗
 */
public class LivePKGiftRankDialogFragment extends FullSheetDialogFragment implements GiftRankCallback {
    /**
     * 默认的弹窗高度占屏幕 80%
     */
    private static final float PEEK_HEIGHT_RATIO = 0.8f;
    /**
     * Titles are indexed like the pages, so tabTitles[i] labels page i.
     */
    private String[] tabTitles;
    /**
     * Kept so the delayed tab switch can check selectedTab against the page count, and so the tab
     * scaler can reach the pages.
     */
    private ArrayList<BaseFragment> pageFragments;
    private PageFragmentAdapter pagerAdapter;
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private View gradientBackgroundView;
    private ImageView backgroundImageView;
    /**
     * Requested start page; it is read only when the delayed runnable in onViewCreated fires, so
     * it must be set before then.
     */
    private int selectedTab = 0;

    private long pkId;
    private long myAnchorId;
    private long opponentAnchorId;
    /**
     * Both listeners are handed to the pages inside createPages, so they take effect only if set
     * before the view is created; later changes are not forwarded to existing pages.
     */
    private LivePKGiftRankFragment.GiftUserClickListener itemClickListener;
    private LivePKMyGiftRankFragment.SupportClickListener supportClickedListener;

    // 默认切换左侧 tab 默认为 0 右侧为 1
    public void setmInitSelectedTab(int initSelectedTab) {
        this.selectedTab = initSelectedTab;
    }

    /**
     * @param anchorId  主播(owner)的id.
     * @param pkId      PK ID.
     * @param fragManager Fragment manager.
     * @param tag         Fragment tag.
     * @return the created instance.
     */
    public static LivePKGiftRankDialogFragment newInstance(FragmentManager fragManager, String tag, long pkId, long anchorId, long opponentId, int types,
                                                           LivePKMyGiftRankFragment.SupportClickListener supportClickedListener) {
        LivePKGiftRankDialogFragment fragment = new LivePKGiftRankDialogFragment();
        fragment.setPkId(pkId);
        fragment.setMyAnchorId(anchorId);
        fragment.setOpponentAnchorId(opponentId);
        fragment.show(fragManager, tag);
        fragment.setmInitSelectedTab(types);
        fragment.setSupportClickedListener(supportClickedListener);
        return fragment;
    }

    /**
     * Builds the two pages from the anchor ids. Index 0 gets a LivePKMyGiftRankFragment with this
     * dialog as its GiftRankCallback plus the support listener; index 1 gets a
     * LivePKGiftRankFragment with this dialog as its dialog listener. Both share the item click
     * listener. The ids and listeners are read at call time, so they must already be set.
     */
    private ArrayList<BaseFragment> createPages() {
        ArrayList<BaseFragment> temp = new ArrayList<>();
        BaseFragment fg = null;
        long all[] = new long[]{myAnchorId, opponentAnchorId};
        for (int i = 0; i < all.length; i++) {
            if (i == 0) {
                LivePKMyGiftRankFragment rankFragment = new LivePKMyGiftRankFragment(pkId, all[i]);
                rankFragment.setGiftRankCallback(this);//关闭弹框
                rankFragment.setSupportClickListener(this.supportClickedListener);
                rankFragment.setOnItemClickListener(this.itemClickListener);
                fg = rankFragment;

            } else if (i == 1) {
                LivePKGiftRankFragment rankFragment = new LivePKGiftRankFragment(pkId, all[i]);
                rankFragment.setDialogListener(this);
                rankFragment.setOnItemClickListener(this.itemClickListener);
                fg = rankFragment;
            }
            // fg holds the page built in this pass; the loop covers only indexes 0 and 1, so every
            // pass assigns it and no null is added.
            temp.add(fg);
        }
        return temp;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setMyAnchorId(long anchorId) {
        this.myAnchorId = anchorId;
    }

    public void setOpponentAnchorId(long opponentAnchorId) {
        this.opponentAnchorId = opponentAnchorId;
    }

    public void setOnItemClickListener(LivePKGiftRankFragment.GiftUserClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSupportClickedListener(LivePKMyGiftRankFragment.SupportClickListener supportClickedListener) {
        this.supportClickedListener = supportClickedListener;
    }

    /**
     * Creates the pages and the adapter on the given manager. The adapter is attached only when
     * viewPager is already found, which onViewCreated ensures by looking it up first.
     */
    private ArrayList<BaseFragment> setupAdapter(FragmentManager manager) {
        ArrayList<BaseFragment> pagerList = createPages();
        pagerAdapter = new PageFragmentAdapter(manager, pagerList);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
            // A limit of 2 with two pages keeps both page fragments attached while switching, so
            // neither view is torn down.
            viewPager.setOffscreenPageLimit(2);
        }
        return pagerList;
    }

    @Override
    public void dismissPanel() {
        // Pages call this to close the sheet; dismissAllowingStateLoss does not throw when the
        // host state is already saved.
        dismissAllowingStateLoss();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_live_pk_gift_rank, container, false);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onViewCreated, so the default peek height set there is already in place
        // when this reads getPeekHeight.
        bottomSheetBehavior.setPeekHeight(getPeekHeight());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gradientBackgroundView = view.findViewById(R.id.live_pk_gift_rank_gradient_background);
        backgroundImageView = view.findViewById(R.id.live_pk_gift_rank_image_background);
        tabTitles = new String[]{getString(R.string.live_pk_my_gift_rank), getString(R.string.live_pk_opponent_gift_rank)};
        viewPager = view.findViewById(R.id.live_pk_gift_rank_viewpager);
        // Uses the child fragment manager because the pages live inside this dialog's view.
        pageFragments = setupAdapter(getChildFragmentManager());
        ConstraintLayout layout = view.findViewById(R.id.live_pk_gift_rank_container);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        // The container is 80% of the screen height: on a 2000 px screen, 1600 px.
        layoutParams.height = (int) (PEEK_HEIGHT_RATIO * DensityUtils.getScreenHeight(getContext()));
        layout.setLayoutParams(layoutParams);
        // The default peek height adds 80 dp to the container height; at density 3 that is 1600 +
        // 240 = 1840 px, which onStart then applies.
        setmDefaultPeekHeight(layoutParams.height + DensityUtils.dip2px(getContext(), 80f));
        //初始化顶级tag
        tabLayout = (KilaTabLayout) view.findViewById(R.id.live_pk_gift_rank_tablayout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        // setupWithViewPager creates one tab per adapter page, so the loop below runs twice and
        // matches the two titles.
        tabLayout.setupWithViewPager(viewPager);

        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(index);
            if (null == tabItem) {
                // A missing tab returns from onViewCreated itself, so refreshTabs, the scaler, the
                // page listener and the delayed tab switch are all skipped.
                return;
            }
            tabItem.setCustomView(R.layout.live_pk_gift_rank_tab_item);
            tabItem.setText(tabTitles[index]);
        }
        // Redraws the tabs after their custom views and texts are set.
        tabLayout.refreshTabs();


        // The scaler gets the tabs, the pager and the pages, and is installed as the page
        // transformer with a tab scale of 0.2.
        FragmentTabScaler scaler = new FragmentTabScaler(tabLayout, viewPager, pageFragments);
        scaler.setTabScale(0.2F);
        viewPager.setPageTransformer(false, scaler);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swaps the backdrop whenever a page is selected, whether by swipe or by tab.
                updateBackground(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts on page 0; the requested page is selected 100 ms later with a smooth scroll.
        viewPager.setCurrentItem(0);
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any value outside 0 to the page count falls back to the
                // first tab.
                if (selectedTab >= 0 && selectedTab < pageFragments.size()) {
                    //正常时
                } else {
                    selectedTab = 0;
                }
                viewPager.setCurrentItem(selectedTab, true);
                // Called directly because setCurrentItem on the page already shown does not fire
                // onPageSelected, so for tab 0 the backdrop would otherwise stay unset.
                updateBackground(selectedTab);
            }
        }, 100);

    }

    /**
     * Sets the gradient view and the image for page 0 or page 1; any other position leaves both
     * unchanged.
     */
    private void updateBackground(int position) {
        Resources resources = getResources();
        if (position == 0) {
            gradientBackgroundView.setBackground(resources.getDrawable(R.drawable.live_pk_gift_rank_my_gradient_background));
            backgroundImageView.setImageDrawable(resources.getDrawable(R.drawable.kl_live_icon_pk_gift_rank_win_bg));
        } else if (position == 1) {
            gradientBackgroundView.setBackground(resources.getDrawable(R.drawable.live_pk_gift_rank_opponent_gradient_background));
            backgroundImageView.setImageDrawable(resources.getDrawable(R.drawable.kl_live_icon_pk_gift_rank_lose_bg));
        }
    }
}
