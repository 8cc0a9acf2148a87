/*
 * Router service registered at "/sharedbox/ctidsetup" that starts Ctid setup. startCtidSetup
 * passes its arguments unchanged to the shared CtidManager instance, and init does nothing.
 */
package com.solrino.sharedbox.ctidsetup;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrino.data.config.DataCtidSetupConfigBean;
import com.solrino.sharedbox.route.audit.AuditCallback;
import com.solrino.sharedbox.route.audit.ICtidService;

import org.jetbrains.annotations.Nullable;

@Route(path = "/sharedbox/ctidsetup")
public final class CtidSetupServiceImpl implements ICtidService {

    @Override
    public void startCtidSetup(@Nullable Activity activity, @Nullable String packageName, int operationCode, @Nullable DataCtidSetupConfigBean configBean, @Nullable AuditCallback callback) {
        // Arguments marked nullable are passed on without any null check.
        CtidManager.Companion.getInstance().startAuthentication(activity,packageName,operationCode, configBean, callback);
    }

    @Override
    public void init(@Nullable Context context) {

    }


}
