/*
 * Exposes the close button, tip icon and tip text of the live-entry player layout as final fields
 * over a ConstraintLayout root. A caller inflates through one of the two inflate methods or binds
 * an existing tree. bind checks the three IDs in turn and only then constructs the binding, so a
 * returned instance never holds a null view.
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

public final class LiveEntryPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvTips;

  private LiveEntryPlayerLayoutBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClose,
      @NonNull ImageView ivTips, @NonNull TextView tvTips) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivTips = ivTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveEntryPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller is responsible for
    // placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveEntryPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is added only by the addView below; with attachToParent true, a null
    // parent fails at that call.
    android.view.View root = inflater.inflate(R.layout.radio_layout_live_entry_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEntryPlayerLayoutBinding bind(@NonNull android.view.View rootView) {
    // Lookups search the descendants of rootView, not rootView itself. A missing iv_close, iv_tips
    // or tv_tips throws a NullPointerException whose message carries the resource name.
    @SuppressWarnings("NullableProblems")
    android.widget.ImageView ivClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_close);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_close)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.ImageView ivTips = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_tips);
    if (ivTips == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_tips)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.TextView tvTips = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.tv_tips);
    if (tvTips == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.tv_tips)
      ));
    }

    // The cast requires the layout's root to be a ConstraintLayout.
    return new LiveEntryPlayerLayoutBinding((ConstraintLayout) rootView,
        ivClose,
        ivTips,
        tvTips);
    }
}
