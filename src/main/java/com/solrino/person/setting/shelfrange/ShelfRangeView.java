/*
 * Callbacks through which a loaded shelf range, which may be null, or a load failure reaches the
 * screen.
 */
package com.solrino.person.setting.shelfrange;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataShelfRange;

import org.jetbrains.annotations.Nullable;

public interface ShelfRangeView extends BaseView {
    void showShelfRange(@Nullable DataShelfRange dataShelfRange);

    void onDataLoadFailed();
}
