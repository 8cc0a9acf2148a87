// Stand-in for Skeleton's view skeleton builder (a_2.c_2): e(layout), c/b(colour, angle),
// i(shimmer), a(duration), h() = show. The shimmer settings are kept but not drawn.
package com.ethanhua.skeleton;

import android.view.View;

public class a_2 {

    public static class c_2 {
        private final View target;
        private final boolean overContainer;
        private int layoutRes;
        int color;
        int angle;
        boolean shimmer = true;
        int duration = 1000;

        c_2(View target, boolean overContainer) {
            this.target = target;
            this.overContainer = overContainer;
        }

        public c_2 e(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public c_2 c(int color) {
            this.color = color;
            return this;
        }

        public c_2 b(int angle) {
            this.angle = angle;
            return this;
        }

        public c_2 i(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public c_2 a(int duration) {
            this.duration = duration;
            return this;
        }

        public m_2 h() {
            m_2 screen = new m_2(target, overContainer, layoutRes);
            screen.show();
            return screen;
        }
    }
}
