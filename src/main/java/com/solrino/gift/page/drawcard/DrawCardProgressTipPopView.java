/*
 * Shows a popup for draw-card progress tips. It inflates its own layout of a content line, a tips
 * line and an arrow, and lines the arrow up with an anchor view's right edge. It also splits a
 * message so that the lines starting with '*' show a circle icon in place of each asterisk.
 */
package com.solrino.gift.page.drawcard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.giftmodule.R;
import com.solrino.ui.span.DrawableSpan;

public class DrawCardProgressTipPopView extends ConstraintLayout {

    /**
     * The three child views are bound once in initViews from the inflated layout, and
     * setArrowViewLocation and setData use them without null checks.
     */
    private TextView contentTextView;
    private TextView tipsTextView;
    private ImageView arrowImageView;

    public DrawCardProgressTipPopView(@NonNull Context context) {
        this(context, null);
    }

    public DrawCardProgressTipPopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawCardProgressTipPopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation runs in the constructor so the child views exist before setData or
        // setArrowViewLocation can be called.
        initViews();
    }

    private void initViews(){
        // Because attachToRoot is true, the layout's views become children of this view.
        LayoutInflater.from(getContext()).inflate(R.layout.gift_layout_draw_card_progress_tips,this,true);
        contentTextView = findViewById(R.id.tv_draw_card_progress_content);
        tipsTextView = findViewById(R.id.tv_draw_card_progress_tips);
        arrowImageView = findViewById(R.id.iv_draw_card_progress_arrow);
    }

    /**
     * 获取到屏幕右侧的间距
     */
    public int getSpaceToScreenEnd(View view){
        int[] locationOnScreen = new int[2];
        view.getLocationOnScreen(locationOnScreen);
        // Gives the pixel distance from the anchor's right edge to the screen's right edge. For
        // example, a 1080 screen and an anchor at x=900 with width 100 give 80. The anchor must
        // already be laid out for its location and width to be real.
        int viewLocationEndX = locationOnScreen[0] + view.getWidth();
        int screenEndX = DensityUtils.getScreenWidth(getContext());
        return screenEndX - viewLocationEndX;
    }

    public void setArrowViewLocation(View view){
        if(view != null){
            // 设置箭头位置
            int space = getSpaceToScreenEnd(view);
            int arrowWidth = DensityUtils.dip2px(getContext(), 11.0F);
            // Subtracts the arrow's 11dp width. At density 3 that is 33px, so a space of 80 gives
            // an end margin of 47.
            int realEndMargin = space - arrowWidth;

            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) arrowImageView.getLayoutParams();
            layoutParams.setMarginEnd(realEndMargin);
        }
    }

    public void setData(String text) {
        // Null or empty text leaves both text views unchanged.
        if (TextUtils.isEmpty(text)) return;

        // Only text with a line break followed by '*' is shown; otherwise nothing is set. For
        // example, "Title\n*a\n*b" gives content "Title" and tips "*a\n*b".
        int index = text.indexOf("\n*");
        if (index != -1) {
            String content = text.substring(0, index);
            contentTextView.setText(content);

            // 获取换行后以*开头的内容
            String tipsContent = text.substring((index + 1));
            if (TextUtils.isEmpty(tipsContent)) return;
            SpannableString spannable = new SpannableString(tipsContent);
            // Each asterisk gets its own DrawableSpan that covers just that character, so in
            // "*a\n*b" positions 0 and 3 show the circle.
            int start = tipsContent.indexOf((int) '*');
            while (start >= 0) {
                Drawable greyCircle = ResourceUtils.getDrawable(R.drawable
                        .gift_icon_circle_draw_card_progress_tips);
                if (greyCircle != null) {
                    // Applies the intrinsic size as the drawable's bounds, so the span has a size
                    // to draw.
                    greyCircle.setBounds(0, 0, greyCircle.getIntrinsicWidth(), greyCircle.getIntrinsicHeight());
                    spannable.setSpan(
                            new DrawableSpan(greyCircle), start, start + 1,
                            1);
                }
                // Searching from start + 1 moves past the current asterisk, and the result -1 ends
                // the loop.
                start = tipsContent.indexOf((int) '*', start + 1);
            }
            tipsTextView.setText(spannable);
        }
    }
}
