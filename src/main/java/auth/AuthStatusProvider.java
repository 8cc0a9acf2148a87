/*
 * Lets callers ask isReady before relying on this SocialPlatform's authorization.
 */
package auth;

import login.SocialPlatform;

/**
 * 授权状态提供者
 */
public interface AuthStatusProvider extends SocialPlatform {

    boolean isReady();

}
