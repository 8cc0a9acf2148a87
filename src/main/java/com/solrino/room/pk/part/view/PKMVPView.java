/*
 * Shows a PK MVP avatar inside a trophy frame, with a caption whose look depends on the state
 * passed to setData. setData stores the user and the state, loads the avatar, and picks the frame
 * image and the caption. A debounced click on the frame hands that stored user and state to the
 * PKPanelView set by setPkCallback. The callback is cleared on detach, so it must be set again
 * after the view is re-attached.
 */
package com.solrino.room.pk.part.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkUserInfo;
import com.solrino.room.pk.part.PKPanelView;
import com.solrino.room.view.TagSpan;

import ui.click.DebouncedClickListener;

/**
 * des: PKMVP 展示view
 **/
public class PKMVPView extends ConstraintLayout {

    /**
     * These are the state values for setData: STATE_WON and STATE_LAST_MVP show the same trophy
     * image, and STATE_LOST shows the other one.
     */
    public static final int STATE_WON = 1;
    public static final int STATE_LOST = 2;
    public static final int STATE_LAST_MVP = 3;

    /**
     * This caps the streak count, so 12345 displays as 9999.
     */
    public static final int MAX_DISPLAY_COUNT = 9999;

    private ShapeableImageView headView;
    private ImageView frameView;
    private TextView infoText;
    private PKPanelView pkCallback;
    private DataPkUserInfo userInfo;
    /**
     * Holds the last type given to setData, even one that matches none of the constants.
     */
    private int state;

    public PKMVPView(@NonNull Context context) {
        this(context, null);
    }

    public PKMVPView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_mvp_head_view, this, true);
        headView = findViewById(R.id.pk_mvp_head);
        frameView = findViewById(R.id.iv_mvp_frame);
        infoText = findViewById(R.id.tv_mvp_info);
        // The click reads the stored fields at click time, so it reflects the latest setData;
        // before any setData it passes null and 0.
        frameView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (pkCallback != null) {
                    pkCallback.showPkUser(userInfo, state);
                }
            }
        });

    }

    public DataPkUserInfo getMvpUserInfo() {
        return userInfo;
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.pkCallback = null;
    }

    /**
     * 展示上一次MVP的内容
     *
     * @param times MVP连赢场数
     */
    public void showLastMvpText(int times) {
        int dealTimes = Math.min(times, MAX_DISPLAY_COUNT);// 连赢场次最多显示9999
        String originText = StringResUtil.getString(R.string.pk_last_mvp, dealTimes);
        // The marker positions are taken in the text while the '*' characters are still in it,
        // then the stars are removed. For a text like 'Won *12* wins', pointIndex is 4 and
        // lastPointIndex is 7. Without the stars, '12' sits at 4..5, so the TagSpan range from 4
        // to 6, end exclusive, covers exactly it. The resource needs two markers: with none, both
        // indices are -1 and setSpan rejects them.
        int pointIndex = originText.indexOf("*");
        int lastPointIndex = originText.lastIndexOf("*");
        String successText = originText.replace("*", "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(successText);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FED636)), 0, pointIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new TagSpan(ResourceUtils.getColor(R.color.color_FED636), Color.BLACK, 11),
                pointIndex,
                lastPointIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This colour span starts at the first marker and runs to the end, so it also covers the
        // tagged segment; the text before the marker has its own span.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FED636)), pointIndex, successText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoText.setText(spannableStringBuilder);
    }

    /**
     * 展示MVP用户的内容
     */
    public void showMvpContentText() {
        infoText.setTextColor(ResourceUtils.getColor(R.color.color_FED636));
        infoText.setText(R.string.pk_mvp_content);
    }

    /**
     * 展示MVP候选人的内容
     */
    public void showWillMvpText() {
        infoText.setTextColor(ResourceUtils.getColor(R.color.color_FFEBC8));
        infoText.setText(R.string.pk_will_mvp);
    }

    /**
     * 数据填充
     *
     * @param data 数据
     * @param type 见state
     */
    public void setData(@NonNull DataPkUserInfo data, int type, int mvpStreakWin) {
        userInfo = data;
        state = type;
        String url = data.getHeadPortraitUrl();
        // An empty URL keeps whatever avatar was shown before.
        if (!TextUtils.isEmpty(url)) {
            UxinImageLoader.getInstance().displayWithOptions(headView, url,
                    ImageLoadOptions.create()
                            .setResizeSizeDp(26)
                            .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
        }
        // Types other than the three constants update only the stored user and state, leaving the
        // frame and the caption as they were. mvpStreakWin is read only for STATE_LAST_MVP.
        switch (type) {
            case STATE_WON:
                frameView.setImageResource(R.drawable.kl_icon_mvp_trophy_get);
                showMvpContentText();
                break;
            case STATE_LOST:
                frameView.setImageResource(R.drawable.kl_icon_mvp_trophy_get_not);
                showWillMvpText();
                break;
            case STATE_LAST_MVP:
                frameView.setImageResource(R.drawable.kl_icon_mvp_trophy_get);
                showLastMvpText(mvpStreakWin);
            default:
                break;
        }
    }

    public void setPkCallback(PKPanelView pkCallback) {
        this.pkCallback = pkCallback;
    }
}
