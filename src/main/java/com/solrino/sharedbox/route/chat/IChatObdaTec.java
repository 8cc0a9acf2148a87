/*
 * Routed chat provider contract declaring init and login, both taking a non-null Context, and a
 * logout that takes none.
 */
package com.solrino.sharedbox.route.chat;

import android.content.Context;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;

/**
 * 环信聊天
 */
public interface IChatObdaTec extends IUxProvider {

    /**
     * @param context 上下文
     */
    void init(@NotNull Context context);

    /**
     * 登录网络服务器
     */
    void login(@NotNull Context context);

    void logout();
}
