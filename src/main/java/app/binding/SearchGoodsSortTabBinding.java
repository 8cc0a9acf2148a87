/*
 * Binds a sort tab made of a LinearLayout root with an image view and a text view. inflate creates
 * the root and hands it to bind. bind looks up the sort icon first and then the label, stopping at
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * Unlike the ConstraintLayout bindings above, getRoot here returns a LinearLayout, so callers get
 * that type without casting.
 */
public final class SearchGoodsSortTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final AppCompatTextView tvTabItem;

  private SearchGoodsSortTabBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSort, @NonNull AppCompatTextView tvTabItem) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.tvTabItem = tvTabItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGoodsSortTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsSortTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the root is added to it through addView
    // after inflation.
    View root = inflater.inflate(R.layout.search_goods_sort_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGoodsSortTabBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_sort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.tv_tab_item;
      AppCompatTextView tvTabItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTabItem == null) {
        break missingId;
      }

      return new SearchGoodsSortTabBinding((LinearLayout) rootView, ivSort, tvTabItem);
    }
    // If iv_sort is absent, the message names it and tv_tab_item is never searched. A missing
    // label can be reported only when the icon exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
