// Stand-in for Skeleton's skin-aware placeholder view interface (j_2): takes a dark mode and colour level.
package com.ethanhua.skeleton;

public interface j_2 {
    void setDarkModeColorLevel(int darkMode, int colorLevel);
}
