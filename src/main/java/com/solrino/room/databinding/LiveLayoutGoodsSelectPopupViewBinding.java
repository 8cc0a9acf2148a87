/*
 * Binds the goods select popup layout, whose root is a LinearLayout holding the recommend and sale
 * status text views. Both inflate overloads inflate without attaching, add the root to the parent
 * afterwards only on request, and then bind the inflated root itself rather than the parent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveLayoutGoodsSelectPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView saleStatusText;

  private LiveLayoutGoodsSelectPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recommendText, @NonNull TextView saleStatusText) {
    this.rootView = rootView;
    this.recommendText = recommendText;
    this.saleStatusText = saleStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutGoodsSelectPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created without layout params from any container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLayoutGoodsSelectPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by the addView below instead, so bind always
    // receives the layout's own root; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.live_layout_goods_select_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLayoutGoodsSelectPopupViewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.tv_recommend;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.tv_sale_status;
      TextView saleStatusText = ViewBindings.findChildViewById(rootView, id);
      if (saleStatusText == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other view type throws
      // ClassCastException, and only after both children have already been found.
      return new LiveLayoutGoodsSelectPopupViewBinding((LinearLayout) rootView, recommendText,
          saleStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
