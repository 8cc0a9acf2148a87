package app.auth;

import com.huawei.hmf.tasks.Task;

/**
 * 鉴权Provider。
 */
public interface AuthProvider {

    /**
     * 获取用户的鉴权凭证AccessToken。
     *
     * @param forceRefresh forceRefresh
     * @return 异步返回获取到的AccessToken
     */
    Task<TokenResult> getAccessToken(boolean forceRefresh);
    
    /**
     * 获取当前用户已缓存的鉴权凭证AccessToken。
     *
     * @return 异步返回缓存的AccessToken，另见{@link AuthProvider#getAccessToken}
     */
    Task<TokenResult> getCachedAccessToken();

    /**
     * 获取当前用户的uid。
     * @return 用户的id
     */
    String getUid();

    /**
     * 添加监听，监听登录状态改变。
     * @param listener 为登录状态改变时的回调函数。
     */
    void addListener(AuthListener listener);

    /**
     * 移除注册的监听。
     * @param listener 要移除的监听。
     */
    void removeListener(AuthListener listener);
}
