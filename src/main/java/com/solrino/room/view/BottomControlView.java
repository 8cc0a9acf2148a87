/*
 * A bottom-bar control that shows an icon or a text label, plus a red badge, configured from XML
 * attributes at construction. The constructor inflates the layout and binds the child views. It
 * then applies the icon drawable and size, the badge margins, text-only mode, the small-dot badge
 * and, for the gift button, an icon loaded through the image loader. Public setters later change
 * the icon, label, text size and badge.
 */
package com.solrino.room.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;
import com.solrino.room.utils.LiveUtils;

public class BottomControlView extends ConstraintLayout {

    public BottomControlView(Context context) {
        this(context, null);
    }

    public BottomControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ImageView iconView;
    private TextView controlText;
    private TextView redPointView;
    private TextView uploadProgressView;

    public BottomControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.live_room_bottom_control_view, this, true);
        bindViews(context);

        // The TypedArray is recycled only at the end, after every attribute has been read and
        // applied.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomControlView);
        Drawable drawable = a.getDrawable(R.styleable.BottomControlView_image_resource);
        boolean isGiftBtn = a.getBoolean(R.styleable.BottomControlView_is_gift_btn, false);
        String text = a.getString(R.styleable.BottomControlView_control_text);
        boolean showImage = a.getBoolean(R.styleable.BottomControlView_control_show_image, true);
        boolean smallRedPoint = a.getBoolean(R.styleable.BottomControlView_control_small_red_point, false);
        float iconWidth = a.getDimension(R.styleable.BottomControlView_image_width, 0);
        float iconHeight = a.getDimension(R.styleable.BottomControlView_image_height, 0);

        float redLeft = a.getDimension(R.styleable.BottomControlView_rednumpoint_left, 0);
        float redBottom = a.getDimension(R.styleable.BottomControlView_rednumpoint_bottom, 0);

        if (drawable != null) {
            iconView.setImageDrawable(drawable);
        }

        // A custom icon size applies only when both dimensions are positive; otherwise the
        // layout's size stays.
        if (iconWidth > 0 && iconHeight > 0) {
            ViewGroup.LayoutParams lp = iconView.getLayoutParams();
            if (lp != null) {
                lp.width = (int) iconWidth;
                lp.height = (int) iconHeight;
                iconView.setLayoutParams(lp);
            }
        }

        // Badge margins need both values positive. The cast expects the badge's parent to be a
        // ConstraintLayout, because LayoutParams here resolves to ConstraintLayout.LayoutParams.
        if (redLeft > 0 && redBottom > 0) {
            LayoutParams lp = (LayoutParams) redPointView.getLayoutParams();
            lp.setMargins((int) redLeft, 0, 0, (int) redBottom);
            redPointView.setLayoutParams(lp);
        }

        // Text-only mode hides the icon and shows the label; an empty text attribute keeps the
        // layout's default text.
        if (!showImage) {
            controlText.setVisibility(VISIBLE);
            iconView.setVisibility(GONE);
            if (!TextUtils.isEmpty(text)) {
                controlText.setText(text);
            }
        }

        setRedPointSize(smallRedPoint);

        // Gift buttons load the icon at LiveUtils.getGiftIconUri() into the same view, on top of
        // any image_resource drawable.
        if (isGiftBtn) {
            loadIcon();
        }

        a.recycle();
    }

    private void bindViews(Context context) {
        iconView = findViewById(R.id.btn_control);
        controlText = findViewById(R.id.tv_control);
        redPointView = findViewById(R.id.tv_red_point);
        uploadProgressView = findViewById(R.id.tv_micer_upload_progress);
    }

    private void loadIcon() {
        // Skipped in layout editor preview mode, so previews show only the XML drawable.
        if (iconView == null || isInEditMode()) {
            return;
        }

        UxinImageLoader.getInstance().displayPath(iconView, LiveUtils.getGiftIconUri());
    }

    private void setRedPointSize(boolean isSmall) {
        // A small badge becomes an 8dp square dot; otherwise the layout's size stays.
        if (isSmall) {
            ViewGroup.LayoutParams lp = redPointView.getLayoutParams();
            lp.height = DensityUtils.dip2px(getContext(), 8);
            lp.width = DensityUtils.dip2px(getContext(), 8);
            redPointView.setLayoutParams(lp);
        }
    }

    public boolean getRedPointVisibility() {
        return redPointView.getVisibility() == VISIBLE;
    }

    public void setControlContent(String text) {
        controlText.setText(text);
    }

    public void setIconVisibility(int isShow) {
        iconView.setVisibility(isShow);
    }

    public void setImageResource(int drawable) {
        iconView.setImageResource(drawable);
    }

    public void setImageResourceAndBackground(String url, @DrawableRes int drawable) {
        // The background drawable is set even when url is empty; only a non-empty url starts a
        // remote image load sized 33 by 33.
        if (iconView == null || isInEditMode()) {
            return;
        }
        iconView.setBackgroundResource(drawable);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UxinImageLoader.getInstance().display(iconView, url, 33, 33);
    }

    public void setRedPointCount(int count) {
        // The badge is always made visible first. Counts up to 99 show as digits, and anything
        // higher, for example 100, shows the str_num_more_99 text.
        setRedPointVisibility(true);
        if (count <= 99) {
            redPointView.setText(String.valueOf(count));
        } else {
            redPointView.setText(getContext().getString(R.string.str_num_more_99));
        }
    }

    public void setRedPointVisibility(boolean isShow) {
        redPointView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setTextSize(float textSize) {
        controlText.setTextSize(textSize);
    }
}
