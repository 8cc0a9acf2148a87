/*
 * Binds the views of the activity_all_star layout to typed fields, so callers reach them without
 * doing their own lookups. Either inflate overload loads the layout and hands the new tree to
 * bind. bind fetches each required child by resource ID, casts the root to ConstraintLayout and
 * returns a binding holding all of them. It returns a binding only after every lookup has
 * succeeded; otherwise it throws a NullPointerException naming the first missing ID. An instance
 * keeps no state beyond these final references, which are fixed at construction.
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
 * Holds one final reference per view. All but rootView are public so screen code can read them
 * directly, while rootView is reached only through getRoot.
 */
public final class ActivityAllStarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View bgColorAlpha;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView rule;

  /**
   * This is the same object as rootView. bind fills it by casting the root instead of looking it
   * up, so it has no ID check of its own.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout skeleton;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View bottomBackground;

  @NonNull
  public final ConstraintLayout titleBackground;

  /**
   * Kept as an uninflated ViewStub. Once the stub is inflated it removes itself from its parent,
   * so this field then refers to a view that is no longer in the layout.
   */
  @NonNull
  public final ViewStub emptyStub;

  private ActivityAllStarBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View bgColorAlpha, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView rule,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout skeleton,
      @NonNull Space space, @NonNull Space spaceTop, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull UxinRecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull AppCompatTextView titleText,
      @NonNull View bottomBackground, @NonNull ConstraintLayout titleBackground,
      @NonNull ViewStub emptyStub) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgColorAlpha = bgColorAlpha;
    this.back = back;
    this.background = background;
    this.rule = rule;
    this.container = container;
    this.skeleton = skeleton;
    this.space = space;
    this.spaceTop = spaceTop;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.titleText = titleText;
    this.bottomBackground = bottomBackground;
    this.titleBackground = titleBackground;
    this.emptyStub = emptyStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no LayoutParams and the view is
   * left detached for the caller to place.
   */
  @NonNull
  public static ActivityAllStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams. Attaching is
    // left to the addView below, which keeps the returned root equal to the inflated view;
    // inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_all_star, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several IDs are absent the exception names the first one.
   * For example, if both iv_rule and tv_title are missing, id still holds R.id.iv_rule at the
   * break. Each assignment also casts to the field's type, so a view of another class under a
   * matching ID throws ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static ActivityAllStarBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's ID in id.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null when
      // nothing matches; the break relies on that null.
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
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      AppCompatImageView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      // Taken from the root by a cast, because a child search never finds the root. The cast runs
      // before the remaining lookups, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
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

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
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
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_bottom_background;
      View bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.view_title_background;
      ConstraintLayout titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.vs_empty;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and container end up as
      // the same object.
      return new ActivityAllStarBinding((ConstraintLayout) rootView, appBar, bgColorAlpha, back,
          background, rule, container, skeleton, space, spaceTop, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, titleText, bottomBackground,
          titleBackground, emptyStub);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name for
    // the message, and throws Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
