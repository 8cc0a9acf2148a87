/*
 * Binds a RelativeLayout-rooted gift count view with two required children, an image and a text.
 * inflate builds it detached and attaches only on request; bind finds both children, image first,
 * and throws naming the first one missing, else returns the binding with the root cast to
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * <p>layout: com.solrino.collect:layout:layout_view_regift_single_num.xml</p>
 */
public final class RegiftSingleNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGiftTag;

  @NonNull
  public final TextView tvGiftNum;

  private RegiftSingleNumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGiftTag,
      @NonNull TextView tvGiftNum) {
    this.rootView = rootView;
    this.ivGiftTag = ivGiftTag;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegiftSingleNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegiftSingleNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means the root is added to the parent
    // exactly once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_view_regift_single_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegiftSingleNumBinding bind(@NonNull View rootView) {
    int id;
    // If iv_gift_tag is absent the block exits at once and tv_gift_num is never looked up, so only
    // the first gap is reported.
    missingId: {
      id = R.id.iv_gift_tag;
      ImageView ivGiftTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftTag == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      return new RegiftSingleNumBinding((RelativeLayout) rootView, ivGiftTag, tvGiftNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
