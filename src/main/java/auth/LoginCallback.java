package auth;

import login.SocialPlatform;

/**
 * 登录回调
 */
public interface LoginCallback extends SocialPlatform {
}
