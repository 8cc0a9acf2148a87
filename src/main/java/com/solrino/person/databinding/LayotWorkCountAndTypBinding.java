/*
 * Binds the layot_work_count_and_typ layout, a LinearLayout with three text views and a divider,
 * to typed fields. inflate creates the tree and passes it to bind. bind looks up the four ids in
 * order and either returns a binding around the LinearLayout root or throws naming the first
 * missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayotWorkCountAndTypBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onlyMainText;

  @NonNull
  public final TextView workCountText;

  @NonNull
  public final AppCompatTextView workTypeText;

  /**
   * Typed only as View, so callers get just the base View methods on the divider.
   */
  @NonNull
  public final View dividerView;

  private LayotWorkCountAndTypBinding(@NonNull LinearLayout rootView,
      @NonNull TextView onlyMainText, @NonNull TextView workCountText,
      @NonNull AppCompatTextView workTypeText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.onlyMainText = onlyMainText;
    this.workCountText = workCountText;
    this.workTypeText = workTypeText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayotWorkCountAndTypBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayotWorkCountAndTypBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView, because attaching happens after
    // inflation.
    View root = inflater.inflate(R.layout.layot_work_count_and_typ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayotWorkCountAndTypBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each null result breaks out with id holding that lookup's id, so the exception below always
    // names the first view missing in this order.
    missingId: {
      id = R.id.tv_only_main;
      TextView onlyMainText = ViewBindings.findChildViewById(rootView, id);
      if (onlyMainText == null) {
        break missingId;
      }

      id = R.id.tv_work_count;
      TextView workCountText = ViewBindings.findChildViewById(rootView, id);
      if (workCountText == null) {
        break missingId;
      }

      id = R.id.tv_work_type;
      AppCompatTextView workTypeText = ViewBindings.findChildViewById(rootView, id);
      if (workTypeText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayotWorkCountAndTypBinding((LinearLayout) rootView, onlyMainText, workCountText,
          workTypeText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported by resource name, for example a name ending in id/tv_work_type when workTypeText is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
