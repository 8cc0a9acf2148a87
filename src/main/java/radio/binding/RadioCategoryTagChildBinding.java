/*
 * Wraps a layout that has a FrameLayout root and one text child. inflate creates the tree and
 * passes it to bind. bind looks up that text view by id and builds the binding, or throws a
 * NullPointerException naming the id when it is absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioCategoryTagChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView tagChildText;

  private RadioCategoryTagChildBinding(@NonNull FrameLayout root,
      @NonNull TextView tagChildText) {
    this.root = root;
    this.tagChildText = tagChildText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioCategoryTagChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioCategoryTagChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params. Attaching with a null parent would fail at addView
    // below.
    View root = inflater.inflate(R.layout.radio_item_category_tag_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioCategoryTagChildBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block still gives one exit path: a break jumps straight to
    // the error that names the id.
    missingId: {
      id = R.id.radio_tag_child_text;
      TextView tagChildText = ViewBindings.findChildViewById(rootView, id);
      if (tagChildText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException.
      return new RadioCategoryTagChildBinding((FrameLayout) rootView, tagChildText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
