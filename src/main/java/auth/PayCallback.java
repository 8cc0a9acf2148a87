/*
 * Adds no members to SocialPlatform, so it works only as a marker type.
 */
package auth;

import login.SocialPlatform;

public interface PayCallback extends SocialPlatform {
}
