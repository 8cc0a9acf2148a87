/*
 * Binds one leaderboard category item: a mark image, a picture and a title under a
 * ConstraintLayout root. inflate creates the item and may add it to a parent, then calls bind.
 * bind resolves the three children by id and throws with the resource name of the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class LeaderboardCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView mark;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after all three lookups succeed.
   */
  private LeaderboardCategoryItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView mark,
      @NonNull ImageView picture, @NonNull TextView title) {
    this.root = root;
    this.mark = mark;
    this.picture = picture;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied. The caller adds
   * getRoot() with layout params of its own.
   */
  @NonNull
  public static LeaderboardCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater means parent only shapes the root's layout params. The separate
   * addView runs only when attachToParent is true, and it needs a non-null parent.
   */
  @NonNull
  public static LeaderboardCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_item_leaderboard_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardCategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run mark, picture, title. Example: with only the title missing, the first two
    // succeed, id ends as radio_leaderboard_item_title, and the thrown message names that id.
    missingId: {
      id = R.id.radio_leaderboard_item_mark;
      ImageView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.radio_leaderboard_item_pic;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.radio_leaderboard_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the item's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LeaderboardCategoryItemBinding((ConstraintLayout) rootView, mark, picture, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
