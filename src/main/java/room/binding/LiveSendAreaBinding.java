/*
 * Wraps the comment-entry layout, a text field plus a send view under a NoOuterScrollLinearLayout
 * root, in a typed binding. Both inflate overloads go through bind, which looks up the input first
 * and the send view second and stops at the first one absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.layout.NoOuterScrollLinearLayout;

public final class LiveSendAreaBinding implements ViewBinding {
  @NonNull
  private final NoOuterScrollLinearLayout root;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final TextView sendButton;

  private LiveSendAreaBinding(@NonNull NoOuterScrollLinearLayout root,
      @NonNull EditText commentInput, @NonNull TextView sendButton) {
    this.root = root;
    this.commentInput = commentInput;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public NoOuterScrollLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSendAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSendAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here; the view is added to it below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_live_send_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSendAreaBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.et_live_comment;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so if et_live_comment is found but tv_send is not,
      // the exception names tv_send.
      id = R.id.tv_send;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given view's root is not a
      // NoOuterScrollLinearLayout.
      return new LiveSendAreaBinding((NoOuterScrollLinearLayout) rootView, commentInput,
          sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
