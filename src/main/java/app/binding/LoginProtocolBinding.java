/*
 * Binds login_layout_protocol, whose only required child is the fox_pop image: inflate creates the
 * tree and delegates to bind, which checks for that one child and throws if it is absent before
 * the private constructor stores it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivFoxPop;

  private LoginProtocolBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivFoxPop) {
    this.root = root;
    this.ivFoxPop = ivFoxPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout's own root is returned; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.login_layout_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginProtocolBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed: the check throws directly, naming
    // fox_pop as the missing resource.
    int id = R.id.fox_pop;
    ImageView ivFoxPop = ViewBindings.findChildViewById(rootView, id);
    if (ivFoxPop == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast without a check, so a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new LoginProtocolBinding((ConstraintLayout) rootView, ivFoxPop);
  }
}
