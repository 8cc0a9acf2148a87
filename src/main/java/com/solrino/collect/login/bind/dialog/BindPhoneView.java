/*
 * Callbacks the bind-phone presenter uses to update or close its dialog and screen.
 */
package com.solrino.collect.login.bind.dialog;

import com.solrino.base.baseclass.BaseView;

public interface BindPhoneView extends BaseView {

    void showError(String msg);
    void showPhoneBindView();
    void onDialogDismissed();
    void closeView();
    void finishView();

}
