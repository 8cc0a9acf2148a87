package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * The ProfileEmptyViewBinding class is a view binding class for the "person_profile_item_empty_view" layout.
 * It provides bindings to the views in the layout.
 */
public final class ProfileEmptyViewBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The emptyIcon view in the layout.
   */
  @NonNull
  public final ImageView emptyIcon;

  /**
   * The emptyText view in the layout.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Refers to the same LinearLayout as root. bind passes rootView for both.
   */
  @NonNull
  public final LinearLayout container;


  private ProfileEmptyViewBinding(@NonNull LinearLayout root, @NonNull ImageView emptyIcon,
                                @NonNull TextView emptyText, @NonNull LinearLayout container) {
    this.root = root;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Creates a ProfileEmptyViewBinding instance by binding the provided view.
   *
   * @param rootView The root view to bind.
   * @return The ProfileEmptyViewBinding instance.
   */
  @NonNull
  public static ProfileEmptyViewBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id, so the message names the first missing view: empty_icon before
    // empty_tv.
    int id;
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // A cast, not a lookup. A root of another type throws ClassCastException rather than the
      // missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      return new ProfileEmptyViewBinding((LinearLayout) rootView, emptyIcon, emptyText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the ProfileEmptyViewBinding instance from the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The ProfileEmptyViewBinding instance.
   */
  @NonNull
  public static ProfileEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.person_profile_item_empty_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
