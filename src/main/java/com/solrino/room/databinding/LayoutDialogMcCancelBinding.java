/*
 * Binds three required views of layout_dialog_mc_cancel to final fields. inflate produces the tree
 * and bind resolves each id in order, returning an instance only when all three are present and
 * otherwise throwing with the first missing id's name.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutDialogMcCancelBinding implements ViewBinding {
  /**
   * bind casts the root view to RelativeLayout, so inflating a layout with a different root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout confirmCancelLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelTimeText;

  private LayoutDialogMcCancelBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout confirmCancelLayout, @NonNull TextView titleText,
      @NonNull TextView cancelTimeText) {
    this.rootView = rootView;
    this.confirmCancelLayout = confirmCancelLayout;
    this.titleText = titleText;
    this.cancelTimeText = cancelTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogMcCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogMcCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_mc_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogMcCancelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The three lookups run in order and stop at the first null. A tree lacking both
    // tv_dialog_title and tv_mc_cancel_time reports tv_dialog_title.
    missingId: {
      id = R.id.ll_confirm_cancel;
      LinearLayout confirmCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmCancelLayout == null) {
        break missingId;
      }

      // This id is also used by the accept layout's binding. Lookups are scoped to rootView's
      // descendants, so each binding finds its own view.
      id = R.id.tv_dialog_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_mc_cancel_time;
      TextView cancelTimeText = ViewBindings.findChildViewById(rootView, id);
      if (cancelTimeText == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root is cast after the lookups.
      return new LayoutDialogMcCancelBinding((RelativeLayout) rootView, confirmCancelLayout,
          titleText, cancelTimeText);
    }
    // Builds the exception message from the id left behind by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
