/*
 * Frame layout that inflates a single icon view and plays that icon's frame animation only while
 * the group is attached to a window. The drawable is read and started on attach, then stopped and
 * forgotten on detach, so each re-attach uses whatever drawable the icon holds at that moment.
 */
package com.solrino.sharedbox.novel;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.sharedbox.R;

public class CVIconViewGroup extends FrameLayout {

    private ImageView iconView;

    private AnimationDrawable animation;

    public CVIconViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CVIconViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot set to true makes the layout a child of this group, so
        // iconView is already assigned before any attach callback runs.
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_voice_cv_icon, this, true);
        iconView = rootView.findViewById(R.id.iv_voice_cv);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animation = (AnimationDrawable) iconView.getDrawable();
        // A null drawable leaves animation null, and onDetachedFromWindow checks for that case
        // too.
        if (animation == null){
            return;
        }
        if (!animation.isRunning()) {
            animation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animation != null) {
            if (animation.isRunning()) {
                animation.stop();
            }
            // Clearing the reference makes the next attach read the drawable afresh instead of
            // reusing a stopped one.
            animation = null;
        }
    }
}
