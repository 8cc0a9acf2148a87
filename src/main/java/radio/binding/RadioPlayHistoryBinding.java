/*
 * Binds a play-history list item made of an author text, a delete icon and a title text under a
 * ConstraintLayout root. A binding comes from either inflate overload or from bind on an existing
 * view. bind resolves the three children in order and throws with the first missing ID's name.
 */
package radio.binding;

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

import com.solrino.radio.R;

public final class RadioPlayHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the only path to an instance is bind, which has already rejected any missing view.
   */
  private RadioPlayHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorText,
      @NonNull ImageView deleteIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.deleteIcon = deleteIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; placing getRoot in a hierarchy is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. Attaching happens through
    // addView when attachToParent is true, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.radio_item_play_history_about_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPlayHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      // The view under tv_drama_history_delete is taken as an ImageView; a view of another type
      // there fails at this assignment with ClassCastException instead of the missing-view error.
      id = R.id.tv_drama_history_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.tv_drama_history_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new RadioPlayHistoryBinding((ConstraintLayout) rootView, authorText, deleteIcon,
          titleText);
    }
    // Reports the ID left in id by the failed step, using its resource entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
