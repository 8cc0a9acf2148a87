package app.auth;

import com.huawei.hmf.tasks.Task;

/**
 * 获取用户的鉴权凭证
 */
public interface TokenProvider {
    /**
     * 获取用户的鉴权凭证AccessToken。
     *
     * @param forceRefresh forceRefresh
     * @return 异步返回获取到的AccessToken
     */
    Task<TokenResult> getAccessToken(boolean forceRefresh);

    /**
     * 获取当前已缓存的鉴权凭证AccessToken。
     *
     * @return 异步返回缓存的AccessToken，另见{@link TokenProvider#getAccessToken}
     */
    Task<TokenResult> getCachedAccessToken();
}
