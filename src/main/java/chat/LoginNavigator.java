/*
 * Declares login, registration and user-page navigation methods. It also defines int constants for
 * a notice code and three login types. Implementations also take on SchemeProcessor's methods.
 */
package chat;

import android.app.Activity;
import android.content.Context;

import com.solrino.live.network.entity.data.DataLogin;

import app.scheme.SchemeProcessor;
import noble.ActionRequest;

/**
 * 登录模块导航器 - 包含登录/注册/用户中心相关跳转
 */
public interface LoginNavigator extends SchemeProcessor {

    /**
     * loginCodeNotice is 105, well apart from the 1 to 3 login type values.
     */
    int loginCodeNotice = 105;

    /**
     * loginTypeWechat, loginTypePhone and loginTypeQq are 1, 2 and 3, so one int can name the
     * channel. openVerifyCode's loginType is an int of the same form, though nothing here
     * restricts it to these values.
     */
    int loginTypeWechat = 1;

    int loginTypePhone = 2;

    int loginTypeQq = 3;

    //----------------------------- 登录/注册相关 -----------------------------//

    /**
     * 打开登录方式选择页
     */
    void openLoginType(Context context, int entry);

    /**
     * 打开验证码页
     */
    void openVerifyCode(Context context, int loginType, boolean emailVerification, String email, String verificationCode, String smsCode);

    /**
     * 打开密码重置页
     */
    void openPasswordReset(Context context, String email, int resetCategory, String phone);

    /**
     * 打开绑定账号页
     */
    void openBindAccount(Activity activity, boolean emailVerification, String email, String verificationCode);

    /**
     * 打开登录成功页
     */
    void openLoginSuccess(Context context, DataLogin loginInfo);

    void openLoginDialog(Context context, int from, int entry, boolean needBindPhoneData);

    /**
     * 打开启动闪屏页
     */
    void openLoginSplash(Context context);

    /**
     * 打开欢迎页
     */
    void openLoginWelcome(Context context);

    /**
     * 打开帮助页
     */
    void openLoginHelp(Context context);

    void openAgreement(Context context);

    /**
     * 打开贵族中心页
     */
    void launchNobleCenter(Context context, ActionRequest action);

    /**
     * 通用登录重试逻辑
     */
    void openLoginRetry(Context context, DataLogin loginInfo);

    /**
     * 打开注册页
     */
    void openRegister(Context context);

    /**
     * 打开我的下载页
     */
    void openMyDownload(Context context);

    //----------------------------- 用户相关 -----------------------------//

    /**
     * 打开当前登录用户的个人主页
     */
    void openPersonPage(Context context);

    /**
     * 打开用户个人详情页
     */
    void openUserDetail(Context context, long userId);

    /**
     * 打开用户设置页
     */
    void openUserSettings(Context context, long userId, int entry);

    /**
     * 打开用户等级页
     */
    void openUserLevel(Context context, long currentUserId);

    /**
     * 修改用户名
     */
    void openUserName(Context context, String userName);

    void openAccountInfo(Context context, long userId);

    void openFollowSetting(Context context, boolean isMuted, long userId);

    void openBlockSetting(Context context, boolean isTeenagersMode, long groupId);

    /**
     * isVideo and isMine are both booleans, separated by userId. Swapping them still compiles, so
     * the declared order must be kept when calling.
     */
    void openRoomInvite(Context context, long eventId, int source, boolean isVideo, long userId, boolean isMine);

    void openUserReport(Context context, long reporterId, boolean isHonor);

    /**
     * 打开用户排行榜页
     */
    void openUserRank(Context context, long userId, int pageType, int rankType);
}
