/*
 * Binds the red bean layout, a LinearLayout root holding a label and a count text. inflate creates
 * the layout's own root, attaches it to a parent only on request and binds that new root, so
 * getRoot returns the layout's LinearLayout rather than a parent.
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

public final class LayoutPersonRedBeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 文字：我的红豆
   */
  @NonNull
  public final TextView tvMyRedBean;

  /**
   * 文字：红豆数量
   */
  @NonNull
  public final TextView tvRedBeanCount;

  private LayoutPersonRedBeanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMyRedBean, @NonNull TextView tvRedBeanCount) {
    this.rootView = rootView;
    this.tvMyRedBean = tvMyRedBean;
    this.tvRedBeanCount = tvRedBeanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonRedBeanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the XML root are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonRedBeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the layout's own
    // view; attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_person_red_bean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonRedBeanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_my_red_bean;
      TextView tvMyRedBean = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRedBean == null) {
        break missingId;
      }

      id = R.id.tv_red_bean_count;
      TextView tvRedBeanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBeanCount == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; binding any other view type fails here
      // with a ClassCastException.
      return new LayoutPersonRedBeanBinding((LinearLayout) rootView, tvMyRedBean, tvRedBeanCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
