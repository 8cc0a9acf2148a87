/*
 * Wraps the video_fragment_anime_detail layout, whose root is a LinearLayout, and exposes its ten
 * required children as final fields, one of them a nested AnimeDetailInfoBinding rather than a
 * view. Both inflate overloads end in bind, which resolves every child by resource id and calls
 * the private constructor only after all lookups succeed, so an instance never holds a missing
 * child. A missing child makes bind throw a NullPointerException, and a root of another type fails
 * the LinearLayout cast. The references are captured once, so views added or replaced later are
 * not reflected in the fields.
 */
package video.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class VideoAnimeDetailBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout root;

  @androidx.annotation.NonNull
  public final com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout coordinatorLayout;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout flTopContainer;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout headContainer;

  /**
   * Holds a nested binding, not a view: it is built from the headLayout child, and its own fields
   * reach into that included subtree.
   */
  @androidx.annotation.NonNull
  public final AnimeDetailInfoBinding headLayout;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout hoverContainer;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout mainContainer;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout pullRefreshContainer;

  @androidx.annotation.NonNull
  public final android.view.View pullRefreshHeader;

  @androidx.annotation.NonNull
  public final com.solrino.base.baseclass.view.TitleBar tbBaseListTitleBar;

  @androidx.annotation.NonNull
  public final xrecyclerview.XRecyclerView xrvAnimeVideoList;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so the constructor just
   * stores the arguments.
   */
  private VideoAnimeDetailBinding(@androidx.annotation.NonNull android.widget.LinearLayout root,
      @androidx.annotation.NonNull com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout coordinatorLayout,
      @androidx.annotation.NonNull android.widget.FrameLayout flTopContainer,
      @androidx.annotation.NonNull android.widget.FrameLayout headContainer,
      @androidx.annotation.NonNull AnimeDetailInfoBinding headLayout,
      @androidx.annotation.NonNull android.widget.FrameLayout hoverContainer,
      @androidx.annotation.NonNull android.widget.FrameLayout mainContainer,
      @androidx.annotation.NonNull android.widget.FrameLayout pullRefreshContainer,
      @androidx.annotation.NonNull android.view.View pullRefreshHeader,
      @androidx.annotation.NonNull com.solrino.base.baseclass.view.TitleBar tbBaseListTitleBar,
      @androidx.annotation.NonNull xrecyclerview.XRecyclerView xrvAnimeVideoList) {
    this.root = root;
    this.coordinatorLayout = coordinatorLayout;
    this.flTopContainer = flTopContainer;
    this.headContainer = headContainer;
    this.headLayout = headLayout;
    this.hoverContainer = hoverContainer;
    this.mainContainer = mainContainer;
    this.pullRefreshContainer = pullRefreshContainer;
    this.pullRefreshHeader = pullRefreshHeader;
    this.tbBaseListTitleBar = tbBaseListTitleBar;
    this.xrvAnimeVideoList = xrvAnimeVideoList;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static VideoAnimeDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VideoAnimeDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind receives the right view; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.video_fragment_anime_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VideoAnimeDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every break missingId leaves the block and falls through to the error path, with id still
    // holding the identifier whose lookup just failed.
    missingId: {
      id = R.id.animeDetailCoordinatorLayout;
      // findChildViewById searches the root's descendants, so a view carrying this id must sit
      // below the root, not be the root.
      com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout coordinatorLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fl_top_container;
      android.widget.FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.headContainer;
      android.widget.FrameLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.headLayout;
      // Fetched as a plain View because it is only handed on to AnimeDetailInfoBinding.bind, which
      // binds the included layout's own children.
      View headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }
      AnimeDetailInfoBinding binding_headLayout = AnimeDetailInfoBinding.bind(headLayout);

      id = R.id.hoverContainer;
      android.widget.FrameLayout hoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoverContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      android.widget.FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.pullRefreshContainer;
      android.widget.FrameLayout pullRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshContainer == null) {
        break missingId;
      }

      id = R.id.pull_refresh_header;
      View pullRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshHeader == null) {
        break missingId;
      }

      id = R.id.tb_base_list_title_bar;
      com.solrino.base.baseclass.view.TitleBar tbBaseListTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBaseListTitleBar == null) {
        break missingId;
      }

      id = R.id.xrv_anime_video_list;
      xrecyclerview.XRecyclerView xrvAnimeVideoList = ViewBindings.findChildViewById(rootView, id);
      if (xrvAnimeVideoList == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; if rootView is not a LinearLayout this
      // throws ClassCastException rather than the missing-view error.
      return new VideoAnimeDetailBinding((android.widget.LinearLayout) rootView, coordinatorLayout,
          flTopContainer, headContainer, binding_headLayout, hoverContainer, mainContainer,
          pullRefreshContainer, pullRefreshHeader, tbBaseListTitleBar, xrvAnimeVideoList);
    }
    // Example: if headContainer and hoverContainer are both absent, the block exits at the
    // headContainer check with id equal to R.id.headContainer, so the message ends with the
    // package:id/headContainer form and hoverContainer is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
