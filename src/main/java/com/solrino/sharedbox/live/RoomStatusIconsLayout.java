/*
 * Shows a row of room-cover status icons on a dark rounded background. setData rebuilds the icons,
 * sizing each at a third of its data size in dp. It records each icon's width plus margin in
 * iconOffsets and sums the row into contentWidth. onMeasure reports contentWidth, cut back icon by
 * icon from the end when it exceeds the offered width, so trailing icons fall outside rather than
 * shrink. A null or empty list hides the view.
 */
package com.solrino.sharedbox.live;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.sharedbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间封面图标栏
 */
public class RoomStatusIconsLayout extends LinearLayout {
    private List<PointF> iconOffsets = new ArrayList<>();
    private int contentWidth;

    public RoomStatusIconsLayout(Context context) {
        this(context, null);
    }

    public RoomStatusIconsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomStatusIconsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns newWidth unchanged when maxWidth is 0 or the content fits. Otherwise it subtracts
     * whole icon widths from the last icon backwards until the width fits. Example: content 200,
     * max 150 and icon widths 60, 60, 60 give 200 - 60 = 140.
     */
    private int clampWidth(int newWidth, int maxWidth) {
        if (maxWidth == 0) {
            return newWidth;
        }
        if (newWidth < maxWidth) {
            return newWidth;
        }

        // 当layout的width 大于 maxWidth
        // 从后往前减
        int index = iconOffsets.size();
        if (index == 0) {
            return newWidth;
        }
        int clampedWidth = newWidth;
        for (int i = index - 1; i >= 0 && clampedWidth > maxWidth; i--) {
            // 逆序计算
            clampedWidth -= iconOffsets.get(i).x;
        }
        return clampedWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec size is used whatever the mode, so an unspecified spec usually gives 0 and
        // disables clamping.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec); //maxWidth
        int layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
        int newWidth = clampWidth(contentWidth, maxWidth);
        // The width comes from contentWidth rather than from super's result. The height is the
        // spec size, so wrap_content takes all the height offered.
        setMeasuredDimension(newWidth, layoutHeight);
    }

    private View createIconView(DataRoomCoverIcon iconBean, int width, int height) {
        ImageView imageView = new ImageView(getContext());
        UxinImageLoader.getInstance().displayWithSize(imageView, iconBean.getIconUrl(), R.color.color_f4f4f4,
                width, height);
        return imageView;
    }

    public void setData(List<DataRoomCoverIcon> dataRoomCoverIcons) {
        if (dataRoomCoverIcons != null && dataRoomCoverIcons.size() > 0) {
            setVisibility(VISIBLE);
            setBackgroundResource(R.drawable.rect_80000000_c4);
            int margin = DensityUtils.dp2px(getContext(), 5f);
            // The left padding is margin + 1dp and the right padding 1dp. Together with each
            // icon's right margin, contentWidth below adds up to exactly the padded row.
            int HMargin = DensityUtils.dp2px(getContext(), 1f) + margin;
            setPadding(HMargin, 0, DensityUtils.dp2px(getContext(), 1f), 0);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            removeAllViews();
            iconOffsets.clear();
            contentWidth = HMargin;
            for (DataRoomCoverIcon iconBean : dataRoomCoverIcons) {
                LayoutParams param = generateDefaultLayoutParams();
                param.rightMargin = margin;

                // Integer division: a 50x45 icon gives 16 by 15, then converted from dp to px.
                int w = iconBean.getWidth() / 3;
                int h = iconBean.getHeight() / 3;
                param.width = DensityUtils.dp2px(getContext(), w);
                param.height = DensityUtils.dp2px(getContext(), h);
                iconOffsets.add(new PointF(param.width + margin, param.height));
                contentWidth += param.width + margin;

                // The loader receives w and h, the unconverted divided values, as its size.
                addView(createIconView(iconBean, w, h), param);
            }
            contentWidth += DensityUtils.dp2px(getContext(), 1f);
        } else {
            setVisibility(GONE);
        }
    }
}
