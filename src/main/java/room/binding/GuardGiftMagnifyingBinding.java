/*
 * Builds a binding for a ConstraintLayout-rooted panel that holds a close icon, a large
 * ImageFilterView and a text button, giving callers typed fields instead of findViewById calls.
 * inflate creates the tree from its layout resource and hands the root to bind. bind resolves the
 * three children in a fixed order and throws on the first absent one. A caller that already owns
 * an inflated root can call bind directly.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.room.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuardGiftMagnifyingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageFilterView ivGiftBigImg;

  @NonNull
  public final AppCompatTextView tvJumpKigurumiBtn;

  /**
   * Called only from bind, after each child has been found non-null.
   */
  private GuardGiftMagnifyingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ImageFilterView ivGiftBigImg,
      @NonNull AppCompatTextView tvJumpKigurumiBtn) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGiftBigImg = ivGiftBigImg;
    this.tvJumpKigurumiBtn = tvJumpKigurumiBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardGiftMagnifyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGiftMagnifyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the new root
    // rather than the parent and bind receives the right view. addView then attaches it, which
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guard_gift_magnifying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardGiftMagnifyingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // One labeled block gives every failed lookup a shared exit, and id keeps the value from the
    // failing step.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gift_big_img;
      ImageFilterView ivGiftBigImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBigImg == null) {
        break missingId;
      }

      id = R.id.tv_jump_kigurumi_btn;
      AppCompatTextView tvJumpKigurumiBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpKigurumiBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new GuardGiftMagnifyingBinding((ConstraintLayout) rootView, ivClose, ivGiftBigImg,
          tvJumpKigurumiBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
