/*
 * Marker contract for the group gift list screen; it declares nothing beyond BaseView.
 */
package com.solrino.gift.groupgift;

import com.solrino.base.baseclass.BaseView;

public interface GroupGiftListView extends BaseView {
}
