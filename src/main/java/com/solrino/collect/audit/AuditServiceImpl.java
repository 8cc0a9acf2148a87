/*
 * Exposes face audit as a routed service that hands every call to the shared FaceAuditManager
 * singleton, which does the SDK setup, token request and result handling, while this class only
 * picks the arguments.
 */
package com.solrino.collect.audit;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dtf.face.ui.FaceBaseActivity;
import com.solrino.sharedbox.route.audit.DoubleHitOrderCallback;
import com.solrino.sharedbox.route.audit.IAuditService;

import org.jetbrains.annotations.Nullable;

/**
 * 审核认证服务，转交给 FaceAuditManager 处理
 */
@Route(path = "/collect/audit")
public final class AuditServiceImpl implements IAuditService {

    @Override
    public boolean isAuditEnabled(@Nullable Context context) {
        // Enabled only when the context is a FaceBaseActivity; instanceof is already false for
        // null, so the null check adds no extra case.
        return context != null && context instanceof FaceBaseActivity;
    }

    @Override
    public void init(@Nullable Context context) {
    }

    @Override
    public void startAudit(int code, @Nullable Context context, @Nullable String uid, @Nullable DoubleHitOrderCallback callback) {
        FaceAuditManager.getInstance().startAudit(code, context, uid, callback, false, true);
    }

    @Override
    public void auditWithLevel(int code, @Nullable Context context, @Nullable String uid, int reAuditLevel,
                               @Nullable DoubleHitOrderCallback callback) {
        // Keeps the caller's reAuditLevel, unlike startAudit and getTokenAndAudit here, which
        // reach the manager through its startAudit and so always use level 0.
        FaceAuditManager.getInstance().getTokenAndAudit(code, context, uid, reAuditLevel, callback, false, true);
    }

    @Override
    public void getTokenAndAudit(int code, @Nullable Context context, @Nullable String uid, @Nullable DoubleHitOrderCallback callback, boolean predictResultAfterAli, boolean loopGetToken) {
        FaceAuditManager.getInstance().startAudit(code, context, uid, callback, predictResultAfterAli, loopGetToken);
    }
}
