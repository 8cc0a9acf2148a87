// Stand-in for Skeleton's params under the name k: see k_2.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class k extends k_2 {

    public static class a {
        private final k params = new k();

        /** the view the skeleton takes the place of */
        public a j(View view) {
            params.a = view;
            return this;
        }

        /** the container the skeleton is laid over */
        public a k(ViewGroup viewGroup) {
            params.b = viewGroup;
            return this;
        }

        /** the skeleton layout */
        public a i(int layoutRes) {
            params.c = layoutRes;
            return this;
        }

        public a h(int color) {
            params.d = color;
            return this;
        }

        public a e(int duration) {
            params.e = duration;
            return this;
        }

        public a g(int angle) {
            params.g = angle;
            return this;
        }

        public k d() {
            return params;
        }
    }
}
