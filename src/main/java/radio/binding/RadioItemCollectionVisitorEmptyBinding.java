/*
 * Binds the visitor-mode empty-state layout: an icon, a text and an included login block. inflate
 * creates the view and hands it to bind, which finds each child by id and stops at the first one
 * missing. The login block gets its own CollectionVisitorLoginBinding, so callers reach its inner
 * views through visitorLogin and not through fields of this class.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * @Desc 游客模式空态布局
 */
public final class RadioItemCollectionVisitorEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  /**
   * Nested binding for the included login section, built from the child view found under
   * R.id.visitor_login.
   */
  @NonNull
  public final CollectionVisitorLoginBinding visitorLogin;

  private RadioItemCollectionVisitorEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emptyIcon, @NonNull TextView emptyText,
      @NonNull CollectionVisitorLoginBinding visitorLogin) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.visitorLogin = visitorLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemCollectionVisitorEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemCollectionVisitorEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout parameters and attaches manually when asked. attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_item_collection_visitor_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemCollectionVisitorEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in declaration order: icon, text, then login block. The first null breaks
    // out with id holding that view's id, and the view is reported by its resource name.
    missingId: {
      id = R.id.empty_icon;
      AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.visitor_login;
      // Fetched as a plain View because it is the root of an included layout that is bound
      // separately on the next step.
      View visitorLogin = ViewBindings.findChildViewById(rootView, id);
      if (visitorLogin == null) {
        break missingId;
      }
      // Reached only once the child exists. Its inner lookups are delegated to
      // CollectionVisitorLoginBinding.bind.
      CollectionVisitorLoginBinding binding_visitorLogin = CollectionVisitorLoginBinding.bind(visitorLogin);

      // The cast assumes the inflated root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new RadioItemCollectionVisitorEmptyBinding((ConstraintLayout) rootView, emptyIcon,
          emptyText, binding_visitorLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
