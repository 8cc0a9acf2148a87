/*
 * Binds the radio_item_recommend_single_tab_list layout, whose root is a MusicVerticalSingleView,
 * so the same object is both the root and the singleView field. The inflate overloads end in bind,
 * which skips any child lookup and only casts the root.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.view.MusicVerticalSingleView;

public final class RecommendSingleTabItemBinding implements ViewBinding {
  @NonNull
  private final MusicVerticalSingleView rootView;

  @NonNull
  public final MusicVerticalSingleView singleView;

  private RecommendSingleTabItemBinding(@NonNull MusicVerticalSingleView rootView,
      @NonNull MusicVerticalSingleView singleView) {
    this.rootView = rootView;
    this.singleView = singleView;
  }

  @Override
  @NonNull
  public MusicVerticalSingleView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendSingleTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendSingleTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given with attach false so the root's layout params come from the parent's type;
    // attaching happens in addView only if requested.
    View root = inflater.inflate(R.layout.radio_item_recommend_single_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendSingleTabItemBinding bind(@NonNull View rootView) {
    // Reports a null root by the parameter name before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the single view.
    MusicVerticalSingleView singleView = (MusicVerticalSingleView) rootView;
    return new RecommendSingleTabItemBinding(singleView, singleView);
  }
}
