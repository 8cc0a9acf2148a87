/*
 * Binds the views of a screen layout whose root ConstraintLayout holds an app bar, a swipe-to-load
 * list with its refresh header and load-more footer, a skeleton placeholder and a stub for an
 * empty state. inflate builds the tree unattached, adds it to a parent if asked, and passes the
 * root to bind. bind resolves fifteen descendants by id in a fixed order and uses the root itself
 * as the container. It then returns a binding, or throws naming the first missing id. root and
 * container refer to the same object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

/**
 * View binding for the {@code activity_family_recommend} layout.
 */
public final class FamilyRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View bgColorAlpha;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivRule;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout skeleton;

  @NonNull
  public final Space space;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewBottomBackground;

  @NonNull
  public final ConstraintLayout viewTitleBackground;

  /**
   * Holds the ViewStub itself. Inflating a stub replaces it in its parent, so after that this
   * reference still points at the removed stub and not at the view the stub produced.
   */
  @NonNull
  public final ViewStub vsEmpty;

  /**
   * Takes both root and container, and bind passes the same view for both.
   */
  private FamilyRecommendBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull View bgColorAlpha, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivRule, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout skeleton, @NonNull Space space, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull UxinRecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewBottomBackground, @NonNull ConstraintLayout viewTitleBackground,
      @NonNull ViewStub vsEmpty) {
    this.root = root;
    this.appBar = appBar;
    this.bgColorAlpha = bgColorAlpha;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivRule = ivRule;
    this.container = container;
    this.skeleton = skeleton;
    this.space = space;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvTitle = tvTitle;
    this.viewBottomBackground = viewBottomBackground;
    this.viewTitleBackground = viewTitleBackground;
    this.vsEmpty = vsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the layout root gets no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root and not parent;
    // parent, when present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_family_recommend, parent, false);
    // true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRecommendBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves id set to the lookup that failed. Only the return at the end of the block
    // builds a binding, so callers never receive one with a missing view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bg_color_alpha;
      View bgColorAlpha = ViewBindings.findChildViewById(rootView, id);
      if (bgColorAlpha == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      AppCompatImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because the root is the container, so id is
      // not updated here. If the root is not a ConstraintLayout, this cast throws a
      // ClassCastException before the remaining lookups run, so a wrong root type is reported even
      // when a later child is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.skeleton;
      ConstraintLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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
      UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_background;
      View viewBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBackground == null) {
        break missingId;
      }

      id = R.id.view_title_background;
      ConstraintLayout viewTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBackground == null) {
        break missingId;
      }

      id = R.id.vs_empty;
      ViewStub vsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vsEmpty == null) {
        break missingId;
      }

      return new FamilyRecommendBinding((ConstraintLayout) rootView, appBar, bgColorAlpha, ivBack, ivBackground,
          ivRule, container, skeleton, space, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout, tvTitle, viewBottomBackground, viewTitleBackground, vsEmpty);
    }
    // The failing id is resolved to its resource name for the message; for example, a missing
    // title gives a message ending in "id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
