/*
 * Groups the login contracts: a view marker extending BaseView, and a listener told of a login
 * with its data, a dismiss or a cancel.
 */
package app.login2;

import com.solrino.base.baseclass.BaseView;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * 登录相关回调接口
 */
public interface LoginCallbacks {

    interface LoginView extends BaseView {

    }

    interface LoginListener {

        void onLoggedIn(DataLogin data);

        void onDismiss();

        void onCancel();
    }
}
