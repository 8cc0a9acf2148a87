/*
 * A progress row for uploads, built from an inflated layout with an icon, a tip text, a progress
 * bar and a description container. setUploadType picks the icon and tip text for the video, audio
 * or image type, using icon ids that the three icon setters can replace beforehand. The other
 * methods pass corner, background, text colour, progress and visibility straight to those
 * children.
 */
package com.solrino.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrino.base.R;
import com.solrino.base.view.mourning.MourningFramlayout;
import com.solrino.library.view.round.RCImageView;
import com.solrino.skin.ColorUtils;

/**
 * 自定义上传进度条
 */

public class UploadProgressBar extends MourningFramlayout {

    /**
     * 上传视频
     */
    public static final int UPLOAD_TYPE_VIDEO = 3;
    /**
     * 上传声音
     */
    public static final int UPLOAD_TYPE_AUDIO = 2;
    /**
     * 上传图片
     */
    public static final int UPLOAD_TYPE_IMAGE = 1;

    public UploadProgressBar(Context context) {
        this(context, null);
    }

    public UploadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view, and the child lookups depend on the layout
        // containing these ids. The icon field initializers below run right after super() and
        // before this body.
        View view = LayoutInflater.from(context).inflate(R.layout.progress_bar_upload, this, true);
        iconView = (RCImageView) view.findViewById(R.id.iv_upload_icon);
        tipView = (TextView) view.findViewById(R.id.tv_upload_tip);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_upload_progress);
        descLayout = (LinearLayout) view.findViewById(R.id.ll_upload_description);

    }

    private RCImageView iconView;
    private TextView tipView;
    private LinearLayout descLayout;
    private ProgressBar progressBar;

    /**
     * The default icon ids. Changing them through the setters affects only later setUploadType
     * calls, not an icon already shown.
     */
    private int videoIcon = R.drawable.icon_video_upload;
    private int audioIcon = R.drawable.icon_community_uploading_audio;
    private int imageIcon = R.drawable.icon_community_uploading_img;

    public void setUploadType(int type) {
        // Any type other than 1, 2 or 3 leaves the icon and tip text as they were.
        switch (type) {
            case UPLOAD_TYPE_VIDEO:
                iconView.setImageResource(videoIcon);
                tipView.setText(R.string.upload_video_tip);
                break;
            case UPLOAD_TYPE_AUDIO:
                iconView.setImageResource(audioIcon);
                tipView.setText(R.string.upload_audio_tip);
                break;
            case UPLOAD_TYPE_IMAGE:
                iconView.setImageResource(imageIcon);
                tipView.setText(R.string.upload_img_txt_tip);
                break;
            default:
        }
    }

    public void setImgViewCorner(int dp){
        // The value is passed to RCImageView.setRadius as given, with no dp conversion here.
        iconView.setRadius(dp);
    }

    public void setProgBackgroundColor(int resId){
        if (descLayout==null){
            return;
        }
        descLayout.setBackgroundResource(resId);
    }

    public void setUploadImageIcon(int resId) {
        this.imageIcon = resId;
    }

    public void setUploadVideoIcon(int resId) {
        this.videoIcon = resId;
    }

    public void setUploadAudioIcon(int resId) {
        this.audioIcon = resId;
    }


    public void setUploadTextColor(int color) {
        if (tipView == null) {
            return;
        }

        ColorUtils.setTextColor(tipView, color);

    }

    public void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        // The value is passed as is, and ProgressBar keeps it within its own minimum and maximum.
        progressBar.setProgress(progress);
    }

    /**
     * Shows both this view and the description row. No method here hides them again.
     */
    public void setProgVisible() {
        if (descLayout == null) {
            return;
        }

        setVisibility(VISIBLE);
        descLayout.setVisibility(VISIBLE);
    }

}
