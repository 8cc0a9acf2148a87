/*
 * Binds the close button, arrow image and tips text of layout_gift_big_card_awake_tips_bubble into
 * final fields. inflate takes a required parent, inflates the layout straight into it and then
 * binds the parent itself, so the parent becomes this binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class GiftBigCardAwakeTipsBubbleBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTipsText;

  private GiftBigCardAwakeTipsBubbleBinding(@NonNull View root, @NonNull ImageView btnClose,
      @NonNull ImageView ivArrow, @NonNull TextView tvTipsText) {
    this.root = root;
    this.btnClose = btnClose;
    this.ivArrow = ivArrow;
    this.tvTipsText = tvTipsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static GiftBigCardAwakeTipsBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails early with the parameter name
    // instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new children are found by searching
    // parent.
    inflater.inflate(R.layout.layout_gift_big_card_awake_tips_bubble, parent);
    return bind(parent);
  }

  @NonNull
  public static GiftBigCardAwakeTipsBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_close, iv_arrow, then tv_tips_text; the first null exits with id naming that
    // view.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_tips_text;
      TextView tvTipsText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsText == null) {
        break missingId;
      }

      // The root stays a plain View, so no cast is needed.
      return new GiftBigCardAwakeTipsBubbleBinding(rootView, btnClose, ivArrow, tvTipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
