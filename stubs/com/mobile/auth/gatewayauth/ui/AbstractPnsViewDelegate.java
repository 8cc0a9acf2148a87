// Stand-in for the phone-number one-tap login SDK (com.mobile.auth.gatewayauth), not served by any registry: a custom view on the login page; it is never
// shown here, since the login page is not available.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View getRootView() {
        return rootView;
    }

    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
