/*
 * Compound upload indicator that inflates progress_bar_upload into itself and keeps its icon, tip
 * text, progress bar and description row. setUploadType picks the icon and tip text for one of the
 * three upload kinds. setProgVisible reveals the view and the description row. setProgress
 * forwards the value to the bar.
 */
package com.solrino.kilaaudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.kilaaudio.R;

public class UploadProgressBar extends FrameLayout {

    private ImageView iconView;
    private TextView tipView;
    private ProgressBar progressBar;
    private LinearLayout descriptionLayout;

    /**
     * Kinds accepted by setUploadType. Any other value leaves the current icon and text unchanged.
     */
    public static final int UPLOAD_TYPE_IMAGE = 1;
    public static final int UPLOAD_TYPE_AUDIO = 2;
    public static final int UPLOAD_TYPE_VIDEO = 3;

    public UploadProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public UploadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the layout's views become children of this FrameLayout and the
        // returned view is this, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.progress_bar_upload, this, true);
        iconView = view.findViewById(R.id.iv_upload_icon);
        tipView = view.findViewById(R.id.tv_upload_tip);
        progressBar = view.findViewById(R.id.pb_upload_progress);
        descriptionLayout = view.findViewById(R.id.ll_upload_description);
    }

    /**
     * Makes both the whole view and the description row visible. Nothing in this class hides
     * either one again.
     */
    public void setProgVisible() {
        setVisibility(View.VISIBLE);
        descriptionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The value is measured against the bar's own max, and ProgressBar clamps it to its range.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setUploadType(int type) {
        switch (type) {
            case UPLOAD_TYPE_AUDIO:
                iconView.setImageResource(R.drawable.icon_community_uploading_audio);
                tipView.setText(R.string.audio_upload_audio_tip);
                break;
            case UPLOAD_TYPE_IMAGE:
                iconView.setImageResource(R.drawable.icon_community_uploading_img);
                tipView.setText(R.string.audio_upload_img_txt_tip);
                break;
            case UPLOAD_TYPE_VIDEO:
                iconView.setImageResource(R.drawable.icon_video_upload);
                tipView.setText(R.string.audio_upload_video_tip);
                break;
            default:
                break;
        }
    }
}
