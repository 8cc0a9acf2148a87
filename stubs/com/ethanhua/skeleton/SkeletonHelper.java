// Stand-in for Skeleton's helper: forView(view) = skeleton in place of a view, forViewGroup = over a container.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class SkeletonHelper {

    public static SkeletonBuilder forView(View view) {
        return new SkeletonBuilder(view, false);
    }

    public static SkeletonBuilder forViewGroup(ViewGroup viewGroup) {
        return new SkeletonBuilder(viewGroup, true);
    }
}
