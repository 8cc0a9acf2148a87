// Stand-in for Skeleton's ViewSkeletonScreen: shows a placeholder layout in place of a
// view (or on top of a container) and puts the content back on hide(). Shimmer is not drawn.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Swaps the inflated layout into the target's slot in its parent, keeping its index and layout
 * params, or adds it over a container; show() does nothing with layout 0, no ViewGroup parent or
 * one already showing.
 */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final View target;
    private final boolean overContainer;
    private final int layoutRes;
    private View skeleton;

    ViewSkeletonScreen(View target, boolean overContainer, int layoutRes) {
        this.target = target;
        this.overContainer = overContainer;
        this.layoutRes = layoutRes;
    }

    @Override
    public void show() {
        if (skeleton != null || target == null || layoutRes == 0) {
            return;
        }
        if (overContainer) {
            ViewGroup container = (ViewGroup) target;
            skeleton = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
            container.addView(skeleton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(target);
        skeleton = LayoutInflater.from(target.getContext()).inflate(layoutRes, group, false);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeViewAt(index);
        group.addView(skeleton, index, params);
    }

    @Override
    public void hide() {
        if (skeleton == null) {
            return;
        }
        ViewParent parent = skeleton.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            if (overContainer) {
                group.removeView(skeleton);
            } else {
                int index = group.indexOfChild(skeleton);
                group.removeViewAt(index);
                group.addView(target, index, skeleton.getLayoutParams());
            }
        }
        skeleton = null;
    }
}
