/*
 * Builds the footer under the fox dorm feed by handing layout choice, view lookup and styling to a
 * FooterDelegate. Each constructor calls init, which creates the delegate and only then inflates
 * that delegate's layout into this view and asks it to find its children. A delegate's view fields
 * therefore stay null until inflation has run. Both delegates read MiniPlayerManager's bottom
 * spacing so the footer's content clears the mini player, and setFoxStyleConfig later recolours
 * whatever views the delegate found.
 */
package com.solrino.radio.detail.fox.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.skin2.FoxStyleConfig;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.radio.R;
import skin.support.SkinCompat;

/**
 * 狐狸宿舍动态区尾部.
 *
 */
public class FoxDormFooterView extends ConstraintLayout {
    /**
     * Set once in init and then used for the layout id, the view lookup and every later style
     * call.
     */
    private FooterDelegate delegate;

    /**
     * createDelegate must run first, because inflateLayout reads delegate.getLayoutId() and would
     * hit a null delegate otherwise.
     */
    private void init() {
        createDelegate();
        inflateLayout();
    }

    private void createDelegate() {
        delegate = new GotoDormFooter();
    }

    private void inflateLayout() {
        // Passing this as the root attaches the layout's root as this view's first child, which
        // adjustBottomMargin and applyPadding reach through getChildAt(0).
        LayoutInflater.from(getContext()).inflate(delegate.getLayoutId(), this);
        delegate.initView();
    }

    public void setFoxStyleConfig(FoxStyleConfig config) {
        // A null config is dropped here, so a delegate's bindStyle can read config getters without
        // its own null check.
        if (config == null) {
            return;
        }
        delegate.bindStyle(config);
    }

    /**
     * Call order is getLayoutId, then initView once after inflation, then bindStyle any number of
     * times.
     */
    public interface FooterDelegate {
        int getLayoutId();

        void bindStyle(FoxStyleConfig config);

        void initView();
    }

    /**
     * A single text view whose text colour, end arrow and rounded background all come from the
     * style config.
     */
    public class GotoDormFooter implements FooterDelegate {
        private TextView gotoView;

        @Override
        public int getLayoutId() {
            return R.layout.radio_view_fox_dorm_footer;
        }

        @Override
        public void bindStyle(FoxStyleConfig config) {
            // If bindStyle runs before initView or the layout lacks tv_goto_fox_dorm, nothing is
            // styled.
            if (gotoView == null) {
                return;
            }

            SkinCompat.setTextColor(gotoView, config.getTextColor());
            Drawable drawable = SkinCompat.c(config.getArrowIcon());
            // The arrow is tinted with the colour just applied to the text, so this must stay
            // after setTextColor for the arrow to match.
            drawable.setTint(gotoView.getCurrentTextColor());
            gotoView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            SkinCompat.setBackground(gotoView, config.getRoundRectBackground());
        }

        @Override
        public void initView() {
            gotoView = FoxDormFooterView.this.findViewById(R.id.tv_goto_fox_dorm);
            adjustBottomMargin();
        }

        /**
         * Replaces the first child's bottom margin with the mini player spacing. It does nothing
         * if there is no child or its params are not ConstraintLayout params, since the cast below
         * would fail.
         */
        private void adjustBottomMargin() {
            if (getChildCount() <= 0) {
                return;
            }

            View child = getChildAt(0);
            if (child == null) {
                return;
            }

            if (!(child.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
                return;
            }

            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

            layoutParams.bottomMargin = MiniPlayerManager.getInstance().getBottomSpacing();
            // Reassigning the params makes the changed margin take effect on the next layout.
            child.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows muted description text and an icon that is visible only on a dark skin; INVISIBLE
     * keeps the icon's space so the text does not shift.
     */
    public class NoMoreFooter implements FooterDelegate {
        private TextView descView;
        private ImageView nomoreIcon;

        @Override
        public int getLayoutId() {
            return R.layout.item_nomore_footer;
        }

        @Override
        public void bindStyle(FoxStyleConfig config) {
            if (descView != null) {
                SkinCompat.setTextColor(descView, config.getMutedTextColor());
            }

            if (nomoreIcon != null) {
                nomoreIcon.setVisibility(config.isDarkSkin() ? VISIBLE : INVISIBLE);
            }
        }

        @Override
        public void initView() {
            descView = FoxDormFooterView.this.findViewById(R.id.tv_nomore_des);
            nomoreIcon = FoxDormFooterView.this.findViewById(R.id.iv_nomore);

            applyPadding();
        }

        /**
         * Gives the first child 12dp top padding and the mini player spacing as bottom padding. It
         * only does so when that child is a LinearLayout, and it sets horizontal padding to zero.
         */
        private void applyPadding() {
            if (getChildCount() <= 0) {
                return;
            }

            View child = getChildAt(0);

            if (!(child instanceof LinearLayout)) {
                return;
            }

            ((LinearLayout) child).setPadding(
                    0,
                    DensityUtils.dip2px(getContext(), 12.0F),
                    0,
                    MiniPlayerManager.getInstance().getBottomSpacing()
            );
        }
    }

    public FoxDormFooterView(@NonNull Context context) {
        super(context);
        init();
    }

    public FoxDormFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FoxDormFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
