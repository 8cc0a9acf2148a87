/*
 * Binds item_more_list_footer, whose root is a single AppCompatTextView. rootView and textView are
 * the same object. bind does no id lookup; it only checks for null and casts the root.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class ItemMoreListFooterBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private ItemMoreListFooterBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreListFooterBinding bind(@NonNull View rootView) {
    // A cast lets null through, so without this check a null root would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the whole layout, so it is used as its own text view; a root of another type
    // throws ClassCastException here.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new ItemMoreListFooterBinding((AppCompatTextView) rootView, textView);
  }
}
