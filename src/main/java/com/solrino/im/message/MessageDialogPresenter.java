package com.solrino.im.message;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * The message pages' presenter: the pages load their content themselves and ask it for nothing
 * beyond the presenter's own lifecycle.
 */
public class MessageDialogPresenter extends BasePresenter2<BaseView> {
}
