package auth;

import login.SocialPlatform;

/**
 * [分享]回调
 */
public interface ShareCallback extends SocialPlatform {
}
