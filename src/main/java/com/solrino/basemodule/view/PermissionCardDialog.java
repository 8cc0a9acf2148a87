/*
 * A non-cancelable dialog shows three permission cards: camera, microphone and storage (photo).
 * Each card is styled as granted or missing from the `DeviceCheckUtil` checks. A missing card gets
 * this dialog as its click listener and opens the system permission settings, while a granted card
 * has its listener cleared. The views exist only after `onCreate` runs `initView`, which inflates
 * the layout and calls `refreshItems`; the setters and `refresh` rely on that having happened. In
 * `MODE_SIMPLE` only the storage card is evaluated.
 */
package com.solrino.basemodule.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.basemodule.utils.DeviceCheckUtil;
import com.solrino.basemodule.utils.JumpSystemSettingUtils;
import com.solrino.collect.R;

public class PermissionCardDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View rootView;

    private RelativeLayout cameraLayout;
    private RelativeLayout micLayout;
    private RelativeLayout photoLayout;

    private ImageView cameraSelectIcon;
    private ImageView micSelectIcon;
    private ImageView photoSelectIcon;

    private ImageView cameraIcon;
    private ImageView micIcon;
    private ImageView photoIcon;

    private TextView cameraText;
    private TextView micText;
    private TextView photoText;

    private TextView titleText;
    private TextView messageText;
    public static int sPermissionCode = 0xca;
    public static final int MODE_SIMPLE = 100;
    public static final int MODE_FULL = 101;
    /**
     * Defaults to full mode, so the one-argument constructor evaluates all three cards; only the
     * two-argument constructor can switch to `MODE_SIMPLE`.
     */
    private int mode = MODE_FULL;

    public PermissionCardDialog(Context context) {
        super(context, R.style.customDialog);
        this.context = context;
    }

    public PermissionCardDialog(@NonNull Context context, int mode) {
        this(context);
        this.mode = mode;
    }

    /**
     * Simple mode returns early, so camera and mic cards keep whatever styling and visibility they
     * already had. Full mode styles camera from `isCameraAvailable`, mic from `testAudioRecord`
     * and photo through `bindPhotoCard`.
     */
    private void refreshItems() {
        if (mode == MODE_SIMPLE) {

            applySimpleMode();
            return;
        }

        // 相机状态
        if (DeviceCheckUtil.isCameraAvailable()) {
            cameraLayout.setBackgroundResource(R.drawable.bg_dialog_permission_item_p);
            cameraIcon.setImageResource(R.drawable.icon_video_editing_ball_camera_s);
            cameraText.setTextColor(context.getResources().getColor(R.color.color_FB5D51));
            cameraSelectIcon.setVisibility(View.VISIBLE);

            // A granted card gets a null listener so tapping it does nothing. Calling `refresh`
            // again after the user grants the permission moves the card to this branch and removes
            // the click.
            cameraLayout.setOnClickListener(null);
        } else {
            cameraLayout.setBackgroundResource(R.drawable.bg_dialog_permission_item_n);
            cameraIcon.setImageResource(R.drawable.icon_video_editing_ball_camera_n);
            cameraText.setTextColor(context.getResources().getColor(R.color.color_2B2727));
            cameraSelectIcon.setVisibility(View.GONE);

            cameraLayout.setOnClickListener(this);
        }

        // 录音状态
        if (DeviceCheckUtil.testAudioRecord()) {
            micLayout.setBackgroundResource(R.drawable.bg_dialog_permission_item_p);
            micIcon.setImageResource(R.drawable.icon_video_editing_ball_record_s);
            micText.setTextColor(context.getResources().getColor(R.color.color_FB5D51));
            micSelectIcon.setVisibility(View.VISIBLE);

            micLayout.setOnClickListener(null);
        } else {
            micLayout.setBackgroundResource(R.drawable.bg_dialog_permission_item_n);
            micIcon.setImageResource(R.drawable.icon_video_editing_ball_record_n);
            micText.setTextColor(context.getResources().getColor(R.color.color_2B2727));
            micSelectIcon.setVisibility(View.GONE);

            micLayout.setOnClickListener(this);
        }

        // 读取权限
        bindPhotoCard();
    }

    /**
     * Styles the photo card for the current storage permission; returns whether it is granted.
     */
    private boolean bindPhotoCard() {
        // Storage counts as granted only when both checks pass; if either fails, the card is
        // styled as missing and stays clickable.
        if (!DeviceCheckUtil.isStoragePermissionGranted(context) || !DeviceCheckUtil.isStorageAccessAllowed(context)) {
            photoLayout.setBackgroundResource(R.drawable.bg_dialog_permission_item_n);
            photoIcon.setImageResource(R.drawable.icon_video_editing_ball_photo_n);
            photoText.setTextColor(context.getResources().getColor(R.color.color_2B2727));
            photoSelectIcon.setVisibility(View.GONE);

            photoLayout.setOnClickListener(this);
            return false;
        }
        photoLayout.setBackgroundResource(R.drawable.bg_dialog_permission_item_p);
        photoIcon.setImageResource(R.drawable.icon_video_editing_ball_photo_s);
        photoText.setTextColor(context.getResources().getColor(R.color.color_FB5D51));
        photoSelectIcon.setVisibility(View.VISIBLE);

        photoLayout.setOnClickListener(null);
        return true;
    }


    private void initView(Context context) {
        // Inflated with no parent and made non-cancelable, so back press and outside touches do
        // not close the dialog; only the `card_close` view does.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_permission_card_layout, null);
        setCancelable(false);

        cameraLayout = rootView.findViewById(R.id.ll_permission_camera);
        micLayout    = rootView.findViewById(R.id.ll_permission_mike);
        photoLayout  = rootView.findViewById(R.id.ll_permission_photo);

        cameraSelectIcon = rootView.findViewById(R.id.iv_permission_camera_select);
        micSelectIcon = rootView.findViewById(R.id.iv_permission_mike_select);
        photoSelectIcon = rootView.findViewById(R.id.iv_permission_photo_select);

        cameraIcon = rootView.findViewById(R.id.iv_camera);
        micIcon = rootView.findViewById(R.id.iv_mike);
        photoIcon = rootView.findViewById(R.id.iv_photo);

        cameraText = rootView.findViewById(R.id.tv_camera);
        micText = rootView.findViewById(R.id.tv_mike);
        photoText = rootView.findViewById(R.id.tv_photo);

        titleText = rootView.findViewById(R.id.tv_title_permission);
        messageText = rootView.findViewById(R.id.tv_msg_permission);

        rootView.findViewById(R.id.card_close).setOnClickListener(this);

        // Runs last because it dereferences every card view found above.
        refreshItems();
    }


    /**
     * Re-evaluates all permission states, for example after the user returns from system settings.
     * It needs the views created in `onCreate`.
     */
    public void refresh() {
        refreshItems();
    }


    /**
     * These three visibility setters do not null-check their layout, so they must be called only
     * after the dialog has been created.
     */
    public void setCameraVisibility(int visibility) {
        cameraLayout.setVisibility(visibility);
    }

    public void setMicVisibility(int visibility) {
        micLayout.setVisibility(visibility);
    }

    /**
     * `messageText` stays null until `onCreate`, so a message set before the dialog is created is
     * ignored rather than stored.
     */
    public void setMessage(String message) {
        if (messageText != null) {
            messageText.setText(message);
        }
    }

    public void setPhotoVisibility(int visibility) {
        photoLayout.setVisibility(visibility);
    }

    public void setTitleText(String message) {
        if (titleText != null) {
            titleText.setText(message);
        }
    }

    /**
     * If storage is missing, only the photo card is shown and camera and mic are hidden. If
     * storage is granted, the photo card is styled as granted and camera and mic visibility is
     * left as the layout or earlier calls set it.
     */
    public void applySimpleMode() {
        if (!bindPhotoCard()) {
            cameraLayout.setVisibility(View.GONE);
            micLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any of the three cards opens the same settings page. Granted cards have a null listener,
        // so only missing permissions reach this branch.
        if (id == R.id.ll_permission_camera || id == R.id.ll_permission_mike || id == R.id.ll_permission_photo) {
            // 点击跳转系统设置页面
            JumpSystemSettingUtils.openPermissionSettings(context);
        } else if (id == R.id.card_close) {
            dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `initView` has to run before `setContentView` because it is what assigns `rootView`.
        initView(getContext());
        setContentView(rootView);
    }
}
