/*
 * Callbacks the set-PIN presenter drives: a new prompt, an error, or success.
 */
package com.solrino.collect.youth;

import com.solrino.base.baseclass.BaseView;

public interface YouthSetPassWordView extends BaseView {

    void showPrompt(String message);

    void onSetSuccess();

    void showError(String message);
}
