package auth;

import login.SocialPlatform;

/**
 * [登出]回调
 */
public interface LogoutCallback extends SocialPlatform {

}
