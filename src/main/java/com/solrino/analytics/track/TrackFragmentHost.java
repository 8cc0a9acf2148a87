package com.solrino.analytics.track;

import com.solrino.base.baseclass.BaseFragment;

/**
 * A page holding fragments; its current page is the one of the fragment shown on top.
 */
public interface TrackFragmentHost {

    BaseFragment getCurrentFragment();
}
