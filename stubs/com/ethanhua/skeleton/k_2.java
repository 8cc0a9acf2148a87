// Stand-in for Skeleton's params (k_2, the fullest of its names; i_2, k and SkeletonParams extend it):
// a = view to cover, b = container, c = skeleton layout, d = colour, e = duration, f = shimmer, g = angle.
// Built with k_2.a_2 / k_2.b_2: j(view), k(container), i(layout), h(colour), e(duration), g(angle), d() = build.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class k_2 {
    public View a;
    public ViewGroup b;
    public int c;
    public int d;
    public int e = 1000;
    public boolean f = true;
    public int g = 20;

    public static class a_2 {
        private final k_2 params = new k_2();

        /** the view the skeleton takes the place of */
        public a_2 j(View view) {
            params.a = view;
            return this;
        }

        /** the container the skeleton is laid over */
        public a_2 k(ViewGroup viewGroup) {
            params.b = viewGroup;
            return this;
        }

        /** the skeleton layout */
        public a_2 i(int layoutRes) {
            params.c = layoutRes;
            return this;
        }

        public a_2 h(int color) {
            params.d = color;
            return this;
        }

        public a_2 e(int duration) {
            params.e = duration;
            return this;
        }

        public a_2 g(int angle) {
            params.g = angle;
            return this;
        }

        public k_2 d() {
            return params;
        }
    }

    public static class b_2 {
        private final k_2 params = new k_2();

        /** the view the skeleton takes the place of */
        public b_2 j(View view) {
            params.a = view;
            return this;
        }

        /** the container the skeleton is laid over */
        public b_2 k(ViewGroup viewGroup) {
            params.b = viewGroup;
            return this;
        }

        /** the skeleton layout */
        public b_2 i(int layoutRes) {
            params.c = layoutRes;
            return this;
        }

        public b_2 h(int color) {
            params.d = color;
            return this;
        }

        public b_2 e(int duration) {
            params.e = duration;
            return this;
        }

        public b_2 g(int angle) {
            params.g = angle;
            return this;
        }

        public k_2 d() {
            return params;
        }
    }
}
