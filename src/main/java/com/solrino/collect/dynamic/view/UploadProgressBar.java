/*
 * A custom upload indicator that inflates the progress_bar_upload layout into itself and keeps
 * references to its icon, tip text, progress bar and description container. Callers pick the
 * upload kind with setUploadType, which sets a matching icon and tip string, then push values
 * through setProgress. The icon fields are read only inside setUploadType, so a custom icon set
 * through its setter shows only after the next setUploadType call. Most setters return quietly
 * when their child view is missing.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.R;
import com.solrino.collect.mourn.MourningFramlayout;
import com.solrino.ui.round.RCImageView;

import skin.support.SkinCompat;

public class UploadProgressBar extends MourningFramlayout {

    /**
     * 上传图片
     */
    public static final int UPLOAD_TYPE_IMAGE = 1;

    /**
     * 上传音频
     */
    public static final int UPLOAD_TYPE_AUDIO = 2;

    /**
     * 上传视频
     */
    public static final int UPLOAD_TYPE_VIDEO = 3;

    private RCImageView imgView;
    private TextView uploadTipView;
    private ProgressBar progressBar;
    private LinearLayout descriptionLayout;
    /**
     * Default icon per upload type, replaced by the matching setter; a new value has no visible
     * effect until setUploadType reads it again.
     */
    private int uploadVideoIcon = R.drawable.icon_video_upload;
    private int uploadAudioIcon = R.drawable.icon_community_uploading_audio;
    private int uploadImageIcon = R.drawable.icon_community_uploading_img;

    public UploadProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public UploadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because a parent is given and attachToRoot is true, inflate returns this view itself, so
        // the lookups below search the children now attached here.
        View view = LayoutInflater.from(context).inflate(R.layout.progress_bar_upload, this, true);
        imgView = (RCImageView) view.findViewById(R.id.iv_upload_icon);
        uploadTipView = (TextView) view.findViewById(R.id.tv_upload_tip);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_upload_progress);
        descriptionLayout = (LinearLayout) view.findViewById(R.id.ll_upload_description);
    }

    public void setImgViewCorner(int corner) {
        imgView.setRadius(corner);
    }

    /**
     * 背景色设置
     *
     * @param colorId 颜色rescource id
     */
    public void setProgBackgroundColor(@DrawableRes int colorId) {
        // When the layout has no description container, the call returns and the background stays
        // as it was.
        if (null == descriptionLayout) {
            return;
        }
        descriptionLayout.setBackgroundResource(colorId);
    }

    public void setProgVisible() {
        if (null == descriptionLayout) {
            return;
        }
        // Both this view and the inner description container are made visible, because either one
        // could have been hidden on its own.
        setVisibility(VISIBLE);
        descriptionLayout.setVisibility(VISIBLE);
    }

    public void setProgress(int progress) {
        if (null == progressBar) {
            return;
        }
        // The value goes straight to the ProgressBar, which clamps it to that bar's own min and
        // max.
        progressBar.setProgress(progress);
    }

    public void setUploadAudioIcon(int uploadAudioIcon) {
        this.uploadAudioIcon = uploadAudioIcon;
    }

    public void setUploadImageIcon(int uploadImageIcon) {
        this.uploadImageIcon = uploadImageIcon;
    }

    public void setUploadTextColor(int colorId) {
        if (null == uploadTipView) {
            return;
        }
        SkinCompat.setTextColor(uploadTipView, colorId);
    }

    public void setUploadType(int type) {
        // Each known type sets its icon and tip string, for example UPLOAD_TYPE_AUDIO (2) shows
        // uploadAudioIcon with the audio tip; any other value hits default and leaves the current
        // icon and text unchanged.
        switch (type) {
            case UPLOAD_TYPE_IMAGE:
                imgView.setImageResource(uploadImageIcon);
                uploadTipView.setText(R.string.upload_img_txt_tip);
                break;
            case UPLOAD_TYPE_AUDIO:
                imgView.setImageResource(uploadAudioIcon);
                uploadTipView.setText(R.string.upload_audio_tip);
                break;
            case UPLOAD_TYPE_VIDEO:
                imgView.setImageResource(uploadVideoIcon);
                uploadTipView.setText(R.string.upload_video_tip);
                break;
            default:
                break;
        }
    }

    public void setUploadVideoIcon(int uploadVideoIcon) {
        this.uploadVideoIcon = uploadVideoIcon;
    }
}
