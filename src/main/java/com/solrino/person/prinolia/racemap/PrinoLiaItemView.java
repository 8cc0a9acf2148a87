/*
 * Contract for an item view that renders a single wall entry and reports the wall id it shows.
 */
package com.solrino.person.prinolia.racemap;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.wall.DataPrinoLia;

import org.jetbrains.annotations.NotNull;

public interface PrinoLiaItemView extends BaseView {
    void showWallItem(@NotNull DataPrinoLia item);

    long getWallId();
}
