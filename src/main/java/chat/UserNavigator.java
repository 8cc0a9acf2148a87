/*
 * Declares user-module navigation methods for profile, account, note, name, privacy, follow, fans,
 * badge and notification pages, and extends SchemeProcessor. openUserFollow alone takes its uid as
 * a boxed Long, so null can be passed there, while the other ids are primitives.
 */
package chat;

import android.app.Activity;
import android.content.Context;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.live.network.entity.data.DataLogin;

import app.scheme.SchemeProcessor;

/**
 * 用户模块导航器 - 包含用户系统相关跳转
 */
public interface UserNavigator extends SchemeProcessor {

    /**
     * 用户主页（我的）
     */
    void openUserMain(Context context);

    /**
     * 用户编辑资料
     */
    void openUserEdit(BaseActivity activity, DataLogin user, long userId);

    /**
     * 用户账户设置
     */
    void openUserAccount(Activity activity, DataLogin user);

    /**
     * 编辑备注
     */
    void openUserNote(Context context, long uid, String nickName);

    /**
     * 编辑用户名
     */
    void openUserName(Context context, String currentName);

    /**
     * 隐私管理页面
     */
    void openUserPrivacy(Context context, long flag, boolean id);

    /**
     * 关注管理
     */
    void openUserFollow(Context context, Long uid);

    /**
     * 粉丝管理
     */
    void openUserFans(Context context);

    /**
     * 徽章管理
     */
    void openUserBadge(Activity activity);

    void openUserNotify(Context context, boolean aliasPrefix);
}
