/*
 * Binds R.layout.ai_faqs_dialog_thinking_process, a ConstraintLayout root holding the RecyclerView
 * rv_thinking_list, the TextView tv_title and the plain View v_drag_bar. inflate builds the tree
 * and calls bind. bind resolves the three children in that order and throws NullPointerException
 * naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ThinkingProcessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView thinkingList;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as View, so any view class under v_drag_bar satisfies bind.
   */
  @NonNull
  public final View dragBar;

  private ThinkingProcessDialogBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView thinkingList, @NonNull TextView titleText, @NonNull View dragBar) {
    this.root = root;
    this.thinkingList = thinkingList;
    this.titleText = titleText;
    this.dragBar = dragBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThinkingProcessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so bind gets the layout's root. When attachToParent is true,
   * parent must be non-null.
   */
  @NonNull
  public static ThinkingProcessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_faqs_dialog_thinking_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the lookup in progress. For example, a layout without tv_title breaks after
   * rv_thinking_list succeeds and reports tv_title, leaving v_drag_bar unchecked.
   */
  @NonNull
  public static ThinkingProcessDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_thinking_list;
      RecyclerView thinkingList = ViewBindings.findChildViewById(rootView, id);
      if (thinkingList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_drag_bar;
      View dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      // The arguments follow the constructor's parameter order.
      return new ThinkingProcessDialogBinding((ConstraintLayout) rootView, thinkingList, titleText,
          dragBar);
    }
    // Reached only through a break. The id from the failed lookup becomes its resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
