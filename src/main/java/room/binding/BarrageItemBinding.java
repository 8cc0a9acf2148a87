/*
 * Wraps the single TextView that makes up the item_barrage_layout layout, which has no child ids
 * to look up, so binding is only a null check and a cast. Both inflate overloads end in bind, and
 * callers reach the text view through getRoot.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

/**
 * A view binding for {@link TextView} rooted at the file res/layout/item_barrage_layout.xml.
 */
public final class BarrageItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private BarrageItemBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static BarrageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_barrage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrageItemBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView"; a root that is not a TextView fails
    // at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BarrageItemBinding((TextView) rootView);
  }
}
