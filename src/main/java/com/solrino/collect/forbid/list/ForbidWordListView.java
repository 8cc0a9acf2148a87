/*
 * Callbacks the shield-word presenter uses to show the loaded list, toggle the empty view and
 * reflect a word being deleted or added.
 */
package com.solrino.collect.forbid.list;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.network.data.DataForbidWord;
import com.solrino.collect.network.data.DataForbidWordList;

public interface ForbidWordListView extends BaseView {

    void showEmptyView(boolean show);

    void onForbidWordsLoaded(DataForbidWordList data);

    void onForbidWordDeleted(DataForbidWord item);

    void onShieldWordAdded(DataForbidWord data);
}
