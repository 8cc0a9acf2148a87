/*
 * An image view that swaps its width and height measure specs while rotated by 90 degrees, so that
 * layout sizes it to match how it appears on screen.
 */
package com.solrino.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BlackFeedImageView extends AppCompatImageView {

    private static final String TAG = "BlackFeedImageView";

    public BlackFeedImageView(Context context) {
        super(context);
    }

    public BlackFeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackFeedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 旋转 90 度时交换宽高测量
        if (getRotation() == 90) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
