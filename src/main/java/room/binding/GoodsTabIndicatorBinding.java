/*
 * Wraps a layout whose single view is a TextView, giving typed access to it. Both inflate
 * overloads end in bind, which casts the given view to TextView and stores that same object as
 * both root and tab.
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

public final class GoodsTabIndicatorBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView tab;

  private GoodsTabIndicatorBinding(@NonNull TextView root, @NonNull TextView tab) {
    this.root = root;
    this.tab = tab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static GoodsTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_goods_tab_indicator, parent, false);
    if (attachToParent) {
      // Inflation never attaches here, so this addView is the only attachment; attachToParent true
      // requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsTabIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root itself is the tab, and a root that is not a TextView makes
    // this cast throw ClassCastException.
    TextView tab = (TextView) rootView;

    return new GoodsTabIndicatorBinding((TextView) rootView, tab);
  }
}
