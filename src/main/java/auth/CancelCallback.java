package auth;

import login.SocialPlatform;

/**
 * [取消]回调
 */
public interface CancelCallback extends SocialPlatform {
}
