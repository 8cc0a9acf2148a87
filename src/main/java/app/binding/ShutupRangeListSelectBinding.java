/*
 * Binds item_shutup_range_list_select, a ConstraintLayout root with one TextView for range text.
 * inflate builds the tree and optionally attaches it to a parent, then calls bind. bind casts the
 * root, looks up tv_range_text and returns the holder, or throws NullPointerException with that
 * id's resource name if the text view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ShutupRangeListSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind stores the root cast to ConstraintLayout here and again as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvRangeText;

  private ShutupRangeListSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvRangeText) {
    this.rootView = rootView;
    this.container = container;
    this.tvRangeText = tvRangeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShutupRangeListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShutupRangeListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_shutup_range_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShutupRangeListSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // This cast runs before the lookup, so a root of another type throws ClassCastException even
      // when tv_range_text exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_range_text;
      TextView tvRangeText = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeText == null) {
        break missingId;
      }

      return new ShutupRangeListSelectBinding((ConstraintLayout) rootView, container,
          tvRangeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
