/*
 * Callbacks through which AuthInfoPresenter delivers password bind checks and password status to
 * its screen.
 */
package com.solrino.person.authinfo;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.user.DataPassword;

public interface AuthInfoView extends BaseView {

    void onPasswordBindChecked(DataPassword dataPassword);

    void showPasswordStatus(DataPassword data);
}
