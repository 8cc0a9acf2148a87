/*
 * Checks that decide whether a user action may go ahead, reading the current account from
 * ServiceHub and either allowing it or showing a dialog. The bind-phone check adds a
 * BindPhoneDialog fragment when the account is unbound and AppConstants.boxedTrue is set. The
 * privilege check compares a cached user level with per-operation minimums in getPrivilegeHint and
 * shows a CommonUseDialog with the hint. checkPrivilege chains the two checks, bind phone first.
 * The return values differ in sense: showPrivilegeDialog returns true when it showed a dialog,
 * while the bind-phone methods return true when no dialog was needed.
 */
package com.solrino.collect.login.auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.bind.dialog.BindPhoneDialog;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.live.network.entity.data.DataLogin;

import noble.ActionRequest;

import java.lang.ref.WeakReference;
import java.util.Locale;

import account.ServiceHub;
import app.config.constants.AppConstants;
import auth.AuthCallback;

public class AuthUtil {

    private static final String TAG = "AuthUtil";

    /**
     * 展示未授权限的Dialog
     *
     * @param context     上下文
     * @param operational 当前执行的权限
     * @return trueshow弹框 false 不展示弹框
     */
    public static boolean showPrivilegeDialog(Context context, String operational, String Msg) {
        if (context == null) {
            return false;
        }
        // A message from the caller is used as given. Only when it is empty is a hint built from
        // the level cached under "user_level" plus the account id, which defaults to 0.
        String mContent = Msg;
        if (TextUtils.isEmpty(Msg)) {
            long currentUid = ServiceHub.getInstance().getAccountService().getAccountId();
            Integer level = SpUtils.getValue(context, "user_level" + currentUid, 0);
            mContent = getPrivilegeHint(context, level, operational);
            // Level 0, or an operation whose minimum is already met, gives an empty hint; then no
            // dialog is shown and false is returned.
            if (TextUtils.isEmpty(mContent)) {
                return false;
            }
        }

        final CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(context.getString(R.string.level_privilege_title));
        dialog.setMessge(mContent);
        dialog.setConfirmBtnText(context.getString(R.string.common_confirm));
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                dialog.dismiss();
            }
        });
        //房间管理员直接弹框提示修改，不需要跳转到权益里面
        boolean isMinor = CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.LevelPrivilegeGuide.INSTANCE);
        // A false result from the LevelPrivilegeGuide capability check also reduces the dialog to
        // the confirm button alone.
        if (operational.equals("operational_room_manager") || !isMinor) {
            dialog.justShowConfirmBtn();
        } else {
            dialog.setCancelBtnText(context.getString(R.string.level_privilege_bible));
        }

        dialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {

            @Override
            public void onCancelClickListener(View v) {
                // The cancel button opens the user-level page except on room-manager prompts; with
                // no account the page opens for uid 0.
                if (!operational.equals("operational_room_manager")) {
                    DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
                    long uid = 0;
                    if (login != null) {
                        uid = login.getUid();
                    }
                    JumpServiceLocator.getInstance().getPersonJumpService().openUserLevel(context, uid);
                }
                dialog.dismiss();

            }
        });
        dialog.show();
        return true;
    }

    /**
     * 展示绑定手机号
     *
     * @param activity 上下文
     * @return false 展示弹框 true 不展示弹框
     */
    public static boolean showBindPhoneDialog(Activity activity, String pageId, final AuthCallback callback) {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        // No account, an already bound account, or boxedTrue being false all count as nothing to
        // do, and true is returned.
        if (dataLogin == null || (!dataLogin.isNoHasBind()) ||  !AppConstants.boxedTrue) {
            return true;
        }

        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        if (weakReference.get() != null && weakReference.get() instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) weakReference.get()).getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Any earlier dialog with the same tag is removed in the same transaction, so repeated
            // calls leave only one dialog.
            final Fragment prev = fragmentManager.findFragmentByTag("bind_phone_dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            BindPhoneDialog dialog = BindPhoneDialog.newInstance(pageId);
            if (callback != null) {
                dialog.setListener(callback);
            }
            ft.add(dialog, "bind_phone_dialog");
            // A state-loss commit lets this run even after the activity has saved its state, but
            // then the dialog is not restored with that state.
            ft.commitAllowingStateLoss();
            // False means the bind dialog was shown and the action should wait.
            return false;
        }
        return true;
    }

    /**
     * 判断绑定手机号
     *
     * @param context 上下文
     * @return ture 不用绑定手机号了已经绑定过了 false 需要出弹框绑定手机号
     */
    public static boolean checkBindPhone(Context context, String pageId) {
        // Only a FragmentActivity can host the dialog fragment; any other context is treated as
        // already bound.
        if (context instanceof FragmentActivity) {
            return showBindPhoneDialog((Activity) context, pageId, null);
        }
        return true;
    }

    /**
     * Returns true when the action may go ahead. Example: isVip true, a bound non-VIP account,
     * cached level 2 and operational_publish_works. No bind dialog appears, the hint
     * publish_level_limit_three exists, the dialog shows, and the result is false. With isVip
     * false, only the bind-phone result counts.
     */
    public static boolean checkPrivilege(Activity context, String pageId, String operational, boolean isVip) {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        // With no account the action is blocked and no dialog is shown.
        if (dataLogin == null) {
            return false;
        }

        boolean needShowBindPhone = ensureBindPhone(context, pageId);
        if (!isVip) {
            return needShowBindPhone;
        }

        // The privilege dialog is considered only when no bind dialog was shown, so at most one of
        // the two appears per call.
        if (needShowBindPhone && !dataLogin.isVipUser()) {
            return !showPrivilegeDialog(context, operational, null);
        }
        return needShowBindPhone;
    }

    /**
     * Same check as checkBindPhone; checkPrivilege calls this one.
     */
    public static boolean ensureBindPhone(Context context, String pageId) {
        if (context instanceof FragmentActivity) {
            return showBindPhoneDialog((Activity) context, pageId, null);
        }
        return true;
    }

    public static boolean isMinor() {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin == null) {
            // With no account this reports false.
            return false;
        }

        return dataLogin.isMinor();
    }

    public static boolean isPhoneBound() {
       DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin == null) {
            // With no account, or with boxedTrue false, the phone counts as bound and no binding
            // is asked for.
            return true;
        }

        if (!AppConstants.boxedTrue) {
            return true;
        }
        return dataLogin.isHasBind();
    }

    private static String getPrivilegeHint(Context context, Integer level, String operational) {
        int messageResId = 0;
        // A null or 0 level gives no hint; for example, the cache default of 0 suppresses every
        // privilege dialog.
        if (level == null || level == 0) {
            return "";
        }

        // Fixed minimums are 2 for image or audio, 3 for publishing and sharing works, 4 for room
        // manager and 5 for red packs. A hint is chosen only below the minimum; for example, level
        // 3 with operational_room_manager gives room_manager_level_limit_four.
        switch (operational) {
            case "operational_publish_image_or_audio":
                if (level < 2) {
                    messageResId = R.string.publish_level_limit_two;
                }
                break;
            case "operational_publish_works":
                if (level < 3) {
                    messageResId = R.string.publish_level_limit_three;
                }
                break;
            case "operational_share_works":
                if (level < 3) {
                    messageResId = R.string.share_level_limit_three;
                }
                break;
            case "operational_room_manager":
                if (level < 4) {
                    messageResId = R.string.room_manager_level_limit_four;
                }
                break;
            case "operational_room_redPack":
                if (level < 5) {
                    messageResId = R.string.redpack_level_limit_five;
                }
                break;
            case "operational_comment":
                // The comment minimum is read from the account service at call time, formatted
                // into the message with a Chinese locale and returned directly.
                int commentMinLevel = ServiceHub.getInstance().getAccountService().getCommentLevelLimit();
                if (level < commentMinLevel) {
                    return String.format(Locale.CHINA, context.getString(R.string.comment_level_limit), commentMinLevel);
                }
                break;
            default:
                break;
        }
        // Unknown operations and met minimums both leave the resource id at 0, which gives an
        // empty hint.
        if (messageResId == 0) {
            return "";
        }
        return context.getString(messageResId);
    }

    /**
     * 评论等级限制弹框
     *
     * @param context 上下文
     */
    public static void showCommentLimitDialog(Context context) {
        // 初始化样式
        final CommonUseDialog dialog = new CommonUseDialog(context, 1);
        // The message shows the same comment minimum that getPrivilegeHint checks against.
        int mLevel = ServiceHub.getInstance().getAccountService().getCommentLevelLimit();
        String content = String.format(Locale.CHINA, context.getString(R.string.comment_level_limit), mLevel);
        // The dp values are converted to pixels for the current screen density before the margins
        // are set.
        int contentPadding = DensityUtils.dp2px(context, 7);
        int btnMargin = DensityUtils.dp2px(context, 24);
        int btnContentBottom = DensityUtils.dp2px(context, 20);
        int textContentBottom = DensityUtils.dp2px(context, 6);
        dialog.hideTitleView()
                .setMessge(content)
                .setMsgContentMargin(contentPadding, DensityUtils.dp2px(context, 37), contentPadding, textContentBottom)
                .setBtnContentMargin(btnMargin, 0, btnMargin, btnContentBottom)
                .setCancelBtnColor(context.getResources().getColor(R.color.color_BBBEC0))
                .setCancelTextSize(15)
                .setCancelBtnText(context.getString(R.string.dialog_per_msg_limit_first_btn))
                .setCancelBtnBg(0)
                .setConfirmBtnColor(context.getResources().getColor(R.color.color_white))
                .setConfirmBtnText(context.getString(R.string.dialog_per_msg_limit_second_btn))
                .setConfirmTextSize(15)
                .setCloseBtnVisibility(View.VISIBLE)
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {

                    @Override
                    public void onCancelClickListener(View v) {
                        // The dialog is dismissed before navigating; the cancel button opens the
                        // user-level page for the current account id.
                        dialog.dismiss();
                        long currentUid = ServiceHub.getInstance().getAccountService().getAccountId();
                        JumpServiceLocator.getInstance().getPersonJumpService().openUserLevel(context, currentUid);

                    }
                })
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {

                    @Override
                    public void onConfirmClick(View v) {
                        dialog.dismiss();
                        // The confirm button opens the noble center with a fixed invokeScene value
                        // set on the request.
                        ActionRequest entryRequest = new ActionRequest();
                        entryRequest.invokeScene = "24";
                        JumpServiceLocator.getInstance().getPersonJumpService().launchNobleCenter(context, entryRequest);
                    }
                });
        dialog.show();
    }
}
