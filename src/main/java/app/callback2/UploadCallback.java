/*
 * Callback methods that hand a caller a SocialToken, a SocialUser, an exception, a cancel notice
 * or a text message.
 */
package app.callback2;

import login.SocialToken;
import login.SocialUser;

public interface UploadCallback {
    void onResult(SocialToken socialConfig);
    void onSuccess(SocialUser userInfo);
    void onError(Exception e);
    void onCancel();
    void onMessage(String message);
}
