// Stand-in for the phone-number one-tap login SDK (com.mobile.auth.gatewayauth), not served by any registry: clicks on the login page's controls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
