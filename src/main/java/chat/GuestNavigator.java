package chat;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 游客模式导航器接口
 */
public interface GuestNavigator {

    /**
     * 启动游客模式首页
     */
    void launch(@NotNull Activity activity);

    /**
     * 跳转至登录页
     */
    void openLogin(@NotNull Activity activity);

    /**
     * 跳转到隐私声明页
     */
    void openPrivacy(@NotNull Activity activity);

    /**
     * 跳转至社区主页
     */
    void openCommunity(@NotNull Activity activity);

    /**
     * 跳转至模式设置页
     */
    void openModeSettings(@NotNull Activity activity);

    /**
     * 用户空间
     *
     * @param context 上下文
     * @param uid     用户 ID
     */
    void openUserSpace(@Nullable Context context, @Nullable Long uid);

    /**
     * 跳转至群聊相关页面
     */
    void openGroupPage(@Nullable Context context, boolean isTeenagersGroup, int bundleType, @Nullable String bundleKey);

    /**
     * 打开标签搜索
     *
     * @param context 上下文
     * @param query   搜索关键字
     */
    void openTagSearch(@Nullable Context context, @Nullable String query);
}
