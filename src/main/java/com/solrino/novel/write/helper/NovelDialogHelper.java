/*
 * Builds and shows the CommonUseDialog variants used by novel writing and reading: a permission
 * hint, a two-option reading-habit picker, a chapter-type picker and a level-too-low prompt. The
 * pickers inflate a custom centre view and keep the current choice in a one-element int array.
 * Their option click listeners write to that array and the confirm listener reads it back, so the
 * value reported to the listener is whatever was tapped last. All but showReadHabitDialog call
 * show() themselves; that one returns the dialog unshown for the caller to display.
 */
package com.solrino.novel.write.helper;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.utils.JumpSystemSettingUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.novel.R;
import com.solrino.novel.write.story.chapter.ChapterSelectListener;
import com.solrino.novel.write.story.chapter.ReadHabitListener;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.config7.SchemeUrls;
import app.pay.ConsumeReporter;

import account.ServiceHub;

public class NovelDialogHelper {

    /**
     * 权限弹框
     */
    public static void showPermissionDialog(Context context) {
        // The message is the permission hint string formatted with the app name. Confirm opens the
        // system permission settings and then dismisses; the cancel button keeps the dialog's
        // default behaviour.
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.hideTitleView();
        dialog.setMessageSize(14);
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setMessageMargins(24, 80, 24, 0);
        dialog.setMessge(StringResUtil.getString(R.string.dialog_permission_hint_title, context.getString(R.string.app_name)));
        dialog.setCancelBtnText(context.getString(R.string.cancel_more_mv_edit));
        dialog.setConfirmBtnText(context.getString(R.string.dialog_permission_go_setting));
        dialog.setCancelBtnColor(context.getResources().getColor(R.color.color_2b2727));
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                JumpSystemSettingUtils.openPermissionSettings(context);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 阅读模式选择弹框
     * @param context 上下文
     * @param listener 回调
     * @return 弹框实体
     */
    public static CommonUseDialog showReadHabitDialog(Context context, final ReadHabitListener listener, @StringRes int title,
                                                      int[] readHabits, String[] imgUrls, int[] habitNames) {
        // Returns null without building anything for a null context or fewer than two habits. Only
        // readHabits[0] and readHabits[1] are ever used.
        if (context == null || readHabits == null || readHabits.length < 2) {
            return null;
        }
        View customView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_read_habit_type, null);
        final RelativeLayout rlOptionOne = (RelativeLayout) customView.findViewById(R.id.rl_option_one);
        final RelativeLayout rlOptionTwo = (RelativeLayout) customView.findViewById(R.id.rl_option_two);
        final ImageView ivOptionOne = (ImageView) customView.findViewById(R.id.iv_option_one);
        final ImageView ivOptionTwo = (ImageView) customView.findViewById(R.id.iv_option_two);
        final TextView tvOptionOne = (TextView) customView.findViewById(R.id.tv_option_one);
        final TextView tvOptionTwo = (TextView) customView.findViewById(R.id.tv_option_two);
        final View ivSelOne = customView.findViewById(R.id.iv_option_one_select);
        final View ivSelTwo = customView.findViewById(R.id.iv_option_two_select);
        final TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
        tvTitle.setText(context.getString(title));
        // Option images are loaded only when at least two URLs are given, each at 120 x 165 dp
        // converted to pixels. Further entries are ignored.
        if (imgUrls != null && imgUrls.length > 1) {
            UxinImageLoader.getInstance().displayWithSize(ivOptionOne, imgUrls[0], R.drawable.bg_placeholder_160_222,
                    DisplayUtils.dpToPx(120), DisplayUtils.dpToPx(165));
            UxinImageLoader.getInstance().displayWithSize(ivOptionTwo, imgUrls[1], R.drawable.bg_placeholder_160_222,
                    DisplayUtils.dpToPx(120), DisplayUtils.dpToPx(165));
        }

        // habitNames are string resource ids, since they go through TextView.setText(int); at
        // least two are needed, or both labels keep their layout text.
        if (habitNames != null && habitNames.length > 1) {
            tvOptionOne.setText(habitNames[0]);
            tvOptionTwo.setText(habitNames[1]);
        }

        //默认选择一个阅读模式
        final int[] selected = new int[] {readHabits[0]};
        //弹窗对象
        final CommonUseDialog dialog = new CommonUseDialog(context, 0);
        dialog.hideTitleView();
        dialog.justShowConfirmBtn();
        // Reports selected[0]: readHabits[0] if the user confirms without tapping an option,
        // otherwise the last tapped option. This listener does not call dismiss itself.
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                if (listener != null) {
                    listener.onHabitSelected(selected[0]);
                }
            }
        });
        //点击事件
        dialog.setCustomCenterView(customView);
        // Tapping option one gives it the highlighted background and check mark and clears both
        // from option two. The second listener mirrors this, so exactly one option shows as
        // selected after any tap.
        rlOptionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlOptionOne.setBackground(context.getResources().getDrawable(R.drawable.round_rect_gray_read_4dp_9dp));
                rlOptionTwo.setBackground(null);
                ivSelOne.setVisibility(View.VISIBLE);
                ivSelTwo.setVisibility(View.GONE);
                selected[0] = readHabits[0];
            }
        });
        rlOptionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlOptionOne.setBackground(null);
                rlOptionTwo.setBackground(context.getResources().getDrawable(R.drawable.round_rect_gray_read_4dp_9dp));
                ivSelOne.setVisibility(View.GONE);
                ivSelTwo.setVisibility(View.VISIBLE);
                selected[0] = readHabits[1];
            }
        });
        return dialog;
    }

    /**
     * 章节类型选择弹框
     *
     * @param context 上下文
     * @param listener 回调
     */
    public static void showChapterTypeDialog(Context context,
                                             final ChapterSelectListener listener) {
        // Unlike showReadHabitDialog, context is used without a null check and the dialog is shown
        // here.
        View customView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_chapter_type, null);
        View ivDialogue = customView.findViewById(R.id.iv_dialogue);
        View ivAvg = customView.findViewById(R.id.iv_avg);
        final ImageView selectNormal = customView.findViewById(R.id.select_cover_normal);
        final ImageView selectAvg = customView.findViewById(R.id.select_cover_avg);
        // 0 means nothing chosen; ivDialogue sets 1 and ivAvg sets 2.
        final int[] selected = new int[1];
        //默认未选择
        selected[0] = 0;

        final CommonUseDialog dialog = new CommonUseDialog(context, 0);
        dialog.setTitle(context.getString(R.string.novel_chapter_create_title));
        dialog.justShowConfirmBtn();
        dialog.setConfirmBtnText(context.getString(R.string.novel_chapter_create));
        dialog.setCloseBtnVisibility(View.VISIBLE);
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                if (listener != null) {
                    listener.onChapterSelected(selected[0]);
                }

            }
        });
        dialog.setCustomCenterView(customView);
        // The confirm button stays disabled until one of the two images is tapped, so the listener
        // only ever receives 1 or 2.
        dialog.getConfirmBtn().setEnabled(false);
        //点击事件
        ivDialogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNormal.setVisibility(View.VISIBLE);
                selectAvg.setVisibility(View.GONE);
                selected[0] = 1;
                dialog.getConfirmBtn().setEnabled(true);
            }
        });
        ivAvg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNormal.setVisibility(View.GONE);
                selectAvg.setVisibility(View.VISIBLE);
                selected[0] = 2;
                dialog.getConfirmBtn().setEnabled(true);
            }
        });

        dialog.show();
    }

    /**
     * 等级不足弹框提示
     * @param context 上下文
     * @param level 等级
     */
    public static CommonUseDialog showLevelNotEnoughDialog(final Context context, int level) {
        final CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(context.getString(R.string.user_level_not_enough_title));
        dialog.setMessge(String.format(context.getString(R.string.user_level_not_enough_message), level));
        dialog.setConfirmBtnText(context.getString(R.string.join_membership));
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // The Bundle with the account uid is built but not passed to anything below.
                Bundle bundle = new Bundle();
                bundle.putLong("uid", ServiceHub.getInstance().getAccountService().getAccountId());
                // The sub-scene is set on ConsumeReporter before the VIP recharge URL is opened;
                // the dialog is dismissed afterwards.
                ConsumeReporter.getInstance().setSubScene("38");
                RouteUtils.openUrl(context, SchemeUrls.vipRechargeUrl());
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

}
