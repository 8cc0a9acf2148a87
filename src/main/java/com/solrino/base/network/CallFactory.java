package com.solrino.base.network;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

public interface CallFactory {
    /**
     * 请求生成封装
     *
     * @param client  OKHTTP客户端
     * @param request OKHTTP请求
     * @return OKHTTP调用
     */
    @NotNull
    Call newCall2(@NotNull OkHttpClient client, @NotNull Request request);
}
