/*
 * Binds the layout live_item_live_other_layout to typed references for its LinearLayout root and
 * four custom section views. Both inflate overloads inflate that layout and pass the result to
 * bind, and bind can also be called directly on a view inflated elsewhere. bind looks up the
 * sections in a fixed order and throws on the first id it cannot find, so an instance exists only
 * when all four views were present.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.end.view.AnchorEndLiveActivitiesLayout;
import com.solrino.room.end.view.AnchorEndLiveEarningsLayout;
import com.solrino.room.end.view.AnchorEndLivePreviewLayout;
import com.solrino.room.end.view.AnchorEndLiveRestPlayLayout;

public final class AnchorEndLiveOtherBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of another
   * type fails with ClassCastException before any instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnchorEndLiveActivitiesLayout layoutActivities;

  @NonNull
  public final AnchorEndLiveEarningsLayout layoutEarnings;

  @NonNull
  public final AnchorEndLivePreviewLayout layoutPreview;

  @NonNull
  public final AnchorEndLiveRestPlayLayout layoutRestPlay;

  private AnchorEndLiveOtherBinding(@NonNull LinearLayout rootView,
      @NonNull AnchorEndLiveActivitiesLayout layoutActivities,
      @NonNull AnchorEndLiveEarningsLayout layoutEarnings,
      @NonNull AnchorEndLivePreviewLayout layoutPreview,
      @NonNull AnchorEndLiveRestPlayLayout layoutRestPlay) {
    this.rootView = rootView;
    this.layoutActivities = layoutActivities;
    this.layoutEarnings = layoutEarnings;
    this.layoutPreview = layoutPreview;
    this.layoutRestPlay = layoutRestPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static AnchorEndLiveOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorEndLiveOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // it, while the adding is done below. When attachToParent is true, parent must not be null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.live_item_live_other_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorEndLiveOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_activities;
      // findChildViewById searches the views below rootView, not rootView itself, so each id must
      // belong to a descendant.
      AnchorEndLiveActivitiesLayout layoutActivities = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivities == null) {
        break missingId;
      }

      id = R.id.layout_earnings;
      AnchorEndLiveEarningsLayout layoutEarnings = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarnings == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      AnchorEndLivePreviewLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_rest_play;
      AnchorEndLiveRestPlayLayout layoutRestPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestPlay == null) {
        break missingId;
      }

      return new AnchorEndLiveOtherBinding((LinearLayout) rootView, layoutActivities,
          layoutEarnings, layoutPreview, layoutRestPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
