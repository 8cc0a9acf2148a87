/*
 * Lets the pager activity highlight a tab by its index.
 */
package com.solrino.kilaaudio.home.question;

import com.solrino.base.baseclass.BaseView;

public interface MyQuestionTabView extends BaseView {

    void selectTab(int position);
}
