/*
 * Gives typed access to the dialog_mic_list_more_menu layout, a LinearLayout holding a divider and
 * three text entries. bind resolves four ids in a fixed order and throws naming the first absent
 * one. Both inflate overloads only build the tree and delegate to bind. The binding keeps no state
 * beyond its final view references.
 */
package com.solrino.room.databinding;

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

import com.solrino.room.R;

public final class DialogMicListMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever view carries divide_line satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Unlike the two fields below, this is a plain TextView, so the layout may declare any TextView
   * here. The next two need an AppCompatTextView or a subclass.
   */
  @NonNull
  public final TextView removeSequenceText;

  @NonNull
  public final AppCompatTextView resetTimeText;

  @NonNull
  public final AppCompatTextView topUpText;

  private DialogMicListMoreMenuBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
      @NonNull TextView removeSequenceText, @NonNull AppCompatTextView resetTimeText,
      @NonNull AppCompatTextView topUpText) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.removeSequenceText = removeSequenceText;
    this.resetTimeText = resetTimeText;
    this.topUpText = topUpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicListMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMicListMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params. Attaching happens below only if asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_mic_list_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMicListMoreMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // For example, with divide_line and tv_remove_sequence found but tv_reset_time missing, the
    // break leaves id at tv_reset_time and tv_top_up is never checked.
    missingId: {
      id = R.id.divide_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tv_remove_sequence;
      TextView removeSequenceText = ViewBindings.findChildViewById(rootView, id);
      if (removeSequenceText == null) {
        break missingId;
      }

      id = R.id.tv_reset_time;
      AppCompatTextView resetTimeText = ViewBindings.findChildViewById(rootView, id);
      if (resetTimeText == null) {
        break missingId;
      }

      id = R.id.tv_top_up;
      AppCompatTextView topUpText = ViewBindings.findChildViewById(rootView, id);
      if (topUpText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogMicListMoreMenuBinding((LinearLayout) rootView, dividerLine,
          removeSequenceText, resetTimeText, topUpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
