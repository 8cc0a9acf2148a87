/*
 * Shows the first comment of a list as one line of styled text, or hides the whole view when there
 * is none. The nickname prefix is drawn in a fixed blue and, when tapped, opens the author's user
 * page. The comment body is drawn in a skin-aware colour and reports taps to the optional
 * CommentClickListener. The like count goes to the mark view. The stored list is kept so that
 * applySkin can rebuild the text after a skin change, which picks up the new colour for
 * colorResId. A custom touch listener dispatches taps to whichever span lies under the finger.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.WonderfulCommentMarkView;
import com.solrino.ui.round.RCFrameLayout;
import com.solrino.ui.span.ClickOnceSpan;
import com.solrino.ui.span.NoUnderlineSpan;

import java.util.List;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;

import app.config7.SchemeUrls;
import app.helper.Skinnable;

/**
 * 精彩评论
 */
public class WonderfulCommentView extends RCFrameLayout implements Skinnable {
    private TextView contentView;
    private WonderfulCommentMarkView markView;
    /**
     * Tracks the background resource so that a skin switch can resolve it again; it is kept in
     * step by the setBackgroundResource override.
     */
    private SkinCompatBackgroundHelper skinHelper;

    /**
     * The last list passed to setData, kept so that applySkin can rebuild the spans with the
     * current skin colour.
     */
    private List<DataComment> comments;

    /**
     * Read only while setData builds the styled text, so changing it has no visible effect until
     * setData or applySkin runs again.
     */
    private int colorResId = R.color.color_skin_000000;
    private CommentClickListener clickListener;

    public WonderfulCommentView(@NonNull Context context) {
        this(context, null);
    }

    public WonderfulCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WonderfulCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching the layout to this view has to happen before the findViewById calls below, or
        // they would return null.
        LayoutInflater.from(context).inflate(R.layout.layout_wonderful_comment, this, true);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);

        contentView = findViewById(R.id.content_tv);
        markView = findViewById(R.id.mark_view);

        // Works out which span lies under a finger lift and clicks it directly. It only acts when
        // the TextView currently holds a SpannableString; otherwise the tap is just swallowed.
        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                TextView widget = (TextView) v;
                CharSequence text = widget.getText();
                if (text instanceof SpannableString) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Converts the touch point from view coordinates into layout coordinates:
                        // it removes the total padding and adds the scroll offset, so that
                        // getLineForVertical and getOffsetForHorizontal find the character
                        // actually under the finger.
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();
                        x += widget.getScrollX();
                        y += widget.getScrollY();
                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);
                        // A zero-width range returns the spans that cover the character offset;
                        // only the first match is clicked, even when several overlap.
                        ClickableSpan[] links = ((SpannableString) text).getSpans(off, off, ClickableSpan.class);
                        if (links.length != 0) {
                            links[0].onClick(widget);
                        }
                    }
                }
                // Returning true consumes every touch event, so the TextView's own onTouchEvent,
                // and with it the movement method, never sees these touches.
                return true;
            }
        });
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        // Rebuilding from the stored list re-reads SkinCompat.getColor for the body span; simply
        // reapplying the background would leave the old text colour in place.
        if (contentView != null) {
            setData(this.comments);
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

    /**
     * Stores the body colour for the next text build and sets the background at once; markResId is
     * used as this view's background drawable, not applied to the mark view.
     */
    public void setColorConfig(int colorResId, int markResId) {
        this.colorResId = colorResId;
        setBackgroundResource(markResId);
    }

    // 设置内容View的左边距
    public void setCommentLeftMargin(int padding) {
        // The cast requires the content view to sit in a FrameLayout; the padding argument is
        // taken as dp and converted to pixels.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), padding);
        contentView.setLayoutParams(layoutParams);
    }

    // 设置文案
    public void setData(List<DataComment> comments) {
        this.comments = comments;
        // A null or empty list hides the view entirely; otherwise only element 0 is shown and any
        // further comments are ignored.
        if (comments != null && comments.size() > 0) {
            setVisibility(VISIBLE);
            DataComment commentBean = comments.get(0);
            // The like count is always passed on, but its display is switched on only when the
            // count is positive.
            markView.setCommentVisibility(commentBean.getLikeCount() > 0);
            markView.setCommentNum(commentBean.getLikeCount());
            DataLogin userInfo = commentBean.getUserInfo();
            // Without user info or without content, the raw content is shown with no spans, no
            // nickname prefix and no click handling.
            if (userInfo == null || TextUtils.isEmpty(commentBean.getContent())) {
                contentView.setText(commentBean.getContent());
            } else {
                final long uid = userInfo.getUid();
                // Example: nickname "Ann" and content "hi" give showName "Ann : " of length 6 and
                // showStr "Ann : hi" of length 8. The name spans then cover [0,6) and the body
                // spans cover [6,8).
                String showName = userInfo.getNickname() + " : ";
                String showStr = showName + commentBean.getContent();
                SpannableStringBuilder builder = SpannableStringBuilder.valueOf(showStr);

                int showNameLengh = showName.length();
                // The listener is told about the tap before navigation starts, and navigation
                // happens whether or not a listener is set. The uid is captured when the text is
                // built.
                builder.setSpan(new ClickOnceSpan(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onUserClick();
                        }
                        RouteUtils.navigate(getContext(), SchemeUrls.userInfoUrl(uid));
                    }
                }), 0, showNameLengh, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new NoUnderlineSpan(), 0, showNameLengh, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The name colour is fixed and does not follow the skin, unlike the body colour
                // below.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#7FA6FA")), 0, showNameLengh, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The body span only notifies the listener; with no listener set, a tap on the
                // body does nothing.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (clickListener != null) {
                            clickListener.onContentClick();
                        }
                    }
                }, showNameLengh, showStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new NoUnderlineSpan(), showNameLengh, showStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(SkinCompat.getColor(colorResId)), showNameLengh, showStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                contentView.setText(builder);
                // The movement method is set only on this styled branch.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            setVisibility(GONE);
        }
    }

    // 设置标识的位置
    public void setMarkLeftMargin(int padding) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) markView.getLayoutParams();
        params.leftMargin = DensityUtils.dpToPx(getContext(), padding);
        markView.setLayoutParams(params);
    }

    public void setOnCommentViewClick(CommentClickListener listener) {
        this.clickListener = listener;
    }


    /**
     * Callbacks for taps on the two text regions built in setData; onUserClick runs just before
     * the user page is opened.
     */
    public interface CommentClickListener {
        void onContentClick();

        void onUserClick();
    }

}
