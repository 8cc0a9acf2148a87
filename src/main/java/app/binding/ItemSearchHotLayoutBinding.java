/*
 * Binds a layout made of a single text view that is both the root and the only exposed view, so
 * bind does nothing but null-check and cast.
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

/**
 * View binding for the item_search_hot_layout layout.
 */
public final class ItemSearchHotLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemSearchHotLayoutBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_hot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotLayoutBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the casts and be stored, since casting null never throws;
    // this check keeps both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and getRoot() return the same instance; any root that is not a TextView fails this
    // cast.
    TextView textView = (TextView) rootView;

    return new ItemSearchHotLayoutBinding((TextView) rootView, textView);
  }
}
