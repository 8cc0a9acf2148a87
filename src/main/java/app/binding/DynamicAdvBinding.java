/*
 * Binds a layout that is inflated straight into a caller's ViewGroup. The parent itself becomes
 * the binding root, and the two required children, divider and advList, are looked up inside it.
 * bind fails with a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.collect.R;

public final class DynamicAdvBinding implements ViewBinding {

  @NonNull
  private final View root;

  @NonNull
  public final View divider;

  @NonNull
  public final UxinRecyclerView advList;

  private DynamicAdvBinding(@NonNull View root, @NonNull View divider,
      @NonNull UxinRecyclerView advList) {
    this.root = root;
    this.divider = divider;
    this.advList = advList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DynamicAdvBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent. That is why
    // parent must not be null, and why bind receives parent rather than a fresh view.
    inflater.inflate(R.layout.dynamic_item_adv_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DynamicAdvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dynamic_adv_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dynamic_adv_list;
      UxinRecyclerView advList = ViewBindings.findChildViewById(rootView, id);
      if (advList == null) {
        break missingId;
      }

      return new DynamicAdvBinding(rootView, divider, advList);
    }
    // id still holds the id whose lookup failed. For example, a missing list leaves
    // R.id.dynamic_adv_list here, and getResourceName turns it into the full resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
