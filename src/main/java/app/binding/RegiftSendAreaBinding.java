/*
 * Binds include_regift_send_area, whose root is a NoOuterScrollLinearLayout holding a comment
 * EditText and a send TextView. inflate builds the view tree detached, attaches it only when
 * asked, and passes the root to bind. bind resolves et_live_comment, then tv_send, and throws
 * naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.layout.NoOuterScrollLinearLayout;

public final class RegiftSendAreaBinding implements ViewBinding {
  @NonNull
  private final NoOuterScrollLinearLayout root;

  @NonNull
  public final EditText etLiveComment;

  @NonNull
  public final TextView tvSend;

  private RegiftSendAreaBinding(@NonNull NoOuterScrollLinearLayout root,
      @NonNull EditText etLiveComment, @NonNull TextView tvSend) {
    this.root = root;
    this.etLiveComment = etLiveComment;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public NoOuterScrollLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegiftSendAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegiftSendAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params only, so a null parent is allowed as long
    // as attachToParent is false.
    View root = inflater.inflate(R.layout.include_regift_send_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegiftSendAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_live_comment;
      EditText etLiveComment = ViewBindings.findChildViewById(rootView, id);
      if (etLiveComment == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Casting to NoOuterScrollLinearLayout ties this binding to that root type; a layout with
      // another root fails here.
      return new RegiftSendAreaBinding((NoOuterScrollLinearLayout) rootView, etLiveComment, tvSend);
    }
    // For example, if et_live_comment is absent, the block exits before tv_send is looked up, and
    // the message names et_live_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
