/*
 * Binds a layout that is inflated straight into a caller's container, and the binding's root is
 * that container rather than a view of its own. inflate attaches the layout to parent and then
 * binds parent, so the nine ids are searched under parent, alongside any views it already had.
 * bind makes no cast, so a root of any View type is accepted as long as the children are found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class WatchLiveViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class. It is whatever view bind received, which in
   * inflate's case is the parent.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView plugBackground;

  @NonNull
  public final ImageView plugFrame;

  @NonNull
  public final ImageView watchBackground;

  @NonNull
  public final TextView tvPlugCount;

  @NonNull
  public final TextView tvWatchCount;

  /**
   * Nested ConstraintLayouts found by id; unlike root, they are children of the bound view.
   */
  @NonNull
  public final ConstraintLayout viewPlug;

  @NonNull
  public final ConstraintLayout viewWatch;

  /**
   * Guidelines are invisible ConstraintLayout helpers, and these fields give access to their
   * position.
   */
  @NonNull
  public final Guideline watchGuideBottom;

  @NonNull
  public final Guideline watchGuideTop;

  private WatchLiveViewBinding(@NonNull View root, @NonNull ImageView plugBackground,
      @NonNull ImageView plugFrame, @NonNull ImageView watchBackground, @NonNull TextView tvPlugCount,
      @NonNull TextView tvWatchCount, @NonNull ConstraintLayout viewPlug,
      @NonNull ConstraintLayout viewWatch, @NonNull Guideline watchGuideBottom,
      @NonNull Guideline watchGuideTop) {
    this.root = root;
    this.plugBackground = plugBackground;
    this.plugFrame = plugFrame;
    this.watchBackground = watchBackground;
    this.tvPlugCount = tvPlugCount;
    this.tvWatchCount = tvWatchCount;
    this.viewPlug = viewPlug;
    this.viewWatch = viewWatch;
    this.watchGuideBottom = watchGuideBottom;
    this.watchGuideTop = watchGuideTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * This is the only inflate overload: a parent is required and attachment is not optional.
   */
  @NonNull
  public static WatchLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check, so a null parent fails here with the message "parent" before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is ignored because bind runs
    // on parent, not on the inflated layout.
    inflater.inflate(R.layout.live_item_watch_live_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WatchLiveViewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // Lookups follow this order. If iv_plug_frame and tv_watch_count are both absent, the
      // message names iv_plug_frame.
      id = R.id.iv_plug_background;
      ImageView plugBackground = ViewBindings.findChildViewById(rootView, id);
      if (plugBackground == null) {
        break missingId;
      }

      id = R.id.iv_plug_frame;
      ImageView plugFrame = ViewBindings.findChildViewById(rootView, id);
      if (plugFrame == null) {
        break missingId;
      }

      id = R.id.iv_watch_background;
      ImageView watchBackground = ViewBindings.findChildViewById(rootView, id);
      if (watchBackground == null) {
        break missingId;
      }

      id = R.id.tv_plug_count;
      TextView tvPlugCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlugCount == null) {
        break missingId;
      }

      id = R.id.tv_watch_count;
      TextView tvWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount == null) {
        break missingId;
      }

      id = R.id.view_plug;
      ConstraintLayout viewPlug = ViewBindings.findChildViewById(rootView, id);
      if (viewPlug == null) {
        break missingId;
      }

      id = R.id.view_watch;
      ConstraintLayout viewWatch = ViewBindings.findChildViewById(rootView, id);
      if (viewWatch == null) {
        break missingId;
      }

      id = R.id.watch_guide_bottom;
      Guideline watchGuideBottom = ViewBindings.findChildViewById(rootView, id);
      if (watchGuideBottom == null) {
        break missingId;
      }

      id = R.id.watch_guide_top;
      Guideline watchGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (watchGuideTop == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any view type works as the root as long as all nine
      // children exist.
      return new WatchLiveViewBinding(rootView, plugBackground, plugFrame, watchBackground,
          tvPlugCount, tvWatchCount, viewPlug, viewWatch, watchGuideBottom, watchGuideTop);
    }
    // id is left at the failing lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
