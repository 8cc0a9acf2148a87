/*
 * Wraps the item_auto_play_header_container layout, whose root is itself the only bound view. bind
 * casts that root to LinearLayout and passes it twice to the constructor, so getRoot and
 * llContainer return the same object. No child lookups happen, so bind never fails for a missing
 * id, only for a null view or a root that is not a LinearLayout.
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

public final class ItemAutoPlayHeaderContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  private ItemAutoPlayHeaderContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoPlayHeaderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoPlayHeaderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_auto_play_header_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoPlayHeaderContainerBinding bind(@NonNull View rootView) {
    // The null check makes a null argument fail at once with the parameter name as message, rather
    // than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself carries the llContainer role; no findViewById is performed.
    LinearLayout llContainer = (LinearLayout) rootView;

    return new ItemAutoPlayHeaderContainerBinding((LinearLayout) rootView, llContainer);
  }
}
