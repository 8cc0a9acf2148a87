/*
 * Binds an instruction dialog layout: a ConstraintLayout root with a background view, a close
 * image and a content text view. Either inflate overload builds the tree and calls bind, which
 * looks up the three children by id and throws with the first missing id's resource name before
 * any object is created.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutShellInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  /**
   * Private; only reached from bind once background, close and content are all non-null.
   */
  private LayoutShellInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ImageView close, @NonNull TextView content) {
    this.rootView = rootView;
    this.background = background;
    this.close = close;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShellInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return LayoutShellInstructionBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShellInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but left unattached, so the returned root is this
    // layout and not parent.
    View root = inflater.inflate(R.layout.layout_shell_instruction, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutShellInstructionBinding.bind(root);
  }

  @NonNull
  public static LayoutShellInstructionBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent child view.
    int id;
    missingId: {
      // Order matters for the error: with close and content both absent, the loop stops at close
      // and reports dialog_instruction_close.
      id = R.id.dialog_instruction_background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.dialog_instruction_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_instruction_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The ConstraintLayout cast is done last, after all three lookups succeed.
      return new LayoutShellInstructionBinding((ConstraintLayout) rootView, background, close,
          content);
    }
    // id is left set to the lookup that returned null, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
