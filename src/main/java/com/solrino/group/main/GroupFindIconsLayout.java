/*
 * Shows a horizontal row of remote icon images on a rounded translucent background, one ImageView
 * for each DataRoomCoverIcon given to setData, and hides itself when the list is null or empty.
 * Each call to setData removes the earlier icons and rebuilds the row with fresh padding, gravity
 * and per-icon sizes.
 */
package com.solrino.group.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.group.R;

import java.util.List;

public class GroupFindIconsLayout extends LinearLayout {

    /**
     * One options object is shared by all icons. Each createIconView overwrites its resize size
     * before loading.
     */
    ImageLoadOptions imageOptions = ImageLoadOptions.create().enableOriginalSize();

    public GroupFindIconsLayout(Context context) {
        this(context, null);
    }

    public GroupFindIconsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupFindIconsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the icon URL into a new ImageView at the given dp size, with the light color as
     * placeholder while loading and on error.
     */
    private View createIconView(DataRoomCoverIcon icon, int width, int height) {
        ImageView imageView = new ImageView(getContext());
        imageOptions.setResizeSizeDp(width,height).setPlaceholderAndErrorDrawable(R.color.color_f4f4f4);
        UxinImageLoader.getInstance().displayWithOptions(imageView, icon.getIconUrl(), imageOptions);
        return imageView;
    }

    public void setData(List<DataRoomCoverIcon> list) {
        if (list != null && list.size() > 0) {
            this.setVisibility(VISIBLE);
            this.setBackgroundResource(R.drawable.group_bg_round_corner_translucent_black);
            // Left padding is 4 dp and right padding 2 dp, which together with each icon's 2 dp
            // right margin leaves 4 dp after the last icon.
            int horizontalPadding = DensityUtils.dpToPx(getContext(), 4);
            int childMargin = DensityUtils.dpToPx(getContext(), 2);
            this.setPadding(horizontalPadding, 0, childMargin, 0);
            this.setOrientation(HORIZONTAL);
            this.setGravity(Gravity.CENTER_VERTICAL);
            this.removeAllViews();
            for (DataRoomCoverIcon icon : list) {
                LayoutParams layoutParams = generateDefaultLayoutParams();
                layoutParams.rightMargin = childMargin;
                // The icon's width and height are divided by three with integer division and then
                // used as dp; 60x45 becomes 20x15 dp, and any side below 3 becomes 0.
                int width = icon.getWidth() / 3;
                int height = icon.getHeight() / 3;
                layoutParams.width = DensityUtils.dpToPx(getContext(), width);
                layoutParams.height = DensityUtils.dpToPx(getContext(), height);
                addView(createIconView(icon, width, height),
                        layoutParams);
            }
        } else {
            this.setVisibility(GONE);
        }
    }
}
