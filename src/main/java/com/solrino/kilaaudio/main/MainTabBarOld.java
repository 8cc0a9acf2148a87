/*
 * Bottom navigation bar that inflates a set of MainTabView children and routes clicks between
 * them. Each tab's click is wired to its child position, which becomes the index used by every
 * public method and passed to the MainTabSelectListener. setCurrentItem deselects all tabs and
 * selects the one at that position. A single lazily created back-to-top overlay can be moved into
 * any tab and removed again; clicking it reports the current index to the listener.
 */
package com.solrino.kilaaudio.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.view.BackTopView;

public class MainTabBarOld extends ConstraintLayout {
    private MainTabView tabMain;
    private MainTabView tabCollect;
    private MainTabView tabLive;
    private MainTabView tabCommunity;
    private MainTabView tabMe;

    private BackTopView backTopView;

    /**
     * Child position of the selected tab. It starts at 0 without selecting anything, so a first
     * setCurrentItem(0) returns early and the initial highlight comes from each tab's own selected
     * state.
     */
    private int currentIndex = 0;

    private MainTabSelectListener tabClickListener;

    public MainTabBarOld(Context context) {
        super(context);

        initView();
    }

    public MainTabBarOld(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public MainTabBarOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        setBackgroundResource(R.color.white);
        // Clickable so touches on the bar's background are consumed rather than passed to views
        // beneath it.
        setClickable(true);

        inflate(getContext(), R.layout.layout_main_tab_bar, this);
        tabMain = findViewById(R.id.tab_main);
        tabCollect = findViewById(R.id.tab_collect);
        tabLive = findViewById(R.id.tab_live);
        tabCommunity = findViewById(R.id.tab_community);
        tabMe = findViewById(R.id.tab_me);

        setTabClickListeners();
    }

    private void setTabClickListeners() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof MainTabView) {
                // The index is the position among all children of this layout, not a count of
                // tabs, so any non-tab child before a tab shifts its index; getTabAt uses the same
                // positions.
                int index = i;
                ((MainTabView) child).setOnTabClickListener(() -> onTabItemClick(index));
            }
        }
    }

    public View getCollectionTab() {
        return tabCollect;
    }

    public boolean isLiveTabIconShown() {
        if (tabLive == null) {
            return false;
        }
        return tabLive.isLiveLogoVisible();
    }
    /**
     * 设置当前选中Tab
     * @param index
     */
    public void setCurrentItem(int index) {
        MainTabView tab = getTabAt(index);
        if (tab == null) {
            return;
        }

        // Reselecting the current tab changes nothing here; onTabItemClick still forwards the
        // click to the listener, so a second tap can be handled there.
        if (index == currentIndex) {
            return;
        }

        clearTabSelection();
        tab.setSelect(true);

        currentIndex = index;
    }

    public void setLiveTabIcon(String iconUrl) {
        if (tabLive == null) {
            return;
        }
        tabLive.setLiveLogo(iconUrl);
    }

    public void setLivingTagState(int index, boolean show) {
        MainTabView tab = getTabAt(index);
        if (tab == null) {
            return;
        }

        tab.setShowLivingTag(show);
    }

    public void setOnTabClickListener(MainTabSelectListener listener) {
        this.tabClickListener = listener;
    }

    public void setRedPointState(int index, boolean show) {
        MainTabView tab = getTabAt(index);
        if (tab == null) {
            return;
        }

        tab.setShowReadPoint(show);
    }

    public void setAvatarBorder(@DrawableRes int resId) {
        if (tabMe != null) {
            tabMe.setAvatarBorder(resId);
        }
    }

    public boolean hasLivingTag(int index) {
        MainTabView tab = getTabAt(index);
        if (tab != null) {
            return tab.isShowingLivingTag();
        } else {
            return false;
        }
    }

    public void refreshMeAvatar() {
        if (tabMe != null) {
            tabMe.refreshAvatar();
        }
    }

    /**
     * Returns null for a position past the last child or for a child that is not a MainTabView,
     * and callers treat null as a no-op. Negative positions also end up null, since getChildAt
     * returns null outside its range.
     */
    private MainTabView getTabAt(int index) {
        if (index >= getChildCount()) {
            return null;
        }

        View child = getChildAt(index);
        if (child instanceof MainTabView) {
            return (MainTabView) child;
        } else {
            return null;
        }
    }

    private void clearTabSelection() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof MainTabView) {
                ((MainTabView)child).setSelect(false);
            }
        }
    }

    /**
     * Moves the shared overlay into the tab at index. If it is already that tab's last child,
     * nothing changes; otherwise it is pulled from any previous tab without the hide effect, added
     * on top of this one, then shown. For example, with the overlay on tab 0, showBackTopView(2)
     * removes it from tab 0 and adds it to tab 2.
     */
    public void showBackTopView(int index) {
        ViewGroup parent = getTabAt(index);
        if (parent == null) {
            return;
        }

        if (backTopView == null) {
            ensureBackTopView();
        }
        
        View lastChild = parent.getChildAt(parent.getChildCount() - 1);
        if (lastChild == backTopView) {
            return;
        }

        removeBackTopView();
        
        parent.addView(backTopView);
        backTopView.show();
    }

    /**
     * Plays the overlay's hide effect and detaches it, whereas removeBackTopView zeroes its alpha
     * instead; the view object is kept for reuse.
     */
    public void hideBackTopView() {
        if (backTopView == null) {
            return;
        }
        
        ViewParent parent = backTopView.getParent();
        if (parent instanceof ViewGroup) {
            // 隐藏
            backTopView.hide();

            ((ViewGroup)parent).removeView(backTopView);
        }
    }

    private void removeBackTopView() {
        if (backTopView == null) {
            return;
        }

        ViewParent parent = backTopView.getParent();
        if (parent instanceof ViewGroup) {
            backTopView.setAlpha(0);
            
            ((ViewGroup)parent).removeView(backTopView);
        }
    }

    private void ensureBackTopView() {
        if (backTopView != null) {
            return;
        }

        backTopView = new BackTopView(getContext());
        // Fills and is constrained to all four sides of the hosting tab, so the overlay covers the
        // whole tab it is added to.
        LayoutParams layoutParams = new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        backTopView.setLayoutParams(layoutParams);
        backTopView.setOnClickListener(this::onBackTopViewClick);
    }

    /**
     * Selection is updated before the listener runs, so the listener sees this tab already
     * highlighted.
     */
    private void onTabItemClick(int index) {
        setCurrentItem(index);

        if (tabClickListener != null) {
            tabClickListener.onTabClick(index);
        }
    }

    /**
     * The overlay is hidden before the listener is told, and the index reported is currentIndex.
     */
    private void onBackTopViewClick(View view) {
        hideBackTopView();

        if (tabClickListener != null) {
            tabClickListener.onBackTopClick(currentIndex);
        }
    }

    /**
     * Receives tab taps, including taps on the already selected tab, and back-to-top taps, both as
     * child positions.
     */
    public interface MainTabSelectListener {
        void onTabClick(int index);

        void onBackTopClick(int index);
    }
}
