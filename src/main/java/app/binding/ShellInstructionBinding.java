/*
 * Binds an instruction panel layout whose root is a ConstraintLayout holding a background view, a
 * close image and a content text view. Callers inflate it detached or into a parent. Either way,
 * bind looks up the three children in order, casts the root and keeps all four references in final
 * fields.
 */
package app.binding;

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

import com.solrino.collect.R;

public final class ShellInstructionBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns the narrower ConstraintLayout type instead of View.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View dialogInstructionBackground;

  @NonNull
  public final ImageView dialogInstructionClose;

  @NonNull
  public final TextView dialogInstructionContent;

  private ShellInstructionBinding(@NonNull ConstraintLayout root,
      @NonNull View dialogInstructionBackground, @NonNull ImageView dialogInstructionClose,
      @NonNull TextView dialogInstructionContent) {
    this.root = root;
    this.dialogInstructionBackground = dialogInstructionBackground;
    this.dialogInstructionClose = dialogInstructionClose;
    this.dialogInstructionContent = dialogInstructionContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShellInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShellInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets layout params come from the parent while attachToParent
    // decides attaching. attachToParent true with a null parent makes parent.addView throw.
    View root = inflater.inflate(R.layout.shell_layout_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShellInstructionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    missingId: {
      // The order background, close, content decides which id the exception names when several are
      // absent. With close and content both missing, it names dialog_instruction_close.
      id = R.id.dialog_instruction_background;
      View dialogInstructionBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstructionBackground == null) {
        break missingId;
      }

      id = R.id.dialog_instruction_close;
      ImageView dialogInstructionClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstructionClose == null) {
        break missingId;
      }

      id = R.id.dialog_instruction_content;
      TextView dialogInstructionContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogInstructionContent == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails here with ClassCastException, after all three
      // children were found.
      return new ShellInstructionBinding((ConstraintLayout) rootView, dialogInstructionBackground,
          dialogInstructionClose, dialogInstructionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
