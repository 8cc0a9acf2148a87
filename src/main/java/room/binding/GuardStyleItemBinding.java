/*
 * Inflates or wraps the guard style item layout and exposes its two child views as typed fields.
 * Both inflate overloads inflate the layout and then hand it to bind, and bind can also wrap a
 * view the caller already holds. bind builds an instance only when every required child is
 * present, so the public fields are never null.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class GuardStyleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvGuardName;

  private GuardStyleItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvGuardName) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvGuardName = tvGuardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, so the parent only supplies layout
    // parameters and attaching happens below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_guard_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardStyleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_guard_name;
      TextView tvGuardName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; llRoot is a different view found
      // beneath it, because the lookup searches the root's children and never matches the root
      // itself.
      return new GuardStyleItemBinding((LinearLayout) rootView, llRoot, tvGuardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
