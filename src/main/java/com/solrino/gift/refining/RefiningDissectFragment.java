/*
 * Hosts a two-page pager, refining first and dissect second, for one race picked from a list
 * passed in arguments. A header shows the race name and background image. show() builds the
 * fragment through newInstance; onCreateViewExecute then runs initView before initData, because
 * initData binds the header and sets up the pager with views that initView looks up. A race chosen
 * in the popup rebinds the header and is pushed only to the child page currently shown; the
 * refining page also reads the selection through getRaceRefining. Selecting a tab turns nested
 * scrolling off for that page and back on for the page left.
 */
package com.solrino.gift.refining;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ui.click.DebouncedClickListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.basemodule.view.uxintablayout.ViewPager2TabScaler;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.refining.adapter.RefiningRaceSelectAdapter;
import com.solrino.gift.refining.adapter.RefiningFragmentAdapter;
import com.solrino.gift.view.GiftRaceSelectPopup;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RefiningDissectFragment
        extends BaseAnimFragment<RefiningDissectPresenter>
        implements RefiningDissectView,
                   UXinTabLayout.OnTabSelectionCallback,
                   RaceRefiningProvider {
    /**
     * Fragment-manager tag that show() uses to find and remove an earlier instance before adding a
     * new one.
     */
    public static final String TAG = RefiningDissectFragment.class.getSimpleName();

    private ViewPager2 viewPager;

    private List<String> tabTitles;
    /**
     * Filled in initData with the refining page at index 0 and the dissect page at index 1,
     * matching PAGE_REFINING and PAGE_DISSECT and the order of tabTitles. It stays empty when no
     * race has an id equal to raceId. onDestroy clears it and sets it to null, and the tab
     * callbacks check for that null.
     */
    private List<Fragment> fragments;

    /**
     * Index of the page shown first, read from the arguments and passed to setCurrentItem at the
     * end of setupPager.
     */
    private int pageType;
    private ShapeableImageView backgroundImage;
    private TextView refiningButton;
    private TextView raceSelectView;
    private UXinTabLayout tabLayout;
    private List<DataGiftRaceRefining> races;
    private RefiningFragmentAdapter pagerAdapter;
    private GiftRaceSelectPopup racePopup;
    private DataGiftRaceRefining selectedRace;
    /**
     * Id of the selected race. It starts from the "raceType" argument and is updated when another
     * race is picked; the popup list is refreshed with it each time it opens.
     */
    private long raceId;
    public static final int PAGE_REFINING = 0;
    public static final int PAGE_DISSECT = 1;
    private ImageLoadOptions imageOptions;

    /**
     * One listener serves the exit button, the race selector and the root container. Clicks on the
     * container match neither id, so they are taken by the listener and do nothing.
     */
    private final DebouncedClickListener clickListener =
            new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (v.getId() == R.id.btn_refining) {
                        // Goes through the overridden dismissPageByExitAnim, so while the popup is
                        // open the first tap only closes the popup.
                        dismissPageByExitAnim();
                    } else if (v.getId() == R.id.tv_race_select) {
                        showRacePopup(v);
                    }
                }
            };

    /**
     * Kept as a field so the same Runnable that is posted after a refine confirm can be removed
     * again in onDestroy.
     */
    private final Runnable selectDissectPage = () -> viewPager.setCurrentItem(PAGE_DISSECT);

    /**
     * Toggles the popup. The first call creates it lazily, and a call while it is showing
     * dismisses it. Otherwise the list is refreshed with races and raceId, and the popup is shown
     * below the anchor, shifted 15dp left and 5dp down.
     */
    private void showRacePopup(View v) {
        if (racePopup == null) {
            racePopup = new GiftRaceSelectPopup(getActivity(), raceSelectListener);
        }
        if (racePopup.isShowing()) {
            racePopup.dismiss();
            return;
        }
        racePopup.updateRaceList(races, raceId);
        // 点击弹窗外失焦
        racePopup.setFocusable(true);
        racePopup.showAsDropDown(
                v,
                -DensityUtils.dpToPx(getActivity(), 15.0f),
                DensityUtils.dpToPx(getActivity(), 5.0f));
    }

    private final RefiningRaceSelectAdapter.RaceSelectListener raceSelectListener =
            new RefiningRaceSelectAdapter.RaceSelectListener() {
        @Override
        public void onRaceSelected(DataGiftRaceRefining type) {
            racePopup.dismiss();
            // The check compares references, so picking the already selected object again only
            // closes the popup.
            if (selectedRace == type) return;
            selectedRace = type;
            bindHeader(selectedRace);
            raceId = type.getId();
            dispatchRaceToCurrentPage(selectedRace);
        }
    };

    /**
     * Only the visible child page gets the new race right away. The refining page also pulls the
     * selection through getRaceRefining in its onResume.
     */
    private void dispatchRaceToCurrentPage(DataGiftRaceRefining selectedRace) {
        // Relies on fragments holding an entry for the current pager position.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if (fragment instanceof RefiningListFragment) {
            ((RefiningListFragment) fragment).showRace(selectedRace);
        } else if (fragment instanceof DissectListFragment) {
            ((DissectListFragment) fragment).bindRaceData(selectedRace);
        }
    }

    /**
     * Reads the arguments and casts the serialized list back to races. It then builds the child
     * pages for the matching race, or none if nothing matches, and sets up the pager in either
     * case. When no race matches, the header is not bound and selectedRace stays null.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
            raceId = bundle.getLong("raceType");
            races = (List<DataGiftRaceRefining>) bundle.getSerializable("data");
        }

        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.gift_refining));
        tabTitles.add(getString(R.string.gift_dissect));

        fragments = new ArrayList<>();
        RefiningListFragment refiningListFragment = null;
        DissectListFragment dissectListFragment = null;
        // Only the first race whose id equals raceId is used. For example, with races of ids 3, 7
        // and 9 and raceId 7, the loop skips 3, binds and builds both pages for 7, and breaks
        // before reaching 9.
        for (DataGiftRaceRefining race : races) {
            if (raceId != race.getId()) continue;
            selectedRace = race;
            bindHeader(race);
            refiningListFragment =
                    RefiningListFragment.newInstance(
                            race,
                            new GiftRefiningConfirmDialog.RefineCallback() {
                                @Override
                                public void onConfirm() {
                                    // After a refine is confirmed, the pager switches to the
                                    // dissect page 100 ms later through selectDissectPage.
                                    viewPager.postDelayed(selectDissectPage, 100L);
                                }
                            });
            // Lets the refining page read selectedRace through getRaceRefining when it resumes.
            refiningListFragment.setRaceProvider(this);
            fragments.add(refiningListFragment);
            dissectListFragment = DissectListFragment.newInstance(race);
            dissectListFragment.setCallback(this);
            fragments.add(dissectListFragment);
            break;
        }

        setupPager();
    }

    /**
     * The first call creates the adapter and attaches the tabs. It gives each tab the custom text
     * layout, refreshes the tabs, and installs a ViewPager2TabScaler with a tab scale of 0.1f as
     * the page transformer. Later calls only notify the existing adapter. Both paths end by
     * jumping to pageType.
     */
    private void setupPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new RefiningFragmentAdapter(this, fragments);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager, tabTitles);
            // Tab 字体支持放大效果，自定义 TabItem 布局
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                UXinTabLayout.TabItem tab = tabLayout.getTab(i);
                if (tab != null) {
                    tab.setCustomLayout(R.layout.tab_refining_dissect_text);
                }
            }
            tabLayout.refreshTabs();
            ViewPager2TabScaler transformer = new ViewPager2TabScaler(tabLayout, viewPager);
            transformer.setTabScale(0.1f);
            viewPager.setPageTransformer(transformer);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.setCurrentItem(pageType);
    }

    private void initView(View view) {
        backgroundImage = view.findViewById(R.id.iv_background);
        refiningButton = view.findViewById(R.id.btn_refining);
        raceSelectView = view.findViewById(R.id.tv_race_select);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, and nested
        // scrolling is turned off there. The instanceof check skips this step if that child is
        // anything else.
        View childAt = viewPager.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            childAt.setNestedScrollingEnabled(false);
        }
        refiningButton.setOnClickListener(clickListener);
        raceSelectView.setOnClickListener(clickListener);
        view.findViewById(R.id.container).setOnClickListener(clickListener);

        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        // 设置 tab 切换动画
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);
        tabLayout.setRoundIndicatorRadius();
        Resources res = getContext().getResources();
        // The selected and unselected text colors are set only when resources are available.
        if (res != null) {
            tabLayout.setTabTextSelctedColor(
                    res.getColor(R.color.white), res.getColor(R.color.color_FFFFCBD6));
        }
        tabLayout.setSelectedTabIndicatorWidth(DensityUtils.dpToPx(tabLayout.getContext(), 8.0f));
        // Registers this fragment for the tab callbacks that toggle nested scrolling on the child
        // pages.
        tabLayout.addTabSelectionCallback(this);
        // Resize height is the screen height minus 104dp. Example: a 2340px screen at density 3
        // gives 2340 - 312 = 2028px.
        imageOptions =
                ImageLoadOptions.create()
                        .enableCircleBorder()
                        .setResizeSizePx(
                                DisplayUtils.SCREEN_WIDTH,
                                DisplayUtils.SCREEN_HEIGHT
                                        - DensityUtils.dpToPx(getContext(), 104.0f));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (viewPager != null) {
            viewPager.removeCallbacks(selectDissectPage);
        }
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
        }
    }

    /**
     * Packs the arguments under "pageType", "raceType" and "data". The cast to Serializable means
     * races must be a serializable list implementation such as ArrayList; otherwise the cast
     * throws.
     */
    public static RefiningDissectFragment newInstance(
            int pageType, long raceType, List<DataGiftRaceRefining> races) {
        RefiningDissectFragment fragment = new RefiningDissectFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putLong("raceType", raceType);
        args.putSerializable("data", (Serializable) races);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the race name on the selector and loads its static background with imageOptions.
     * initView builds imageOptions, which is why it must run before initData calls this method.
     */
    private void bindHeader(DataGiftRaceRefining type) {
        raceSelectView.setText(type.getName());
        UxinImageLoader.getInstance()
                .displayWithOptions(backgroundImage, type.getStatic_background(), imageOptions);
    }

    /**
     * Does nothing when the manager is null. Any previous instance with TAG is removed and the new
     * one is added in the same transaction. commitAllowingStateLoss lets the commit go through
     * even after the state has been saved.
     */
    public static void show(
            FragmentManager fragmentManager,
            int containerId,
            int pageType,
            long raceType,
            List<DataGiftRaceRefining> races) {
        if (fragmentManager == null) return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction
                .add(containerId, RefiningDissectFragment.newInstance(pageType, raceType, races), TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(UXinTabLayout.TabItem tab) {
        if (tab == null || fragments == null) {
            return;
        }
        // Tab positions are used directly as indexes into fragments. The selected page gets nested
        // scrolling off, and onTabUnselected turns it back on for the page left.
        setNestedScrolling(fragments.get(tab.getPosition()), false);
    }

    @Override
    public void onTabUnselected(UXinTabLayout.TabItem tab) {
        if (tab == null || fragments == null) {
            return;
        }
        setNestedScrolling(fragments.get(tab.getPosition()), true);
    }

    @Override
    public void onTabReselected(UXinTabLayout.TabItem tab) {}

    /**
     * The two page types expose differently named methods for the same switch. Any other fragment
     * type is ignored.
     */
    public void setNestedScrolling(Fragment currentFragment, boolean enable) {
        if (currentFragment instanceof RefiningListFragment) {
            ((RefiningListFragment) currentFragment).setNestedScrolling(enable);
        } else if (currentFragment instanceof DissectListFragment) {
            ((DissectListFragment) currentFragment).setNestedScrollEnabled(enable);
        }
    }

    @Override
    public void dismissPageByExitAnim() {
        // While the race popup is open, an exit request only closes it; the next request runs the
        // exit animation.
        if (racePopup != null && racePopup.isShowing()) {
            racePopup.dismiss();
            return;
        }
        super.dismissPageByExitAnim();
    }

    @Override
    public DataGiftRaceRefining getRaceRefining() {
        return selectedRace;
    }

    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_refining_dissect_layout, container, false);
        // initView must run first because initData uses the views it finds.
        initView(view);
        initData();
        return view;
    }

    @Override
    protected RefiningDissectPresenter createPresenter() {
        return new RefiningDissectPresenter();
    }

    @Override
    protected RefiningDissectView getUI() {
        return this;
    }
}
