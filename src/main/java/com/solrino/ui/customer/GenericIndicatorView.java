/*
 * Lays out a horizontal row of page-indicator dots that switch between a selected and an
 * unselected image. setPageCount builds one dot per page, marks the first one selected and sets
 * initialized. selectPage, switchSelection and setVisibleDotCount then work on the dots list,
 * which stays null until setPageCount runs. Each dot is an ImageView centred in its own
 * RelativeLayout cell of fixed size. Both bitmaps are decoded once in initView and recycled when
 * the view is detached from the window.
 */
package com.solrino.ui.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.solrino.base.utils.DensityUtils;
import com.solrino.ui.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class GenericIndicatorView extends LinearLayout {

    /**
     * The image inside each cell; a page's position is its index in this list.
     */
    private List<ImageView> dots;

    private Bitmap selectedBitmap;

    private Bitmap unselectedBitmap;

    private Context context;

    /**
     * Start as dp values and are changed in place to px in initView.
     */
    private int dotHeight = 12;
    private int dotWidth = 4;

    private boolean initialized = false;

    public GenericIndicatorView(Context context) {
        this(context, null);
    }

    public GenericIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GenericIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        this(context, null);
    }

    public void setPageCount(int count) {
        dots = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ImageView dot = addDot();
            // Page 0 starts with the selected bitmap and every other page with the unselected
            // drawable.
            if (i == 0) {
                dot.setImageBitmap(selectedBitmap);
            } else {
                dot.setImageResource(R.drawable.icon_page_unselect);
            }
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // The fields are converted in place, so initView must run only once per instance or the
        // sizes would be scaled twice.
        dotHeight = DensityUtils.dip2px(context, dotHeight);
        dotWidth = DensityUtils.dip2px(context, dotWidth);
        selectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_page_select);
        unselectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_page_unselect);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @NonNull
    private ImageView addDot() {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // Each cell has the fixed dot size plus an 8dp left margin that spaces the dots apart; the
        // image is centred inside the cell at its own size.
        LayoutParams layoutParams = new LayoutParams(dotWidth, dotHeight);
        layoutParams.leftMargin = DensityUtils.dip2px(context, 8);
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView dot = new ImageView(context);
        relativeLayout.addView(dot, ivParams);
        addView(relativeLayout, layoutParams);
        dots.add(dot);
        return dot;
    }

    public void selectPage(int currentPage) {
        // Every dot is cleared before one is selected, so the caller does not need to know the
        // previous page; currentPage must be a valid index.
        for (ImageView dot : dots) {
            dot.setImageBitmap(unselectedBitmap);
        }
        dots.get(currentPage).setImageBitmap(selectedBitmap);
    }

    /**
     * 切换指示器的选中
     */
    public void switchSelection(int oldPos, int newPos) {
        // Only the two given dots change, so oldPos must be the dot currently selected for exactly
        // one dot to stay selected.
        ImageView oldDot = dots.get(oldPos);
        ImageView newDot = dots.get(newPos);

        oldDot.setImageBitmap(unselectedBitmap);
        newDot.setImageBitmap(selectedBitmap);
    }

    /**
     * 设置能见的指示器数量
     */
    public void setVisibleDotCount(int count) {
        // There are no dots to show or hide before setPageCount has run.
        if (dots == null) {
            return;
        }
        // Both the image and its cell are hidden, so hidden dots take no space in the row; e.g. 5
        // dots with count 3 hides the dots at indexes 3 and 4.
        for (int i = 0; i < dots.size(); i++) {
            if (i >= count) {
                dots.get(i).setVisibility(GONE);
                ((View) dots.get(i).getParent()).setVisibility(GONE);
            } else {
                dots.get(i).setVisibility(VISIBLE);
                ((View) dots.get(i).getParent()).setVisibility(VISIBLE);
            }
        }
        // When count is larger than the list, cells are added until it matches, e.g. 3 dots and
        // count 5 adds 2; these new dots get no image here.
        if (count > dots.size()) {
            int i = count - dots.size();
            for (int k = 0; k < i; k++) {
                addDot();
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees both decoded bitmaps when the view leaves the window.
        if (selectedBitmap != null) {
            selectedBitmap.recycle();
        }

        if (unselectedBitmap != null) {
            unselectedBitmap.recycle();
        }

    }
}
