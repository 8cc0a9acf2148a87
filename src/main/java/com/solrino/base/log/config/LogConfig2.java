package com.solrino.base.log.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LogConfig2 {

    /**
     * 就地Kotlin化的默认实现
     */
    final class LogConfigDefaults {

        /**
         * 默认情况下，我们认为Debug模式不启用。
         *
         * @param config 当前配置本身
         * @return 是否是调试模式
         */
        @SuppressWarnings("unused")
        public static boolean isDebugEnabledDefault(@NotNull LogConfig2 config) {
            return false;
        }

        /**
         * 默认情况下，调试模式下会打印出报错信息。
         * 如果我们需要扩充其它处理，则可以覆写本函数
         *
         * @param config 当前配置本身
         * @param e      Error或Throwable信息
         */
        @SuppressWarnings("WeakerAccess")
        public static void logErrorDefault(@NotNull LogConfig2 config, @Nullable Throwable e) {
            if (e == null) {
                return;
            }

            if (config.isDebugEnabled()) {
                //noinspection CallToPrintStackTrace
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否是调试模式
     *
     * @return {@code true} - 调试模式；{@code false} - 非调试模式。
     */
    boolean isDebugEnabled();

    @NotNull
    String getTag();

    /**
     * 处理具体的错误信息
     *
     * @param error 错误或异常信息
     */
    void logError(@Nullable Throwable error);

    /**
     * 设置是否进入调试模式
     *
     * @param debugEnabled 是否启用调试内容输出
     */
    void setDebugEnabled(boolean debugEnabled);
}
