/*
 * Wraps the item_recommend_livingzone_footer layout, whose root must be a LinearLayout and which
 * exposes no child views. inflate builds the layout and can add it to a parent; bind only checks
 * the root and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class ItemRecommendLivingzoneFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemRecommendLivingzoneFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendLivingzoneFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendLivingzoneFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_livingzone_footer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendLivingzoneFooterBinding bind(@NonNull View rootView) {
    // With no id lookups, this check and the cast below are the only validation. A null root gives
    // a NullPointerException with the message "rootView", and a root of any other type gives a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecommendLivingzoneFooterBinding((LinearLayout) rootView);
  }
}
