/*
 * Binds the live_recommendation_more_layout layout: a FrameLayout root holding a ConstraintLayout
 * container, an ImageView and a TextView. inflate creates the tree detached, attaches it with
 * addView when asked, and binds the root. bind resolves the three children by id and then casts
 * the root.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveRecommendationMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout moreContainer;

  /**
   * Bound from radio_recommendation_arrow, and moreText from radio_recommendation_more; both field
   * names drop the id's prefix, so keep the two sides in step when renaming.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView moreText;

  private LiveRecommendationMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout moreContainer, @NonNull ImageView arrow,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.moreContainer = moreContainer;
    this.arrow = arrow;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecommendationMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecommendationMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name ends in _layout while the class name does not, so look for
    // live_recommendation_more_layout when editing the XML.
    View root = inflater.inflate(R.layout.live_recommendation_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecommendationMoreBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so a missing container is what the error reports even when the other two
      // views are also absent.
      id = R.id.live_recommendation_more_container;
      ConstraintLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // The FrameLayout cast happens after the lookups, so a wrong root type shows up as
      // ClassCastException, not as the missing-view message.
      return new LiveRecommendationMoreBinding((FrameLayout) rootView, moreContainer, arrow,
          moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
