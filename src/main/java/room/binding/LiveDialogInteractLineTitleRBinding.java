/*
 * Binds a title-row layout whose ConstraintLayout root holds an image view and a text view; the
 * root is exposed both through getRoot and as container. inflate produces the tree, and bind finds
 * the two children in order. A missing child ends in a NullPointerException naming its id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveDialogInteractLineTitleRBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivLineSwitch;

  /**
   * The root view itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvDesc;

  private LiveDialogInteractLineTitleRBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivLineSwitch, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView tvDesc) {
    this.root = root;
    this.ivLineSwitch = ivLineSwitch;
    this.container = container;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveDialogInteractLineTitleRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogInteractLineTitleRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done below, so the inflater returns the
    // layout root, which is the view bind receives.
    View root = inflater.inflate(R.layout.live_dialog_interact_line_title_r, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogInteractLineTitleRBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_line_switch;
      AppCompatImageView ivLineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLineSwitch == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, so there is no missing-id check. A root that is not a
      // ConstraintLayout throws ClassCastException here. id still holds R.id.iv_line_switch, but
      // no break can follow this step.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new LiveDialogInteractLineTitleRBinding((ConstraintLayout) rootView, ivLineSwitch,
          container, tvDesc);
    }
    // For example, if iv_line_switch is found but tv_desc is not, id equals R.id.tv_desc here and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
