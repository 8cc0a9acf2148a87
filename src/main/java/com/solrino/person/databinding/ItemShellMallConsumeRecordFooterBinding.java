/*
 * Wraps the footer layout, a LinearLayout root with one TextView, and exposes that text view as a
 * field. Both inflate overloads end in bind, and bind can also be given an already inflated view;
 * in each case bind checks that the child exists before it builds the object.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemShellMallConsumeRecordFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNomoreDes;

  /**
   * Private, so every instance comes from bind, which has already found both views.
   */
  private ItemShellMallConsumeRecordFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNomoreDes) {
    this.rootView = rootView;
    this.tvNomoreDes = tvNomoreDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShellMallConsumeRecordFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemShellMallConsumeRecordFooterBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShellMallConsumeRecordFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, and passing false
    // keeps the returned view as the footer root instead of the parent.
    View root = inflater.inflate(R.layout.item_shell_mall_consume_record_footer, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemShellMallConsumeRecordFooterBinding.bind(root);
  }

  @NonNull
  public static ItemShellMallConsumeRecordFooterBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent child view.
    int id;
    missingId: {
      id = R.id.tv_nomore_des;
      TextView tvNomoreDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNomoreDes == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root of another type raises
      // ClassCastException, not the missing-view error.
      return new ItemShellMallConsumeRecordFooterBinding((LinearLayout) rootView, tvNomoreDes);
    }
    // getResourceName turns the int id into package:type/entry form, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
