// Stand-in for Skeleton's entry point (h_2): b(view) = skeleton in place of a view,
// c(viewGroup) = skeleton over a container.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class h_2 {

    public static a_2.c_2 b(View view) {
        return new a_2.c_2(view, false);
    }

    public static a_2.c_2 c(ViewGroup viewGroup) {
        return new a_2.c_2(viewGroup, true);
    }
}
