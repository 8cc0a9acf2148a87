/*
 * Gives typed access to a dialog-style layout whose LinearLayout root holds a CheckBox, a
 * LinearLayout and two TextViews, found under the IDs cb_warn, ll_warn, tv_dialog_message and
 * tv_warn_describe. Inflating builds the layout and passes its root to bind. bind looks up the
 * four children in that order and returns a binding holding them with the root, or throws naming
 * the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class WechatMiniProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout warnLayout;

  /**
   * dialogMessage and warnDescribe are both TextView, so only their lookup IDs distinguish them.
   */
  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView warnDescribe;

  private WechatMiniProgramBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout warnLayout, @NonNull TextView dialogMessage,
      @NonNull TextView warnDescribe) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.warnLayout = warnLayout;
    this.dialogMessage = dialogMessage;
    this.warnDescribe = warnDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatMiniProgramBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its ID.
    int id;
    // Every failed check breaks to the shared error path with id still holding the ID just
    // searched. If cb_warn and ll_warn are found but tv_dialog_message is not, tv_warn_describe is
    // never searched and tv_dialog_message is reported.
    missingId: {
      id = R.id.cb_warn;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ll_warn;
      LinearLayout warnLayout = ViewBindings.findChildViewById(rootView, id);
      if (warnLayout == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_warn_describe;
      TextView warnDescribe = ViewBindings.findChildViewById(rootView, id);
      if (warnDescribe == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. Swapping the two TextView values
      // compiles but attaches each field to the other view. The cast also requires a LinearLayout
      // root.
      return new WechatMiniProgramBinding((LinearLayout) rootView, checkBox, warnLayout,
          dialogMessage, warnDescribe);
    }
    // Because id is set before each search, this always names a child ID, converted to its
    // package:type/entry form by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WechatMiniProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the dialog root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatMiniProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives its LinearLayout root. Attaching
    // happens by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wechat_mini_progra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
