/*
 * Wraps a UserIdentificationInfoLayout in a horizontal scroller with no scroll bar or over-scroll
 * effect, and fades the edges while the content is clipped. The constructor builds the inner
 * layout from the UserIdentificationInfoLayout styleable attributes. The public setters forward
 * login data, the VIP flag and the click handler to it. Fade strength is decided lazily:
 * onSizeChanged clears a measured flag, the next draw compares this view's width plus margins with
 * the parent's width, and the strength getters read that result.
 */
package com.solrino.sharedbox.identify.identify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;

import app.feed.ClickHandler;

public class ScrollUserIdentificationInfoLayout extends HorizontalScrollView {

    /**
     * The left fade starts off and the right fade on, so by default only the trailing edge fades
     * until setShowFadingEdge sets both.
     */
    private boolean leftFadingEdge = false;
    private boolean rightFadingEdge = true;
    private boolean fadingEdgeMeasured;
    /**
     * True when the scroller plus its margins is narrower than its parent; both fade strengths are
     * then zero.
     */
    private boolean contentFits;
    private UserIdentificationInfoLayout contentLayout;
    private Context context;

    public ScrollUserIdentificationInfoLayout(Context context) {
        this(context, null);
    }

    public ScrollUserIdentificationInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public ScrollUserIdentificationInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read with the inner layout's styleable and handed to it, so XML
        // attributes placed on this scroller configure the wrapped layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserIdentificationInfoLayout);
        initLayout(typedArray);
    }

    private void initLayout(TypedArray typedArray) {
        contentLayout = new UserIdentificationInfoLayout(getContext(), null, 0, 0, typedArray);
        addView(contentLayout);
        setFadingEdgeLength(DensityUtils.dip2px(context, 12));
        setHorizontalFadingEdgeEnabled(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setLoginInfo(DataLogin userInfo, boolean isMySelf) {
        if (contentLayout != null)
            contentLayout.bindLoginFull(userInfo, isMySelf);
    }

    public void setLoginInfoAndRefresh(DataLogin userInfo, boolean isMySelf) {
        if (contentLayout != null)
            contentLayout.bindLoginGuard(userInfo, isMySelf);
    }

    @Override
    public void draw(Canvas canvas) {
        // Runs on the first draw after each size change, when the widths are known. If the
        // scroller plus its margins fits inside the parent, both fades are suppressed.
        if (!fadingEdgeMeasured && (leftFadingEdge || rightFadingEdge)) {
            fadingEdgeMeasured = true;
            int parentWidth = 0;
            if (getParent() != null) {
                parentWidth = ((ViewGroup) getParent()).getWidth();
            }
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // The casts assume the parent supplies MarginLayoutParams. For example, width 300 with
            // margins of 8 and 8 gives 316, which is less than a parent width of 320, so the
            // content fits and no fade is drawn.
            int marginWidth = ((MarginLayoutParams) layoutParams).getMarginStart() +
                    ((MarginLayoutParams) layoutParams).getMarginEnd();
            contentFits = getWidth() + marginWidth < parentWidth;
        }
        super.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Makes the next draw measure the fit again against the new width.
        fadingEdgeMeasured = false;
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // Returns either full strength or none, never a partial fade.
        return leftFadingEdge && !contentFits ? 1 : 0;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return rightFadingEdge && !contentFits ? 1 : 0;
    }

    /**
     * 判断vip显示控制
     */
    public void setIsNeedShowVip(DataLogin dataLogin) {
        // A null login leaves the previous show state unchanged.
        if (dataLogin == null) {
            return;
        }

        boolean authKVip = dataLogin.isAuthKVip();
        DataBaseMarkLevel mark = dataLogin.getUserMarkOrMusician();
        boolean hasMark = mark != null;
        boolean musician = dataLogin.isDramaMaster();

        // Any one of K-VIP auth, a user or musician mark, or drama-master status is enough to show
        // the VIP area.
        boolean show = authKVip || hasMark || musician;

        if (contentLayout != null) {
            contentLayout.setShowVip(show);
        }
    }

    public void setOnUserIdentificationClickListener(ClickHandler listener) {
        if (contentLayout != null) contentLayout.setOnUserIdentificationClickListener(listener);
    }

    /**
     * Fades stay suppressed while the scroller fits inside its parent, as checked in draw.
     */
    public void setShowFadingEdge(boolean enable) {
        this.leftFadingEdge = enable;
        this.rightFadingEdge = enable;
    }

}
