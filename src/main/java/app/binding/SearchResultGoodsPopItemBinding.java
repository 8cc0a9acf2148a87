/*
 * Wraps the search_result_goods_pop_item layout, whose root is itself a single TextView, so root
 * and text hold the same view object.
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
 * search_result_goods_pop_item
 */
public final class SearchResultGoodsPopItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private SearchResultGoodsPopItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.root = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SearchResultGoodsPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultGoodsPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_result_goods_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultGoodsPopItemBinding bind(@NonNull View rootView) {
    // The explicit check matters because a cast lets null through, so without it a null argument
    // would silently yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: text is the root cast to TextView, and a root of any other
    // type throws ClassCastException.
    TextView text = (TextView) rootView;

    return new SearchResultGoodsPopItemBinding((TextView) rootView, text);
  }
}
