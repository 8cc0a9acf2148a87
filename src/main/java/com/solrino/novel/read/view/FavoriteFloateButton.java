/*
 * Floating favorite control that inflates a favorite toggle and a close icon into itself, binds
 * the toggle to a novel, and slides itself vertically in and out. showAnimated records the upward
 * offset that hideAnimated later starts from, so the two work as a pair. Taps on the close icon
 * are reported through an optional CloseListener.
 */
package com.solrino.novel.read.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.favorite.FavoriteButton;
import com.solrino.novel.R;

/**
 * 自定义控件，control the view position and show or hide the view.
 */

public class FavoriteFloateButton extends FrameLayout implements View.OnClickListener {

    private Context context;
    /**
     * Upward offset in pixels last passed to showAnimated. It stays 0 until then, so calling
     * hideAnimated first starts the slide from translationY 0.
     */
    private int  slideOffset;
    private FavoriteButton favoriteButton;
    private ImageView closeView;
    private CloseListener closeListener;

    public FavoriteFloateButton(@NonNull Context context) {
        this(context, null);
    }

    public FavoriteFloateButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FavoriteFloateButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the layout to this frame, so the returned view is this frame itself and the
        // lookups search its children.
        View favoriteView = inflater.inflate(R.layout.layout_favorite_item, this, true);
        favoriteButton = favoriteView.findViewById(R.id.fb_favorite);
        closeView = favoriteView.findViewById(R.id.close_favorite);
        closeView.setOnClickListener(this);
    }

    public void bindFavorite(long novelId, int novelType, boolean isCollection, FavoriteButton.FavoriteCallback callback) {
        // The first argument names the animation asset handed to the favorite button. The novel
        // id, type and current collected state are passed through unchanged.
        favoriteButton.bindFavoriteWithAnimation("novel_favorite_btn.json",
                novelId,
                novelType,
                isCollection,
                callback);
    }

    public void hideAnimated(Animator.AnimatorListener listener) {
        // Slides from the raised resting position down to 75dp below the original spot,
        // accelerating over 500 ms. For example, with slideOffset 120 the translation runs from
        // -120 px to the pixel value of 75dp. The alpha animator holds opacity at 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", -slideOffset, DensityUtils.dip2px(context,75));
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator2);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(500);
        // The caller's listener is attached to the whole set, so its end callback fires once,
        // after both animators finish.
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    public void showAnimated(int slideOffset) {
        this.slideOffset = slideOffset;
        // Runs the reverse of hideAnimated: it starts 75dp below and decelerates up to
        // -slideOffset, and has no end listener.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", DensityUtils.dip2px(context,75), -slideOffset);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator2);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    public FavoriteButton getFavoriteButton() {
        return favoriteButton;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_favorite) {
            // A tap on the close icon does nothing until a listener has been set.
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    public void setClickFavoriteViewCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }

}
