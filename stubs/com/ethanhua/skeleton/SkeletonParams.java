// Stand-in for Skeleton's params under their plain name: view / viewGroup to cover, count = the
// skeleton layout handed to SkeletonBuilder.setCount. Built with SkeletonParams.SkeletonBuilder.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class SkeletonParams extends k_2 {
    public View view;
    public ViewGroup viewGroup;
    public int count;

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
