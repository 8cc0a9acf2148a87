/*
 * Builds the caption bubble shown during a car entrance. showBubble loads the bubble image from
 * the downloaded resource folder of a given id and stacks a centered, padded text label over it
 * inside this frame. The image and label views are created lazily and reused, and each is detached
 * from any parent before it is added again. setCentered re-pads the label for a new width mode,
 * and detaching from the window drops the image view so the next showBubble builds a new one.
 */
package com.solrino.room.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.room.R;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import app.log.AppLogger;

import java.io.File;

/**
 * 座驾样式
 */
public class LiveRoomCarBubbleView extends FrameLayout {
    public static final String TAG = LiveRoomCarBubbleView.class.getName();
    private Context context;
    private boolean centered;

    private TextView textView;
    private ImageView imageView;

    private FrameLayout.LayoutParams layoutParams;

    public LiveRoomCarBubbleView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomCarBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomCarBubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        this.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 解码缩放图片
     */
    private Bitmap decodeScaledBitmap(String path) {
        // Decodes with RGB_565, which uses two bytes per pixel and has no alpha channel. Returns
        // null both when decodeFile cannot read the file and when decoding throws, and showBubble
        // treats either case as nothing to show.
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inScaled = true;
            opts.inDensity = 160;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the flag and, once showBubble has created the label, recomputes its horizontal
     * padding; before that, only the flag is kept.
     */
    public void setCentered(boolean value) {
        this.centered = value;
        if (textView == null) {
            return;
        }
        float density = centered ? DialogSizeUtils.getScaledWidth(context) : DensityUtils.getScreenWidth(context);
        // Padding is 50 per 375 units of the chosen width: a width of 375 gives 50 on each side,
        // and 750 gives 100.
        int padding = (int)(density / 375.0 * 50.0);
        textView.setPadding(padding, 0, padding, 0);
    }

    /**
     * Does nothing for ids of zero or below, and the padding width mode comes from the centered
     * argument rather than the stored field.
     */
    public void showBubble(long resouceId, String name, String number, boolean centered) {
        if (resouceId <= 0) {
            return;
        }

        if (textView == null) {
            textView = new TextView(context);
        }
        if (imageView == null) {
            imageView = new ImageView(context);
        }

        // Both views are detached before the file checks, so when the resource folder,
        // ride_bubble.png or its decode is missing, the call returns with neither view attached
        // here.
        if (textView.getParent() instanceof ViewGroup) {
            ((ViewGroup)textView.getParent()).removeView(textView);
        }
        if (imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup)imageView.getParent()).removeView(imageView);
        }

        String jsonPath = LottieDownloadManager.getInstance().getLottieJsonPath(resouceId);
        if (TextUtils.isEmpty(jsonPath)) {
            AppLogger.liveInfo(TAG, "lottie file not exit");
            return;
        }
        File imageFile = new File(jsonPath, "ride_bubble.png");
        if (!imageFile.exists()) {
            return;
        }

        Bitmap bitmap = decodeScaledBitmap(imageFile.getAbsolutePath());
        if (bitmap == null) {
            return;
        }

        imageView.setImageBitmap(bitmap);
        // One params object with center gravity is shared by the image and the label, so the text
        // sits over the middle of the bubble image.
        layoutParams.gravity = Gravity.CENTER;
        addView(imageView, layoutParams);
        addView(textView, layoutParams);

        float scale = centered ? DialogSizeUtils.getScaledWidth(context) : DensityUtils.getScreenWidth(context);
        int padding = (int)(scale / 375.0 * 50.0);
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(2);
        textView.setTextSize(13f);
        textView.setTextColor(Color.WHITE);
        String content = getResources().getString(R.string.live_room_car_bubble, name, number);
        // The string resource is formatted with name and number, then parsed as HTML so any markup
        // it holds is rendered.
        textView.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT));
        textView.setShadowLayer(0.1f, 1, 1, getResources().getColor(R.color.color_40000000));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clearing the drawable and the field lets the bitmap go with this view; the text view is
        // kept.
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView = null;
        }
    }
}
