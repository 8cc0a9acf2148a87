/*
 * Binds markdown_item_markwon_blockquote, a FrameLayout root that holds the text view
 * tvBlockquote. inflate builds the hierarchy and passes it to bind. bind casts the root, looks up
 * one child id and throws NullPointerException with that id's resource name if the child is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class MarkwonBlockquoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root: bind casts the root view to FrameLayout and stores it here as well as
   * in rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvBlockquote;

  private MarkwonBlockquoteBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView tvBlockquote) {
    this.rootView = rootView;
    this.container = container;
    this.tvBlockquote = tvBlockquote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkwonBlockquoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkwonBlockquoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; attachToParent true needs
    // a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.markdown_item_markwon_blockquote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkwonBlockquoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException instead of the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_blockquote;
      TextView tvBlockquote = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockquote == null) {
        break missingId;
      }

      return new MarkwonBlockquoteBinding((FrameLayout) rootView, container, tvBlockquote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
