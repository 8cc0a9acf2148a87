/*
 * Binds layout_multichat_type_view: a RCFrameLayout for shared content, a message text, and the
 * root LinearLayout exposed twice, as getRoot and as container. bind searches for the two children
 * and fails with a NullPointerException naming the first missing one. The inflate overloads feed
 * it a freshly inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCFrameLayout;

public final class MultichatTypeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RCFrameLayout shareContent;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView message;

  private MultichatTypeViewBinding(@NonNull LinearLayout root,
      @NonNull RCFrameLayout shareContent, @NonNull LinearLayout container,
      @NonNull TextView message) {
    this.root = root;
    this.shareContent = shareContent;
    this.container = container;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultichatTypeViewBinding bind(@NonNull View rootView) {
    // Set only on the failure path, right before leaving the labeled block.
    int id;
    // fl_share_content is checked before tv_message, so when both are missing only
    // fl_share_content is reported.
    missingId: {
      RCFrameLayout shareContent = ViewBindings.findChildViewById(rootView, R.id.fl_share_content);
      if (shareContent == null) {
        id = R.id.fl_share_content;
        break missingId;
      }

      // No lookup: container is the root itself, and the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      TextView message = ViewBindings.findChildViewById(rootView, R.id.tv_message);
      if (message == null) {
        id = R.id.tv_message;
        break missingId;
      }

      return new MultichatTypeViewBinding((LinearLayout) rootView, shareContent, container,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MultichatTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultichatTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is what bind receives; a true attachToParent requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_multichat_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
