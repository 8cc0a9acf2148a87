/*
 * Binds the danmaku empty-state layout, a ConstraintLayout with an icon and a text view, to typed
 * fields. inflate creates the view tree and delegates to bind, which resolves both children by ID
 * before building the immutable holder.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class DanmakuEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final TextView tvEmpty;

  private DanmakuEmptyLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivEmptyIcon, @NonNull TextView tvEmpty) {
    this.root = root;
    this.ivEmptyIcon = ivEmptyIcon;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DanmakuEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is attached only through the
    // explicit addView, and only when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.radio_layout_danmaku_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuEmptyLayoutBinding bind(@NonNull android.view.View rootView) {
    @SuppressWarnings("NullableProblems")
    android.widget.ImageView ivEmptyIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.empty_icon);
    if (ivEmptyIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.empty_icon)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.TextView tvEmpty = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.empty_tv);
    if (tvEmpty == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.empty_tv)
      ));
    }

    // rootView must be the ConstraintLayout root of this layout; any other type makes the cast
    // throw a ClassCastException.
    return new DanmakuEmptyLayoutBinding((ConstraintLayout) rootView,
        ivEmptyIcon,
        tvEmpty);
    }
}
