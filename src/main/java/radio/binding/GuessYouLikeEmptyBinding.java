/*
 * Exposes the text view of the radio_item_home_guess_you_like_empty layout, whose root is a
 * ConstraintLayout. inflate builds the layout and calls bind. bind finds empty_tv and wraps it
 * with the root in an immutable holder, or throws a NullPointerException naming the id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class GuessYouLikeEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  private GuessYouLikeEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessYouLikeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessYouLikeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the optional parent only provides LayoutParams, and addView runs just
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_item_home_guess_you_like_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessYouLikeEmptyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping construction, with id still set to the id
    // searched for.
    missingId: {
      id = R.id.empty_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new GuessYouLikeEmptyBinding((ConstraintLayout) rootView, emptyText);
    }
    // The id is turned into its full resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
