/*
 * Wraps the drama history item layout in a typed holder. inflate builds the view tree and passes
 * it to bind, which looks up the delete icon, the progress text and the title text by id and keeps
 * them in final fields. Callers can also pass a tree they already inflated straight to bind. The
 * root must be a ConstraintLayout and all three child ids must be present, or bind throws.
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

public final class DramaHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView titleText;

  private DramaHistoryBinding(@NonNull ConstraintLayout root, @NonNull ImageView deleteView,
      @NonNull TextView progressText, @NonNull TextView titleText) {
    this.root = root;
    this.deleteView = deleteView;
    this.progressText = progressText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DramaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by hand
    // in the next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.radio_item_drama_list_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break therefore leaves id holding the first id
    // that was not found, and the error names that id.
    missingId: {
      id = R.id.tv_drama_history_delete;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.tv_drama_history_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_drama_history_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all three children are found. A root that is not a
      // ConstraintLayout therefore gives a ClassCastException rather than the missing-id error.
      return new DramaHistoryBinding((ConstraintLayout) rootView, deleteView, progressText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
