/*
 * Contract the input presenters use to close the screen with its text.
 */
package com.solrino.collect.input;

import com.solrino.base.baseclass.BaseView;

public interface CommonInputView extends BaseView {
    void finishWithResult();
}
