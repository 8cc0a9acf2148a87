package com.solrino.collect.ad;

import com.solrino.base.baseclass.BaseView;

/**
 * The splash ad page as AdEventPresenter sees it (AdFragment): its page name tags the follow
 * request.
 */
public interface OriginPlaceMainView extends BaseView {
}
