/*
 * Lets a presenter either fill the audience end screen with loaded home data or switch it to an
 * empty state.
 */
package com.solrino.room.end.audience;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.home.DataHome;

import org.jetbrains.annotations.NotNull;

public interface AudienceEndView extends BaseView {

    /**
     * Takes non-null data, so the caller has to choose showEmptyState instead when nothing was
     * loaded.
     */
    void showHomeData(@NotNull DataHome homeData);

    void showEmptyState();

}
