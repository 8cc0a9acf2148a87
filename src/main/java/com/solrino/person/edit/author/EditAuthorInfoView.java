package com.solrino.person.edit.author;

import com.solrino.base.baseclass.BaseView;

/**
 * The author info edit page as its presenter sees it; the page saves nothing through the presenter yet.
 */
public interface EditAuthorInfoView extends BaseView {
}
