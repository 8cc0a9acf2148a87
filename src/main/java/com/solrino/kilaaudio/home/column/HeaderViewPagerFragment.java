/*
 * Base type for the detail screen's tab fragments, pairing an MVP fragment with the
 * scrollable-container contract used by ScrollContainerController.
 */
package com.solrino.kilaaudio.home.column;

import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.kilaaudio.view.headerviewpager.ScrollContainerController;

public abstract class HeaderViewPagerFragment<P extends BasePresenter2>
        extends BaseMVPFragment<P>
        implements ScrollContainerController.ScrollableContainer {

}
