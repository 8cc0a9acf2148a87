/*
 * Binds a layout whose LinearLayout root has no child views referenced, so the binding carries
 * only the root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class GoodsBudgetLimitBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GoodsBudgetLimitBinding2(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsBudgetLimitBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsBudgetLimitBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_goods_budget_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsBudgetLimitBinding2 bind(@NonNull View rootView) {
    // No child lookups happen here. The only ways bind can fail are a null root, rejected by this
    // check, or a root that is not a LinearLayout, which makes the cast below throw
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GoodsBudgetLimitBinding2((LinearLayout) rootView);
  }
}
