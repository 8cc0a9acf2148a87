/*
 * Gives typed access to the dialog_user_task_success layout: a success icon, an inner layout and
 * an experience text, plus the root itself. The inflate overloads build the tree and pass its root
 * to bind. bind looks up the three children in order and throws, naming the first ID it cannot
 * find. The root is exposed twice, as the private rootView behind getRoot and as the public
 * rootLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogUserTaskSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView signSuccessIcon;

  /**
   * This is the same object as the root returned by getRoot, not a separate child; bind fills it
   * by casting rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout signSuccessLayout;

  @NonNull
  public final TextView expText;

  private DialogUserTaskSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView signSuccessIcon, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout signSuccessLayout, @NonNull TextView expText) {
    this.rootView = rootView;
    this.signSuccessIcon = signSuccessIcon;
    this.rootLayout = rootLayout;
    this.signSuccessLayout = signSuccessLayout;
    this.expText = expText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserTaskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout params, then adds the root
   * itself when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogUserTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_task_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserTaskSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the failing ID; if
    // rl_dialog_sign_success is missing, the text lookup never runs.
    missingId: {
      id = R.id.iv_dialog_sign_success;
      ImageView signSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (signSuccessIcon == null) {
        break missingId;
      }

      // The root is taken by casting rather than searched by ID, so no missing-ID failure can come
      // from this field; a root of another type throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      id = R.id.rl_dialog_sign_success;
      RelativeLayout signSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (signSuccessLayout == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sign_success_exp_normal;
      TextView expText = ViewBindings.findChildViewById(rootView, id);
      if (expText == null) {
        break missingId;
      }

      return new DialogUserTaskSuccessBinding((RelativeLayout) rootView, signSuccessIcon,
          rootLayout, signSuccessLayout, expText);
    }
    // Reached only when a lookup breaks out; the message carries the resource name of the ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
