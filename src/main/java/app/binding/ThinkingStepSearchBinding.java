/*
 * Binds a layout whose ConstraintLayout root holds a required RecyclerView and a divider view.
 * inflate loads the layout detached, attaches it on request, then calls bind. bind looks up
 * rv_text and then v_divider, and throws a NullPointerException naming the first of them that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThinkingStepSearchBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  /**
   * The list view found under rv_text; bind fails with ClassCastException if that id belongs to a
   * view of another class.
   */
  @NonNull public final RecyclerView rvText;

  @NonNull public final View vDivider;

  private ThinkingStepSearchBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvText,
      @NonNull View vDivider) {
    this.root = root;
    this.rvText = rvText;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThinkingStepSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThinkingStepSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_faqs_item_thinking_step_search_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThinkingStepSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_text;
      RecyclerView rvText = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      // If rv_text was missing, the code never gets here, so id still names rv_text in the error.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a wrong root type shows up
      // only when the layout is otherwise complete.
      return new ThinkingStepSearchBinding((ConstraintLayout) rootView, rvText, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
