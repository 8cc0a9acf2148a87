/*
 * Exposes the title text and the recommendation cover of the
 * live_recommendation_recommended_live_layout resource as typed fields over a ConstraintLayout
 * root. inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind
 * looks up the two children by id and throws, naming the first one missing.
 */
package room.binding;

import com.solrino.room.R;

public final class RecommendedLiveBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.solrino.basemodule.view.live.LiveRoomRecommendationCover cover;

  @androidx.annotation.NonNull
  public final android.widget.TextView title;

  /**
   * The parameters come in the order title then cover, which differs from the field order, so any
   * caller must keep that order; bind is the one shown caller.
   */
  private RecommendedLiveBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView title,
      @androidx.annotation.NonNull com.solrino.basemodule.view.live.LiveRoomRecommendationCover cover) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RecommendedLiveBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RecommendedLiveBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // A given parent only sets the root's layout parameters; attaching happens below, and requires
    // a non-null parent when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.live_recommendation_recommended_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecommendedLiveBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The ids are named differently from the fields: this one fills title and the next one fills
      // cover.
      id = R.id.radio_recommendation_following_live_title;
      android.widget.TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_recommended_live_cover;
      com.solrino.basemodule.view.live.LiveRoomRecommendationCover cover = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups pass.
      return new RecommendedLiveBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, title, cover);
    }
    // With title missing, id still holds the title's id and cover is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
