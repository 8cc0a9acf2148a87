/*
 * Lets a screen host the mini player: it supplies the root view, the scroll content view id, flags
 * for showing, animating and removing it, the owning activity, and a slot holding the
 * MiniPlayerCallback.
 */
package app.miniplayer;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solrino.base.baseclass.BaseActivity;

/**
 * MiniPlayer宿主
 */
public interface MiniPlayerHost {

    FrameLayout getMiniRootView();
    int getScrollContentViewId();
    boolean isMainTab();
    boolean isPlayMiniPlayerAnim();
    boolean isRemoveMiniView();
    boolean canShowMini();

    MiniPlayerCallback getMiniPlayerInterface();
    void setMiniPlayerInterface(MiniPlayerCallback listener);
    BaseActivity getMiniContainerActivity();

    void addSafetyHeightFooter(LinearLayout linearLayout);

    void addSafetyHeightFooter();
}
