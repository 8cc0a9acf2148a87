/*
 * Binds the comment input and send button of include_live_send_area, whose root has to be a
 * NoOuterScrollLinearLayout. The inflate overloads build the tree and pass its root to bind. bind
 * throws a NullPointerException naming the first missing ID, and otherwise builds the binding.
 */
package com.solrino.room.databinding;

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

/**
 * 发送弹幕
 */
public final class IncludeLiveSendAreaBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as NoOuterScrollLinearLayout, so callers reach that type's own
   * methods without casting.
   */
  @NonNull
  private final NoOuterScrollLinearLayout root;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final TextView sendText;

  private IncludeLiveSendAreaBinding(@NonNull NoOuterScrollLinearLayout root,
      @NonNull EditText commentEditText, @NonNull TextView sendText) {
    this.root = root;
    this.commentEditText = commentEditText;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public NoOuterScrollLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeLiveSendAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveSendAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the inflated root; the parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.include_live_send_area, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveSendAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // et_live_comment is checked before tv_send, so when both are absent the error names
      // et_live_comment.
      id = R.id.et_live_comment;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NoOuterScrollLinearLayout.
      return new IncludeLiveSendAreaBinding((NoOuterScrollLinearLayout) rootView, commentEditText,
          sendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
