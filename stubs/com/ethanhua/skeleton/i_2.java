// Stand-in for Skeleton's params under the name i_2: see k_2.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class i_2 extends k_2 {

    public static class a_2 {
        private final i_2 params = new i_2();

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

        public i_2 d() {
            return params;
        }
    }

    public static class b_2 {
        private final i_2 params = new i_2();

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

        public i_2 d() {
            return params;
        }
    }
}
