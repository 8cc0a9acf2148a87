// Stand-in for the Skeleton library (com.ethanhua.skeleton): a placeholder screen shown while content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
