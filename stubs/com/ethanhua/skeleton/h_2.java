// Stand-in for Skeleton's entry point (h_2): b(view) = skeleton in place of a view,
// c(viewGroup) = skeleton over a container.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class h_2 {

    public static SkeletonBuilder b(View view) {
        return new SkeletonBuilder(view, false);
    }

    public static SkeletonBuilder c(ViewGroup viewGroup) {
        return new SkeletonBuilder(viewGroup, true);
    }
}
