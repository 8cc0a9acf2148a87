/*
 * Presenter for the audience panel, adding nothing to BasePresenter2.
 */
package com.solrino.room.panel.audience;

import com.solrino.base.baseclass.mvp.BasePresenter2;

public class AudiencePresenter extends BasePresenter2<AudienceView> {
}
