/*
 * Gives typed access to the music collection layout, whose root is a SwipeToLoadLayout. inflate
 * builds the tree from radio_fragment_music_collect and passes its root to bind. bind looks up
 * seven children in a fixed order and throws with the first missing ID. The root is stored twice,
 * as the private root and as swipeToLoadLayout, so getRoot and that field return the same object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;
import com.solrino.sharedbox.radio.view.CommonPlayView;

public final class MusicCollectBinding implements ViewBinding {
  @NonNull
  private final SwipeToLoadLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CommonPlayView ivPlayView;

  @NonNull
  public final LinearLayout llPlayAll;

  @NonNull
  public final UxinRecyclerView rvMusicList;

  /**
   * Typed as a plain View, so any view class at this ID satisfies the lookup, and callers cast if
   * they need more.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final CoordinatorLayout swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private MusicCollectBinding(@NonNull SwipeToLoadLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CommonPlayView ivPlayView,
      @NonNull LinearLayout llPlayAll, @NonNull UxinRecyclerView rvMusicList,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull CoordinatorLayout swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivPlayView = ivPlayView;
    this.llPlayAll = llPlayAll;
    this.rvMusicList = rvMusicList;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public SwipeToLoadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is created detached, without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not forwarded to the inflater. When attachToParent is true, addView is called on
    // parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.radio_fragment_music_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicCollectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks out of this block, so the return at its end is reached only when all
    // seven children were found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_play_view;
      CommonPlayView ivPlayView = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayView == null) {
        break missingId;
      }

      id = R.id.ll_play_all;
      LinearLayout llPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (llPlayAll == null) {
        break missingId;
      }

      id = R.id.rv_music_list;
      UxinRecyclerView rvMusicList = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicList == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      CoordinatorLayout swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // swipeToLoadLayout is the root itself, not a child. findChildViewById searches only below
      // rootView, so the root is cast instead, and a root of another type throws
      // ClassCastException.
      SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) rootView;

      return new MusicCollectBinding((SwipeToLoadLayout) rootView, appBarLayout, ivPlayView,
          llPlayAll, rvMusicList, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout);
    }
    // With app_bar_layout and iv_play_view present but ll_play_all absent, id holds ll_play_all,
    // the message names it, and rv_music_list onward are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
