/*
 * Contract for other components: header height and sliding, touch and tab-selection listener
 * registration, locking pager and tab input, the selected tab, and per-tab background URLs and
 * rules keyed by tab id. Null listeners fit the signatures, and PrinoLiaActivity ignores them.
 */
package com.solrino.person.prinolia;

import app.gift.wall.PrinoLiaTabListener;
import app.gift.wall.TouchListener;
import com.solrino.data.gift.wall.DataPrinoLiaTabRule;
import com.solrino.person.network.data.DataPrinoLiaTab;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface PrinoLiaView {
    int getHeaderHeight();

    void addTouchListener(@Nullable TouchListener listener);

    void removeTouchListener(@Nullable TouchListener listener);

    void setPagerEnabled(boolean enabled, boolean includeTabs);

    void addTabListener(@Nullable PrinoLiaTabListener listener);

    void removeTabListener(@Nullable PrinoLiaTabListener listener);

    @Nullable
    DataPrinoLiaTab getSelectedTab();

    void translateHeader(boolean hide);

    void setTabImageUrl(int tabId, @Nullable String imgUrl);

    void setTabRules(int tabId, @Nullable List<? extends DataPrinoLiaTabRule> rules);
}
