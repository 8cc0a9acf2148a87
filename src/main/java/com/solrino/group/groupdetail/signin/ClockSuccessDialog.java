/*
 * Shows a one-off sign-in success dialog. The caller builds it with the current streak day and an
 * optional message, then calls display(), which sets the entry animation and shows the window. The
 * first show runs onCreate, which inflates the layout, finds the views, fills them from the stored
 * fields and wires the dismiss button. Because of this, the fields must be set before display().
 */
package com.solrino.group.groupdetail.signin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.group.R;

import ui.click.DebouncedClickListener;

/**
 * 打卡弹窗
 */
public class ClockSuccessDialog extends Dialog {

    /**
     * Background art per streak day. reloadDataAndContent clamps the day into 1..length and uses
     * day - 1 as the index.
     */
    private final int[] clockIcons = new int[]{R.drawable.group_icon_clock_success_one,
            R.drawable.group_icon_clock_success_two, R.drawable.group_icon_clock_success_three,
            R.drawable.group_icon_clock_success_four, R.drawable.group_icon_clock_success_five,
            R.drawable.group_icon_clock_success_six, R.drawable.group_icon_clock_success_seven,
            R.drawable.group_icon_clock_success_eight};

    private ImageView bgIcon;
    private TextView topText;
    private TextView bottomText;
    private TextView dismissButton;
    private View contentView;
    private Context context;
    // 今日打卡天数
    private int todayCount;
    // 打卡奖励的贡献值
    private int addContribution;
    // 签到结果
    private String message;

    public ClockSuccessDialog(@NonNull Context context, int todayCount, int addContribution) {
        this(context, R.style.library_customDialog);
        this.context = context;
        this.todayCount = todayCount;
        this.addContribution = addContribution;
        contentView = View.inflate(context, R.layout.group_layout_clock_success_dialog, null);
    }

    /**
     * PunchCardDialog uses this constructor; the message is the server hint shown in the bottom
     * text.
     */
    public ClockSuccessDialog(@NonNull Context context, int todayCount, String message) {
        this(context, R.style.library_customDialog);
        this.context = context;
        this.todayCount = todayCount;
        this.message = message;
        contentView = View.inflate(context, R.layout.group_layout_clock_success_dialog, null);
    }

    public ClockSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void reloadDataAndContent() {
        // Example: todayCount 0 becomes 1 and picks index 0, while todayCount 11 becomes 8 and
        // picks the last icon, index 7.
        if (todayCount <= 0) {
            todayCount = 1;
        }
        if (todayCount > clockIcons.length) {
            todayCount = clockIcons.length;
        }
        bgIcon.setImageResource(clockIcons[todayCount - 1]);
        String topString = context.getResources().getString(R.string.group_sign_success);
        topText.setText(topString);
        // A null message, as left by the contribution constructor, keeps the bottom text as the
        // layout defines it.
        if (message != null) {
            String bottomString = message;
            bottomText.setText(bottomString);
        }
    }

    private void bindClick() {
        dismissButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ClockSuccessDialog.this.dismiss();
            }
        });
    }

    private void findView() {
        bgIcon = findViewById(R.id.iv_clock_success_bg);
        topText = findViewById(R.id.tv_clock_success_top);
        bottomText = findViewById(R.id.tv_clock_success_bottom);
        dismissButton = findViewById(R.id.tv_clock_success_dismiss);
    }

    /**
     * 展示弹窗
     */
    public void display() {
        // Tapping outside the dialog closes it.
        setCanceledOnTouchOutside(true);
        // 启用窗口进场动画
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.group_clockSuccessDialog);
        }
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findView must run before reloadDataAndContent and bindClick, because both dereference
        // the views it assigns.
        setContentView(R.layout.group_layout_clock_success_dialog);
        findView();
        reloadDataAndContent();
        bindClick();
    }
}
