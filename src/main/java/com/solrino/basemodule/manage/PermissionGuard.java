/*
 * Gates features on the signed-in account. The level checks read the account level, counting a
 * missing account as level 0, and pass when it reaches the required level or the account is a
 * KVip. Otherwise they show a dialog that offers the level center or VIP recharge, and return
 * false. The authentication checks first send accounts whose isNoHasBind is true through the
 * account service's checkIsAuth while AppConstants.boxedTrue holds. The level variant then adds
 * the level check.
 */
package com.solrino.basemodule.manage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import account.ServiceHub;
import account.UserSession;
import auth.AuthCallback;
import app.config.constants.AppConstants;
import app.pay.ConsumeReporter;
import app.config7.SchemeUrls;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * 权限相关校验。用于判断用户是否满足某个功能的访问条件
 */
public class PermissionGuard {
    /**
     * 检验是否有X级权限
     */
    public static boolean checkLevelPermission(Activity activity, String errorMessage, int perLevel,
                                               String firstBtn, String secondBtn) {
        // Same as the dialog variant with isFinishAfterClicking false, so the activity stays open
        // whichever button the user taps.
        return PermissionGuard.checkLevelPermissionWithDialog(activity, errorMessage, perLevel, false, firstBtn,
                secondBtn);
    }

    /**
     * 检验是否有X级权限，可以设置点击dialog时关闭activity
     *
     * @param errorMessage 错误提示信息
     * @param perLevel     所需权限等级
     */
    public static boolean checkLevelPermissionWithDialog(Activity activity, String errorMessage, int perLevel,
                                                         boolean isFinishAfterClicking,
                                                         String firstBtn, String secondBtn) {
        DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
        int level = 0;
        if (login != null) {
            level = login.getLevel();
        }
        // Example: with perLevel 5 and level 3, the dialog is shown and false is returned unless
        // the account is KVip. At level 5 or more it returns true with no dialog.
        if (level < perLevel && !ServiceHub.getInstance().getAccountService().isKVip()) {
            // The dialog is shown without waiting for a choice, so false only means the check did
            // not pass at this moment.
            CommonUseDialog dialog = new CommonUseDialog(activity, 1);
            dialog.hideTitleView()
                    .setMessge(errorMessage)
                    .setMsgContentMargin(DensityUtils.dp2px(activity, 7),
                            DensityUtils.dp2px(activity, 37),
                            DensityUtils.dp2px(activity, 7),
                            DensityUtils.dp2px(activity, 6))
                    .setBtnContentMargin(DensityUtils.dp2px(activity, 24), 0,
                            DensityUtils.dp2px(activity, 24),
                            DensityUtils.dp2px(activity, 20))
                    .setCancelBtnColor(activity.getResources().getColor(R.color.color_BBBEC0))
                    .setCancelTextSize(15)
                    .setCancelBtnText(firstBtn)
                    .setCancelBtnBg(0)
                    .setConfirmBtnColor(activity.getResources().getColor(R.color.color_white))
                    .setConfirmBtnText(secondBtn)
                    .setConfirmTextSize(15)
                    .setCloseBtnVisibility(View.VISIBLE)
                    .setCloseBtnClickListener(new CommonUseDialog.OnCloseClickListener() {
                        // The close button only finishes the activity when asked to; it opens no
                        // route.
                        @Override
                        public void onCloseClick(View v) {
                            if (isFinishAfterClicking) {
                                activity.finish();
                            }

                        }
                    })
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                        // The first, cancel-styled button dismisses the dialog and opens the user
                        // level center for the current account id.
                        @Override
                        public void onCancelClickListener(View v) {
                            dialog.dismiss();
                            Bundle bundle = new Bundle();
                            long currentuid = ServiceHub.getInstance().getAccountService().getAccountId();
                            bundle.putLong("uid", currentuid);
                            RouteUtils.openRoute(activity,
                                    SchemeUrls.userLevelCenterUrl(
                                            ServiceHub.getInstance().getAccountService().getAccountId()));

                            if (isFinishAfterClicking) {
                                activity.finish();
                            }

                        }
                    })
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        // The second button sets consume sub-scene "25" on ConsumeReporter before
                        // opening VIP recharge, so that report is tied to this route.
                        @Override
                        public void onConfirmClick(View v) {
                            dialog.dismiss();
                            Bundle bundle = new Bundle();
                            long currentuid = ServiceHub.getInstance().getAccountService().getAccountId();
                            bundle.putLong("uid", currentuid);
                            ConsumeReporter.getInstance().setSubScene("25");
                            RouteUtils.openRoute(activity, SchemeUrls.vipRechargeUrl());

                            if (isFinishAfterClicking) {
                                activity.finish();
                            }
                        }
                    });
            dialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 提供权限检查
     *
     * @return 是否有权限
     */
    public static boolean checkAuthentication(Activity activity, String title, final String errorMessage) {
        // Single-element array so the anonymous AuthCallback can write the result. The method
        // returns whatever the array holds when checkIsAuth returns, and onAuthFailed leaves it
        // false.
        final boolean[] permission = new boolean[1];
        // A null activity or a null account service always yields false.
        if (activity != null) {
            final UserSession service = ServiceHub.getInstance().getAccountService();
            if (service != null) {
                DataLogin account = service.getAccount();
                // Only accounts flagged by isNoHasBind go through checkIsAuth, and only while
                // AppConstants.boxedTrue is set. Every other case, including a null account,
                // passes at once.
                if (account != null && account.isNoHasBind() && AppConstants.boxedTrue) {
                    service.checkIsAuth(activity, title, new AuthCallback() {
                        @Override
                        public void onAuthSuccess() {
                            permission[0] = true;
                        }

                        @Override
                        public void onAuthFailed() {
                        }
                    });
                } else {
                    permission[0] = true;
                }
            } else {
                permission[0] = false;
            }
        } else {
            permission[0] = false;
        }
        return permission[0];
    }

    /**
     * 判断是否已绑定，检验是否有X级权限
     */
    public static boolean checkAuthenticationWithLevel(Activity activity, String title, final String errorMessage,
                                                       final int perLevel) {
        final boolean[] permission = new boolean[1];
        if (activity != null) {
            final UserSession service = ServiceHub.getInstance().getAccountService();
            if (service != null) {
                DataLogin account = service.getAccount();
                if (account != null && account.isNoHasBind() && AppConstants.boxedTrue) {
                    service.checkIsAuth(activity, title, new AuthCallback() {
                        @Override
                        public void onAuthSuccess() {
                            // After successful authentication the level check runs, which may show
                            // the level dialog.
                            permission[0] = checkLevelPermission(activity, errorMessage, perLevel,
                                    activity.getResources().getString(R.string.dialog_per_msg_limit_first_btn),
                                    activity.getResources().getString(R.string.dialog_per_msg_limit_second_btn));
                        }

                        @Override
                        public void onAuthFailed() {
                        }
                    });
                } else {
                    // Without the authentication step, the result is just the level check with the
                    // two standard button labels from resources.
                    permission[0] =
                            checkLevelPermission(activity, errorMessage, perLevel,
                                    activity.getResources().getString(R.string.dialog_per_msg_limit_first_btn),
                                    activity.getResources().getString(R.string.dialog_per_msg_limit_second_btn));
                }
            } else {
                permission[0] = false;
            }
        } else {
            permission[0] = false;
        }

        return permission[0];
    }
}
