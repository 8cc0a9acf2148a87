/*
 * Adds nothing to BasePresenter2 beyond binding it to HomeAnchorView.
 */
package com.solrino.kilaaudio.home.anchor;

import com.solrino.base.baseclass.mvp.BasePresenter2;

public class HomeAnchorPresenter extends BasePresenter2<HomeAnchorView> {

}
