/*
 * Binds a recommendation layout rooted in a ConstraintLayout that holds a
 * LiveRoomRecommendationCover and an AppCompatTextView title. Inflation always ends in bind, which
 * looks up the cover first and then the title. If either lookup returns null, the exception names
 * that id; if both are absent, the cover's id is the one named. Fields are final and assigned only
 * in the private constructor.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.live.LiveRoomRecommendationCover;
import com.solrino.person.R;

public final class PersonLiveRecommendationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LiveRoomRecommendationCover liveCover;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PersonLiveRecommendationBinding(@NonNull ConstraintLayout root,
      @NonNull LiveRoomRecommendationCover liveCover, @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.liveCover = liveCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonLiveRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLiveRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent but attach set to false, parent only shapes the layout params, and
    // the addView call below decides attachment.
    View root = inflater.inflate(R.layout.person_layout_item_live_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLiveRecommendationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    missingId: {
      // The typed local means that a view found under this id but of another class fails with
      // ClassCastException rather than a missing-view error.
      id = R.id.live_cover;
      LiveRoomRecommendationCover liveCover = ViewBindings.findChildViewById(rootView, id);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout.
      return new PersonLiveRecommendationBinding((ConstraintLayout) rootView, liveCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
