package com.solrino.person.edit.author;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * Presenter of EditAuthorInfoActivity. The page only edits and counts its two fields and closes on
 * save, so there is nothing to request here.
 */
public class EditAuthorInfoPresenter extends BasePresenter2<EditAuthorInfoView> {
}
