// Stand-in for Skeleton's entry point under its plain name: bind(view) = skeleton in place of a view.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    public static SkeletonBuilder bind(View view) {
        return new SkeletonBuilder(view, false);
    }
}
