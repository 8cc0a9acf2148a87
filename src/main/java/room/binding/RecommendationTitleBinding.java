/*
 * Binds a layout rooted in a ConstraintLayout that exposes a LinearLayout and two TextViews. The
 * no-parent inflate delegates to the three-argument form. That form inflates the root detached,
 * adds it to parent only on request and hands it to bind. bind resolves the three IDs in order and
 * throws, naming the first absent one, if any lookup fails.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RecommendationTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout titleRightText;

  @NonNull
  public final TextView radioFollowList;

  @NonNull
  public final TextView radioTitle;

  private RecommendationTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout titleRightText, @NonNull TextView radioFollowList,
      @NonNull TextView radioTitle) {
    this.rootView = rootView;
    this.titleRightText = titleRightText;
    this.radioFollowList = radioFollowList;
    this.radioTitle = radioTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the root gets no parent layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent only contributes layout
    // parameters and the root is attached once, by addView below.
    View root = inflater.inflate(R.layout.live_recommendation_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationTitleBinding bind(@NonNull View rootView) {
    int id;
    // A missing live_recommendation_title_rightText breaks out at once and skips the other two
    // lookups, and the exception names that ID.
    missingId: {
      id = R.id.live_recommendation_title_rightText;
      LinearLayout titleRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRightText == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_follow_list;
      TextView radioFollowList = ViewBindings.findChildViewById(rootView, id);
      if (radioFollowList == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_title;
      TextView radioTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RecommendationTitleBinding((ConstraintLayout) rootView, titleRightText,
          radioFollowList, radioTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
