/*
 * Callback contract for session events: logout with a reason, token updates, saving an account and
 * reporting per-request ApiResponse details.
 */
package com.solrino.base.network;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 登录监听
 */

public interface SessionListener {

    void logout(@NotNull String reason);

    /**
     * 更新token
     */
    void updateToken(@Nullable String header);


    void saveAccount(@NotNull String account);


    /**
     * 用于留存请求相关信息
     */
    void reportRequest(@NotNull ApiResponse apiResponse);
}
