// Stand-in for Skeleton's params (SkeletonParams):
// a = view to cover, b = container, c = skeleton layout, d = colour, e = duration, f = shimmer, g = angle.
// Built with SkeletonParams.a_2: j(view), k(container), i(layout), h(colour), e(duration), g(angle), d() = build;
// or with SkeletonParams.SkeletonBuilder, which also fills view / viewGroup / count (the skeleton layout).
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class SkeletonParams {
    public View a;
    public ViewGroup b;
    public int c;
    public int d;
    public int e = 1000;
    public boolean f = true;
    public int g = 20;
    public View view;
    public ViewGroup viewGroup;
    public int count;

    public static class a_2 {
        private final SkeletonParams params = new SkeletonParams();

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

        public SkeletonParams d() {
            return params;
        }
    }

    public static class SkeletonBuilder {
        private final SkeletonParams params = new SkeletonParams();

        public SkeletonBuilder bind(View view) {
            params.view = view;
            params.a = view;
            return this;
        }

        public SkeletonBuilder bindView(View view) {
            return bind(view);
        }

        public SkeletonBuilder setTargetView(View view) {
            return bind(view);
        }

        public SkeletonBuilder setView(View view) {
            return bind(view);
        }

        public SkeletonBuilder target(View view) {
            return bind(view);
        }

        public SkeletonBuilder view(View view) {
            return bind(view);
        }

        public SkeletonBuilder viewGroup(ViewGroup viewGroup) {
            params.viewGroup = viewGroup;
            params.b = viewGroup;
            return this;
        }

        public SkeletonBuilder load(int layoutRes) {
            params.count = layoutRes;
            params.c = layoutRes;
            return this;
        }

        public SkeletonBuilder setLayoutRes(int layoutRes) {
            return load(layoutRes);
        }

        public SkeletonBuilder setLayout(int layoutRes) {
            return load(layoutRes);
        }

        public SkeletonBuilder layout(int layoutRes) {
            return load(layoutRes);
        }

        public SkeletonParams build() {
            return params;
        }
    }
}
