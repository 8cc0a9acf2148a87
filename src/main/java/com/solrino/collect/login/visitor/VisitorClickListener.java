package com.solrino.collect.login.visitor;

import android.view.View;

/**
 * A click that a visitor (not signed in) may not make: a visitor is sent to the login page and
 * onVisitorClick runs only for a signed-in user.
 */
public abstract class VisitorClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(v.getContext())) {
            return;
        }
        onVisitorClick(v);
    }

    public abstract void onVisitorClick(View v);
}
