/*
 * Horizontally scrolling row of tab icons, one ImageView per added group, held in an inner
 * LinearLayout and in a parallel list. Taps report the tab's current index to the listener.
 * selectTab marks one tab selected and scrolls to it.
 */
package com.solrino.im.chat.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrino.im.emoji.entity.EmojiGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel's row of group tabs, one icon per group; a tapped tab is reported by its index.
 */
public class EmojiIconScrollTabBar extends HorizontalScrollView {

    private final LinearLayout tabContainer;
    private final List<ImageView> tabs = new ArrayList<>();
    private TabBarItemClickListener itemClickListener;

    public EmojiIconScrollTabBar(Context context) {
        this(context, null);
    }

    public EmojiIconScrollTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addTab(EmojiGroup group) {
        ImageView tab = new ImageView(getContext());
        tab.setImageResource(group.getIconResId());
        // The index is looked up at tap time, so it stays right after earlier tabs are removed and
        // the list shifts.
        tab.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onTabSelected(tabs.indexOf(tab));
            }
        });
        tabs.add(tab);
        tabContainer.addView(tab);
    }

    public void removeTab(int position) {
        // Removed from the list and the container together, so list indices keep matching the
        // container's children.
        tabContainer.removeView(tabs.remove(position));
    }

    /**
     * Marks the tab at position as the current one and scrolls it into view.
     */
    public void selectTab(int position) {
        // Every tab is set, so the previously selected one is cleared.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
        ImageView tab = tabs.get(position);
        // The tab's left edge is relative to the container, the scroll content, so this scrolls it
        // to the row's start.
        smoothScrollTo(tab.getLeft(), 0);
    }

    public void setTabBarItemClickListener(TabBarItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface TabBarItemClickListener {
        void onTabSelected(int position);
    }
}
