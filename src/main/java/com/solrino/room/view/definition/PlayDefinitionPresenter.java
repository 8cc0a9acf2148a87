package com.solrino.room.view.definition;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * Presenter of PlayDefinitionSelectDialogFragment. The dialog builds its definition list from the
 * arguments it is given, so the presenter holds only the view.
 */
public final class PlayDefinitionPresenter extends BasePresenter2<BaseView> {
}
