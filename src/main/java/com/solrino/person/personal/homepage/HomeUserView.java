/*
 * Receives the profile data that HomeUserPresenter loads for the personal center.
 */
package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataHomeUser;

//个人中心用户信息
public interface HomeUserView extends BaseView {
    void showHomeUser(DataHomeUser dataHomeUser);
}
