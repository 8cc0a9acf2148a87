/*
 * Hosts titled child fragments in a view pager with a tab strip above it, for subclasses that
 * supply the titles, the fragments and a default tab. onCreateViewExecute builds the views and the
 * optional top and bottom containers. A subclass then calls setupTabs, which gets the lists,
 * builds the pager adapter, styles each tab and moves to the current tab. Two tab styles exist,
 * chosen by getTabTextColor: white text gives rectangular tabs whose colour follows selection, and
 * any other colour gives an underline indicator with a scaling page transformer. currentTab is
 * reset to the default only on first setup or after resetInit, so rebuilding tabs keeps the user's
 * position.
 */
package com.solrino.collect.rank.guard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.TabScaleListener;
import com.solrino.ui.viewpager.BottomSheetViewPager;

import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

public abstract class TabLayoutContainerFragment extends BaseMVPFragment
    implements View.OnClickListener, KilaTabLayout.OnTabChangeListener {

  private static final float PAGE_TRANSFORM_RATIO = 0.25f;

  protected BottomSheetViewPager viewPager;
  private KilaTabLayout tabLayout;
  private FrameLayout bottomContainer;
  private FrameLayout topContainer;

  protected View invisibleContainer;
  protected ImageView invisibleModeIcon;
  protected TextView invisibleModeText;

  protected ArrayList<String> titles;
  protected ArrayList<BaseFragment> fragments;
  private TabFragmentPagerAdapter pagerAdapter;
  private boolean needInit = true;
  protected int currentTab = 0;

  /**
   * No view is exposed and the presenter is an empty anonymous subclass; the container only
   * manages tabs.
   */
  @Override
  protected BaseView getUI() {
    return null;
  }

  @Override
  protected BasePresenter2 createPresenter() {
    return new BasePresenter2() {
    };
  }

  protected abstract ArrayList<String> createTitles();

  protected abstract ArrayList<BaseFragment> createFragments();

  @Override
  protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup s, Bundle savedInstanceState) {
    // Only the views are built here; the tabs appear once a subclass calls setupTabs.
    View root = inflater.inflate(R.layout.rank_fragment_tablayout_container, s, false);
    initView(root);
    return root;
  }

  private void initView(View root) {
    viewPager = root.findViewById(R.id.view_pager);
    tabLayout = root.findViewById(R.id.tab_layout);
    tabLayout.setTabMode(0);
    tabLayout.setTabGravity(1);
    tabLayout.setNeedSwitchAnimation(true);
    tabLayout.setIndicatorWidthWrapContent(true);
    tabLayout.addOnTabChangeListener(this);
    // The strip is bound to the pager before it has an adapter; its tabs come from the adapter's
    // page titles once setupTabs sets one.
    tabLayout.setupWithViewPager(viewPager);

    bottomContainer = root.findViewById(R.id.fl_bottom_container);
    topContainer = root.findViewById(R.id.fl_top_container);

    invisibleContainer = root.findViewById(R.id.container_invisible_mode);
    invisibleModeIcon = root.findViewById(R.id.iv_invisible_mode);
    invisibleModeIcon.setOnClickListener(this);
    invisibleModeText = root.findViewById(R.id.tv_invisible_mode);

    // getTopContainerView may be called twice here, so an override should return the same view
    // each time.
    if (getTopContainerView() != null) {
      topContainer.setVisibility(View.VISIBLE);
      topContainer.addView(getTopContainerView());
    } else {
      topContainer.setVisibility(View.GONE);
    }

    if (getBottomContainerView() != null) {
      bottomContainer.addView(getBottomContainerView());
    }
  }

  private void initData() {
    titles = createTitles();
    fragments = createFragments();

    // With empty titles or fragments currentTab is left as it was; setupTabs still builds an
    // adapter, which falls back to empty lists.
    if (titles == null || titles.isEmpty()) return;
    if (fragments == null || fragments.isEmpty()) return;

    // After the first setup currentTab is kept unless resetInit was called, so a later setupTabs
    // returns to the last selected tab.
    if (needInit || pagerAdapter == null) {
      currentTab = getDefaultTab();
      needInit = false;
    }
  }

  protected abstract int getDefaultTab();

  protected View getBottomContainerView() {
    return null;
  }

  protected View getTopContainerView() {
    return null;
  }

  public void resetInit() {
    needInit = true;
  }

  public int getSelectedTabPosition() {
    return tabLayout.getSelectedTabPosition();
  }

  protected void setupTabs() {
    initData();

    pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
    viewPager.setAdapter(pagerAdapter);
    int textColor = getTabTextColor();
    // White text marks the rectangular style, which has no indicator (height 0, colour 0) and no
    // scale transformer.
    boolean isRect = textColor == Color.WHITE;
    tabLayout.setSelectedTabIndicatorHeight(isRect ? 0 : DensityUtils.dip2px(getContext(), 4));
    tabLayout.setSelectedTabIndicatorColor(isRect ? 0 : getResources().getColor(R.color.color_FF8383));
    if (!isRect) {
      TabScaleListener tabScaleListener = new TabScaleListener(tabLayout, viewPager);
      // Tabs are scaled by a factor of 0.25 as pages scroll.
      tabScaleListener.setTabScale(PAGE_TRANSFORM_RATIO);
      viewPager.setPageTransformer(false, tabScaleListener);
    }
    for (int index = 0; index < tabLayout.getTabCount(); index++) {
      KilaTabLayout.TabItem tab = tabLayout.getTabAt(index);
      if (tab != null) {
        String title = GuardRankTab.formatTitle(tab.getText());
        tab.setText(title);
        if (isRect) {
          // In the rectangular style textColor is replaced on each pass: the current tab gets
          // 27292B and the others 989A9B.
          textColor = getResources().getColor(index == currentTab ? R.color.color_27292B : R.color.color_989A9B);
          tab.setCustomView(R.layout.rank_room_tab_container_rect);
        } else {
          tab.setCustomView(R.layout.rank_tab_container_default);
        }
        // Both custom layouts must contain android.R.id.text1, or getting the text view or setting
        // its colour throws.
        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTextColor(textColor);
      }
    }
    tabLayout.updateTabViews();
    // Opens the pager on the tab chosen by initData or kept from before.
    viewPager.setCurrentItem(currentTab);
  }

  @ColorInt
  protected int getTabTextColor() {
    return Color.BLACK;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_invisible_mode) {
      onInvisibleModeChanged(!invisibleModeIcon.isSelected());
    }
  }

  protected void onInvisibleModeChanged(boolean isSelected) {
  }

  @Override
  public void onTabSelected(KilaTabLayout.TabItem p) {
    // In the white style the selected tab text becomes 27292B; in other styles the given colour
    // stays. currentTab follows the selection only when the tab has a custom view.
    if (p != null && p.getCustomView() != null) {
      currentTab = p.getPosition();
      TextView textView = p.getCustomView().findViewById(android.R.id.text1);
      int textColor = getTabTextColor();
      textView.setTextColor(textColor == Color.WHITE ? getResources().getColor(R.color.color_27292B) : textColor);
    }
  }

  @Override
  public void onTabUnselected(KilaTabLayout.TabItem p) {
    // Matches onTabSelected: in the white style an unselected tab turns 989A9B.
    if (p != null && p.getCustomView() != null) {
      TextView textView = p.getCustomView().findViewById(android.R.id.text1);
      int textColor = getTabTextColor();
      textView.setTextColor(textColor == Color.WHITE ? getResources().getColor(R.color.color_989A9B) : textColor);
    }
  }

  @Override
  public void onTabReselected(KilaTabLayout.TabItem p) {

  }

  public void setScrollable(boolean mIsScrollable) {
    if (viewPager == null) return;
    viewPager.setmIsScrollable(mIsScrollable);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (pagerAdapter != null) {
      pagerAdapter = null;
    }
  }

  /**
   * 数据适配器.
   */
  public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "TabLayoutFragmentPagerAdapter";
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * A null or empty list leaves the empty default, so getCount returns 0 instead of throwing.
     */
    public TabFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
      super(fm);
      if (fragments != null && !fragments.isEmpty()) {
        this.fragments = fragments;
      }
      if (titles != null && !titles.isEmpty()) {
        this.titles = titles;
      }
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      // Out-of-range positions return null instead of throwing.
      if (position >= 0 && position < getCount()) {
        return fragments.get(position);
      }
      return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      if (position >= 0 && position < titles.size()) {
        return titles.get(position);
      }
      return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Object obj = super.instantiateItem(container, position);
      // The page index is stored as the fragment view's tag only when the view already exists at
      // this point.
      if (obj instanceof BaseFragment) {
        View v = ((BaseFragment) obj).getView();
        if (v != null) {
          v.setTag(position);
        }
      }
      return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      AppLogger.liveInfo(TAG, "destroyItem position = " + position);
    }
  }

}
