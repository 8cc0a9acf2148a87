/*
 * Binds an empty-state layout that is added into a caller's parent: inflateInto inflates the icon
 * and two text views straight into parent. bind then treats parent itself as the root and finds
 * each child by id. The binding's root is therefore the caller's ViewGroup, not a view owned by
 * this layout, and there is no standalone inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * A view binding for visitor_empty_layout.xml
 */
public final class VisitorEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView loginText;

  private VisitorEmptyLayoutBinding(@NonNull View root, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyText, @NonNull TextView loginText) {
    this.root = root;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.loginText = loginText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static VisitorEmptyLayoutBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to parent, so the views become children of parent and the
    // returned view is not needed; binding starts from parent.
    inflater.inflate(R.layout.visitor_empty_layout, parent);
    return bind(parent);
  }

  /**
   * rootView stays a plain View with no cast; if parent already held views with these ids in an
   * earlier child, the lookups return those instead.
   */
  @NonNull
  public static VisitorEmptyLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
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

      id = R.id.login_tv;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      return new VisitorEmptyLayoutBinding(rootView, emptyIcon, emptyText, loginText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
