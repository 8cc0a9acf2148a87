/*
 * Binds a following-live recommendation card: a ConstraintLayout root with a cover view and a
 * title text. The inflate overloads create it from
 * R.layout.live_recommendation_following_live_layout. bind resolves the two children in order,
 * cover then title, and constructs the binding only when both exist.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.live.LiveRoomRecommendationCover;
import com.solrino.room.R;

public final class LiveRecommendationFollowingLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveRoomRecommendationCover cover;

  @NonNull
  public final TextView title;

  private LiveRecommendationFollowingLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveRoomRecommendationCover cover, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecommendationFollowingLiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecommendationFollowingLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params on the root. The
    // separate addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_recommendation_following_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecommendationFollowingLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cover and title IDs carry a radio_ prefix that the field names drop, so search the
      // layout by these IDs, not by the field names.
      id = R.id.radio_recommendation_following_live_cover;
      LiveRoomRecommendationCover cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_following_live_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LiveRecommendationFollowingLiveBinding((ConstraintLayout) rootView, cover, title);
    }
    // If both children are absent, only the cover's ID is reported, because the first failed
    // lookup ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
