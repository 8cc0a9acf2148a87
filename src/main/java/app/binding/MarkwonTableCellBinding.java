/*
 * Wraps the markdown_item_markwon_table_cell layout, whose root is itself a TextView, so the
 * binding has no children to look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class MarkwonTableCellBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * Refers to the same TextView object as root, because bind passes the one view for both.
   */
  @NonNull
  public final TextView text;

  private MarkwonTableCellBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static MarkwonTableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkwonTableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.markdown_item_markwon_table_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkwonTableCellBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the child lookups and gives a clear exception when no view
    // is passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException if the root view is not a TextView.
    TextView text = (TextView) rootView;

    return new MarkwonTableCellBinding((TextView) rootView, text);
  }
}
