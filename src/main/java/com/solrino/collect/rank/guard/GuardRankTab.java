package com.solrino.collect.rank.guard;

import android.text.TextUtils;

import app.appinit.AppResources;

import com.solrino.collect.R;

/**
 * The tabs of the guard ranking, in the order GuardRankingContainerFragment lays them out: this
 * show (guard_ranking_tab_1), the week (tab_3), the total (tab_2) and the guard intimacy tab
 * (tab_4), as the room's guard ranking orders the same titles. The type is the board type that
 * GuardRankPresenter reads from the same titles (0 this show, 1 week, 2 total) and that
 * GuardRankingPresenter reports as the page type.
 */
public enum GuardRankTab {
    SINGLE(0, 0, R.string.guard_ranking_tab_1),
    WEEK(1, 1, R.string.guard_ranking_tab_3),
    TOTAL(2, 2, R.string.guard_ranking_tab_2),
    GUARD(3, 3, R.string.guard_ranking_tab_4);

    private final int index;
    private final int type;
    private final int titleRes;

    GuardRankTab(int index, int type, int titleRes) {
        this.index = index;
        this.type = type;
        this.titleRes = titleRes;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return AppResources.getInstance().getContext().getString(titleRes);
    }

    /**
     * A tab strip's text as a title string: "" when the tab has no text.
     */
    public static String formatTitle(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    /**
     * The tab whose title is the given one, or null for null or an unknown title.
     */
    public static GuardRankTab fromTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        for (GuardRankTab tab : values()) {
            if (title.equals(tab.getTitle())) {
                return tab;
            }
        }
        return null;
    }
}
