/*
 * Binds the thinking-step search image item layout. inflate creates the layout detached,
 * optionally adds it to a parent, and passes the new root to bind. bind finds the recycler view
 * and the divider by id, casts the root to ConstraintLayout, and throws naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.collect.R;

public final class AiFaqsThinkingStepSearchImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UxinRecyclerView rvImage;

  /**
   * Looked up as R.id.v_divider.
   */
  @NonNull
  public final View divider;

  private AiFaqsThinkingStepSearchImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull UxinRecyclerView rvImage, @NonNull View divider) {
    this.rootView = rootView;
    this.rvImage = rvImage;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFaqsThinkingStepSearchImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFaqsThinkingStepSearchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root with the parent's layout
    // params, while attachment is left to the flag below.
    View root = inflater.inflate(R.layout.ai_faqs_item_thinking_step_search_image, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFaqsThinkingStepSearchImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_image;
      UxinRecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AiFaqsThinkingStepSearchImageBinding((ConstraintLayout) rootView, rvImage,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
