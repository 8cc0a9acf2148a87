package app.auth;

/**
 * 获取用户的登录状态
 */
public interface SignInStatus {
    /**
     * 获取登录状态
     */
    enum SignInState {
        /**
         * 登录成功
         */
        SIGNED_IN,
        /**
         * token更新
         */
        TOKEN_UPDATED,
        /**
         * token无效
         */
        TOKEN_INVALID,
        /**
         * 已登出
         */
        SIGNED_OUT
    }

    /**
     * 获得登录状态
     * @return 返回登录状态
     */
    SignInState getState();

    /**
     * 获取AccessToken
     * @return 返回AccessToken
     */
    String getToken();
}
