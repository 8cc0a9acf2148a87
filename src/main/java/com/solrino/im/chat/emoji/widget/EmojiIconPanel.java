/*
 * A panel view that inflates its own layout of an emoji pager, a page indicator and a scrollable
 * group tab bar, and keeps the three in step. setGroups stores the groups, wires the pager and tab
 * click listeners, and initialises the pager with the column and row counts read from XML. Pager
 * callbacks then drive the indicator and tab selection. Emoji and delete clicks are forwarded to
 * menuListener, which is declared outside this class. addGroup, addGroups and removeGroup change
 * the group list, the pager and the tab bar together, so a tab's position matches its group's
 * index.
 */
package com.solrino.im.chat.emoji.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.solrino.im.R;
import com.solrino.im.emoji.entity.EmojiGroup;
import com.solrino.im.emoji.entity.EmojiItem;
import com.solrino.ui.customer.GenericIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class EmojiIconPanel extends EmojiIconPanelBase {

    /**
     * These defaults are overwritten in initView, where the same values are used when the XML
     * attribute is absent.
     */
    private int columns = 8;
    private int rows = 4;
    private List<EmojiGroup> groups = new ArrayList<>();
    public EmojiIconPagerView pagerView;
    private GenericIndicatorView indicatorView;
    private EmojiIconScrollTabBar tabBar;

    public EmojiIconPanel(Context context) {
        super(context);
        initView(context, null);
    }

    public EmojiIconPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EmojiIconPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.im_layout_chat_widget_emoji_panel, this);
        // Reads the grid size from the view's styled attributes; getInt returns 8 columns or 4
        // rows when an attribute is not set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.im_EmojiIconPanel);
        columns = typedArray.getInt(R.styleable.im_EmojiIconPanel_im_emojiIconColumns, 8);
        rows = typedArray.getInt(R.styleable.im_EmojiIconPanel_im_bigEmojiIconRows, 4);
        // A TypedArray must be recycled once it has been read, and nothing reads it after this
        // call.
        typedArray.recycle();
        // The child views exist only after the inflate above, so these lookups must follow it.
        pagerView = (EmojiIconPagerView) findViewById(R.id.pager_view);
        indicatorView = (GenericIndicatorView) findViewById(R.id.indicator_view);
        tabBar = (EmojiIconScrollTabBar) findViewById(R.id.tab_bar);
    }

    public void addGroup(EmojiGroup group) {
        groups.add(group);
        // A single added group refreshes the pager right away, unlike addGroups, which refreshes
        // only on the last group.
        pagerView.addEmojiGroup(group, true);
        tabBar.addTab(group);
    }

    public void addGroups(List<EmojiGroup> groups) {
        // For example, with 3 groups the refresh flag is false at i = 0 and 1 and true only at i =
        // 2.
        for (int i = 0; i < groups.size(); i++) {
            EmojiGroup group = groups.get(i);
            this.groups.add(group);
            // Only the last added group refreshes the pager.
            pagerView.addEmojiGroup(group, i == groups.size() - 1);
            tabBar.addTab(group);
        }
        
    }

    public void setGroups(List<EmojiGroup> groups) {
        // A null or empty list does nothing, leaving the listeners unset and the pager
        // uninitialised. Groups are appended rather than replaced, so init receives every group
        // added so far.
        if (groups != null && groups.size() != 0) {
            for (EmojiGroup group : groups) {
                this.groups.add(group);
                tabBar.addTab(group);
            }
            pagerView.setPagerViewListener(new PanelPagerListener());
            pagerView.init(this.groups, columns, rows);
            tabBar.setTabBarItemClickListener(new EmojiIconScrollTabBar.TabBarItemClickListener() {
                @Override
                public void onTabSelected(int position) {
                    // The tab position is used directly as the group index, which works only
                    // because tabs and groups are added and removed at matching positions.
                    pagerView.setGroupPostion(position);
                }
            });
        }
    }

    public void removeGroup(int position) {
        // An out-of-range position makes ArrayList.remove throw before the pager or tab bar
        // changes.
        groups.remove(position);
        pagerView.removeEmojiGroup(position);
        tabBar.removeTab(position);
    }

    public void setTabBarVisibility(boolean visibility) {
        if (!visibility) {
            // GONE rather than INVISIBLE, so the hidden tab bar takes no layout space.
            tabBar.setVisibility(GONE);
        } else {
            tabBar.setVisibility(VISIBLE);
        }
    }

    private class PanelPagerListener implements EmojiIconPagerView.PagerListener {

        @Override
        public void onDeleteItemClicked() {
            // Clicks are dropped while no menu listener is set.
            if (menuListener != null) {
                menuListener.onDeleteClicked();
            }
        }

        @Override
        public void onEmojiItemClicked(EmojiItem item) {
            if (menuListener != null) {
                menuListener.onEmojiClicked(item);
            }
        }

        @Override
        public void onPagerInitialized(int pageSize, int selectIndex) {
            // selectIndex sets the indicator's visible dot count, while the first tab is always
            // selected whatever its value.
            indicatorView.setPageCount(pageSize);
            indicatorView.setVisibleDotCount(selectIndex);
            tabBar.selectTab(0);
        }

        @Override
        public void onGroupPositionChanged(int pageSize, int lastGroupCount) {
            // The first argument selects the tab and the second sets the visible dot count.
            indicatorView.setVisibleDotCount(lastGroupCount);
            tabBar.selectTab(pageSize);
        }

        @Override
        public void onPagePositionChanged(int pageIndex, int lastIndex) {
            indicatorView.switchSelection(pageIndex, lastIndex);
        }

        @Override
        public void onPageCountChanged(int count) {
            indicatorView.setVisibleDotCount(count);
        }

        @Override
        public void onPageSelected(int pageIndex) {
            indicatorView.selectPage(pageIndex);
        }
    }

}
