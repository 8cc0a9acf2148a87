package app.identity;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 身份识别接口
 */
public interface IdentityProvider {

    /**
     * 根据 Key 获取令牌
     * 
     * @param context 上下文
     * @param key 令牌键名
     * @return 令牌字符串，可能为 null
     */
    @Nullable
    String resolveToken(@NotNull Context context, @NotNull String key);

    /**
     * 获取设备标识符
     * 
     * @param context 上下文
     * @return 设备标识符，可能为 null
     */
    @Nullable
    String getDeviceId(@NotNull Context context);
}
