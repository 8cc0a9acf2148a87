/*
 * Holds one static login entry point that takes a UserLoginDelegate, an Android Context and a
 * LoginGuideCallback.
 */
package account;

import android.content.Context;

import app.ui.LoginGuideCallback;

public final class LiveLoginHelper {

    public static void loginWithDelegate(
        UserLoginDelegate delegate,
        Context context,
        LoginGuideCallback callback
    ) {
    }

}
