/*
 * Binds a layout whose ConstraintLayout root holds 23 required child views: nested constraint and
 * coordinator layouts, frame containers, a SwipeToLoadLayout, a UxinRecyclerView, text views, a
 * CommonPlayView, plain views and a ViewStub. inflate loads the layout detached, attaches it on
 * request and calls bind. bind casts the root, then looks up each child by id in a fixed order,
 * stopping at the first one missing and throwing a NullPointerException with that id's name. All
 * fields are public and final, set once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.R;
import com.solrino.sharedbox.radio.view.CommonPlayView;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoiceListContentCoverBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  /**
   * Same object as root; bind stores the one cast view in both.
   */
  @NonNull public final ConstraintLayout rootView;

  /**
   * clHead and clMenu are nested ConstraintLayouts, distinct from the root ConstraintLayout.
   */
  @NonNull public final ConstraintLayout clHead;

  @NonNull public final ConstraintLayout clMenu;

  /**
   * The view under coordinator_content must be a UxinSimpleCoordinatorLayout, or bind throws
   * ClassCastException.
   */
  @NonNull public final UxinSimpleCoordinatorLayout coordinatorContent;

  /**
   * headContainer, hoverContainer, mainContainer and pullRefreshContainer are all typed
   * FrameLayout, and bind casts each one to that class.
   */
  @NonNull public final FrameLayout headContainer;

  @NonNull public final FrameLayout hoverContainer;

  @NonNull public final ImageView ivCover;

  @NonNull public final FrameLayout mainContainer;

  @NonNull public final FrameLayout pullRefreshContainer;

  /**
   * Found under swipe_load_more_footer and kept as a plain View, so a view of any class satisfies
   * bind.
   */
  @NonNull public final View swipeLoadMoreFooter;

  @NonNull public final View swipeRefreshHeader;

  /**
   * Looked up as UxinRecyclerView; a plain RecyclerView under swipe_target would fail the cast.
   */
  @NonNull public final UxinRecyclerView swipeTarget;

  @NonNull public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull public final TextView tvAudio;

  @NonNull public final TextView tvBigTitle;

  @NonNull public final TextView tvFilter;

  @NonNull public final TextView tvInfo;

  /**
   * Held as CommonPlayView, while tvPlayText beside it is a TextView.
   */
  @NonNull public final CommonPlayView tvPlay;

  @NonNull public final TextView tvPlayText;

  @NonNull public final TextView tvSort;

  @NonNull public final TextView tvWatch;

  @NonNull public final View viewBottomMask;

  /**
   * References the ViewStub object itself, not the view it later inflates into.
   */
  @NonNull public final ViewStub viewStubEmpty;

  @NonNull public final View viewTopMask;

  /**
   * Parameter order matches the lookup order in bind, after root and rootView; adding a view means
   * adding it in three places: field, parameter and lookup.
   */
  private VoiceListContentCoverBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHead,
      @NonNull ConstraintLayout clMenu, @NonNull UxinSimpleCoordinatorLayout coordinatorContent,
      @NonNull FrameLayout headContainer, @NonNull FrameLayout hoverContainer,
      @NonNull ImageView ivCover, @NonNull FrameLayout mainContainer,
      @NonNull FrameLayout pullRefreshContainer, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull UxinRecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView tvAudio,
      @NonNull TextView tvBigTitle, @NonNull TextView tvFilter, @NonNull TextView tvInfo,
      @NonNull CommonPlayView tvPlay, @NonNull TextView tvPlayText, @NonNull TextView tvSort,
      @NonNull TextView tvWatch, @NonNull View viewBottomMask, @NonNull ViewStub viewStubEmpty,
      @NonNull View viewTopMask) {
    this.root = root;
    this.rootView = rootView;
    this.clHead = clHead;
    this.clMenu = clMenu;
    this.coordinatorContent = coordinatorContent;
    this.headContainer = headContainer;
    this.hoverContainer = hoverContainer;
    this.ivCover = ivCover;
    this.mainContainer = mainContainer;
    this.pullRefreshContainer = pullRefreshContainer;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvAudio = tvAudio;
    this.tvBigTitle = tvBigTitle;
    this.tvFilter = tvFilter;
    this.tvInfo = tvInfo;
    this.tvPlay = tvPlay;
    this.tvPlayText = tvPlayText;
    this.tvSort = tvSort;
    this.tvWatch = tvWatch;
    this.viewBottomMask = viewBottomMask;
    this.viewStubEmpty = viewStubEmpty;
    this.viewTopMask = viewTopMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceListContentCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceListContentCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.voice_layout_voice_list_content_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceListContentCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a ConstraintLayout fails before any child
      // lookup, unlike the bindings in this document that cast the root only at the end.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      // Each step sets id before searching, so after a break id names the missing view; for
      // example, if tv_info is absent, id is tv_info and the seven lookups after it never run.
      id = R.id.cl_head;
      ConstraintLayout clHead = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_menu;
      ConstraintLayout clMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      // findChildViewById searches below rootView rather than at it, so these ids must sit on
      // descendants of the root.
      id = R.id.coordinator_content;
      UxinSimpleCoordinatorLayout coordinatorContent = (UxinSimpleCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContent == null) {
        break missingId;
      }

      // These container ids use camelCase, unlike the rest; each R.id constant must match the
      // layout's declared id exactly.
      id = R.id.headContainer;
      FrameLayout headContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.hoverContainer;
      FrameLayout hoverContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (hoverContainer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.pullRefreshContainer;
      FrameLayout pullRefreshContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshContainer == null) {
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
      UxinRecyclerView swipeTarget = (UxinRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_big_title;
      TextView tvBigTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBigTitle == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout gives tv_play to a view of another class.
      id = R.id.tv_play;
      CommonPlayView tvPlay = (CommonPlayView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_play_text;
      TextView tvPlayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayText == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.view_bottom_mask;
      View viewBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMask == null) {
        break missingId;
      }

      // A ViewStub removes itself from the tree once inflated, so this lookup succeeds only before
      // that; binding the same root again afterwards fails here.
      id = R.id.view_stub_empty;
      ViewStub viewStubEmpty = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubEmpty == null) {
        break missingId;
      }

      id = R.id.view_top_mask;
      View viewTopMask = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMask == null) {
        break missingId;
      }

      // root and rootView_ receive the same view, cast twice.
      return new VoiceListContentCoverBinding((ConstraintLayout) rootView, rootView_, clHead,
          clMenu, coordinatorContent, headContainer, hoverContainer, ivCover, mainContainer,
          pullRefreshContainer, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout, tvAudio, tvBigTitle, tvFilter, tvInfo, tvPlay, tvPlayText, tvSort,
          tvWatch, viewBottomMask, viewStubEmpty, viewTopMask);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable;
    // it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
