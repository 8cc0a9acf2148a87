/*
 * Wraps the memorial "no" item layout, a ConstraintLayout root with one TextView, and gives
 * callers typed access to that text view. The one-argument inflate delegates to the three-argument
 * inflate, which inflates the layout and passes its root to bind to find the child and build the
 * holder.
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

/**
 * The View Binding class for layout file <b>res/layout/radio_item_memorial_no.xml</b>.
 */
public final class MemorialNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The View with <b>id tv_memorial_no</b>.
   */
  @NonNull
  public final TextView memorialNoText;

  /**
   * Only the root and the single text view are kept; no other state exists.
   */
  private MemorialNoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView memorialNoText) {
    this.root = rootView;
    this.memorialNoText = memorialNoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MemorialNoBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.tv_memorial_no;
      TextView memorialNoText = ViewBindings.findChildViewById(view, id);
      if (memorialNoText == null) {
        break missingId;
      }

      return new MemorialNoBinding((ConstraintLayout) view, memorialNoText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MemorialNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload of the same name with no parent and no attaching,
    // so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemorialNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params while attach stays false; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.radio_item_memorial_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
