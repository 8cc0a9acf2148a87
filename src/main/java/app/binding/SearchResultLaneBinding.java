/*
 * Binds one search result lane, a RecyclerView and a title TextView under a LinearLayout root.
 * inflate builds the lane and passes it to bind. bind finds both children by id and throws with
 * the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class SearchResultLaneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView laneRecycler;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so only bind creates instances, after both lookups succeed.
   */
  private SearchResultLaneBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView laneRecycler, @NonNull TextView titleText) {
    this.root = root;
    this.laneRecycler = laneRecycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * No parent is used, so the lane's root layout_ attributes are ignored until the caller adds it
   * with its own params.
   */
  @NonNull
  public static SearchResultLaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the root. addView runs only when attachToParent is true,
   * and it needs a non-null parent.
   */
  @NonNull
  public static SearchResultLaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_result_lane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultLaneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // lane_rev is checked before title_tv, so if both are missing the message names lane_rev.
    missingId: {
      id = R.id.lane_rev;
      RecyclerView laneRecycler = ViewBindings.findChildViewById(rootView, id);
      if (laneRecycler == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The lane's root must be a LinearLayout, or this cast throws ClassCastException.
      return new SearchResultLaneBinding((LinearLayout) rootView, laneRecycler, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
