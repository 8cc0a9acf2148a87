/*
 * Binds the layout_search_view layout, a RelativeLayout root holding a background view, a text
 * input, an icon and a clear button, into typed fields. Both inflate overloads create the tree and
 * pass its root to bind. bind looks up the four children by id in a fixed order, then either
 * builds the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class LayoutSearchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from the ids they come from: background is bg_input, icon is icon_iv and
   * clearButton is iv_search_clear_content.
   */
  @NonNull
  public final View background;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView clearButton;

  private LayoutSearchViewBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull EditText searchInput, @NonNull ImageView icon, @NonNull ImageView clearButton) {
    this.rootView = rootView;
    this.background = background;
    this.searchInput = searchInput;
    this.icon = icon;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break id names the failing child; with
      // et_search_input absent, the icon and clear button after it are never searched.
      id = R.id.bg_input;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_search_clear_content;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails only here, after all four children have been
      // found.
      return new LayoutSearchViewBinding((RelativeLayout) rootView, background, searchInput, icon,
          clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
